package util;

import android.graphics.Bitmap;

/** Glide Util's hex-digest buffers and bitmap size (the buffers are private in Glide). */
public final class Util {
    public static final char[] HEX_CHARS = "0123456789abcdef".toCharArray();
    public static final char[] DIGEST_CHARS = new char[64];

    public static int getBitmapByteSize(Bitmap bitmap) {
        return com.bumptech.glide.util.Util.getBitmapByteSize(bitmap);
    }
}
