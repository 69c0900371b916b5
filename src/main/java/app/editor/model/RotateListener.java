package app.editor.model;

/** Told the layer rotation (whole degrees) while the rotate handle is dragged. */
public interface RotateListener {
    void showRotation(int degrees);
}
