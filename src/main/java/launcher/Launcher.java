package launcher;

import coroutines.TaskScope;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Starts a block of work in the background for a scope (kotlinx's launch). */
public final class Launcher {
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void launch(TaskScope scope, Runnable block) {
        EXECUTOR.execute(block);
    }
}
