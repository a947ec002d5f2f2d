/*
 * Runs a suspend block that receives a CoroutineScope inside a ChildCancellationAwareCoroutine
 * built from the caller's context and continuation, starting it undispatched on the current
 * thread.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.intrinsics.UndispatchedKt;

public final class CoroutineRunnerKt {
    public static final <R> Object runWithReceiver(Function2<? super CoroutineScope, ? super Continuation<? super R>, ? extends Object> block, Continuation<? super R> continuation) {
        ChildCancellationAwareCoroutine coroutine = new ChildCancellationAwareCoroutine<>(continuation.getContext(), continuation);
        Object result = UndispatchedKt.startUndispatchedOrReturn(coroutine, coroutine, block);
        // If the block suspended, ContinuationKt.probeCoroutineSuspended is called with the
        // caller's continuation before the suspension marker is returned; otherwise the block's
        // value is returned directly.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            ContinuationKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }
}
