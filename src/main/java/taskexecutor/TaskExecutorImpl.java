/*
 * Runs background tasks on a fixed pool of four threads and posts other tasks to the main thread
 * through a Handler that is built on first use. isMainThread compares the current thread with the
 * main looper's thread.
 */
package taskexecutor;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutorImpl extends androidx.arch.core.executor.TaskExecutor {

    public final Object lock = new Object();
    public final ExecutorService executor =
            Executors.newFixedThreadPool(4, new PoolThreadFactory());

    public volatile Handler mainHandler;

    public TaskExecutorImpl() {
        super();
    }

    public final void execute(Runnable command) {
        executor.execute(command);
    }

    public final boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public final void post(Runnable command) {
        // Double-checked creation under lock; the volatile field makes a handler built on one
        // thread visible to the others.
        if (mainHandler == null) {
            synchronized (lock) {
                if (mainHandler == null) {
                    mainHandler = createMainHandler(Looper.getMainLooper());
                }
            }
        }
        mainHandler.post(command);
    }

    @Override
    public final void executeOnDiskIO(Runnable command) {
        execute(command);
    }

    @Override
    public final void postToMainThread(Runnable command) {
        post(command);
    }

    /**
     * Builds an asynchronous handler, whose messages are not held back by synchronization
     * barriers. Below API 28 it reaches the hidden (Looper, Callback, boolean) constructor by
     * reflection, and any reflective failure falls back to an ordinary synchronous Handler.
     */
    public static Handler createMainHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Handler.createAsync(looper);
        }
        try {
            return Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE)
                    .newInstance(looper, null, true);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
            return new Handler(looper);
        } catch (InvocationTargetException e) {
            return new Handler(looper);
        }
    }
}
