package unnamed;

import java.util.List;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.debug.internal.DebugCoroutineInfoImpl;

/**
 * Each field is read from the debug info once, at construction; the lists are stored as returned,
 * with no copy made here.
 */
public final class CoroutineInfoSnapshot {
    public final CoroutineContext context;
    public final DebugFrame creationFrame;
    public final long sequenceNumber;
    public final List<StackTraceElement> creationStackTrace;
    public final String state;
    public final Thread lastObservedThread;
    public final DebugFrame lastObservedFrame;
    public final List<StackTraceElement> lastObservedStackTrace;

    /**
     * The context comes from the caller, not from the debug info.
     */
    public CoroutineInfoSnapshot(DebugCoroutineInfoImpl debugCoroutineInfoImpl, CoroutineContext coroutineContext) {
        this.context = coroutineContext;
        debugCoroutineInfoImpl.OooO0Oo();
        // The creation frame is not kept in the snapshot.
        this.creationFrame = null;
        this.sequenceNumber = debugCoroutineInfoImpl.OooO00o;
        this.creationStackTrace = debugCoroutineInfoImpl.OooO0o0();
        this.state = debugCoroutineInfoImpl.OooO0oO();
        this.lastObservedThread = debugCoroutineInfoImpl.lastObservedThread;
        this.lastObservedFrame = debugCoroutineInfoImpl.OooO0o();
        this.lastObservedStackTrace = debugCoroutineInfoImpl.OooO0oo();
    }
}
