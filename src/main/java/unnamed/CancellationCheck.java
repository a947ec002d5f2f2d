package unnamed;

/**
 * Asked during a request whether it has been cancelled.
 */
public interface CancellationCheck {
    boolean isCancelled();
}
