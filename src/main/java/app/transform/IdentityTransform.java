package app.transform;

import android.content.Context;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

/**
 * Hands back the input from transform unchanged and writes nothing into the digest.
 */
public final class IdentityTransform implements Transformation {
    public static final IdentityTransform INSTANCE = new IdentityTransform();

    @Override
    public final Resource transform(Context context, Resource in, int w, int h) {
        return in;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest digest) { }
}
