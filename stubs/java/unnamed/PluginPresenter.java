// Stand-in for the maker's pay SDK (not to be had): runs a payment for a pay plugin. No payment
// service exists here, so every payment ends unpaid.
package unnamed;

import android.app.Activity;

public class PluginPresenter {
    private final Activity activity;
    private final SdkCallback callback;

    public PluginPresenter(Activity activity, SdkCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Starts paying the order (orderStr); the answer is "not paid".
     */
    public void update(boolean autoRenewal, String orderStr) {
        if (callback != null) {
            activity.runOnUiThread(() -> callback.onResult(null, ActivityPlugin.PAY_UNAVAILABLE, "payment service not available"));
        }
    }
}
