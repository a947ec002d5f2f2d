/*
 * Adds to RxJava's circular array queue a parallel long array that holds one sequence number per
 * slot. The array is read and written through Unsafe with volatile loads and ordered stores. The
 * constructor seeds slot i with the value i.
 */
package unnamed;

import rx.internal.util.unsafe.ConcurrentCircularArrayQueue;
import rx.internal.util.unsafe.UnsafeAccess;

public abstract class LongRingBuffer<E> extends ConcurrentCircularArrayQueue<E> {
    public final long[] paddedBuffer;
    public static final long ARRAY_BASE_OFFSET;
    public static final int ARRAY_INDEX_SHIFT;

    public LongRingBuffer(int capacity) {
        super(capacity);
        // mask + 1 is the slot count of the queue.
        int bufferCapacity = (int) (mask + 1);
        // pad data on either end with some empty slots.
        paddedBuffer = new long[(bufferCapacity << SPARSE_SHIFT) + 64];
        for (long i = 0; i < bufferCapacity; i++) {
            storeOrdered(paddedBuffer, calcSequenceOffset(i), i);
        }
    }

    public final long calcSequenceOffset(long index) {
        // The index wraps through mask. With SPARSE_SHIFT 0, index mask + 1 maps back to slot 0.
        return ARRAY_BASE_OFFSET + ((index & mask) << ARRAY_INDEX_SHIFT);
    }

    public final long loadVolatile(long[] buffer, long offset) {
        return UnsafeAccess.UNSAFE.getLongVolatile(buffer, offset);
    }

    public final void storeOrdered(long[] buffer, long offset, long e) {
        UnsafeAccess.UNSAFE.putOrderedLong(buffer, offset, e);
    }

    static {
        if (8 != UnsafeAccess.UNSAFE.arrayIndexScale(long[].class)) {
            throw new IllegalStateException("Unexpected long[] element size");
        }
        // A long is 8 bytes (2^3), so the shift is SPARSE_SHIFT + 3; the check above stops class
        // loading for any other element size.
        ARRAY_INDEX_SHIFT = SPARSE_SHIFT + 3;

        final long arrayBase = UnsafeAccess.UNSAFE.arrayBaseOffset(long[].class);
        // 32 << 3 = 256 bytes skips 32 longs, half of the 64 padding slots. With capacity 8 and
        // SPARSE_SHIFT 0 the array holds 72 longs, and slot 7 sits at index 39.
        ARRAY_BASE_OFFSET = arrayBase + (32 << (ARRAY_INDEX_SHIFT - SPARSE_SHIFT));
    }

}
