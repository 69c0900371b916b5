/*
 * A lookup key that matches bitmaps by width, height and config. Keys are taken from an
 * AttributeKeyPool and returned to it through offer. equals and hashCode use the same three
 * fields, and a null config hashes as 0, so a key must not change while it is stored in a map.
 */
package bitmappool;

import android.graphics.Bitmap;

/** Groups bitmaps by width, height and config (Glide's AttributeStrategy.Key). */
public final class AttributeKey implements Poolable {
    public final AttributeKeyPool pool;
    public int width, height;
    public Bitmap.Config config;

    public AttributeKey(AttributeKeyPool pool) {
        this.pool = pool;
    }

    @Override
    public void offer() {
        pool.offer(this);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AttributeKey)) {
            return false;
        }
        AttributeKey other = (AttributeKey) o;
        return width == other.width && height == other.height && config == other.config;
    }

    @Override
    public int hashCode() {
        return (width * 31 + height) * 31 + (config != null ? config.hashCode() : 0);
    }

    @Override
    public String toString() {
        // For example, 100, 200 and ARGB_8888 give "[100x200], ARGB_8888".
        return "[" + width + "x" + height + "], " + config;
    }
}
