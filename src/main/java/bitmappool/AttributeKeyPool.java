/*
 * Recycles AttributeKey objects: get reuses a queued key or creates one bound to this pool, and
 * offer queues a returned key only while fewer than 20 are held.
 */
package bitmappool;

import java.util.ArrayDeque;

/** Reuses up to 20 AttributeKeys (Glide's AttributeStrategy.KeyPool). */
public final class AttributeKeyPool {
    public final int kind;
    public final ArrayDeque<AttributeKey> keys = new ArrayDeque<>();

    public AttributeKeyPool(int kind) {
        this.kind = kind;
    }

    public AttributeKey get() {
        AttributeKey key = keys.poll();
        return key != null ? key : new AttributeKey(this);
    }

    public void offer(AttributeKey key) {
        // When 20 keys are already queued, the returned key is dropped and left to the garbage
        // collector.
        if (keys.size() < 20) {
            keys.offer(key);
        }
    }
}
