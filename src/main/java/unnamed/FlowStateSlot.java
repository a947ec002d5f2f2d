package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Result;
import kotlin.coroutines.intrinsics.IntrinsicsKt__IntrinsicsJvmKt;

import kotlinx.coroutines.flow.StateFlowImpl;

public final class FlowStateSlot extends AtomicDescriptor<StateFlowImpl<?>> {
    /**
     * Holds null when the slot is free. Otherwise it holds the empty marker, the locked marker, or
     * a waiting SendContinuation.
     */
    private volatile Object _state;
    public static final AtomicReferenceFieldUpdater STATE_UPDATER
            = AtomicReferenceFieldUpdater.newUpdater(FlowStateSlot.class, Object.class, "_state");

    @Override
    public boolean prepare(@NonNull StateFlowImpl<?> affected) {
        // Claims the slot only when it is free. If another owner already holds it, this returns
        // false.
        if (STATE_UPDATER.get(this) != null) return false;
        STATE_UPDATER.set(this, MutexState.getEmpty());
        return true;
    }

    @Override
    public CoroutineContinuation<UnitValue>[] complete(@NonNull StateFlowImpl<?> affected) {
        // Frees the slot. There are never any continuations to resume here.
        STATE_UPDATER.set(this, null);
        return EmptyArrays.EMPTY;
    }

    public final Object lock(@NonNull CoroutineContinuation<? super UnitValue> $completion) {
        SendContinuation cont = new SendContinuation<>(
                IntrinsicsKt__IntrinsicsJvmKt.intercepted($completion), 1);
        cont.initCancellability();

        // If the state is no longer empty, for example because unlock already marked it locked,
        // the caller is resumed at once instead of waiting.
        if (!getStateUpdater().compareAndSet(this, MutexState.getEmpty(), cont)) {
            Result.Companion companion = Result.Companion;
            cont.resumeWith(Result.constructor_impl(UnitValue.INSTANCE));
        }

        Object result = cont.getResult();
        if (result == SuspendMarkers.getCoroutineSuspended()) {
            ContinuationKt.probeCoroutineSuspended($completion);
        }

        if (result == SuspendMarkers.getCoroutineSuspended()) {
            return result;
        } else {
            return UnitValue.INSTANCE;
        }
    }

    /**
     * Empty becomes locked, which records a signal for the next lock. A waiting continuation is
     * swapped back to empty and resumed. A free or already locked slot is left as it is. A failed
     * CAS retries.
     */
    public final void unlock() {
        AtomicReferenceFieldUpdater updater = getStateUpdater();

        while (true) {
            Object state = updater.get(this);

            if (state == null) return;

            if (state != MutexState.getLocked()) {
                if (state == MutexState.getEmpty()) {
                    if (getStateUpdater().compareAndSet(this, state, MutexState.getLocked())) {
                        return;
                    }
                } else if (getStateUpdater().compareAndSet(this, state, MutexState.getEmpty())) {
                    CoroutineContinuation cont = (SendContinuation) state;
                    Result.Companion companion = Result.Companion;
                    cont.resumeWith(Result.constructor_impl(UnitValue.INSTANCE));
                    return;
                }
            } else {
                return;
            }
        }
    }

    /**
     * Resets the state to empty and reports whether a signal was pending. The slot must be
     * claimed, because a null state fails the check.
     */
    public final boolean clearAndCheckLocked() {
        Object state = getStateUpdater().getAndSet(this, MutexState.getEmpty());
        NullChecks.checkNotNull(state);
        return state == MutexState.getLocked();
    }

    public static final AtomicReferenceFieldUpdater getStateUpdater() {
        return STATE_UPDATER;
    }
}
