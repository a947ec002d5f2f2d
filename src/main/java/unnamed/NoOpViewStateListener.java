/*
 * Implements both attach-state callbacks with empty bodies, so registering it reacts to neither
 * attach nor detach.
 */
package unnamed;

import android.view.View;

public class NoOpViewStateListener implements View.OnAttachStateChangeListener {
    @Override
    public void onViewAttachedToWindow(View view) {

    }

    @Override
    public void onViewDetachedFromWindow(View view) {

    }
}
