package util;

import com.bumptech.glide.util.Util;

/** Glide's Util equality and hash helpers, with the accumulator first in combineHash. */
public final class ObjectUtil {
    public static boolean bothNullOrEqual(Object a, Object b) {
        return Util.bothNullOrEqual(a, b);
    }

    public static int combineHash(int accumulator, Object object) {
        return Util.hashCode(object, accumulator);
    }
}
