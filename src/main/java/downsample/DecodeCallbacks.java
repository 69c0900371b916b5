package downsample;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/** Hooks around a bitmap decode (Glide's Downsampler.DecodeCallbacks). */
public interface DecodeCallbacks {
    void deliver(Bitmap bitmap, BitmapPool pool);

    void resetIndex();
}
