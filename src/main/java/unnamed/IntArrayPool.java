/*
 * Describes int arrays to an ArrayPool: arrays are plainly allocated, an array's size is its
 * length, and the pool size is 4.
 */
package unnamed;

public final class IntArrayPool implements ArrayPool<int[]> {
    @Override
    public int getPoolSize() {
        return 4;
    }

    @Override
    public String getName() {
        return "IntegerArrayPool";
    }

    @Override
    public int getLength(int[] array) {
        return array.length;
    }

    @Override
    public int[] newArray(int length) {
        return new int[length];
    }
}
