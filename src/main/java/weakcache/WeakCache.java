/*
 * Maps long ids to values held only through WeakReference in a greenDAO LongHashMap, so a value
 * can be garbage collected while its entry stays and then reads as null. Keys arrive as Object and
 * are cast to Long. One ReentrantLock guards most calls. lock and unlock expose it so a caller can
 * make several calls as one step, and because the lock is reentrant, methods that lock again
 * inside still work.
 */
package weakcache;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.greendao.internal.LongHashMap;

public final class WeakCache implements Cache {
    public final ReentrantLock lock = new ReentrantLock();
    public final LongHashMap store = new LongHashMap();

    /**
     * The lock covers only the map read; the referent is taken from the WeakReference afterwards,
     * so null means either no entry or a collected value.
     */
    public final Object lookupReferent(long id) {
        Reference weakReference;
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            weakReference = (Reference) this.store.get(id);
        } finally {
            reentrantLock.unlock();
        }
        if (weakReference == null) {
            return null;
        }
        return weakReference.get();
    }

    @Override // weakcache.Cache
    public final void clear() {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            this.store.clear();
        } finally {
            reentrantLock.unlock();
        }
    }

    @Override // weakcache.Cache
    public final Object get(Object key) {
        return lookupReferent(((Long) key).longValue());
    }

    @Override // weakcache.Cache
    public final boolean removeIfEquals(Object key, Object expected) {
        long id = ((Long) key).longValue();
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            if (lookupReferent(id) == expected && expected != null) {
                reentrantLock.lock();
                try {
                    this.store.remove(id);
                    return true;
                } finally {
                    reentrantLock.unlock();
                }
            }
        } finally {
            reentrantLock.unlock();
        }
        return false;
    }

    @Override // weakcache.Cache
    public final void lock() {
        this.lock.lock();
    }

    @Override // weakcache.Cache
    public final void unlock() {
        this.lock.unlock();
    }

    @Override // weakcache.Cache
    public final void remove(Object key) {
        long id = ((Long) key).longValue();
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            this.store.remove(id);
        } finally {
            reentrantLock.unlock();
        }
    }

    @Override // weakcache.Cache
    public final void trimToSize(int maxSize) {
        // Example: maxSize 300 gives capacity 500, and maxSize 10 gives 16 because of integer
        // division.
        this.store.setCapacity((maxSize * 5) / 3);
    }

    @Override // weakcache.Cache
    public final void removeAll(ArrayList keys) {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            Iterator it = keys.iterator();
            while (it.hasNext()) {
                this.store.remove((Long) it.next());
            }
        } finally {
            reentrantLock.unlock();
        }
    }

    @Override // weakcache.Cache
    public final void put(Object key, Object value) {
        long id = ((Long) key).longValue();
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            this.store.put(id, new WeakReference(value));
        } finally {
            reentrantLock.unlock();
        }
    }

    @Override // weakcache.Cache
    public final Object peek(Object key) {
        Reference reference = (Reference) this.store.get((Long) key);
        if (reference != null) {
            return reference.get();
        }
        return null;
    }

    @Override // weakcache.Cache
    public final void putWeak(Object key, Object value) {
        this.store.put((Long) key, new WeakReference(value));
    }
}
