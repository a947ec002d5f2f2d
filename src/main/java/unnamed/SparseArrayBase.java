package unnamed;

/**
 * Adds no behaviour; the int argument goes straight to KeyedArrayBase.
 */
public abstract class SparseArrayBase<E> extends KeyedArrayBase<E> {
    public SparseArrayBase(int i) {
        super(i);
    }
}
