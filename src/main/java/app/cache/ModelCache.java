package app.cache;

import app.model.PooledUrlKey;

import com.bumptech.glide.util.LruCache;

/**
 * The 500-entry LRU map inside Glide's ModelCache, so equal URL models share one instance; an
 * evicted key goes back to PooledUrlKey's pool.
 */
public final class ModelCache extends LruCache {
    public final Object owner;

    public ModelCache(Object owner) {
        super(500);
        this.owner = owner;
    }

    @Override
    protected void onItemEvicted(Object key, Object value) {
        synchronized (PooledUrlKey.pool) {
            PooledUrlKey.pool.offer(key);
        }
    }
}
