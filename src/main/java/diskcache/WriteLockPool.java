/*
 * Keeps released WriteLocks for reuse. offer adds a lock only while fewer than ten are held;
 * otherwise the lock is simply not kept.
 */
package diskcache;

import java.util.ArrayDeque;

/** Reuses up to 10 WriteLocks (Glide's DiskCacheWriteLocker.WriteLockPool). */
public final class WriteLockPool {
    public final int kind;
    public final ArrayDeque<WriteLock> pool = new ArrayDeque<>();

    public WriteLockPool(int kind) {
        this.kind = kind;
    }

    public void offer(WriteLock writeLock) {
        // The deque itself is the monitor, so offers from several threads do not interleave.
        synchronized (pool) {
            if (pool.size() < 10) {
                pool.offer(writeLock);
            }
        }
    }
}
