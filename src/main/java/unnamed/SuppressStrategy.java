package unnamed;

/**
 * Records one exception as suppressed by another (kotlin's platform implementations are internal).
 */
public final class SuppressStrategy {
    public static final SuppressStrategy INSTANCE = new SuppressStrategy();

    public void addSuppressed(Throwable cause, Throwable exception) {
        cause.addSuppressed(exception);
    }
}
