package app.loader;

import app.cache.ModelCache;
import app.data.Dispatcher;
import app.model.PooledUrlKey;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;

import java.util.ArrayDeque;

/** Resolves {@link GlideUrl}s into a {@link ModelLoader.LoadData} backed by a {@link HttpUrlFetcher}. */
public final class HttpGlideUrlLoader implements ModelLoader {

  /** Timeout option passed to the fetcher; defaults to 2500. */
  public static final Option TIMEOUT_MS =
      Option.memory(
              "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout",
              2500);

  public final Dispatcher modelCache;

  public HttpGlideUrlLoader(Dispatcher modelCache) {
    this.modelCache = modelCache;
  }

  @Override
  public final ModelLoader.LoadData buildLoadData(Object input, int width, int height, Options options) {
    GlideUrl model = (GlideUrl) input;
    // Reuse an equal model from the cache if one is there, otherwise store this one.
    GlideUrl url = model;
    // With no cache the incoming model is used as is and nothing is stored.
    Dispatcher cache = modelCache;
    if (cache != null) {
      // The lookup key is borrowed from a shared pool and handed back right after the get, so the
      // put obtains a fresh key rather than reusing one another caller may now hold.
      PooledUrlKey cacheKey = PooledUrlKey.obtain(model);
      ModelCache modelCache = (ModelCache) cache.target;
      url = (GlideUrl) modelCache.get(cacheKey);
      ArrayDeque pool = PooledUrlKey.pool;
      // The pool is shared across threads, so returns to it are synchronized on the pool itself.
      synchronized (pool) {
        pool.offer(cacheKey);
      }
      if (url == null) {
        modelCache.put(PooledUrlKey.obtain(model), model);
        url = model;
      }
    }
    int timeout = (Integer) options.get(TIMEOUT_MS);
    return new ModelLoader.LoadData(url, new HttpUrlFetcher(url, timeout));
  }

  @Override
  public final boolean handles(Object input) {
    // Accepts every input; buildLoadData casts to GlideUrl, so any other type fails there.
    return true;
  }
}
