package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Same shape as EmptyFlow: no state, a no-argument constructor and an empty collect.
 */
public final class EmptyObjectFlow implements Flow<Object> {
   public EmptyObjectFlow() {
   }

    // Completes at once without emitting (the first commit kept no collect here).
    @Override
    public Object collect(FlowCollector<? super Object> collector, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
