/*
 * Singleton empty sequence. Iterating yields the shared empty iterator, and slicing at any index
 * returns this same instance.
 */
package unnamed;

import kotlin.sequences.Sequence;
import java.util.Iterator;

public final class EmptyIterable implements Sequence, CountedSequence {

    public static final EmptyIterable INSTANCE = new EmptyIterable();

    @Override
    public EmptyIterable slice(int i) {
        return INSTANCE;
    }

    @Override
    public Iterator iterator() {
        return EmptyIterators.EMPTY;
    }
}
