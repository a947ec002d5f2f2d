package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * A Flow of Object that emits nothing; no other members beyond its supertypes.
 */
public final class ObjectSubscriber2 extends Object implements Flow<Object> {
    // Completes at once without emitting (the first commit kept no collect here).
    @Override
    public Object collect(FlowCollector<? super Object> collector, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
