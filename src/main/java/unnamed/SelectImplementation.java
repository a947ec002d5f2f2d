package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Base of the select builders, bound to the context the select runs in (kotlinx 1.6.4 has no
 * SelectImplementation).
 */
public class SelectImplementation<R> {
    public final CoroutineContext context;

    public SelectImplementation(CoroutineContext context) {
        this.context = context;
    }
}
