package unnamed;

/**
 * Receives logged events and errors.
 */
public interface Logger {
  public void logEvent(LogEvent event);

  public void logError(Throwable throwable, String desc, Object... data);
}
