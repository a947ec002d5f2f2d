/*
 * Scope coroutine that does not cancel itself when a child fails with ChildCancelledException, and
 * reports that failure as handled. Any other child failure cancels this coroutine and returns the
 * result of cancelCoroutine.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.flow.internal.ChildCancelledException;

public final class ChildCancellationAwareCoroutine<T> extends ScopeCoroutine<T> {
    public ChildCancellationAwareCoroutine(CoroutineContext coroutineContext, Continuation<? super T> continuation) {
        super(coroutineContext, continuation);
    }

    @Override
    public boolean childCancelled(Throwable th) {
        if (th instanceof ChildCancelledException) {
            return true;
        }
        return cancelCoroutine(th);
    }
}
