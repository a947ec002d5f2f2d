// Stand-in for the maker's pay SDK (not to be had): runs a payment for a pay plugin. No payment
// service exists here: the SDK's pay page (PayPageActivity) opens for the host's request 1091 and
// says so, and every payment ends unpaid.
package unnamed;

import android.app.Activity;
import android.content.Intent;

public class PluginPresenter {
    public static final int REQUEST_PAY = 1091;
    private final Activity activity;
    private final SdkCallback callback;

    public PluginPresenter(Activity activity, SdkCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Starts paying the order (orderStr): the pay page opens and the answer is "not paid".
     */
    public void update(boolean autoRenewal, String orderStr) {
        activity.runOnUiThread(() -> {
            activity.startActivityForResult(new Intent(activity, PayPageActivity.class), REQUEST_PAY);
            if (callback != null) {
                callback.onResult(null, ActivityPlugin.PAY_UNAVAILABLE, PayPageActivity.NOT_AVAILABLE);
            }
        });
    }
}
