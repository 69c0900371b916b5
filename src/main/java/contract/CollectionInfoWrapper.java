/*
 * Wraps any object as a ValueHolder; the factory builds a platform accessibility CollectionInfo,
 * unwrap returns the wrapped object and release does nothing.
 */
package contract;

import android.view.accessibility.AccessibilityNodeInfo;

import holder.ValueHolder;

public final class CollectionInfoWrapper implements ValueHolder {
    public final Object info;

    public CollectionInfoWrapper(Object obj) {
        this.info = obj;
    }

    public static CollectionInfoWrapper obtainCollectionInfo(int rowCount, int columnCount, int selectionMode, boolean hierarchical) {
        // The platform obtain takes hierarchical before selectionMode, hence the swapped order.
        return new CollectionInfoWrapper(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical, selectionMode));
    }

    @Override
    public void release() {
    }

    @Override
    public Object unwrap() {
        return this.info;
    }
}
