package unnamed;

import kotlinx.coroutines.CoroutineScope;

/**
 * A coroutine scope that also says whether it is still active.
 */
public interface ScopeState extends CoroutineScope {
    boolean isActive();
}
