/*
 * Applies two-finger rotation and movement to a layer view. onGestureBegin stores the gesture
 * focus as the pivot and the starting finger vector. Each transformView call fills in the scale if
 * it is still unset, moves the view's pivot to the stored point without a visible jump, and shifts
 * the view by how far the focus has moved since the start. It then adds the angle between the
 * stored and current vectors, wrapped into the range -180 to 180.
 */
package app.editor.model;

import android.view.View;

import gesture.RotateGestureListener;

public final class RotateScaleListener extends RotateGestureListener {
    public float pivotX;
    public float pivotY;
    public final AnglePoint lastVector = new AnglePoint();
    public final TextEditorView host;

    public RotateScaleListener(TextEditorView textEditorView) {
        super(null);
        host = textEditorView;
    }

    @Override
    public final boolean onGestureBegin(GestureInfo gestureInfo) {
        pivotX = gestureInfo.focusX;
        pivotY = gestureInfo.focusY;
        lastVector.set(gestureInfo.vector);
        // Returns whether the host allows rotation; transformView returns the opposite value.
        return host.rotationEnabled;
    }

    @Override
    public final boolean transformView(View view, GestureInfo gestureInfo) {
        TextEditorView textEditorView = host;

        // Lazily compute the scale factor from the current and previous span lengths
        if (gestureInfo.scale == -1.0f) {
            // A value of -1 marks an unset field. The current length, previous length and scale
            // are each computed once and cached. Example: a vector of (30, 40) has length 50, and
            // with a previous length of 25 the scale is 2.
            if (gestureInfo.currentLength == -1.0f) {
                gestureInfo.currentLength = (float) Math.sqrt((gestureInfo.vectorX * gestureInfo.vectorX)
                        + (gestureInfo.vectorY * gestureInfo.vectorY));
            }
            float currentLength = gestureInfo.currentLength;
            if (gestureInfo.previousLength == -1.0f) {
                gestureInfo.previousLength = (float) Math.sqrt((gestureInfo.previousVectorX * gestureInfo.previousVectorX)
                        + (gestureInfo.previousVectorY * gestureInfo.previousVectorY));
            }
            gestureInfo.scale = currentLength / gestureInfo.previousLength;
        }

        AnglePoint vector = gestureInfo.vector;
        // angleBetween normalizes both lastVector and the info's vector in place, so both have
        // unit length afterward.
        float rotationDelta = AnglePoint.angleBetween(lastVector, vector);
        float px = pivotX;
        float py = pivotY;
        float offsetX = gestureInfo.focusX - px;
        float offsetY = gestureInfo.focusY - py;
        // Move the pivot to the gesture start and compensate the translation so the view stays in place
        if (view.getPivotX() != px || view.getPivotY() != py) {
            // Maps the view origin through its matrix before and after the pivot change.
            // Subtracting the difference from the translation keeps the view where it was drawn.
            float[] before = new float[2];
            view.getMatrix().mapPoints(before);
            view.setPivotX(px);
            view.setPivotY(py);
            float[] after = new float[2];
            view.getMatrix().mapPoints(after);
            view.setTranslationX(view.getTranslationX() - (after[0] - before[0]));
            view.setTranslationY(view.getTranslationY() - (after[1] - before[1]));
        }

        TextEditorView.moveView(view, offsetX, offsetY, textEditorView.editorView);
        float newRotation = view.getRotation() + rotationDelta;

        // Example: 170 plus a 20 degree delta gives 190, which is stored as -170.
        if (newRotation > 180.0f) {
            newRotation -= 360.0f;
        } else if (newRotation < -180.0f) {
            newRotation += 360.0f;
        }

        view.setRotation(newRotation);
        return !textEditorView.rotationEnabled;
    }
}
