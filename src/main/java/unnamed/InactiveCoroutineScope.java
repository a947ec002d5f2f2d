package unnamed;

/**
 * A scope that always reports itself inactive but still exposes its context.
 */
public final class InactiveCoroutineScope implements ScopeState {
    public final ScopeContext coroutineContext;

    public InactiveCoroutineScope(ScopeContext context) {
        this.coroutineContext = context;
    }

    @Override
    public ScopeContext getCoroutineContext() {
        return this.coroutineContext;
    }

    @Override
    public boolean isActive() {
        return false;
    }


}
