/*
 * Gives access to the ActivityResultRegistry that its implementer holds.
 */
package unnamed;

import androidx.activity.result.ActivityResultRegistry;

public interface ResultRegistryOwner {
    ActivityResultRegistry getActivityResultRegistry();
}
