package bitmappool;

import java.util.ArrayList;

/** One group of a grouped LRU list (Glide's GroupedLinkedMap.LinkedEntry); a new entry links to itself. */
public final class LinkedEntry {
    public final Object key;
    public ArrayList values;
    public LinkedEntry next, prev;

    public LinkedEntry(Object key) {
        this.key = key;
        next = prev = this;
    }
}
