package unnamed;

public final class CoroutineRunnerKt {
    /**
     * Runs block on a coroutine that uses the caller's context and continuation. It returns the
     * result at once, or the suspended marker after notifying the debug probes.
     */
    public static final <R> Object runWithReceiver(ScopedBlock<? super CoroutineScopeHandle, ? super SuspendContinuation<? super R>, ? extends Object> block, SuspendContinuation<? super R> continuation) {
        ChildCancellationAwareCoroutine coroutine = new ChildCancellationAwareCoroutine<>(continuation.getContext(), continuation);
        Object result = UndispatchedStarter.startOrReturn(coroutine, coroutine, block);
        if (result == CoroutineIntrinsics.getSuspendedMarker()) {
            DebugProbeHooks.onSuspended(continuation);
        }
        return result;
    }
}
