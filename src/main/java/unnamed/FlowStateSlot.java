/*
 * Keeps one slot's state for a StateFlow: null when free, an empty marker, a locked marker, or a
 * parked continuation. prepare claims a free slot by setting the empty marker, and complete frees
 * it again. unlock turns empty into locked, or, when a continuation is parked, resets the state to
 * empty and resumes that continuation. lock parks the caller only when the state is empty and
 * otherwise resumes it at once. clearAndCheckLocked resets to empty and reports whether the locked
 * marker was present; it is the only step that consumes that marker.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Result;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.StateFlow;

public final class FlowStateSlot extends AtomicDescriptor<StateFlow<?>> {
    private volatile Object _state;
    public static final AtomicReferenceFieldUpdater STATE_UPDATER
            = AtomicReferenceFieldUpdater.newUpdater(FlowStateSlot.class, Object.class, "_state");

    @Override
    public boolean prepare(@NonNull StateFlow<?> affected) {
        // A non-null state means the slot is already in use, so it cannot be claimed twice.
        if (STATE_UPDATER.get(this) != null) return false;
        STATE_UPDATER.set(this, MutexState.getEmpty());
        return true;
    }

    @Override
    public Continuation<Unit>[] complete(@NonNull StateFlow<?> affected) {
        STATE_UPDATER.set(this, null);
        return EmptyArrays.EMPTY;
    }

    public final Object lock(@NonNull Continuation<? super Unit> $completion) {
        SendContinuation cont = new SendContinuation<>(
                IntrinsicsKt.intercepted($completion), 1);
        cont.initCancellability();

        // The compareAndSet fails when the state is locked, null or already holds a parked
        // continuation. In each case cont resumes immediately and the state is left unchanged, so
        // a locked marker survives lock.
        if (!getStateUpdater().compareAndSet(this, MutexState.getEmpty(), cont)) {
            Result.Companion companion = Result.Companion;
            cont.resumeWith(Unit.INSTANCE);
        }

        Object result = cont.getResult();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            ContinuationKt.probeCoroutineSuspended($completion);
        }

        // COROUTINE_SUSPENDED tells the caller the coroutine is parked; any other result means
        // cont already resumed, which is reported as Unit.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        } else {
            return Unit.INSTANCE;
        }
    }

    public final void unlock() {
        AtomicReferenceFieldUpdater updater = getStateUpdater();

        // Loops only when a compareAndSet loses a race, rereading the state each time.
        while (true) {
            Object state = updater.get(this);

            if (state == null) return;

            if (state != MutexState.getLocked()) {
                if (state == MutexState.getEmpty()) {
                    if (getStateUpdater().compareAndSet(this, state, MutexState.getLocked())) {
                        return;
                    }
                } else if (getStateUpdater().compareAndSet(this, state, MutexState.getEmpty())) {
                    Continuation cont = (SendContinuation) state;
                    Result.Companion companion = Result.Companion;
                    cont.resumeWith(Unit.INSTANCE);
                    return;
                }
            } else {
                return;
            }
        }
    }

    public final boolean clearAndCheckLocked() {
        Object state = getStateUpdater().getAndSet(this, MutexState.getEmpty());
        // Throws if complete has already freed the slot, since the state was null.
        Intrinsics.checkNotNull(state);
        return state == MutexState.getLocked();
    }

    public static final AtomicReferenceFieldUpdater getStateUpdater() {
        return STATE_UPDATER;
    }
}
