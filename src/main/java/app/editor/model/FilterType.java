/*
 * Applies each filter either as a native library call or as a 4x5 colour matrix drawn through a
 * Paint. Native filters return straight from the switch. Matrix filters build m and fall through
 * to applyMatrix. NONE returns src itself, so callers can get the same bitmap back.
 */
package app.editor.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.lib.bitmap.filters.NativeFilters;

/** Photo filters of the background; also the editor's current filter (pendingMode). */
public enum FilterType {
    NONE, BRIGHTNESS, CONTRAST, DOCUMENTARY, FILL_LIGHT, FISH_EYE, GRAY_SCALE, LOMOISH, POSTERIZE, SATURATE,
    SEPIA, TEMPERATURE, TINT, VIGNETTE;

    /** Returns a filtered copy of src (src itself for NONE). */
    public Bitmap apply(Bitmap src) {
        ColorMatrix m = new ColorMatrix();
        switch (this) {
            case NONE:
                return src;
            case DOCUMENTARY:
                return NativeFilters.applyDocumentary(src);
            case FILL_LIGHT:
                return NativeFilters.applyFillLight(src);
            case FISH_EYE:
                return NativeFilters.applyFisheye(src);
            case LOMOISH:
                return NativeFilters.applyLomoish(src);
            case POSTERIZE:
                return NativeFilters.applyPosterize(src);
            case TEMPERATURE:
                return NativeFilters.applyColorTemperature(src);
            case VIGNETTE:
                return NativeFilters.applyVignette(src);
            case BRIGHTNESS:
                // Adds 40 to each channel: 200 becomes 240, and 230 clips at 255.
                m.set(scaleOffset(1f, 1f, 1f, 40f));
                break;
            case CONTRAST:
                // The offset is -51. Values 200 and 50 become 229 and 19, so the range spreads
                // while mid-grey (128 becomes about 128) stays in place.
                m.set(scaleOffset(1.4f, 1.4f, 1.4f, -0.2f * 255));
                break;
            case GRAY_SCALE:
                m.setSaturation(0f);
                break;
            case SATURATE:
                m.setSaturation(1.8f);
                break;
            case SEPIA:
                m.setSaturation(0f);
                // Greyscale first, then a warm scale: a grey of 100 becomes about 107, 92, 72.
                m.postConcat(new ColorMatrix(scaleOffset(1.07f, 0.92f, 0.72f, 0f)));
                break;
            case TINT:
                m.set(scaleOffset(1.1f, 0.85f, 1.1f, 0f));
                break;
        }
        return applyMatrix(src, m);
    }

    /** A colour matrix scaling red, green and blue and adding offset to each. */
    public static float[] scaleOffset(float r, float g, float b, float offset) {
        // Row-major 4x5 layout. Each of the first three rows scales one channel and adds offset,
        // in 0 to 255 units, in its fifth column. The alpha row passes alpha through unchanged.
        return new float[]{r, 0, 0, 0, offset, 0, g, 0, 0, offset, 0, 0, b, 0, offset, 0, 0, 0, 1, 0};
    }

    /** Draws src through the colour matrix m into a new bitmap. */
    public static Bitmap applyMatrix(Bitmap src, ColorMatrix m) {
        // The output is a new ARGB_8888 bitmap of src's size, whatever src's config.
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(m));
        new Canvas(out).drawBitmap(src, 0, 0, paint);
        return out;
    }
}
