/*
 * Adds no members to the coroutines Job contract.
 */
package unnamed;

import kotlinx.coroutines.Job;

public interface JobHandle extends Job {
}
