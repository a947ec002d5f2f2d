package unnamed;

/**
 * Receives logged events and errors.
 */
public interface Logger {
  public void logEvent(LogEvent event);

  public void logError(Throwable throwable, String desc, Object... data);

  /**
   * A line in the app log.
   */
  public static void log(String msg) {
    Logger2.log(msg);
  }
}
