package unnamed;

/**
 * Records an exception of a payment request among the request's statistics.
 */
public final class ErrorLogger {
    public static void logException(RequestSession session, String category, String name, Throwable throwable) {
        StatisticRecorder.recordException(session, category, name, throwable, null);
    }
}
