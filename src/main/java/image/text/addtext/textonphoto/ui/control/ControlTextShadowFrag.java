/*
 * Edits the drop shadow of the text layer selected in EditorActivity. Two offset seek bars, a blur
 * seek bar and a horizontal colour list write into textLayer.transform, and each change ends with
 * textLayer.refresh(). onCreateView sets the bar ranges and listeners. onViewCreated picks up the
 * selected text layer and copies its transform into the controls. The plus and minus buttons step
 * one bar by a single unit. Offsets are stored as progress minus 100, blur as a scale factor, and
 * the shadow colour in transform.index.
 */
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

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.ui.EditorActivity;

import app.editor.model.OverlayHandles;
import app.editor.model.TextLayer;

import app.control.BaseColorFrag;
import app.control.ColorOptionsAdapter;
import app.control.ShadowSeekBarListener;

public class ControlTextShadowFrag extends BaseColorFrag {

    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.sb_values_x)
    SeekBar sbValueX;

    @BindView(R.id.sb_values_y)
    SeekBar sbValueY;

    @BindView(R.id.sb_blur)
    SeekBar sbValueBlur;

    @BindView(R.id.rv_list_colors)
    RecyclerView rvListColors;

    /**
     * Set only in onViewCreated, and only when the selected item's type is TEXT; otherwise it
     * stays null and the seek bar handlers leave the layer alone.
     */
    public TextLayer textLayer;

    /**
     * Initialised from getCurrentColor in onViewCreated and overwritten at the end of every
     * setCurrentColor call.
     */
    public int lastColor;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_control_text_shadow, container, false);
        ButterKnife.bind(this, v);
        // The offset bars span 0..200, so progress 100 means zero offset and offsets range from
        // -100 to 100; each listener receives this fragment and an index (0 X, 1 Y, 2 blur).
        this.sbValueX.setMax(200);//offsetX và Y cho đổ bóng
        this.sbValueX.setOnSeekBarChangeListener(new ShadowSeekBarListener(this,0));
        this.sbValueY.setMax(200);
        this.sbValueY.setOnSeekBarChangeListener(new ShadowSeekBarListener(this,1));
        // Through setShadowBlur, the blur range 0..90 becomes a scale from 1.0 to 10.0.
        this.sbValueBlur.setMax(90);
        this.sbValueBlur.setOnSeekBarChangeListener(new ShadowSeekBarListener(this,2));
        return v;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        if (this.getActivity() instanceof EditorActivity) {
            OverlayHandles selectedItem = ((EditorActivity) this.getActivity()).selectedItem;//get selected item current
            if (selectedItem != null) {
                switch (selectedItem.getItemType()) {//kiem tra item type
                    case TEXT:
                        this.textLayer = (TextLayer) selectedItem;
                        break;
                    default:
                        break;
                }
            }
        }
        // All control setup depends on a text layer; without one the bars keep their default
        // progress and the colour list gets no adapter.
        if (this.textLayer != null) {//neu text layer khong phai la null
            // Android's setProgress can fire the change listeners installed in onCreateView, so
            // syncing happens after the layer is known.
            this.syncSeekBars();
            this.rvListColors.setLayoutManager(new GridLayoutManager(this.getContext(), 1, GridLayoutManager.HORIZONTAL, false));//init rvlist color
            this.initColors();//init color
            this.lastColor = this.getCurrentColor();//lay color item
            this.colorAdapter = new ColorOptionsAdapter(this.getContext(), this.colorList, this.lastColor, this);
            // The highlighted entry is fixed at index 2, whatever lastColor is.
            this.colorAdapter.selectedIndex = 2;
            this.rvListColors.setAdapter(this.colorAdapter);
        }
    }

    @Override
    public final Integer getCurrentColor() {//mau bong hien tai
        // The shadow colour lives in transform.index; there is no null test here, and
        // onViewCreated reaches this only after its own textLayer check.
        return this.textLayer.transform.index;
    }

    @Override
    public final void setCurrentColor(int color) {
        // A colour with alpha 0 also resets the shadow geometry: scale 1.0 (blur progress 0) and
        // both offsets 5, which syncSeekBars shows as progress 105 on each offset bar.
        if (Color.alpha(color) == 0) {//neu mau trong suot
            this.textLayer.transform.scale = 1.0f;//dat lai bong ve mac dinh
            this.textLayer.transform.offsetX = 5.0f;
            this.textLayer.transform.offsetY = 5.0f;
            // index is zeroed while syncSeekBars runs and only then set to the chosen colour, so a
            // listener fired by setProgress that reads it would see 0.
            this.textLayer.transform.index = 0;
            this.syncSeekBars();
            this.textLayer.transform.index = color;//lấy color đã truyền
            this.textLayer.refresh();
        } else {//neu mau khong trong suot
            this.textLayer.transform.index = color;
            this.textLayer.refresh();
        }
        this.lastColor = color;
    }

    /**
     * Scale = (10 + blur) / 10, e.g. 0 gives 1.0, 25 gives 3.5 and 90, the bar's max, gives 10.0.
     */
    public final void setShadowBlur(int blur) {
        if (this.textLayer != null) {
            this.textLayer.transform.scale = (10.0f + blur) / 10.0f;
            this.textLayer.refresh();
        }
    }

    /**
     * Inverse of the button and blur mappings: offset o shows as progress o + 100 and scale s as s
     * * 10 - 10, e.g. offsetX 5 gives 105 and scale 3.5 gives 25; the int casts truncate
     * fractions, and setProgress clamps results outside 0..max.
     */
    public final void syncSeekBars() {
        if (this.textLayer != null) {
            this.sbValueX.setProgress((int) (this.textLayer.transform.offsetX + 100.0f));
            this.sbValueY.setProgress((int) (this.textLayer.transform.offsetY + 100.0f));
            this.sbValueBlur.setProgress((int) ((this.textLayer.transform.scale * 10.0f) - 10.0f));
        }
    }

    @OnClick(R.id.iv_desc_size_x)
    public void descSizeX() {
        // Steps down one unit with a floor of 0; the bar moves even without a text layer, but
        // transform is touched only when one exists.
        int targetValue = this.sbValueX.getProgress() - 1;
        if (targetValue < 0) {
            targetValue = 0;
        }
        this.sbValueX.setProgress(targetValue);
        if (this.textLayer != null) {
            // Progress maps back to offset by subtracting 100, e.g. progress 99 gives offsetX -1.
            this.textLayer.transform.offsetX = targetValue - 100;
            this.textLayer.refresh();
        }
    }

    @OnClick(R.id.iv_desc_size_y)
    public void descSizeY() {
        int targetValue = this.sbValueY.getProgress() - 1;
        if (targetValue < 0) {
            targetValue = 0;
        }
        this.sbValueY.setProgress(targetValue);
        if (this.textLayer != null) {
            this.textLayer.transform.offsetY = targetValue - 100;
            this.textLayer.refresh();
        }
    }

    @OnClick(R.id.iv_desc_size_blur)
    public void descSizeBlur() {
        // Same floor as the offset buttons; the scale itself is written by setShadowBlur, which
        // has its own null check.
        int targetValue = this.sbValueBlur.getProgress() - 1;
        if (targetValue < 0) {
            targetValue = 0;
        }
        this.sbValueBlur.setProgress(targetValue);
        this.setShadowBlur(targetValue);
    }

    @OnClick(R.id.iv_inc_size_x)
    public void incSizeX() {
        int targetValue = this.sbValueX.getProgress() + 1;
        // The ceiling is the bar's max of 200, so offsetX stops at 100.
        if (targetValue > this.sbValueX.getMax()) {
            targetValue = this.sbValueX.getMax();
        }
        this.sbValueX.setProgress(targetValue);
        if (this.textLayer != null) {
            this.textLayer.transform.offsetX = targetValue - 100;
            this.textLayer.refresh();
        }
    }

    @OnClick(R.id.iv_inc_size_y)
    public void incSizeY() {
        int targetValue = this.sbValueY.getProgress() + 1;
        if (targetValue > this.sbValueY.getMax()) {
            targetValue = this.sbValueY.getMax();
        }
        this.sbValueY.setProgress(targetValue);
        if (this.textLayer != null) {
            this.textLayer.transform.offsetY = targetValue - 100;
            this.textLayer.refresh();
        }
    }

    @OnClick(R.id.iv_inc_size_blur)
    public void incSizeBlur() {
        int targetValue = this.sbValueBlur.getProgress() + 1;
        // The ceiling is 90, where the blur scale reaches 10.0.
        if (targetValue > this.sbValueBlur.getMax()) {
            targetValue = this.sbValueBlur.getMax();
        }
        this.sbValueBlur.setProgress(targetValue);
        this.setShadowBlur(targetValue);
    }
}
