package unnamed;

/**
 * Handler run with the cause when a continuation is cancelled (kotlinx's CancelHandler is internal).
 */
public abstract class CancelHandler {
    public abstract void invoke(Throwable cause);
}
