package unnamed;

/**
 * An event handed to a Logger's logEvent.
 */
public class LogEvent {
}
