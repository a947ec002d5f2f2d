package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * A FlowCollector that drops every value; T is unused in its body.
 */
public final class Placeholder<T> implements FlowCollector {
    // Drops the value (the first commit kept no emit here).
    @Override
    public Object emit(Object value, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
