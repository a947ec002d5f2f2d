/*
 * An ActivityWatcher whose onActivity ignores every activity it gets.
 */
package unnamed;

import android.app.Activity;

public final class EmptyActivityWatcher implements ActivityWatcher {
    @Override
    public void onActivity(Activity activity) {
    }
}
