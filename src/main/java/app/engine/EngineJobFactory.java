package app.engine;

import androidx.core.util.Pools;

import com.bumptech.glide.load.engine.executor.GlideExecutor;

/**
 * What Glide's Engine.EngineJobFactory builds a LoadTask from: four executors, the job listener,
 * the resource listener and the job pool.
 */
public final class EngineJobFactory {
    public GlideExecutor diskCacheExecutor, sourceExecutor, sourceUnlimitedExecutor, animationExecutor;
    public LoadTaskListener listener;
    public ReleaseListener releaseListener;
    public Pools.Pool pool;
}
