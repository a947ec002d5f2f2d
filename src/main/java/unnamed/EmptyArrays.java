/*
 * Holds one shared zero-length Continuation<Unit> array for callers to reuse.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class EmptyArrays {
    public static final Continuation<Unit>[] EMPTY = new Continuation[0];
}
