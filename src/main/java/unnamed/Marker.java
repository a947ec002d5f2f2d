package unnamed;

import kotlinx.coroutines.Job;

/**
 * Adds no members to Job.
 */
public interface Marker<T> extends Job {
}
