package app.engine;

/** Told when a load job finishes or is cancelled (Glide's EngineJobListener). */
public interface LoadTaskListener {
}
