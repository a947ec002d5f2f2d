package unnamed;

/**
 * Failed outcomes stored where a plain result value would go, as kotlin.Result does (its own
 * failure class and box methods cannot be used from Java).
 */
public final class FailureFactory {
    public static final class Failure {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }
    }

    public static Object createFailure(Throwable exception) {
        return new Failure(exception);
    }

    public static boolean isSuccess(Object result) {
        return !(result instanceof Failure);
    }
}
