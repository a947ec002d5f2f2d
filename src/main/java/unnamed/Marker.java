package unnamed;

/**
 * Adds no members to TaskJob.
 */
public interface Marker<T> extends TaskJob {
}
