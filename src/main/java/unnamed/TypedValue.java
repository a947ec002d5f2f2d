package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Final FlowCollector that drops every value.
 */
public final class TypedValue<T> implements FlowCollector {
    // Drops the value (the first commit kept no emit here).
    @Override
    public Object emit(Object value, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
