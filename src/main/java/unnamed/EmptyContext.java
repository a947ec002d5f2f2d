package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Stateless singleton; OooOOo always returns the empty coroutine context.
 */
public final class EmptyContext implements ra {
    public static final EmptyContext INSTANCE = new EmptyContext();
    
    @Override
    public CoroutineContext OooOOo() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
