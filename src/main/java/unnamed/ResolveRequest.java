package unnamed;

/**
 * State of an upload shared by its attempts: whether the secondary hosts are to be used, whether
 * it was cancelled, and whether a server must be resolved afresh after a network failure.
 */
public class ResolveRequest {
    public volatile boolean secondary;
    public volatile boolean cancelled;
    public volatile boolean forceResolve;

    public boolean isSecondary() {
        return secondary;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void setForceResolve(boolean forceResolve) {
        this.forceResolve = forceResolve;
    }
}
