package app.net.task;

/** Runs background tasks such as connection clean-up (OkHttp's TaskRunner); DEFAULT is shared. */
public final class TaskScheduler {
    public static final TaskScheduler DEFAULT = new TaskScheduler();
}
