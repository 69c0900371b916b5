/*
 * Describes a gradient that can be compared, hashed and passed in an Intent, and turns it into a
 * GradientDrawable whose orientation is picked from the angle.
 */
package background;

import android.graphics.drawable.GradientDrawable;

import java.io.Serializable;

/**
 * A two-colour linear gradient: start colour, end colour and angle in degrees (0 left to right,
 * 90 bottom to top, in steps of 45). It travels between screens as INTENT_PARAM_GRADIENT.
 */
public class GradientModel implements Serializable {

    public int startColor;
    public int endColor;
    public int angle;

    public GradientModel(int startColor, int endColor, int angle) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.angle = angle;
    }

    /**
     * Copies the three ints, so later changes to either model leave the other as it was.
     */
    public GradientModel(GradientModel other) {
        this(other.startColor, other.endColor, other.angle);
    }

    public GradientDrawable toDrawable() {
        GradientDrawable.Orientation orientation;
        // The angle is normalised into 0..359 even when negative, then bucketed by 45 degrees. For
        // example, -90 gives -90 % 360 = -90, then +360 = 270, then % 360 = 270, and 270 / 45 = 6,
        // which is TOP_BOTTOM. Angles between steps round down, so 100 gives 2, which is
        // BOTTOM_TOP.
        switch (((angle % 360) + 360) % 360 / 45) {
            case 1: orientation = GradientDrawable.Orientation.BL_TR; break;
            case 2: orientation = GradientDrawable.Orientation.BOTTOM_TOP; break;
            case 3: orientation = GradientDrawable.Orientation.BR_TL; break;
            case 4: orientation = GradientDrawable.Orientation.RIGHT_LEFT; break;
            case 5: orientation = GradientDrawable.Orientation.TR_BL; break;
            case 6: orientation = GradientDrawable.Orientation.TOP_BOTTOM; break;
            case 7: orientation = GradientDrawable.Orientation.TL_BR; break;
            // Bucket 0 covers 0 to 44 degrees.
            default: orientation = GradientDrawable.Orientation.LEFT_RIGHT; break;
        }
        return new GradientDrawable(orientation, new int[]{startColor, endColor});
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GradientModel)) return false;
        GradientModel other = (GradientModel) o;
        return startColor == other.startColor && endColor == other.endColor && angle == other.angle;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal models hash alike.
        return (startColor * 31 + endColor) * 31 + angle;
    }
}
