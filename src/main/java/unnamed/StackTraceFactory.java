package unnamed;

/**
 * Makes the artificial stack frame that marks where a coroutine was created in a recovered stack
 * trace.
 */
public final class StackTraceFactory {
    public StackTraceElement createStackTraceElement() {
        StackTraceElement here = new Exception().getStackTrace()[0];
        return new StackTraceElement("_COROUTINE._CREATION", "_", here.getFileName(), here.getLineNumber());
    }
}
