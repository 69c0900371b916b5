package app.loader;

import app.cache.ModelCache;
import app.data.Dispatcher;
import app.data.UrlFetcher;
import app.model.LoadResult;
import app.model.ModelResolver;
import app.model.PooledUrlKey;
import app.model.UrlModel;
import app.option.Option;
import app.option.Options;

import java.util.ArrayDeque;

/** Resolves {@link UrlModel}s into a {@link LoadResult} backed by a {@link UrlFetcher}. */
public final class HttpGlideUrlLoader implements ModelResolver {

  /** Timeout option passed to the fetcher; defaults to 2500. */
  public static final Option TIMEOUT_MS =
      Option.of(
              2500,
              "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");

  public final Dispatcher modelCache;

  public HttpGlideUrlLoader(Dispatcher modelCache) {
    this.modelCache = modelCache;
  }

  @Override
  public final LoadResult resolve(Object input, int width, int height, Options options) {
    UrlModel model = (UrlModel) input;
    // Reuse an equal model from the cache if one is there, otherwise store this one.
    UrlModel url = model;
    // With no cache the incoming model is used as is and nothing is stored.
    Dispatcher cache = modelCache;
    if (cache != null) {
      // The lookup key is borrowed from a shared pool and handed back right after the get, so the
      // put obtains a fresh key rather than reusing one another caller may now hold.
      PooledUrlKey cacheKey = PooledUrlKey.obtain(model);
      ModelCache modelCache = (ModelCache) cache.target;
      url = (UrlModel) modelCache.get(cacheKey);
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
    return new LoadResult(url, new UrlFetcher(url, timeout));
  }

  @Override
  public final boolean canHandle(Object input) {
    // Accepts every input; resolve casts to UrlModel, so any other type fails there.
    return true;
  }
}
