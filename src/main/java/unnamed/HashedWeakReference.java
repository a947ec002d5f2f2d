/*
 * Weak reference that records the referent's hash at creation, or zero for null, so the hash stays
 * available after collection.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * 为了实现比较使用
 */
public final class HashedWeakReference<T> extends WeakReference<T> {
    public final int hash;

    public HashedWeakReference(T obj, ReferenceQueue<T> queue) {
        super(obj, queue);
        this.hash = obj != null ? obj.hashCode() : 0;
    }
}
