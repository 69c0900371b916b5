/*
 * Holds, in final fields, what a load job runs with: four Glide executors, a listener told when
 * the job ends, a listener told when its resource is released, and the pool the job goes back to.
 * The constructor only stores its seven arguments; it neither checks nor copies them.
 */
package app.engine;

import androidx.core.util.Pools;

import com.bumptech.glide.load.engine.executor.GlideExecutor;

/**
 * A pooled load job (Glide's EngineJob): the executors it runs on, its listeners and the pool it
 * returns to.
 */
public final class LoadTask {
    public final GlideExecutor diskCacheExecutor, sourceExecutor, sourceUnlimitedExecutor, animationExecutor;
    public final LoadTaskListener listener;
    public final ReleaseListener releaseListener;
    public final Pools.Pool pool;

    public LoadTask(GlideExecutor diskCacheExecutor, GlideExecutor sourceExecutor, GlideExecutor sourceUnlimitedExecutor,
            GlideExecutor animationExecutor, LoadTaskListener listener, ReleaseListener releaseListener, Pools.Pool pool) {
        this.diskCacheExecutor = diskCacheExecutor;
        this.sourceExecutor = sourceExecutor;
        this.sourceUnlimitedExecutor = sourceUnlimitedExecutor;
        this.animationExecutor = animationExecutor;
        this.listener = listener;
        this.releaseListener = releaseListener;
        this.pool = pool;
    }
}
