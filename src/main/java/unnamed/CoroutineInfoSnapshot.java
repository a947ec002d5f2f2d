/*
 * Captures a coroutine's debug record as public final fields, together with the coroutine context
 * passed in separately. Each value is read once in the constructor, so the snapshot keeps what the
 * record held at that moment.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.CoroutineStackFrame;
import java.util.List;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.debug.internal.DebugCoroutineInfoImpl;

public final class CoroutineInfoSnapshot {
    public final CoroutineContext context;
    public final CoroutineStackFrame creationFrame;
    public final long sequenceNumber;
    public final List<StackTraceElement> creationStackTrace;
    public final String state;
    public final Thread lastObservedThread;
    public final CoroutineStackFrame lastObservedFrame;
    public final List<StackTraceElement> lastObservedStackTrace;

    public CoroutineInfoSnapshot(DebugCoroutineInfoImpl debugCoroutineInfoImpl, CoroutineContext coroutineContext) {
        this.context = coroutineContext;
        // The returned value is discarded, and creationFrame is set to null whatever this call
        // gives back.
        debugCoroutineInfoImpl.getCreationStackBottom();
        // The creation frame is not kept in the snapshot.
        this.creationFrame = null;
        this.sequenceNumber = debugCoroutineInfoImpl.sequenceNumber;
        this.creationStackTrace = debugCoroutineInfoImpl.getCreationStackTrace();
        this.state = debugCoroutineInfoImpl.getState();
        this.lastObservedThread = debugCoroutineInfoImpl.lastObservedThread;
        // Kotlin gives internal members JVM names ending with a module suffix, so the getter has
        // to be called by this name from Java.
        this.lastObservedFrame = debugCoroutineInfoImpl.getLastObservedFrame$kotlinx_coroutines_core();
        this.lastObservedStackTrace = debugCoroutineInfoImpl.lastObservedStackTrace();
    }
}
