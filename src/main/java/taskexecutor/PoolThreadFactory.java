/*
 * Creates the threads for a pool and names each with a rising counter.
 */
package taskexecutor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Names the disk-IO pool's threads arch_disk_io_0, arch_disk_io_1, ... */
public final class PoolThreadFactory implements ThreadFactory {
    public final AtomicInteger threadId = new AtomicInteger(0);

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        // getAndIncrement gives each thread a distinct number from 0 up, even when threads are
        // created concurrently.
        thread.setName(String.format("arch_disk_io_%d", threadId.getAndIncrement()));
        return thread;
    }
}
