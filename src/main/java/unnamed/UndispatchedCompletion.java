package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

/**
 * Finds the undispatched coroutine that will complete a continuation and has it keep the thread
 * context to restore (kotlinx's own returns its internal UndispatchedCoroutine).
 */
public final class UndispatchedCompletion {
    /**
     * Walks the caller frames of cont up to the first ThreadLocalContinuation and saves context and
     * oldValue on it. Null when cont has no frames, the context carries no DispatcherHolder marker
     * or no such caller exists.
     */
    public static ThreadLocalContinuation<?> updateUndispatchedCompletion(Continuation<?> cont, CoroutineContext context, Object oldValue) {
        if (!(cont instanceof CoroutineStackFrame) || context.get(DispatcherHolder.dispatcher) == null) {
            return null;
        }
        for (CoroutineStackFrame frame = ((CoroutineStackFrame) cont).getCallerFrame(); frame != null; frame = frame.getCallerFrame()) {
            if (frame instanceof ThreadLocalContinuation) {
                ThreadLocalContinuation<?> completion = (ThreadLocalContinuation<?>) frame;
                completion.setThreadLocalContext(context, oldValue);
                return completion;
            }
        }
        return null;
    }
}
