/*
 * Hands out reusable keys that wrap a model, so that equal models compare and hash the same in a
 * map.
 */
package app.model;

import java.util.ArrayDeque;

/** Pooled cache key for one model (Glide's ModelCache.ModelKey); equal models give equal keys. */
public final class PooledUrlKey {
    /**
     * This deque is shared by all callers, and the poll in obtain locks on it.
     */
    public static final ArrayDeque pool = new ArrayDeque(0);
    public Object model;

    public static PooledUrlKey obtain(Object model) {
        PooledUrlKey key;
        synchronized (pool) {
            key = (PooledUrlKey) pool.poll();
        }
        // An empty pool returns null from poll, so a new key is created.
        if (key == null) {
            key = new PooledUrlKey();
        }
        key.model = model;
        return key;
    }

    @Override
    public boolean equals(Object o) {
        // model must be non-null, or equals and hashCode throw NullPointerException.
        return o instanceof PooledUrlKey && model.equals(((PooledUrlKey) o).model);
    }

    @Override
    public int hashCode() {
        return model.hashCode();
    }
}
