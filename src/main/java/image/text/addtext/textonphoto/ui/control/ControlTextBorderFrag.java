package image.text.addtext.textonphoto.ui.control;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import listener.FontSeekBarListener;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.ui.EditorActivity;

import ja.burhanrashid52.photoeditor.BorderTextView;

import app.editor.model.OverlayHandles;
import app.editor.model.TextLayer;

import app.control.BaseColorFrag;
import app.control.ColorOptionsAdapter;

/**
 * Panel for the outline of the selected text layer: a 0..100 width slider with step buttons, and a
 * color row from BaseColorFrag.
 */
public class ControlTextBorderFrag extends BaseColorFrag {

    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.rv_list_colors)
    RecyclerView rvListColors;

    @BindView(R.id.sb_values)
    SeekBar sbValue;

    public TextLayer textLayer;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_control_text_border, container, false);
        ButterKnife.bind(this, v);
        // Width is applied 1:1 from progress, so the outline ranges from 0 to 100.
        sbValue.setMax(100);
        sbValue.setOnSeekBarChangeListener(new FontSeekBarListener(this,3));
        return v;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Only a TEXT item is taken. For any other selection textLayer keeps whatever it held, and
        // when it is null the slider and color row are left unset and the color and width setters
        // do nothing.
        if (getActivity() instanceof EditorActivity) {
            OverlayHandles selectedItem = ((EditorActivity) getActivity()).selectedItem;//get selected item current
            if (selectedItem != null) {
                switch (selectedItem.getItemType()) {//kiem tra item type
                    case TEXT:
                        textLayer = (TextLayer) selectedItem;
                        break;
                }
            }
        }
        if (textLayer != null) {//neu text layer khong phai la null
            // The float width is truncated for the slider, e.g. 2.7 becomes 2.
            final int curBorderWidth = (int) ((BorderTextView) this.textLayer.textView).getBorderTextWidth();//lay border from text
            sbValue.setProgress(curBorderWidth);//set progress set value tuong ung
            rvListColors.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false));//init rvlist color
            // Called before the adapter is built, since the adapter receives colorList.
            initColors();//init color
            this.colorAdapter = new ColorOptionsAdapter(getContext(), this.colorList, this.getCurrentColor(), this);//init color adapter
            // Position 2 is highlighted whatever the layer's current outline color is.
            this.colorAdapter.selectedIndex = 2;//select index = 2
            this.rvListColors.setAdapter(this.colorAdapter);
        }
    }

    @Override
    public final Integer getCurrentColor() {
        // Black is reported when no text layer is bound.
        return (this.textLayer != null) ? ((BorderTextView) this.textLayer.textView).getBorderTextColor() : Color.BLACK;
    }

    @Override
    public final void setCurrentColor(int color) {//setting current color
        if (this.textLayer != null) {//layer khong null
            View textView = this.textLayer.textView;//textview current
            // A visible color on an invisible outline that is zero wide would still show nothing,
            // so the width is raised to 5 and the slider is moved to match.
            if (Color.alpha(this.getCurrentColor()) == 0 && Color.alpha(color) != 0 && ((BorderTextView) textView).getBorderTextWidth() == 0.0f) {//current color trong suot, color truyen vao khong trong suot, border text = 0
                this.sbValue.setProgress(5);//commit new border =5
                BorderTextView selectedTextView = (BorderTextView) this.textLayer.textView;//lay border text selected
                selectedTextView.setBorderTextColor(color);//set mau border
                selectedTextView.setBorderTextWidth(5.0f);//set border width = 5
                this.textLayer.textView.invalidate();//invalidate view
            } else {
                BorderTextView selectedTextView = (BorderTextView) this.textLayer.textView;//lay border text selected
                selectedTextView.setBorderTextColor(color);//set mau border
                this.textLayer.textView.invalidate();//invalidate view
            }
        }
    }

    /**
     * Progress is used as the width directly, e.g. 12 gives 12.0f.
     */
    public final void setBorderWidth(int progress) {
        if (this.textLayer != null) {//if layer khong null
            BorderTextView selectedTextView = (BorderTextView) this.textLayer.textView;//lay border text selected
            selectedTextView.setBorderTextWidth((float) progress);//set value border selected
            this.textLayer.textView.invalidate();//sau do invalidate view
        }
    }

    @OnClick(R.id.iv_desc_size)
    public void descSize() {
        // The step buttons clamp to 0..max, move the slider and apply the width themselves.
        int targetValue = sbValue.getProgress() - 1;
        if (targetValue < 0) {
            targetValue = 0;
        }
        this.sbValue.setProgress(targetValue);
        this.setBorderWidth(targetValue);
    }

    @OnClick(R.id.iv_inc_size)
    public void incSize() {
        int targetValue = sbValue.getProgress() + 1;

        if (targetValue > this.sbValue.getMax()) {
            targetValue = this.sbValue.getMax();
        }
        this.sbValue.setProgress(targetValue);
        this.setBorderWidth(targetValue);
    }
}
