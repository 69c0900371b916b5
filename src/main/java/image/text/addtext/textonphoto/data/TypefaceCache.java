/*
 * Loads font files from app assets once and keeps them in a static map keyed by asset path,
 * returning null when loading fails.
 */
package image.text.addtext.textonphoto.data;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.util.HashMap;

public abstract class TypefaceCache {

    public static final HashMap<String, Typeface> typefaces = new HashMap<>(200);

    public static Typeface loadTypeface(Context context, String typefacePath) {
        // Failures are not stored, so a bad path is retried and logged on every call; the map is
        // not synchronized.
        if (!typefaces.containsKey(typefacePath)) {
            try {
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), typefacePath);
                typefaces.put(typefacePath, typeface);
            } catch (Exception e) {
                Log.e("TypefaceHelper", "Could not get typeface '" + typefacePath + "' because " + e.getMessage());
                return null;
            }
        }

        return typefaces.get(typefacePath);
    }
}
