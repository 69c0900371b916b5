/*
 * Tracks a two-finger gesture and feeds it to a RotateGestureListener. A second finger down reads
 * the pair and asks the listener to begin. While the gesture is in progress, each move rereads the
 * pair and calls transformView. Any finger up or cancel ends it. previousVector advances only when
 * transformView returns true, so rejected moves are measured against the last accepted vector.
 */
package app.editor.model;

import android.view.MotionEvent;
import android.view.View;

import gesture.RotateGestureListener;

/**
 * Two-finger gesture detector. Positions are in the touched view's own coordinates; the length and
 * scale caches are -1 until a listener computes them.
 */
public final class GestureInfo {
    public float focusX;
    public float focusY;
    public float vectorX;
    public float vectorY;
    public float previousVectorX;
    public float previousVectorY;
    public float currentLength = -1f;
    public float previousLength = -1f;
    public float scale = -1f;
    public final AnglePoint vector = new AnglePoint();
    public final RotateGestureListener listener;
    public boolean inProgress;

    public GestureInfo(RotateGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(View view, MotionEvent event) {
        int action = event.getActionMasked();
        // Any finger lifting ends the gesture, even when two or more remain down.
        if (inProgress && (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_CANCEL)) {
            inProgress = false;
            listener.onGestureEnd(view, this);
        } else if (!inProgress && action == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount() == 2) {
            read(event);
            previousVectorX = vectorX;
            previousVectorY = vectorY;
            inProgress = listener.onGestureBegin(this);
        } else if (inProgress && action == MotionEvent.ACTION_MOVE && event.getPointerCount() >= 2) {
            read(event);
            if (listener.transformView(view, this)) {
                previousVectorX = vectorX;
                previousVectorY = vectorY;
            }
        }
        return true;
    }

    private void read(MotionEvent e) {
        // Only pointers 0 and 1 are read; further fingers are ignored.
        float x0 = e.getX(0), y0 = e.getY(0), x1 = e.getX(1), y1 = e.getY(1);
        focusX = (x0 + x1) / 2f;
        focusY = (y0 + y1) / 2f;
        vectorX = x1 - x0;
        vectorY = y1 - y0;
        vector.set(vectorX, vectorY);
        // Clears the cached length and scale, so they are recomputed from the new vector rather
        // than the previous read.
        currentLength = previousLength = scale = -1f;
    }
}
