package bitmappool;

import android.graphics.Bitmap;

/** How a bitmap pool groups and finds reusable bitmaps (Glide's LruPoolStrategy). */
public interface PoolStrategy {
    void putBitmap(Bitmap bitmap);

    Bitmap getBitmap(int width, int height, Bitmap.Config config);

    String describe(Bitmap bitmap);

    String describe(int width, int height, Bitmap.Config config);

    int getSizeOf(Bitmap bitmap);

    Bitmap removeLast();
}
