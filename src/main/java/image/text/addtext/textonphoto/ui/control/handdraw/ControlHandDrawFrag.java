/*
 * Drives freehand drawing on the editor page: it switches the page's DrawingView between brush and
 * eraser, sets brush color and size, and clears all strokes. onCreateView binds the views and sets
 * up the seek bar. onViewCreated then takes page from the hosting EditorActivity's presenter and
 * restores the saved color and size. Every method that reads page.drawView needs that step to have
 * run with an EditorActivity host. Brush color is kept under KEY_BRUSH_COLOR in the "working_data"
 * preferences. Size changes from the buttons apply at once and also queue one deferred task.
 * onDestroyView switches drawing off again.
 */
package image.text.addtext.textonphoto.ui.control.handdraw;

import app.control.BaseColorFrag;
import app.control.ColorOptionsAdapter;
import app.editor.model.BackgroundState;
import app.editor.model.DrawingView;
import app.graphics.DeferredTask;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.ui.EditorActivity;

import listener.FontSeekBarListener;

public class ControlHandDrawFrag extends BaseColorFrag {

    public static final int DEFAULT_TOOL = 0;
    @BindView(R.id.iv_check_brush)
    ImageView ivCheckBrush;
    @BindView(R.id.iv_check_eraser)
    ImageView ivCheckEraser;
    @BindView(R.id.sb_brush_size)
    SeekBar sbBrushSize;
    @BindView(R.id.tv_cur_brush_size)
    TextView tvBrushSize;
    @BindView(R.id.rv_list_colors)
    RecyclerView rvColors;

    /**
     * Created in onCreate; setBrushSizeDelayed removes every pending message on it, so anything
     * else posted here would be dropped too.
     */
    public Handler handler;
    /**
     * Set only in onViewCreated; its drawView may be null, and onClearAll and onDestroyView need
     * page itself to be non-null.
     */
    public BackgroundState page;

    public EditorActivity editorActivity;

    /**
     * Returns the saved brush color, or opaque black when none is stored; onViewCreated passes it
     * to the color adapter.
     */
    @Override
    public final Integer getCurrentColor() {
        SharedPreferences preferences = getContext().getSharedPreferences("working_data", Context.MODE_PRIVATE);
        return preferences.getInt("KEY_BRUSH_COLOR", Color.BLACK);
    }

    /**
     * The current shape builder, when present, takes the color so the next stroke uses it; the
     * value is also stored with apply, which writes in the background.
     */
    @Override
    public final void setCurrentColor(int color) {

        DrawingView drawView = this.page.drawView;
        if (drawView != null && drawView.getCurrentShapeBuilder() != null) {
            drawView.getCurrentShapeBuilder().color = color;
        }

        SharedPreferences.Editor sharedPreferencesEdit = getContext().getSharedPreferences("working_data", Context.MODE_PRIVATE).edit();
        sharedPreferencesEdit.putInt("KEY_BRUSH_COLOR", color); // value to store
        sharedPreferencesEdit.apply();
    }

    /**
     * Lowers the bar by one and clamps at progress 0, which is brush size 1; e.g. progress 24
     * becomes 23 and size 24.
     */
    @OnClick(R.id.iv_desc_size)
    public void descBrushSize() {
        int oldValue = sbBrushSize.getProgress();
        int newValue = oldValue - 1;
        if (newValue < 0) {
            newValue = 0;
        }
        sbBrushSize.setProgress(newValue);

        // seek bar progress is zero-based, brush size starts at 1
        int size = newValue + 1;
        setBrushSizeDelayed(size);
    }

    /**
     * Clamps to the bar maximum of 99 set in onCreateView, so the size tops out at 100; at
     * progress 99 a tap keeps 99 and sends size 100.
     */
    @OnClick(R.id.iv_inc_size)
    public void incBrushSize() {
        int oldValue = sbBrushSize.getProgress();
        int newValue = oldValue + 1;
        if (newValue > sbBrushSize.getMax()) {
            newValue = sbBrushSize.getMax();
        }
        sbBrushSize.setProgress(newValue);

        int size = newValue + 1;
        setBrushSizeDelayed(size);
    }

