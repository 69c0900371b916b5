package app.editor.model;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.graphics.BitmapCache;
import ja.burhanrashid52.photoeditor.PhotoEditorView;

/**
 * Touch handler of one layer's root view: a tap selects the layer, one finger drags it, two
 * fingers drag and rotate it (when rotationEnabled). While dragging, the editor's centre guides
 * show when the layer's centre is near the editor's centre.
 */
public class TextEditorView implements View.OnTouchListener {
    public OverlayHandles host;
    public ViewState state;
    public BitmapCache boxHelper;
    public boolean rotationEnabled;
    public PhotoEditorView editorView;
    public final GestureDetector tapDetector;
    public final GestureInfo gestureInfo = new GestureInfo(new RotateScaleListener(this));
    private float downX;
    private float downY;

    public TextEditorView(Context context, boolean rotationEnabled) {
        this.rotationEnabled = rotationEnabled;
        tapDetector = new GestureDetector(context, new TapGestureListener(this));
    }

    /** Moves v by (dx, dy) given in v's own coordinates, so a rotated view follows the finger. */
    public static void moveView(View v, float dx, float dy, PhotoEditorView editor) {
        float[] d = {dx, dy};
        v.getMatrix().mapVectors(d);
        v.setTranslationX(v.getTranslationX() + d[0]);
        v.setTranslationY(v.getTranslationY() + d[1]);
        if (editor != null) {
            float cx = v.getLeft() + v.getTranslationX() + v.getWidth() / 2f;
            float cy = v.getTop() + v.getTranslationY() + v.getHeight() / 2f;
            editor.vVertical.setVisibility(Math.abs(cx - editor.getWidth() / 2f) < 8 ? View.VISIBLE : View.GONE);
            editor.vHorizntal.setVisibility(Math.abs(cy - editor.getHeight() / 2f) < 8 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        tapDetector.onTouchEvent(event);
        gestureInfo.onTouchEvent(v, event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!gestureInfo.inProgress && event.getPointerCount() == 1) {
                    moveView(v, event.getX() - downX, event.getY() - downY, editorView);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on screen becomes the new drag origin.
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                downX = event.getX(keep);
                downY = event.getY(keep);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (editorView != null) {
                    editorView.vVertical.setVisibility(View.GONE);
                    editorView.vHorizntal.setVisibility(View.GONE);
                }
                break;
        }
        return true;
    }
}
