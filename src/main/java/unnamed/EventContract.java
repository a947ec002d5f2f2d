package unnamed;

/**
 * An event as the app records it; EventData is one.
 */
public interface EventContract {
}
