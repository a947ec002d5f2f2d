/*
 * Abstract Collection of ep1 with a static factory that returns an iterator over a byte array.
 * UByteArrayIterator walks the array from index 0 with a position cursor; next boxes the value
 * from nextByte through ep1.OooO00o, and nextByte passes the raw byte through ep1.OooO0O0.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class fp1 implements Collection<ep1>, KMappedMarker {
   /**
    * Each call makes a fresh iterator at position 0; the array is not copied, so later writes to
    * it show through.
    */
   public static Iterator<ep1> iteratorOf(byte[] bytes) {
      return new UByteArrayIterator(bytes);
   }

   // Read-only iterator over the bytes of an array
   public static final class UByteArrayIterator implements Iterator, KMappedMarker {
      public int position;
      public final byte[] bytes;

      public UByteArrayIterator(byte[] array) {
         // A null array fails here rather than on the first hasNext.
         Intrinsics.checkNotNullParameter(array, "array");
         bytes = array;
      }

      public byte nextByte() {
         int index = position;
         byte[] bytesInst = bytes;
         // Past the end it throws NoSuchElementException with the position as its message, so a
         // 3-byte array fails on the fourth call with "3".
         if (index >= bytesInst.length)
            throw new NoSuchElementException(String.valueOf(position));
         position = index + 1;
         return ep1.OooO0O0(bytesInst[index]);
      }

      @Override
      public boolean hasNext() {
         return this.position < this.bytes.length;
      }

      @Override
      public Object next() {
         return ep1.OooO00o(this.nextByte());
      }

      @Override
      public void remove() {
         // Always throws, so the iterator never changes the array.
         throw new UnsupportedOperationException("Operation is not supported for read-only collection");
      }
   }
}
