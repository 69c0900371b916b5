/*
 * Exposes one lazily created, process-wide executor to androidx arch code and to plain Executor
 * users. Every call forwards to a TaskExecutorImpl, so disk work runs on its thread pool and
 * main-thread posts go through its handler.
 */
package taskexecutor;

import java.util.concurrent.Executor;

public final class TaskExecutor extends androidx.arch.core.executor.TaskExecutor {

    /**
     * Resolves the singleton on each run, so merely loading this class creates no instance.
     */
    public static final Executor sharedRunner = command -> getInstance().execute(command);

    public final TaskExecutorImpl delegate = new TaskExecutorImpl();

    public static volatile TaskExecutor instance;

    public TaskExecutor() {
        super();
    }

    public static TaskExecutor getInstance() {
        if (instance != null) {
            return instance;
        }

        // Double-checked locking; the volatile field makes the published instance visible to other
        // threads.
        synchronized (TaskExecutor.class) {
            if (instance == null) {
                instance = new TaskExecutor();
            }
        }
        return instance;
    }

    public final void execute(Runnable command) {
        delegate.execute(command);
    }

    public final boolean isMainThread() {
        return delegate.isMainThread();
    }

    public final void post(Runnable command) {
        delegate.post(command);
    }

    @Override
    public final void executeOnDiskIO(Runnable command) {
        execute(command);
    }

    @Override
    public final void postToMainThread(Runnable command) {
        post(command);
    }
}
