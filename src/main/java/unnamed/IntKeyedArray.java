package unnamed;

/**
 * Storage of an int-keyed sparse array as SparseArrayKt reads it: sorted keys, values at the same
 * index, the count of used slots, and whether removed slots still wait to be compacted.
 */
public class IntKeyedArray<E> {
    public int[] keys = new int[0];
    public Object[] values = new Object[0];
    public int size;
    public boolean garbage;
}
