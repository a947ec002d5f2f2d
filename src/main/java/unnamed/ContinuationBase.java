package unnamed;

/**
 * A completion state holding the exception a continuation ended with, and whether that exception
 * was already handled (kotlinx's CompletedExceptionally is internal).
 */
public class ContinuationBase {
    public final Throwable cause;
    public volatile boolean handled;

    public ContinuationBase(Throwable cause, boolean handled) {
        this.cause = cause;
        this.handled = handled;
    }
}
