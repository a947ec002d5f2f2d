/*
 * Tracks debug state for coroutines by wrapping each continuation in OooO00o_2, which pairs it
 * with a DebugCoroutineInfoImpl, and keeping wrappers in the weak map OooO0Oo and frame-to-info
 * entries in OooO. When a wrapper resumes, it first removes itself from OooO0Oo and drops the OooO
 * entry for the nearest element-bearing caller of its last observed frame, then hands the result
 * to the wrapped continuation. OooO0o0 removes a wrapper only when its Job has completed. Two
 * holder classes expose atomic field updaters over volatile counters, and OooOO0O and OooOO0 are
 * the shared instances.
 */
package kotlinx.coroutines.debug.internal

import java.text.SimpleDateFormat
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import java.util.concurrent.atomic.AtomicLongFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlinx.coroutines.Job
import unnamed.StackTraceFactory

internal object OooO00o {

    val ARTIFICIAL_FRAME: StackTraceElement =
        StackTraceFactory().createStackTraceElement()

    val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")

    /**
     * The updater finds the field reflectively by the name "sequenceNumber", so renaming the
     * property breaks it, and the field must stay volatile.
     */
    class OooO0OO {
        @Volatile
        private var sequenceNumber = 0L

        companion object {
            @JvmField
            val OooO00o = AtomicLongFieldUpdater.newUpdater(OooO0OO::class.java, "sequenceNumber")
        }
    }

    /**
     * Same pattern as OooO0OO, for an int field named "installations".
     */
    class OooO0O0 {
        @Volatile
        private var installations = 0

        companion object {
            @JvmField
            val OooO00o = AtomicIntegerFieldUpdater.newUpdater(OooO0O0::class.java, "installations")
        }
    }

    val OooOO0O = OooO0OO()
    val OooOO0 = OooO0O0()


    val OooO0Oo = ConcurrentWeakMap<OooO00o_2<*>, Boolean>()

    var OooO0o0 = true
    var OooO0o = true
    var OooO0oO = true

    /**
     * Computed once, when the object initializes.
     */
    val OooO0oo: ((Boolean) -> Unit)? = OooO0Oo()

    // Loads the optional dynamic attach hook; null when it is not available.
    fun OooO0Oo(): ((Boolean) -> Unit)? {
        return try {
            Class.forName("kotlinx.coroutines.debug.internal.ByteBuddyDynamicAttach")
                .constructors[0].newInstance() as ((Boolean) -> Unit)
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Runs from resumeWith before the result is delegated.
     */
    fun OooO0o(continuation: OooO00o_2<*>) {
        OooO0Oo.remove(continuation)
        val nontranslatedFrame = continuation.OooO0o.lastObservedFrame
        if (nontranslatedFrame != null) {
            // Removal uses the frame found by OooO0oO, not the raw last observed frame.
            val frame = OooO0oO(nontranslatedFrame)
            if (frame != null) {
                OooO.remove(frame)
            }
        }
    }

    /**
     * A null context, a missing Job or an unfinished Job all give false, and then nothing is
     * removed.
     */
    fun OooO0o0(continuation: OooO00o_2<*>): Boolean {
        val con = continuation.OooO0o.context
        con?.get(Job)?.let {
            if (!it.isCompleted) return false
            OooO0Oo.remove(continuation)

            return true
        }
        return false
    }

    // Walks up to the first caller frame that has a stack trace element.
    fun OooO0oO(frame0: CoroutineStackFrame): CoroutineStackFrame? {
        var frame: CoroutineStackFrame? = frame0
        do {
            frame = frame!!.callerFrame ?: return null
        } while (frame.getStackTraceElement() == null)
        return frame
    }

    val OooO = ConcurrentWeakMap<CoroutineStackFrame, DebugCoroutineInfoImpl>(true)

    class OooO00o_2<T>(
        @JvmField val OooO0o: DebugCoroutineInfoImpl,
        @JvmField val OooO0o0: Continuation<T>
    ) : Continuation<T> by OooO0o0, CoroutineStackFrame {

        override fun resumeWith(result: Result<T>) {
            OooO00o.OooO0o(this)
            OooO0o0.resumeWith(result)
        }

        override fun toString(): String = OooO0o0.toString()

        // Always null, so OooO0oO starting from a wrapper returns null at once.
        override val callerFrame: CoroutineStackFrame?
            get() {
                OooO00o()
                return null
            }

        fun OooO00o(): CoroutineStackFrame? {
            OooO0o.creationStackBottom
            return null
        }

        override fun getStackTraceElement(): StackTraceElement? {
            OooO00o()
            return null
        }
    }
}
