package app.net.pool;

import app.net.task.TaskScheduler;

import java.util.concurrent.TimeUnit;

/** Pool of idle connections (OkHttp's RealConnectionPool), cleaned up on the scheduler. */
public final class IdleConnectionPool {
    public final TaskScheduler scheduler;
    public final TimeUnit keepAliveUnit;

    public IdleConnectionPool(TaskScheduler scheduler, TimeUnit keepAliveUnit) {
        this.scheduler = scheduler;
        this.keepAliveUnit = keepAliveUnit;
    }
}
