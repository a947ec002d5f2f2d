package unnamed;

import android.app.Activity;

/**
 * Is shown each activity as it comes up. Implementations override either onActivity or watch;
 * the other name does the same.
 */
public interface ActivityWatcher {
    default void onActivity(Activity activity) {
        watch(activity);
    }

    default void watch(Activity activity) {
        onActivity(activity);
    }
}
