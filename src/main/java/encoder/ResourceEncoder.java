package encoder;

import com.bumptech.glide.load.Options;

import java.io.File;

/** Writes a decoded resource to a cache file (Glide's ResourceEncoder). */
public interface ResourceEncoder {
    boolean encodeToFile(Object resource, File file, Options options);

    int getFormat(Options options);
}
