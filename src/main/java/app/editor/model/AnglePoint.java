package app.editor.model;

import android.graphics.PointF;

public final class AnglePoint extends PointF {
    public AnglePoint() {
    }

    public AnglePoint(float x, float y) {
        super(x, y);
    }

    /**
     * Normalizes both vectors in place and returns the angle from v1 to v2 in degrees.
     */
    public static float angleBetween(AnglePoint v1, AnglePoint v2) {
        // A zero-length vector divides by zero, leaving NaN components and a NaN angle.
        float magnitude = (float) Math.sqrt(((v1.x * v1.x) + (v1.y * v1.y)));
        v1.x /= magnitude;
        v1.y /= magnitude;
        float magnitude2 = (float) Math.sqrt(((v2.x * v2.x) + (v2.y * v2.y)));
        v2.x /= magnitude2;
        v2.y /= magnitude2;
        // The factor is 180/π, converting radians to degrees; the result is not wrapped and can
        // range from -360 to 360.
        return (float) (57.29577951308232d * (Math.atan2(v2.y, v2.x) - Math.atan2(v1.y, v1.x)));
    }
}
