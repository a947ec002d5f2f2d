package unnamed;

public abstract class LongRingBuffer<E> extends BoundedQueue<E> {
    public final long[] paddedBuffer;
    public static final long ARRAY_BASE_OFFSET;
    public static final int ARRAY_INDEX_SHIFT;

    public LongRingBuffer(int capacity) {
        super(capacity);
        int bufferCapacity = (int) (mask + 1);
        // pad data on either end with some empty slots.
        paddedBuffer = new long[(bufferCapacity << elementShift) + 64];
        // Each slot starts out holding its own index, so slot i stores i.
        for (long i = 0; i < bufferCapacity; i++) {
            storeOrdered(paddedBuffer, calcElementOffset(i), i);
        }
    }

    public final long calcElementOffset(long index) {
        // The index wraps through mask. With elementShift 0, index mask + 1 maps back to slot 0.
        return ARRAY_BASE_OFFSET + ((index & mask) << ARRAY_INDEX_SHIFT);
    }

    public final long loadVolatile(long[] buffer, long offset) {
        return UnsafeProvider.UNSAFE.getLongVolatile(buffer, offset);
    }

    public final void storeOrdered(long[] buffer, long offset, long e) {
        UnsafeProvider.UNSAFE.putOrderedLong(buffer, offset, e);
    }

    static {
        // The shift of 3 assumes 8-byte longs. Any other size fails when the class loads.
        if (8 != UnsafeProvider.UNSAFE.arrayIndexScale(long[].class)) {
            throw new IllegalStateException("Unexpected long[] element size");
        }
        ARRAY_INDEX_SHIFT = elementShift + 3;

        final long arrayBase = UnsafeProvider.UNSAFE.arrayBaseOffset(long[].class);
        ARRAY_BASE_OFFSET = arrayBase + (32 << (ARRAY_INDEX_SHIFT - elementShift));
    }

}
