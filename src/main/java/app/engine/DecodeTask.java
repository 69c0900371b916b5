package app.engine;

import androidx.core.util.Pools;

/** A pooled decode job (Glide's DecodeJob): its disk-cache provider and the pool it returns to. */
public final class DecodeTask {
    public final CacheProvider cacheProvider;
    public final Pools.Pool pool;

    public DecodeTask(CacheProvider cacheProvider, Pools.Pool pool) {
        this.cacheProvider = cacheProvider;
        this.pool = pool;
    }
}
