/*
 * Declares a Flow that can fold a coroutine context, a buffer capacity and an overflow policy into
 * itself through fuse, and Defaults supplies the default-argument form of that call.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;

public interface FusibleFlow<T> extends Flow<T> {

    public Flow<T> fuse(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow);

    public static final class Defaults {

        /**
         * Calls fuse, substituting the default value for each argument whose bit is set in mask.
         */
        public static Flow fuse(FusibleFlow $receiver, CoroutineContext context, int capacity,
            BufferOverflow onBufferOverflow, int mask, Object handler) {
            // Callers pass a null handler, because a non-null one always throws.
            if (handler != null)
                throw new UnsupportedOperationException(
                    "Super calls with default arguments not supported in this target, function: fuse");
            // Each mask bit picks one default. For example, mask 6 passes the context through,
            // sets capacity to -3 and sets the overflow policy to SUSPEND.
            return $receiver.fuse((mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                (mask & 2) != 0 ? -3 : capacity,
                (mask & 4) != 0 ? BufferOverflow.SUSPEND : onBufferOverflow);
        }
    }
}
