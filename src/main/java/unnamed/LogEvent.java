package unnamed;

/**
 * An event handed to a Logger; no caller reads anything from it yet.
 */
public class LogEvent {
}
