/*
 * Edits the corner radius of the selected text layer's background with a seek bar limited to
 * 0..100 and minus and plus buttons. When the view is created, it takes the editor activity's
 * selected item if that item is a text layer and shows its bgStyle.cornerRadius on the bar. The
 * buttons step the bar by one, clamp it, write the whole-number result into cornerRadius and call
 * updateBackground. Drags go to FontSeekBarListener with code 7.
 */
package image.text.addtext.textonphoto.ui.control.textbg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import listener.FontSeekBarListener;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.ui.EditorActivity;

import app.editor.model.ItemType;
import app.editor.model.OverlayHandles;
import app.editor.model.TextLayer;

public class ControlTextBgRoundFrag extends Fragment {
    @BindView(R.id.sb_values)
    SeekBar sbValue;

    public static final int DEFAULT_VALUE = 0;

    public TextLayer textSticker;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_control_textbg_round, container, false);
        ButterKnife.bind(this, view);
        sbValue.setMax(100);
        sbValue.setOnSeekBarChangeListener(new FontSeekBarListener(this, 7));
        return view;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if(getActivity() instanceof EditorActivity){
            EditorActivity activity = (EditorActivity) this.getActivity();
            OverlayHandles selectedItem = activity.selectedItem;
            if (selectedItem != null && selectedItem.getItemType() == ItemType.TEXT) {
                textSticker = (TextLayer) selectedItem;
            }
        }
        if(textSticker != null) {
            float value = textSticker.bgStyle.cornerRadius;
            // The float radius is truncated for the bar, so 12.7 shows as 12, and the next press
            // rewrites the radius as 11 or 13.
            sbValue.setProgress((int) value);
        }
    }

    @OnClick(R.id.iv_desc_size)
    public void descSize() {
        // Floor of 0, so presses at 0 keep the radius at 0.
        int value = sbValue.getProgress() - 1;
        if (value < 0) value = 0;
        sbValue.setProgress(value);

        if (textSticker != null) {
            textSticker.bgStyle.cornerRadius = value;
            textSticker.updateBackground();
        }
    }

    @OnClick(R.id.iv_inc_size)
    public void incSize() {
        int value = sbValue.getProgress() + 1;
        // Capped at the bar's max of 100.
        if (value > sbValue.getMax()) value = sbValue.getMax();
        sbValue.setProgress(value);

        if (textSticker != null) {
            textSticker.bgStyle.cornerRadius = value;
            textSticker.updateBackground();
        }
    }
}
