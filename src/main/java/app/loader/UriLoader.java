package app.loader;

import android.net.Uri;

import app.model.LoadResult;
import app.model.ModelResolver;
import app.model.UrlModel;
import app.option.Options;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A loader for loading http/https {@link Uri Uris} using a wrapped {@link ModelResolver}
 * that loads {@link UrlModel}s.
 */
public final class UriLoader implements ModelResolver {

  /**
   * Matching is exact and case-sensitive, so "HTTP" is rejected; a Uri with no scheme gives null,
   * which the set never contains.
   */
  public static final Set SUPPORTED_SCHEMES;

  static {
    SUPPORTED_SCHEMES =
        Collections.unmodifiableSet(new HashSet<>(Arrays.asList(new String[]{"http", "https"})));
  }

  public final ModelResolver urlLoader;

  public UriLoader(ModelResolver urlLoader) {
    this.urlLoader = urlLoader;
  }

  @Override
  public final LoadResult resolve(Object input, int width, int height, Options options) {
    Uri model = (Uri) input;
    // The full Uri string becomes the URL model; size and options pass through unchanged.
    return this.urlLoader.resolve(new UrlModel(model.toString()), width, height, options);
  }

  @Override
  public final boolean canHandle(Object input) {
    Uri model = (Uri) input;
    return SUPPORTED_SCHEMES.contains(model.getScheme());
  }
}
