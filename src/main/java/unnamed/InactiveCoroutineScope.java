/*
 * Scope state that carries a coroutine context but always reports itself inactive, whatever that
 * context holds.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class InactiveCoroutineScope implements ScopeState {
    public final CoroutineContext coroutineContext;

    public InactiveCoroutineScope(CoroutineContext context) {
        this.coroutineContext = context;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }

    @Override
    public boolean isActive() {
        return false;
    }


}
