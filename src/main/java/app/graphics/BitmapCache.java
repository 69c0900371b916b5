/*
 * Packs many unrelated helpers into one class whose behavior depends on which constructor built
 * it. `type` and the two untyped slots `first` and `second` hold whatever each role needs, and
 * every method casts them to the types it expects, so calling a method on an instance built for
 * another role fails with a ClassCastException or NullPointerException. The roles include binding
 * SQL arguments, holding color stops with their offsets, weak-reference maps guarded by a
 * ReentrantLock, a bitmap pool that groups bitmaps by width, height and config in a circular LRU
 * list, hex digest keys memoized in an LruCache, reference-counted write locks, a work operation's
 * state carried by LiveData and a future, and an int array of positions where -1 marks an empty
 * slot. Several roles nest: a type 10 instance delegates its bitmap storage to a type 11 instance
 * held in `second`.
 */
package app.graphics;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.collection.ArrayMap;
import androidx.core.provider.FontsContractCompat.FontRequestCallback;
import androidx.core.util.Pools.Pool;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.work.Operation;
import androidx.work.impl.utils.futures.SettableFuture;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.util.ExceptionPassthroughInputStream;
import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.util.MultiClassKey;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.pool.FactoryPools;
import com.google.common.util.concurrent.ListenableFuture;

import app.data.Dispatcher;
import app.editor.model.BackgroundState;
import app.editor.model.DrawingView;
import app.editor.model.ImageListener;
import app.editor.model.OverlayHandles;
import app.editor.model.ViewState;

import bitmappool.AttributeKey;
import bitmappool.AttributeKeyPool;
import bitmappool.LinkedEntry;
import bitmappool.PoolStrategy;
import bitmappool.Poolable;
import database.SqlQuery;
import decoder.DecoderEntry;
import diskcache.DigestContainer;
import diskcache.WriteLock;
import diskcache.WriteLockPool;
import downsample.DecodeCallbacks;
import encoder.ResourceEncoder;
import modelloader.ModelLoaderFactory;
import sqlite.SqlStatement;
import util.Util;
import weakcache.Cache;

import java.io.File;
import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Each implemented interface's methods assume one role's layout of `first` and `second`, so only
 * the methods matching the constructor used are meaningful on a given instance.
 */
public final class BitmapCache implements SqlQuery, Operation, PoolStrategy, ResourceEncoder, DecodeCallbacks, Cache {
    // Selects which of the roles below this instance plays
    public int type;
    /**
     * Role-specific state whose runtime types are set by the constructors below; methods cast them
     * without checking `type`.
     */
    public Object first, second;

    /**
     * Stores both values exactly as given, for roles whose state is supplied by the caller rather
     * than created here.
     */
    public BitmapCache(int tp, Object a, Object b) {
        type = tp;

        first = a;
        second = b;
    }

