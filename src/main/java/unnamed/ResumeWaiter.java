/*
 * Lets a thread that blocks while a Job runs be interrupted when the job is cancelled or finishes.
 * The constructor captures the current thread. register attaches this object as the job's
 * completion handler, whose invoke calls cancel. The int state moves from 0 (waiting) to 1 if
 * resume wins, or through 2 to 3 if cancel wins; cancel interrupts the captured thread between
 * those two steps. resume disposes the handler if it came first, or clears the interrupt if cancel
 * did.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.KotlinNothingValueException;

public final class ResumeWaiter implements Function1 {
    public static final AtomicIntegerFieldUpdater STATE_UPDATER = AtomicIntegerFieldUpdater.newUpdater(ResumeWaiter.class, "_state");
    @NonNull
    public final Job job;
    @Nullable
    public DisposableHandle handle;
    @NonNull
    public final Thread thread;
    /**
     * 0 waiting, 1 resumed, 2 interrupting, 3 interrupted; changed only through STATE_UPDATER.
     */
    private volatile int _state;

    public ResumeWaiter(@NonNull Job job) {
        this.job = job;
        Thread currentThread = Thread.currentThread();
        this.thread = currentThread;
    }

    public final void resume() {
        while (true) {
            int state = STATE_UPDATER.get(this);
            switch (state) {
                case 0:
                    if (STATE_UPDATER.compareAndSet(this, state, 1)) {
                        DisposableHandle completionHandle = this.handle;
                        if (completionHandle != null) {
                            completionHandle.dispose();
                        }
                        return;
                    }
                    break;
                // cancel sits between setting 2 and setting 3, so looping waits until the
                // interrupt has been sent and can be cleared.
                case 2:
                    // Interruption in progress: spin until it completes
                    break;
                case 3:
                    // Clears the calling thread's interrupt status, which consumes cancel's
                    // interrupt when resume runs on the captured thread.
                    Thread.interrupted();
                    return;
                // State 1 means resume already ran, so a second resume throws.
                default:
                    throwIllegalState(state);
                    throw new KotlinNothingValueException();
            }
        }
    }

    public final Void throwIllegalState(int state) {
        throw new IllegalStateException(("Illegal state " + state).toString());
    }

    public void cancel(@Nullable Throwable cause) {
        while (true) {
            int state = STATE_UPDATER.get(this);
            switch (state) {
                case 0:
                    // Fails only if resume or another cancel changed the state first; the loop
                    // then rereads it.
                    if (!STATE_UPDATER.compareAndSet(this, state, 2)) {
                        break;
                    } else {
                        this.thread.interrupt();
                        // A plain set is enough here: only the thread that won 0 to 2 writes now,
                        // and the others spin or return while they see 2.
                        STATE_UPDATER.set(this, 3);
                        return;
                    }
                // Already resumed or already cancelling; nothing more to do.
                case 1:
                case 2:
                case 3:
                    return;
                default:
                    throwIllegalState(state);
                    throw new KotlinNothingValueException();
            }
        }
    }

    public final void register() {
        // With invokeImmediately true, the handler can run on this thread before the call returns
        // if the job is already done. That leaves the state at 2 or 3, which the loop below
        // accepts.
        this.handle = this.job.invokeOnCompletion(true, true, this);
        while (true) {
            int state = STATE_UPDATER.get(this);
            switch (state) {
                case 0:
                    if (!STATE_UPDATER.compareAndSet(this, state, 0)) {
                        break;
                    } else {
                        return;
                    }
                case 2:
                case 3:
                    return;
                // State 1 here means resume ran before register finished, which is rejected.
                default:
                    throwIllegalState(state);
                    throw new KotlinNothingValueException();
            }
        }
    }

    @Override
    public Object invoke(Object obj) {
        // The completion handler's argument is the cause.
        cancel((Throwable) obj);
        return Unit.INSTANCE;
    }
}
