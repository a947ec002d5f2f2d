package unnamed;

/**
 * Marks a continuation state that is not yet complete, such as ActiveState (kotlinx's NotCompleted
 * is internal).
 */
public interface StateMarker {
}
