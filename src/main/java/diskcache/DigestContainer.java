/*
 * Pairs a MessageDigest with a StateVerifier so that a FactoryPools pool can reuse the digest.
 * getVerifier hands the pool the verifier it uses to check the object's pooled state.
 */
package diskcache;

import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.StateVerifier;

import java.security.MessageDigest;

/** A pooled SHA-256 digest for disk-cache keys (Glide's SafeKeyGenerator.PoolableDigestContainer). */
public final class DigestContainer implements FactoryPools.Poolable {
    public final MessageDigest messageDigest;
    public final StateVerifier stateVerifier = StateVerifier.newInstance();

    public DigestContainer(MessageDigest messageDigest) {
        this.messageDigest = messageDigest;
    }

    @Override
    public StateVerifier getVerifier() {
        return stateVerifier;
    }
}
