package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * A FlowCollector that drops every value; T is not used within this class body.
 */
public final class TypedCallback2<T> extends java.lang.Object implements FlowCollector {
    // Drops the value (the first commit kept no emit here).
    @Override
    public Object emit(Object value, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
