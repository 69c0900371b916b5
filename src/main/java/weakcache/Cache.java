/*
 * Contract for a keyed object cache whose put, get, removal and bulk operations can be grouped
 * under an explicit lock and unlock pair.
 */
package weakcache;

import java.util.ArrayList;

public interface Cache {
    public abstract void putWeak(Object key, Object value);

    public abstract void clear();

    public abstract Object peek(Object key);

    public abstract void trimToSize(int i);

    public abstract Object get(Object key);

    public abstract boolean removeIfEquals(Object key, Object expected);

    public abstract void lock();

    public abstract void removeAll(ArrayList keys);

    public abstract void put(Object key, Object value);

    public abstract void remove(Object key);

    public abstract void unlock();
}
