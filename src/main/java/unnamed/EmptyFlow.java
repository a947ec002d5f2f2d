package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Declares no state; the public no-argument constructor and an empty collect are defined here.
 */
public final class EmptyFlow implements Flow<Object> {
   public EmptyFlow() {
   }

    // Completes at once without emitting (the first commit kept no collect here).
    @Override
    public Object collect(FlowCollector<? super Object> collector, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
