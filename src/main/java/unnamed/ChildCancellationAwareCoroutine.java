package unnamed;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.flow.internal.ChildCancelledException;

/**
 * Ignores cancellation of a child flow collector, but cancels itself for any other child failure.
 */
public final class ChildCancellationAwareCoroutine<T> extends ScopedCoroutine<T> {
    public ChildCancellationAwareCoroutine(CoroutineContext coroutineContext, CoroutineContinuation<? super T> continuation) {
        super(coroutineContext, continuation);
    }

    @Override
    public boolean onChildCancelled(Throwable th) {
        if (th instanceof ChildCancelledException) {
            // True reports the child cancellation as handled without cancelling this coroutine.
            return true;
        }
        return cancelWithCause(th);
    }
}
