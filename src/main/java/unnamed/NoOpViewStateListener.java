package unnamed;

import android.view.View;

/**
 * Listener that ignores both attach and detach callbacks.
 */
public class NoOpViewStateListener implements ViewStateListener2 {
    @Override
    public void onViewAttached(View view) {

    }

    @Override
    public void onViewDetached(View view) {

    }
}
