/*
 * Edits the border of the selected text layer's background: a seek bar sets the width in 0..100,
 * and a one-row color list sets the color. When the view is created, it takes the editor
 * activity's selected item if that item is a text layer, then fills both controls from its
 * bgStyle. The minus and plus buttons step the width by one, clamp it, write it into bgStyle and
 * call updateBackground. The color callbacks from BaseColorFrag read and write bgStyle.borderColor
 * the same way.
 */
package image.text.addtext.textonphoto.ui.control.textbg;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import listener.FontSeekBarListener;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.ui.EditorActivity;

import app.editor.model.ItemType;
import app.editor.model.OverlayHandles;
import app.editor.model.TextLayer;

import app.control.BaseColorFrag;
import app.control.ColorOptionsAdapter;

public class ControlTextBgBorderFrag extends BaseColorFrag {
    @BindView(R.id.rv_list_colors)
    RecyclerView rvListColors;
    @BindView(R.id.sb_values)
    SeekBar sbValue;

    public static final int DEFAULT_VALUE = 0;

    public TextLayer textSticker;
    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_control_textbg_border, container, false);
        ButterKnife.bind(this, view);
        sbValue.setMax(100);
        // Slider drags are handled by FontSeekBarListener, which gets this fragment and the code
        // 6; the buttons below bypass it.
        sbValue.setOnSeekBarChangeListener(new FontSeekBarListener(this, 6));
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
        // With no text layer selected, the bar stays at its default progress and the color list is
        // never given an adapter.
        if(textSticker != null) {
            int value = textSticker.bgStyle.borderWidth;
            sbValue.setProgress(value);
            rvListColors.setLayoutManager(new GridLayoutManager(this.getContext(), 1, GridLayoutManager.HORIZONTAL, false));
            initColors();
            colorAdapter = new ColorOptionsAdapter(getContext(), colorList, getCurrentColor(), this);
            // The highlighted entry is fixed at index 2, not looked up from the current border
            // color.
            colorAdapter.selectedIndex = 2;
            rvListColors.setAdapter(colorAdapter);
        }
    }

    @OnClick(R.id.iv_desc_size)
    public void descSize() {
        // Steps down from the bar's position with a floor of 0: progress 5 becomes width 4, and
        // progress 0 stays 0. The width is also written straight into bgStyle here.
        int value = sbValue.getProgress() - 1;
        if (value < 0) value = 0;
        sbValue.setProgress(value);

        if (textSticker != null) {
            textSticker.bgStyle.borderWidth = value;
            textSticker.updateBackground();
        }
    }

    @OnClick(R.id.iv_inc_size)
    public void incSize() {
        int value = sbValue.getProgress() + 1;
        // Capped at getMax, which is 100, so a press at 100 leaves the width at 100.
        if (value > sbValue.getMax()) value = sbValue.getMax();
        sbValue.setProgress(value);

        if (textSticker != null) {
            textSticker.bgStyle.borderWidth = value;
            textSticker.updateBackground();
        }
    }

    @Override
    public final Integer getCurrentColor() {
        if (textSticker != null) {
            return textSticker.bgStyle.borderColor;
        }
        // With no selected text layer, the reported color falls back to black.
        return Color.BLACK;
    }

    @Override
    public final void setCurrentColor(int color) {
        // With no selected text layer, the chosen color is dropped.
        if (textSticker != null) {
            textSticker.bgStyle.borderColor = color;
            textSticker.updateBackground();
        }
    }
}
