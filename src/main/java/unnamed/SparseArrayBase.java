package unnamed;

import androidx.collection.SparseArrayCompat;

/**
 * Adds no behaviour; the int argument goes straight to SparseArrayCompat.
 */
public abstract class SparseArrayBase<E> extends SparseArrayCompat<E> {
    public SparseArrayBase(int i) {
        super(i);
    }
}
