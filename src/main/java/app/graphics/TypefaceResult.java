package app.graphics;

import android.graphics.Typeface;

/** A font request's typeface, or its failure code in result (core's FontRequestWorker.TypefaceResult). */
public final class TypefaceResult {
    public final Typeface typeface;
    public final int result;

    public TypefaceResult(Typeface typeface, int result) {
        this.typeface = typeface;
        this.result = result;
    }
}