    /**
     * Besides swapping the check icons, this makes the drawing view visible, which onSelectEraser
     * does not do.
     */
    @OnClick(R.id.vg_item_brush)
    public void onSelectBrush() {
        ivCheckBrush.setImageResource(R.drawable.ic_vec_outline_check_box_24_checked);
        ivCheckEraser.setImageResource(R.drawable.ic_vec_check_box_blank_24);

        DrawingView drawView = this.page.drawView;
        if (drawView != null) {
            drawView.drawEnabled = true;
            drawView.eraserMode = false;
            drawView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.vg_item_eraser)
    public void onSelectEraser() {
        ivCheckEraser.setImageResource(R.drawable.ic_vec_outline_check_box_24_checked);
        ivCheckBrush.setImageResource(R.drawable.ic_vec_check_box_blank_24);

        DrawingView drawView = this.page.drawView;
        if (drawView != null) {
            drawView.drawEnabled = true;
            drawView.eraserMode = true;
        }
    }

    /**
     * Empties both the committed strokes and the redo list, then invalidates so the view repaints
     * blank; drawView must be non-null here.
     */
    @OnClick(R.id.tv_clear_hand_draw)
    public void onClearAll() {
        DrawingView drawView = this.page.drawView;
        drawView.strokes.clear();
        drawView.redoStrokes.clear();
        drawView.invalidate();
    }

    /**
     * Updates the label, the current shape builder's size and the view's shared brush and eraser
     * size as a float; the seek bar and preferences are left to the caller.
     */
    public final void setBrushSize(int size) {
        tvBrushSize.setText("" + size);

        float fSize = size;

        DrawingView drawView = this.page.drawView;
        if (drawView != null && drawView.getCurrentShapeBuilder() != null) {
            drawView.getCurrentShapeBuilder().size = fSize;
        }

        if (drawView != null) {
            drawView.setBrushEraserSize(fSize);
        }
    }

    /**
     * Called with size = progress + 1; the DeferredTask gets the size, the number 2 and this
     * fragment and runs 500 ms after the last call.
     */
    public final void setBrushSizeDelayed(int size) {
        setBrushSize(size);

        // drop any pending task so only the last change is handled
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new DeferredTask(size, 2, this), 500);
    }

    /**
     * editorActivity stays null unless the host is an EditorActivity, and then page is never set;
     * the Handler uses the looper of the thread running onCreate.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = getActivity();
        if (activity instanceof EditorActivity) {
            this.editorActivity = (EditorActivity) getActivity();
        }
        handler = new Handler();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        if (editorActivity != null) {
            this.page = editorActivity.presenter;
        }

        rvColors.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        initColors();

        colorAdapter = new ColorOptionsAdapter(this.getContext(), colorList, this.getCurrentColor(), this);
        // Selection index 2 is set after construction, whatever the saved color passed in just
        // above.
        colorAdapter.selectedIndex = 2;
        rvColors.setAdapter(colorAdapter);

        this.ivCheckBrush.setImageResource(R.drawable.ic_vec_outline_check_box_24_checked);
        this.ivCheckEraser.setImageResource(R.drawable.ic_vec_check_box_blank_24);

        // Each new view starts in brush mode, matching the check icons set just above.
        DrawingView drawView = this.page.drawView;
        if (drawView != null) {
            drawView.drawEnabled = true;
            drawView.eraserMode = false;
            drawView.setVisibility(View.VISIBLE);
        }

        // Same read as getCurrentColor, pushed into the shape builder so the first stroke uses the
        // saved color.
        int initColor = getContext().getSharedPreferences("working_data", Context.MODE_PRIVATE).getInt("KEY_BRUSH_COLOR", Color.BLACK);
        if (drawView != null && drawView.getCurrentShapeBuilder() != null) {
            drawView.getCurrentShapeBuilder().color = initColor;
        }

        // A missing size defaults to 25, which is progress 24; setProgress plus setBrushSize bring
        // bar, label and view into step without queuing a deferred task.
        int initBrushSize = getContext().getSharedPreferences("working_data", Context.MODE_PRIVATE).getInt("KEY_BRUSH_SIZE", 25);
        this.sbBrushSize.setProgress(initBrushSize - 1);
        setBrushSize(initBrushSize);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_control_hand_draw, container, false);
        ButterKnife.bind(this, view);

        // Progress 0..99 stands for brush sizes 1..100.
        sbBrushSize.setMax(100 - 1);
        sbBrushSize.setOnSeekBarChangeListener(new FontSeekBarListener(this, 5));
        return view;
    }

    /**
     * Turns drawing off before the view goes away and leaves eraserMode set to true.
     */
    @Override
    public final void onDestroyView() {
        DrawingView drawView = this.page.drawView;
        if (drawView != null) {
            drawView.drawEnabled = false;
            drawView.eraserMode = true;
        }
        super.onDestroyView();
    }
}
