/*
 * Mutable scale, x and y offset and index. The no-argument constructor gives scale 1, both offsets
 * 5 and index 0, and clone returns a new instance with the same four values.
 */
package app.editor.model;

public final class TransformState {
    public float scale;
    public float offsetX;
    public float offsetY;
    public int index;

    public TransformState(float scale, float offsetX, float offsetY, int index) {
        this.scale = scale;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.index = index;
    }

    @Override
    public final Object clone() {
        return new TransformState(scale, offsetX, offsetY, index);
    }

    public TransformState() {
        this.scale = 1.0f;
        this.offsetX = 5.0f;
        this.offsetY = 5.0f;
        this.index = 0;
    }
}
