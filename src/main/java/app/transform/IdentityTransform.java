package app.transform;

import com.bumptech.glide.d_2;

import java.security.MessageDigest;

import p2.m_2;

import s2.f0_2;

/**
 * Hands back the input from b unchanged and writes nothing into the digest.
 */
public final class IdentityTransform implements m_2 {
    public static final IdentityTransform INSTANCE = new IdentityTransform();

    @Override
    public final f0_2 b(d_2 pool, f0_2 in, int w, int h) {
        return in;
    }

    @Override
    public final void a(MessageDigest digest) { }
}
