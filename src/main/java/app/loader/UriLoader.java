/*
 * Adapts Glide loading of Uri models to a wrapped GlideUrl loader. handles() accepts only the http
 * and https schemes, and buildLoadData wraps the Uri's string form in a GlideUrl and passes it on
 * with the same size and options.
 */
package app.loader;

import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A loader for loading http/https {@link Uri Uris} using a wrapped {@link ModelLoader}
 * that loads {@link GlideUrl}s.
 */
public final class UriLoader implements ModelLoader {

  public static final Set SUPPORTED_SCHEMES;

  static {
    SUPPORTED_SCHEMES =
        Collections.unmodifiableSet(new HashSet<>(Arrays.asList(new String[]{"http", "https"})));
  }

  public final ModelLoader urlLoader;

  public UriLoader(ModelLoader urlLoader) {
    this.urlLoader = urlLoader;
  }

  @Override
  public final ModelLoader.LoadData buildLoadData(Object input, int width, int height, Options options) {
    // A non-Uri input throws ClassCastException here, as it does in handles().
    Uri model = (Uri) input;
    return this.urlLoader.buildLoadData(new GlideUrl(model.toString()), width, height, options);
  }

  @Override
  public final boolean handles(Object input) {
    Uri model = (Uri) input;
    // getScheme() returns null for a Uri without a scheme, and contains(null) on this
    // HashSet-backed set is false, so such Uris are rejected.
    return SUPPORTED_SCHEMES.contains(model.getScheme());
  }
}
