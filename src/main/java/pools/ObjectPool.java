package pools;

/** A fixed-size pool of reusable objects (constraint solver's Pools.SimplePool). */
public final class ObjectPool {
    public final Object[] pool;
    public final int kind;
    public int poolSize;

    public ObjectPool(int maxPoolSize, int kind) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        this.pool = new Object[maxPoolSize];
        this.kind = kind;
    }
}
