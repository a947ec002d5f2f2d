/*
 * Cancellation state for a continuation that permits exactly one resume, tracked by a volatile
 * flag changed atomically.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class ContinuationCancellation extends ContinuationBase {
   // @Volatile -- access via AFU
    public static final AtomicIntegerFieldUpdater RESUMED_UPDATER;

    static {
        // The updater finds the field by name, so renaming _resumed or making it non-volatile
        // makes class loading fail.
        RESUMED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(ContinuationCancellation.class, "_resumed");
    }

    private volatile int _resumed;

    public ContinuationCancellation(Continuation<?> continuation, Throwable cause, boolean handled) {
        // Without a cause, a CancellationException naming the continuation is built.
        super(cause == null ? new CancellationException("Continuation " + continuation + " was cancelled normally") : cause, handled);
        this._resumed = 0;
    }

    /**
     * Atomically moves the flag from 0 to 1: only the first caller gets true, and every later call
     * gets false.
     */
    public final boolean tryResume() {
        return RESUMED_UPDATER.compareAndSet(this, 0, 1);
    }
}
