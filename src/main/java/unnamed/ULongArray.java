/*
 * Abstract Collection of ULong iterated over a backing long array: iteratorImpl wraps the array in
 * a ULongIterator, which steps an index up from 0 and boxes each element as a ULong.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class ULongArray implements Collection<ULong>, KMappedMarker {

    public static final class ULongIterator implements Iterator, KMappedMarker {
        public final long[] array;
        public int index;

        public ULongIterator(long[] jArr) {
            Intrinsics.checkNotNullParameter(jArr, "array");
            this.array = jArr;
        }

        @Override
        public Object next() {
            return ULong.box(nextLong());
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

        @Override
        public boolean hasNext() {
            return this.index < this.array.length;
        }

        /**
         * The index advances only on success; past the end it throws with the current index, so
         * the third call on a two-element array reports 2.
         */
        public long nextLong() {
            int i = this.index;
            long[] jArr = this.array;
            if (i < jArr.length) {
                this.index = i + 1;
                return ULong.constructorImpl(jArr[i]);
            }
            throw new NoSuchElementException(String.valueOf(this.index));
        }
    }

    public static Iterator<ULong> iteratorImpl(long[] jArr) {
        return new ULongIterator(jArr);
    }
}
