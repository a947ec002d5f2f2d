/*
 * Stores values by int index in an AtomicReferenceArray that grows on demand. A read past the end
 * returns null. A write past the end copies the old contents into a larger array and then
 * publishes that array through the volatile field.
 */
package unnamed;

import kotlin.ranges.RangesKt;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class AtomicSparseArray<T> {
    private volatile AtomicReferenceArray<T> array;

    public AtomicSparseArray(int i) {
        this.array = new AtomicReferenceArray<>(i);
    }

    public final T get(int i) {
        AtomicReferenceArray<T> atomicReferenceArray = this.array;
        // The field is read once into a local, so the bounds check and the read use the same
        // array.
        if (i < atomicReferenceArray.length()) {
            return atomicReferenceArray.get(i);
        }
        return null;
    }

    public final void set(int i, T t) {
        AtomicReferenceArray<T> atomicReferenceArray = this.array;
        int length = atomicReferenceArray.length();
        if (i < length) {
            atomicReferenceArray.set(i, t);
            return;
        }
        // The new length is max(i + 1, 2 * length). For example, length 4 with i = 5 gives 8, and
        // i = 20 gives 21.
        AtomicReferenceArray<T> atomicReferenceArray2 = new AtomicReferenceArray<>(RangesKt.coerceAtLeast(i + 1, length * 2));
        for (int i2 = 0; i2 < length; i2++) {
            atomicReferenceArray2.set(i2, atomicReferenceArray.get(i2));
        }
        atomicReferenceArray2.set(i, t);
        this.array = atomicReferenceArray2;
    }

    public final int size() {
        return this.array.length();
    }
}
