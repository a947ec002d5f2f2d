package unnamed;

import android.util.Log;

/**
 * Receives logged events and errors.
 */
public interface Logger {
  public void logEvent(LogEvent event);

  public void logError(Throwable throwable, String desc, Object... data);

  /**
   * Writes a debug message to the Android log.
   */
  static void log(String message) {
    Log.d("Logger", message);
  }
}
