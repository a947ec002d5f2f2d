package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * A slot of a shared flow F: prepare claims it for a collector (false when taken), complete frees
 * it and returns the continuations to resume (kotlinx's AbstractSharedFlowSlot is internal).
 */
public abstract class AtomicDescriptor<F> {
    public abstract boolean prepare(F affected);

    public abstract Continuation<Unit>[] complete(F affected);
}
