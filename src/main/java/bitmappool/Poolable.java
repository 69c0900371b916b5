package bitmappool;

/** A pooled key that can go back to its pool (Glide's bitmap_recycle.Poolable). */
public interface Poolable {
    void offer();
}
