/*
 * Helpers for IntKeyedArray, which marks deleted slots with one shared marker object. getByKey
 * treats a marker slot as missing, and compact removes marker slots while keeping the order of the
 * rest.
 */
package unnamed;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class SparseArrayKt {
    public static final Object removedMarker = new Object();

    public static final Object getRemovedMarker() {
        return removedMarker;
    }

    public static final <E> E getByKey(IntKeyedArray<E> sparseArray, int i) {
        Intrinsics.checkNotNullParameter(sparseArray, "<this>");
        // Only the first size keys are searched, and they must be sorted. A negative index means
        // the key is absent, so the method returns null.
        int index = Arrays.binarySearch(sparseArray.keys, 0, sparseArray.size, i);
        if (index >= 0) {
            E e = (E) sparseArray.values[index];
            if (e != removedMarker) {
                return e;
            }
            return null;
        }
        return null;
    }

    // Moves the live entries to the front, dropping removed ones.
    public static final <E> void compact(IntKeyedArray<E> sparseArray) {
        Object[] objArr = sparseArray.values;
        int i = sparseArray.size;
        int[] iArr = sparseArray.keys;
        int i2 = 0;
        // i2 is the next slot to write. For example, values [a, marker, b] with size 3 move b and
        // its key to slot 1, clear slot 2 and set size to 2.
        for (int i3 = 0; i3 < i; i3++) {
            Object obj = objArr[i3];
            if (obj != removedMarker) {
                if (i3 != i2) {
                    iArr[i2] = iArr[i3];
                    objArr[i2] = obj;
                    objArr[i3] = null;
                }
                i2++;
            }
        }
        // Clearing garbage records that no marker slots remain within size.
        sparseArray.garbage = false;
        sparseArray.size = i2;
    }

    public static final void compactSparseArray(IntKeyedArray sparseArray) {
        compact(sparseArray);
    }
}
