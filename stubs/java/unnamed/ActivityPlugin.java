// Stand-in for the maker's pay SDK (not to be had): base of a pay plugin. The product check finds
// any product that has an id (there is no store catalogue here); paying goes to PluginPresenter,
// which never completes a payment.
package unnamed;

import android.text.TextUtils;

public abstract class ActivityPlugin implements SdkBridge {
    public static final int PAY_UNAVAILABLE = 1005;

    @Override
    public void request(String productId, boolean autoRenewal, Listener listener) {
        if (listener == null) {
            return;
        }
        if (TextUtils.isEmpty(productId)) {
            listener.onError(PAY_UNAVAILABLE, "product not available");
        } else {
            listener.onSuccess();
        }
    }
}
