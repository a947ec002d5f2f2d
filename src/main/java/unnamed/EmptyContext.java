/*
 * Supplies a CoroutineScope whose context carries no elements, so the scope has no Job of its own.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Stateless singleton; getCoroutineContext always returns the empty coroutine context.
 */
public final class EmptyContext implements CoroutineScope {
    /**
     * Shared instance; the class holds no fields, so one object serves every caller.
     */
    public static final EmptyContext INSTANCE = new EmptyContext();
    
    @Override
    public CoroutineContext getCoroutineContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
