package gesture;

import android.view.View;

import app.editor.model.GestureInfo;

/** Callbacks of a two-finger GestureInfo. */
public abstract class RotateGestureListener {
    public RotateGestureListener(Object unused) {
    }

    /** Return false to ignore this gesture. */
    public boolean onGestureBegin(GestureInfo info) {
        return true;
    }

    /** Return true when the gesture's previous vector should move on to the current one. */
    public boolean transformView(View view, GestureInfo info) {
        return false;
    }

    public void onGestureEnd(View view, GestureInfo info) {
    }
}
