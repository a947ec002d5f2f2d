/*
 * Iterates an int array in read-only fashion, passing each element through ip1 conversions before
 * returning it.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class UIntArrayCollection implements Collection<ip1>, KMappedMarker {

    public static Iterator<ip1> iteratorOf(int[] array) {
        return new UIntArrayIterator(array);
    }

    public static final class UIntArrayIterator implements Iterator, KMappedMarker {
        public final int[] array;
        /**
         * Starts at 0 and advances by one on each nextRaw call, so hasNext turns false once it
         * reaches the array length.
         */
        public int index;

        public UIntArrayIterator(int[] array) {
            Intrinsics.checkNotNullParameter(array, "array");
            this.array = array;
        }

        @Override
        public boolean hasNext() {
            return this.index < this.array.length;
        }

        @Override
        public Object next() {
            return ip1.OooO00o(nextRaw());
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

        /**
         * Returns the element at index, then advances. Past the end it throws
         * NoSuchElementException whose message is the index, for example "3" for a three-element
         * array.
         */
        public int nextRaw() {
            int i = this.index;
            int[] values = this.array;
            if (i < values.length) {
                this.index = i + 1;
                return ip1.OooO0O0(values[i]);
            }
            throw new NoSuchElementException(String.valueOf(this.index));
        }
    }
}
