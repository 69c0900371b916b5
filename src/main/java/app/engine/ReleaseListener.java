package app.engine;

/** Told when a loaded resource is released (Glide's EngineResource.ResourceListener). */
public interface ReleaseListener {
}
