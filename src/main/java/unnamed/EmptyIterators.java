package unnamed;

import java.util.Collections;
import java.util.Iterator;

/**
 * The shared iterator over nothing (kotlin's EmptyIterator is internal).
 */
public final class EmptyIterators {
    public static final Iterator<Object> EMPTY = Collections.emptyIterator();
}