    /**
     * Copies two parallel lists into color and offset arrays. The size comes from the first list,
     * so a shorter second list throws IndexOutOfBoundsException and extra elements in a longer one
     * are ignored.
     */
    public BitmapCache(ArrayList<Integer> arrayList, ArrayList<Float> arrayList2) {
        this.type = 0;
        int size = arrayList.size();
        this.first = new int[size];
        this.second = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) this.first)[i] = arrayList.get(i).intValue();
            ((float[]) this.second)[i] = arrayList2.get(i).floatValue();
        }
    }

    /**
     * Two color stops placed at offsets 0 and 1.
     */
    public BitmapCache(int startColor, int endColor) {
        this.type = 0;
        this.first = new int[]{startColor, endColor};
        this.second = new float[]{0.0f, 1.0f};
    }

    /**
     * Three color stops, with the center color at offset 0.5.
     */
    public BitmapCache(int startColor, int centerColor, int endColor) {
        this.type = 0;
        this.first = new int[]{startColor, centerColor, endColor};
        this.second = new float[]{0.0f, 0.5f, 1.0f};
    }

    /**
     * The argument order is swapped relative to the fields: `object` goes into `second` and
     * `object2` into `first`.
     */
    public BitmapCache(Object object, Object object2, int i) {
        this.type = i;
        this.second = object;
        this.first = object2;
    }

    public BitmapCache(Pool pool) {
        this(new ModelLoaderFactory(pool));
    }

    /**
     * Type 15 keeps the loader factory in `first`, which getDataClasses delegates to, and starts
     * `second` as an empty map.
     */
    public BitmapCache(ModelLoaderFactory p_directLoadFactory) {
        type = 15;

        second = new HashMap<>();
        first = p_directLoadFactory;
    }

    /**
     * Type 5 keeps the id in `first`, where getString reads it back.
     */
    public BitmapCache(String p_id) {
        this(5, p_id, null);
    }

    /**
     * Builds the containers each role needs; a type not listed below leaves both slots null.
     */
    public BitmapCache(int tp, Object a) {
        type = tp;

        switch (type) {
            case 6:
                first = new MutableLiveData();
                second = SettableFuture.create();
                // Sets the initial state here so the live data and the future start out in IN_PROGRESS.
                setWorkState(Operation.IN_PROGRESS);
                break;

            case 9:
                first = new HashMap<>();
                second = new HashMap<>();
                break;

            // Pool strategy: `first` recycles attribute keys and `second` is a nested type 11
            // grouped map that stores the bitmaps.
            case 10:
                first = new AttributeKeyPool(0);
                second = new BitmapCache(11, null);
                break;

            // Grouped LRU map: `first` is the sentinel head of a circular doubly linked list of
            // groups and `second` maps each key to its group.
            case 11:
                first = new LinkedEntry(null);
                second = new HashMap<>();
                break;

            // Write locks: `first` maps a key to its lock record and `second` recycles records
            // once their count reaches zero.
            case 12:
                first = new HashMap<>();
                second = new WriteLockPool(0);
                break;

            // Digest keys: `first` memoizes up to 1000 computed keys and `second` is a thread-safe
            // pool of up to 10 digest containers built by the Dispatcher factory.
            case 14:
                first = new LruCache(1000L);
                second = FactoryPools.threadSafe(10, new Dispatcher(this, 4));
                break;

            case 19:
                first = new AtomicReference<>();
                second = new ArrayMap();
                break;

            // Decoder registry: `first` keeps bucket names in insertion order and `second` maps
            // each name to its list of entries.
            case 20:
                first = new ArrayList();
                second = new HashMap();
                break;

            // Weak-value cache: `first` maps keys to WeakReferences and `second` is the lock
            // guarding it.
            case 22:
                first = new HashMap<>();
                second = new ReentrantLock();
                break;
        }
    }

    @Override
    public void bindArgs(SqlStatement statement) {
        // A null argument array binds nothing.
        Object[] args = (Object[]) second;
        if (args != null) {
            int length = args.length;
            int i = 0;
            while (i < length) {
                Object arg = args[i];
                // SQL parameter indices are 1-based, so the counter is advanced before binding:
                // arguments {null, "a", true} bind null at 1, "a" at 2 and 1L at 3.
                i++;
                if (arg == null) {
                    statement.bindNull(i);
                } else if (arg instanceof byte[]) {
                    statement.bindBlob(i, (byte[]) arg);
                } else if (arg instanceof Float) {
                    // Floats are widened to double, and Integer, Short and Byte below are all
                    // bound as long.
                    statement.bindDouble(i, ((Float) arg).floatValue());
                } else if (arg instanceof Double) {
                    statement.bindDouble(i, ((Double) arg).doubleValue());
                } else if (arg instanceof Long) {
                    statement.bindLong(i, ((Long) arg).longValue());
                } else if (arg instanceof Integer) {
                    statement.bindLong(i, ((Integer) arg).intValue());
                } else if (arg instanceof Short) {
                    statement.bindLong(i, ((Short) arg).shortValue());
                } else if (arg instanceof Byte) {
                    statement.bindLong(i, ((Byte) arg).byteValue());
                } else if (arg instanceof String) {
                    statement.bindString(i, (String) arg);
                } else if (arg instanceof Boolean) {
                    // Booleans are stored as the integers 1 and 0.
                    statement.bindLong(i, ((Boolean) arg).booleanValue() ? 1L : 0L);
                } else {
                    throw new IllegalArgumentException("Cannot bind " + arg + " at index " + i + " Supported types: null, byte[], float, double, long, int, short, byte, string");
                }
            }
        }
    }

    @Override
    public final boolean encodeToFile(Object obj, File file, Options options) {
        // Unwraps the BitmapDrawable's bitmap, wraps it as a BitmapResource backed by the pool in
        // `first`, and hands it to the encoder in `second`; the resource must hold a
        // BitmapDrawable or the cast fails.
        return ((ResourceEncoder) second).encodeToFile(new BitmapResource(((BitmapDrawable) ((Resource) obj).get()).getBitmap(), (BitmapPool) first), file, options);
    }

    /**
     * Unlike put, this writes the weak map without taking the lock.
     */
    @Override
    public final void putWeak(Object key, Object value) {
        ((HashMap) this.first).put(key, new WeakReference<>(value));
    }

    /**
     * Locks on the map itself; a later call with the same three classes replaces the cached list.
     */
    public final void cacheClassList(Class cls, Class cls2, Class cls3, List list) {
        synchronized ((ArrayMap) this.second) {
            ((ArrayMap) this.second).put(new MultiClassKey(cls, cls2, cls3), list);
        }
    }

    /**
     * Borrows a digest container from the pool, feeds the key into its MessageDigest, and writes
     * each digest byte as two hex characters, high nibble first. For example, byte 0xAB writes
     * HEX_CHARS[10] and then HEX_CHARS[11].
     */
    public final String computeDigest(Key key) {
        Object pooled = ((Pool) this.second).acquire();
        // An empty pool result throws here, before the try block, so no release is attempted.
        Preconditions.checkNotNull(pooled);
        DigestContainer container = (DigestContainer) pooled;
        try {
            key.updateDiskCacheKey(container.messageDigest);
            byte[] digest = container.messageDigest.digest();
            char[] chars = Util.DIGEST_CHARS;
            // DIGEST_CHARS is one shared buffer, so filling it and copying it into the String must
            // happen under the same lock.
            synchronized (chars) {
                for (int i = 0; i < digest.length; i++) {
                    int b = digest[i] & 255;
                    int i2 = i * 2;
                    char[] hex = Util.HEX_CHARS;
                    chars[i2] = hex[b >>> 4];
                    chars[i2 + 1] = hex[b & 15];
                }
                return new String(chars);
            }
        } finally {
            ((Pool) this.second).release(container);
        }
    }

    @Override
    public void clear() {
        switch (type) {
            // Type 3 marks every position slot empty with -1 and drops the item list; other types
            // clear the weak map under the lock.
            case 3:
                int[] array = (int[]) this.first;
                if (array != null) {
                    Arrays.fill(array, -1);
                }
                this.second = null;
                return;

            default:
                ((ReentrantLock) this.second).lock();
                try {
                    ((HashMap) this.first).clear();
                } finally {
                    ((ReentrantLock) this.second).unlock();
                }
        }
    }

    @Override
    public final Object peek(Object key) {
        // Reads without the lock; returns null both for a missing key and for a value that has
        // been garbage collected.
        Reference reference = (Reference) ((HashMap) this.first).get(key);
        if (reference != null) {
            return reference.get();
        }
        return null;
    }

    /**
     * Synchronized so concurrent lookups do not enter the shared factory at the same time.
     */
    public final synchronized ArrayList getDataClasses(Class cls) {
        return ((ModelLoaderFactory) this.first).getDataClasses(cls);
    }

    @Override
    public void deliver(Bitmap paramBitmap, BitmapPool pool) {
        try {
            // Only reports a failure already recorded by the wrapped stream; when none is
            // recorded, the bitmap is left with the caller.
            IOException ioException = ((ExceptionPassthroughInputStream) this.second).getException();
            if (ioException != null) {
                if (paramBitmap != null) {
                    // The decoded bitmap is returned to the pool before the failure propagates, so
                    // it is not lost.
                    pool.put(paramBitmap);
                }

                throw ioException;
            }
        } catch (Throwable thrown) {
            // Catching Throwable and rethrowing through rethrow lets the checked IOException
            // escape this method, whose signature declares no checked exceptions.
            throw rethrow(thrown);
        }
    }

    @Override
    public final String describe(int w, int h, Bitmap.Config config) {
        return describeBitmap(w, h, config);
    }

    @Override
    public final String describe(Bitmap bitmap) {
        return describeBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
    }

    /**
     * Grows the position array so that index `length` fits. A null array becomes max(length, 10) +
     * 1 slots, so length 3 gives 11 slots. Otherwise the length doubles until it exceeds `length`:
     * length 25 with 11 slots goes to 22 and then 44. Existing values are copied and every new
     * slot is set to -1.
     */
    public final void ensureCapacity(int length) {
        int[] current = (int[]) this.first;
        if (current == null) {
            this.first = new int[Math.max(length, 10) + 1];
            Arrays.fill((int[]) this.first, -1);
        } else if (length >= current.length) {
            // Double the size until the position fits
            int newLength = current.length;
            while (newLength <= length) {
                newLength *= 2;
            }
            this.first = new int[newLength];
            System.arraycopy(current, 0, (int[]) this.first, 0, current.length);
            Arrays.fill((int[]) this.first, current.length, ((int[]) this.first).length, -1);
        }
    }

    /**
     * Walks buckets in registration order and collects each resource class whose entry accepts
     * `cls` as input and produces something assignable to `cls2`. Duplicates are skipped, so
     * first-found order is kept.
     */
    public final synchronized ArrayList findCompatibleTypes(Class cls, Class cls2) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        for (String str : (List<String>) this.first) {
            List list = (List) ((Map) this.second).get(str);
            if (list != null) {
                for (DecoderEntry entry : (List<DecoderEntry>) list) {
                    if (entry.dataClass.isAssignableFrom(cls) && cls2.isAssignableFrom(entry.resourceClass) && !arrayList.contains(entry.resourceClass)) {
                        arrayList.add(entry.resourceClass);
                    }
                }
            }
        }
        return arrayList;
    }

    @Override
    public final Object get(Object paramObject) {
        ((ReentrantLock) this.second).lock();

        Reference reference;
        try {
            // Only the map read is locked; the weak reference is dereferenced after unlocking, and
            // null comes back if the key is missing or the value has been collected.
            reference = (Reference) ((HashMap) this.first).get(paramObject);
        } finally {
            ((ReentrantLock) this.second).unlock();
        }
        return reference != null ? reference.get() : null;
    }

    /**
     * The lookup and the store are separate locked blocks, and the digest is computed outside
     * both. Two threads may compute the same key at the same time, and each call stores the result
     * again, which also refreshes its place in the LRU order.
     */
    public final String getOrComputeKey(Key key) {
        String safeKey;
        synchronized ((LruCache) this.first) {
            safeKey = (String) ((LruCache) this.first).get(key);
        }
        if (safeKey == null) {
            safeKey = computeDigest(key);
        }
        synchronized ((LruCache) this.first) {
            ((LruCache) this.first).put(key, safeKey);
            return safeKey;
        }
    }

    @Override
    public String getString() {
        return (String) this.first;
    }

    /**
     * Looks up a pooled value for `key` and moves its group to the front of the list. On a hit,
     * the probe key goes back to its pool, because the group already holds an equal key; on a
     * miss, a new empty group is registered. Returns the group's most recently added value, or
     * null when the group is empty.
     */
    public final Object takeFromLruList(Poolable key) {
        Map groupedMap = (Map) this.second;
        LinkedEntry entry = (LinkedEntry) groupedMap.get(key);
        if (entry == null) {
            entry = new LinkedEntry(key);
            groupedMap.put(key, entry);
        } else {
            key.offer();
        }
        //Move entry to the front of the list
        entry.prev.next = entry.next;
        entry.next.prev = entry.prev;
        entry.prev = (LinkedEntry) this.first;
        entry.next = ((LinkedEntry) this.first).next;
        entry.prev.next = entry;
        entry.next.prev = entry;

        ArrayList l = entry.values;
        int i = l != null ? l.size() : 0;
        return i > 0 ? entry.values.remove(i - 1) : null;
    }

    /**
     * Adds `value` to the group for `key`. A new group is linked just before the sentinel, at the
     * tail, which is where evictLast starts. An existing group keeps its key, so the probe key is
     * offered back to its pool.
     */
    public final void putInLruList(Poolable key, Object value) {
        Map map = (Map) this.second;
        LinkedEntry entry = (LinkedEntry) map.get(key);
        if (entry == null) {
            entry = new LinkedEntry(key);
            //Remove entry from list and move to end
            entry.prev.next = entry.next;
            entry.next.prev = entry.prev;
            entry.prev = ((LinkedEntry) this.first).prev;
            entry.next = (LinkedEntry) this.first;
            entry.prev.next = entry;
            entry.next.prev = entry;

            map.put(key, entry);
        } else {
            key.offer();
        }

        if (entry.values == null) {
            entry.values = new ArrayList();
        }

        entry.values.add(value);
    }

    /**
     * Exposes the cache lock so a caller can hold it across several operations; it must be paired
     * with unlock.
     */
    @Override
    public final void lock() {
        ((ReentrantLock) this.second).lock();
    }

    public final void postResult(TypefaceResult result) {
        int code = result.result;
        // Result 0 posts the typeface to the font-request callback. Any other code posts its failure with that code.
        if (code == 0) {
            // The callback is read into a local so the posted lambda captures it rather than
            // reading the field later.
            FontRequestCallback callback = (FontRequestCallback) this.first;
            ((Handler) this.second).post(() -> callback.onTypefaceRetrieved(result.typeface));
        } else {
            FontRequestCallback callback = (FontRequestCallback) this.first;
            ((Handler) this.second).post(() -> callback.onTypefaceRequestFailed(code));
        }
    }

    @Override
    public final void put(Object k, Object v) {
        ((ReentrantLock) this.second).lock();

        try {
            ((HashMap) this.first).put(k, new WeakReference<>(v));
        } finally {
            ((ReentrantLock) this.second).unlock();
        }
    }

    @Override
    public final void putBitmap(Bitmap bitmap) {
        AttributeKeyPool keyPool = (AttributeKeyPool) this.first;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap.Config config = bitmap.getConfig();
        // The key comes from the pool and is overwritten; the grouped map finds an existing group
        // by this key, so bitmaps with equal width, height and config share a group.
        AttributeKey key = (AttributeKey) keyPool.get();
        key.width = width;
        key.height = height;
        key.config = config;

        ((BitmapCache) this.second).putInLruList(key, bitmap);
    }

    @Override
    public final Bitmap getBitmap(int width, int height, Bitmap.Config config) {
        // Returns null when no pooled bitmap has exactly this width, height and config; the probe
        // key is consumed by takeFromLruList.
        AttributeKey key = (AttributeKey) ((AttributeKeyPool) this.first).get();
        key.width = width;
        key.height = height;
        key.config = config;
        return (Bitmap) ((BitmapCache) this.second).takeFromLruList(key);
    }

    /**
     * Registers the bucket name once, keeping its first position, and returns the live list stored
     * in the map, so entries added to it are seen by findCompatibleTypes.
     */
    public final List getOrCreateList(String str) {
        List list;
        synchronized (this) {
            if (!((List) this.first).contains(str)) {
                ((List) this.first).add(str);
            }
            list = (List) ((Map) this.second).get(str);
            if (list == null) {
                list = new ArrayList();
                ((Map) this.second).put(str, list);
            }
        }
        return list;
    }

    @Override
    public int getSizeOf(Bitmap paramBitmap) {
        // Byte size computed from the bitmap itself.
        return Util.getBitmapByteSize(paramBitmap);
    }

    @Override
    public final void removeAll(ArrayList arrayList) {
        ((ReentrantLock) second).lock();
        try {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ((HashMap) this.first).remove(it.next());
            }
        } finally {
            ((ReentrantLock) this.second).unlock();
        }
    }

    @Override
    public final boolean removeIfEquals(Object paramObject, Object value) {
        ((ReentrantLock) this.second).lock();

        try {
            // Compares by reference, not equals(); a null value never matches. A value that has
            // been collected reads back as null, so it is never removed here.
            if (get(paramObject) != value || value == null) {
                return false;
            }

            // get and remove take the same lock again; because ReentrantLock is reentrant, the
            // check and the removal stay atomic with respect to other locked calls.
            remove(paramObject);
        } finally {
            ((ReentrantLock) this.second).unlock();
        }
        return true;
    }

    @Override
    public final void remove(Object key) {
        ((ReentrantLock) this.second).lock();
        try {
            ((HashMap) this.first).remove(key);
        } finally {
            ((ReentrantLock) this.second).unlock();
        }
    }

    @Override
    public final Bitmap removeLast() {
        // Evicts from the nested grouped map, starting with the group at the tail.
        return (Bitmap) ((BitmapCache) this.second).evictLast();
    }

    public final void setWorkState(Operation.State state) {
        // The value reaches observers on the main thread; values posted before that happens are
        // replaced by the latest one.
        ((MutableLiveData) this.first).postValue(state);
        // A SUCCESS state completes the future with the state, and a FAILURE state fails it with
        // its cause. Any other state leaves the future pending.
        if (state instanceof Operation.State.SUCCESS) {
            ((SettableFuture) this.second).set(state);
        } else if (state instanceof Operation.State.FAILURE) {
            Operation.State.FAILURE failure = (Operation.State.FAILURE) state;
            ((SettableFuture) this.second).setException(failure.getThrowable());
        }
    }

    @Override
    public final LiveData getState() {
        // Values posted through setWorkState reach observers of this LiveData.
        return (LiveData) this.first;
    }

    @Override
    public final ListenableFuture getResult() {
        // Completes only when setWorkState receives SUCCESS or FAILURE.
        return (ListenableFuture) this.second;
    }

    /**
     * Walks from the tail toward the sentinel and pops the last value of the first group that has
     * one. Each empty group it passes is unlinked, removed from the map, and has its key offered
     * back to the pool. For example, an empty tail group followed by a group with two bitmaps
     * removes the empty group and returns one bitmap, leaving the other. Returns null once every
     * group is empty.
     */
    public final Object evictLast() {
        LinkedEntry entry = ((LinkedEntry) this.first).prev;
        ArrayList l;
        while (!entry.equals((LinkedEntry) this.first)) {
            int i;
            l = entry.values;
            int n = i = l != null ? l.size() : 0;
            Object object = i > 0 ? entry.values.remove(n - 1) : null;
            if (object != null) {
                return object;
            }
            entry.prev.next = entry.next;
            entry.next.prev = entry.prev;
            ((Map) this.second).remove(entry.key);
            ((Poolable) entry.key).offer();

            entry = entry.prev;
        }
        return null;
    }

    /**
     * Bookkeeping happens under `this`, and the actual lock is released only afterwards. A missing
     * record or a count below 1 throws. A count of 2 drops to 1 and keeps the record; a count of 1
     * drops to 0, removes the record and recycles it.
     */
    public final void releaseLock(String key) {
        WriteLock writeLock;
        synchronized (this) {
            writeLock = (WriteLock) ((Map) this.first).get(key);
            Preconditions.checkNotNull(writeLock);
            if (writeLock.interestedThreads < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + key + ", interestedThreads: " + writeLock.interestedThreads);
            }
            writeLock.interestedThreads--;
            if (writeLock.interestedThreads == 0) {
                WriteLock removed = (WriteLock) ((Map) this.first).remove(key);
                if (!removed.equals(writeLock)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + writeLock + ", but actually removed: " + removed + ", safeKey: " + key);
                }
                ((WriteLockPool) this.second).offer(removed);
            }
        }
        // Unlocking outside the synchronized block keeps a thread from holding the monitor while
        // it releases the write lock.
        writeLock.lock.unlock();
    }

    @Override
    public void resetIndex() {
        ((RecyclableBufferedInputStream) this.first).fixMarkLimit();
    }

    @Override
    public void trimToSize(int level) {
    }

    @Override
    public final void unlock() {
        ((ReentrantLock) this.second).unlock();
    }

    /**
     * Does nothing when no layer is selected. Otherwise it removes the border background, hides
     * every handle view that exists, clears both selection fields, and tells the listener that no
     * image is selected.
     */
    public final void clearOverlays() {

        OverlayHandles handles = ((ViewState) second).selectedLayer;
        if (handles != null) {
            View frame = handles.borderFrame;
            if (frame != null) {
                // Resource id 0 removes the background.
                frame.setBackgroundResource(0);
            }
            ImageView topLeft = handles.closeButton;
            if (topLeft != null) {
                topLeft.setVisibility(View.GONE);
            }
            ImageView topRight = handles.changeTextButton;
            if (topRight != null) {
                topRight.setVisibility(View.GONE);
            }
            ImageView bottomLeft = handles.resizeHorizontal;
            if (bottomLeft != null) {
                bottomLeft.setVisibility(View.GONE);
            }
            ImageView bottomRight = handles.resizeVertical;
            if (bottomRight != null) {
                bottomRight.setVisibility(View.GONE);
            }
            ImageView left = handles.resizeBoth;
            if (left != null) {
                left.setVisibility(View.GONE);
            }
            ImageView right = handles.rotateHandle;
            if (right != null) {
                right.setVisibility(View.GONE);
            }
            View overlay = handles.topMiddleContainer;
            if (overlay != null) {
                overlay.setVisibility(View.GONE);
            }

            ((ViewState) second).selectedView = null;
            ((ViewState) second).selectedLayer = null;
            ImageListener imageListener = ((ViewState) second).listener;
            if (imageListener != null) {
                imageListener.setImage(null);
            }
        }
    }

    @Override
    public int getFormat(Options options) {
        // Uses the same wrapped encoder as encodeToFile, so the format always matches the encoder
        // that writes the file.
        return ((ResourceEncoder) second).getFormat(options);
    }

    public final void scale(DrawingView child) {
        ViewState holder = (ViewState) second;
        int index;
        // Removes every view listed in holder.addedViews. child is added back only if it was among them,
        // and then the lists and child's paths are cleared.
        for (index = 0; index < holder.addedViews.size(); index++) {
            ((ViewGroup) first).removeView((View) holder.addedViews.get(index));
        }

        if (holder.addedViews.contains(child)) {
            ((ViewGroup) first).addView(child);
        }

        // Both lists are emptied whether or not `child` was re-added.
        holder.addedViews.clear();
        holder.redoViews.clear();
        if (child != null) {
            // Clears the child's strokes and their redo history, then redraws it.
            child.strokes.clear();
            child.redoStrokes.clear();
            child.invalidate();
        }
    }

    /**
     * Clears position slots starting at `position` and returns the end of the cleared range, or -1
     * when there is no array or `position` lies past its end.
     */
    public final int invalidateAfter(int position) {
        int[] data = (int[]) this.first;
        if (data == null) {
            return -1;
        }
        if (position >= data.length) {
            return -1;
        }
        int endPosition = -1;
        List items = (List) this.second;
        if (items != null) {
            // An item exactly at `position` is removed first, searching from the end of the list.
            FullSpanItem match = null;
            for (int i = items.size() - 1; i >= 0; i--) {
                FullSpanItem candidate = (FullSpanItem) items.get(i);
                if (candidate.position == position) {
                    match = candidate;
                    break;
                }
            }
            if (match != null) {
                items.remove(match);
            }
            // First remaining item at or after the position
            int size = items.size();
            int found = -1;
            for (int i = 0; i < size; i++) {
                if (((FullSpanItem) items.get(i)).position >= position) {
                    found = i;
                    break;
                }
            }
            if (found != -1) {
                FullSpanItem next = (FullSpanItem) items.get(found);
                items.remove(found);
                endPosition = next.position;
            }
        }
        // With no later item, everything from position onward is cleared and the array length is
        // returned. Otherwise slots up to the next item's position inclusive are cleared, but not
        // past the array: position 4 with the next item at 7 clears slots 4 to 7 and returns 8.
        if (endPosition == -1) {
            int[] current = (int[]) this.first;
            Arrays.fill(current, position, current.length, -1);
            return ((int[]) this.first).length;
        }
        int[] current = (int[]) this.first;
        endPosition = Math.min(endPosition + 1, current.length);
        Arrays.fill(current, position, endPosition, -1);
        return endPosition;
    }

    /**
     * Without an array pool, this allocates a fresh array of exactly `size` bytes.
     */
    public final byte[] obtainByteArray(int size) {
        ArrayPool pool = (ArrayPool) this.second;
        if (pool == null) {
            return new byte[size];
        }
        return (byte[]) pool.get(size, byte[].class);
    }

    /**
     * Opens `count` empty slots at `position` by shifting later values right and shifts item
     * positions to match. For position 2, count 3 and 11 slots: ensureCapacity(5) does not grow
     * the array, values at 2..7 move to 5..10, the old values at 8..10 fall off, and slots 2..4
     * become -1. Nothing changes when there is no array or `position` is past its end.
     */
    public final void offsetForAddition(int position, int count) {
        int[] data = (int[]) this.first;
        if (data != null && position < data.length) {
            int end = position + count;
            ensureCapacity(end);
            int[] grown = (int[]) this.first;
            System.arraycopy(grown, position, grown, end, grown.length - position - count);
            Arrays.fill((int[]) this.first, position, end, -1);
            List items = (List) this.second;
            if (items != null) {
                // Items at or after the insertion point move by `count`; earlier items keep their
                // positions.
                for (int i = items.size() - 1; i >= 0; i--) {
                    FullSpanItem item = (FullSpanItem) items.get(i);
                    int itemPosition = item.position;
                    if (itemPosition >= position) {
                        item.position = itemPosition + count;
                    }
                }
            }
        }
    }

    /**
     * Closes `count` slots at `position` by shifting later values left. For position 2, count 3
     * and 11 slots, values at 5..10 move to 2..7 and the last three slots, 8..10, become -1.
     */
    public final void offsetForRemoval(int position, int count) {
        int[] data = (int[]) this.first;
        if (data != null && position < data.length) {
            int end = position + count;
            ensureCapacity(end);
            int[] grown = (int[]) this.first;
            System.arraycopy(grown, end, grown, position, grown.length - position - count);
            int[] current = (int[]) this.first;
            Arrays.fill(current, current.length - count, current.length, -1);
            List items = (List) this.second;
            if (items != null) {
                for (int i = items.size() - 1; i >= 0; i--) {
                    FullSpanItem item = (FullSpanItem) items.get(i);
                    int itemPosition = item.position;
                    // Items inside the removed range are dropped; items after it move back by
                    // `count`.
                    if (itemPosition >= position) {
                        if (itemPosition < end) {
                            items.remove(i);
                        } else {
                            item.position = itemPosition - count;
                        }
                    }
                }
            }
        }
    }

    @Override
    public final String toString() {
        switch (type) {
            case 10:
                // Describes the strategy by embedding the nested grouped map's text.
                return "AttributeStrategy:\n  " + (BitmapCache) this.second;
            // Lists groups from head to tail as {key:count}, for example "GroupedLinkedMap( {k:2},
            // {j:0} )"; the last ", " is trimmed only when at least one group was printed.
            case 11: {
                StringBuilder builder = new StringBuilder("GroupedLinkedMap( ");
                LinkedEntry entry = ((LinkedEntry) this.first).next;
                boolean hasEntries = false;
                while (!entry.equals((LinkedEntry) this.first)) {
                    builder.append('{');
                    builder.append(entry.key);
                    builder.append(':');
                    ArrayList values = entry.values;
                    builder.append(values != null ? values.size() : 0);
                    builder.append("}, ");
                    entry = entry.next;
                    hasEntries = true;
                }
                if (hasEntries) {
                    builder.delete(builder.length() - 2, builder.length());
                }
                return builder.append(" )").toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Formats as "[width x height], config", for example "[100x50], ARGB_8888".
     */
    public static String describeBitmap(int width, int height, Bitmap.Config config) {
        return new StringBuilder("[").append(width).append("x").append(height).append("], ").append(config).toString();
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The cast to T is erased at runtime, so the original throwable, checked or not, is thrown
        // unchanged; the RuntimeException return type only lets callers write `throw
        // rethrow(...)`, and nothing is ever returned.
        throw (T) throwable;
    }
}
