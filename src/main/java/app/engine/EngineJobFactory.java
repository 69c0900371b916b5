package app.engine;

/**
 * What Glide's Engine.EngineJobFactory builds a LoadTask from: four executors (a-d), the job
 * listener (e), the resource listener (f) and the job pool (g).
 */
public final class EngineJobFactory {
    public Object a, b, c, d, e, f, g;
}
