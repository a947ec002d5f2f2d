/*
 * A scope coroutine that resumes its caller without dispatching and carries thread-context state
 * across that resume. The constructor makes sure the context has the DispatcherHolder.dispatcher
 * element. If the caller has no CoroutineDispatcher, it saves the thread state in contextHolder.
 * afterResume first restores and clears that saved state, then resumes uCont with the caller's
 * thread elements installed. checkAndRemoveThreadLocal and setThreadLocalContext share
 * contextHolder and threadLocalIsSet.
 */
package unnamed;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlinx.coroutines.CompletionStateKt;
import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlin.Pair;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.internal.ThreadContextKt;

public final class ThreadLocalContinuation<T> extends ScopeCoroutine<T> {

    public final ThreadLocal<Pair<CoroutineContext, Object>> contextHolder =
            new ThreadLocal<>();

    private volatile boolean threadLocalIsSet = false;

    public ThreadLocalContinuation(CoroutineContext plus, Continuation<? super T> continuation) {
        // If plus has no element under DispatcherHolder.dispatcher, that same object is added to
        // it; otherwise plus is used unchanged.
        super(plus.get(DispatcherHolder.dispatcher) == null ?
                plus.plus(DispatcherHolder.dispatcher) : plus, continuation);
        if (!(continuation.getContext().get(ContinuationInterceptor.Key) instanceof CoroutineDispatcher)) {
            // Applying and then restoring plus's thread elements yields the thread's prior state,
            // which is stored for afterResume to restore.
            Object countOrElement = ThreadContextKt.updateThreadContext(plus, null);
            ThreadContextKt.restoreThreadContext(plus, countOrElement);
            setThreadLocalContext(plus, countOrElement);
        }
    }

    @Override
    public void afterResume(Object stateIn) {
        // The saved pair is restored and then removed, so it applies once on this thread.
        if (threadLocalIsSet) {
            Pair<CoroutineContext, Object> coroutineContextObjectPair = contextHolder.get();
            if (coroutineContextObjectPair != null) {
                ThreadContextKt.restoreThreadContext(coroutineContextObjectPair.component1(), coroutineContextObjectPair.component2());
            }
            contextHolder.remove();
        }
        // recoverResult turns an exceptional completion state into a failure result for the caller
        // continuation.
        Object result = CompletionStateKt.recoverResult(stateIn, uCont);
        Continuation<T> delegate = uCont;
        kotlin.coroutines.CoroutineContext context = delegate.getContext();
        // NO_THREAD_ELEMENTS means the caller's context has none, so no undispatched completion is
        // looked up.
        Object countOrElement = ThreadContextKt.updateThreadContext(context, null);
        // This local shadows the uCont field; it is null when there are no thread elements.
        ThreadLocalContinuation<?> uCont = countOrElement != ThreadContextKt.NO_THREAD_ELEMENTS ? UndispatchedCompletion.updateUndispatchedCompletion(delegate, context, countOrElement) : null;
        try {
            this.uCont.resumeWith(result);
            Unit lock = Unit.INSTANCE;
        } finally {
            // The caller's prior thread state is restored unless the found completion reports that
            // its saved state was already used.
            if (uCont == null || uCont.checkAndRemoveThreadLocal()) {
                ThreadContextKt.restoreThreadContext(context, countOrElement);
            }
        }
    }

    // Returns false when a thread-local context was set and has already been consumed.
    public final boolean checkAndRemoveThreadLocal() {
        // The slot is cleared whatever the result.
        boolean isNull = threadLocalIsSet && contextHolder.get() == null;
        contextHolder.remove();
        return !isNull;
    }

    public final void setThreadLocalContext(CoroutineContext delta, Object newValue) {
        // The flag belongs to the instance, but the pair belongs to the calling thread, so only
        // that thread holds the saved state.
        threadLocalIsSet = true;
        contextHolder.set(TuplesKt.to(delta, newValue));
    }
}
