/*
 * Collector contract: emit takes a value plus a Continuation, reset takes a value.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface FlowCollector2 {
    Object emit(Object value, Continuation<? super Unit> continuation);

    void reset(Object value);
}
