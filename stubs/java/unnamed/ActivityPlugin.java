// Stand-in for the maker's pay SDK (not to be had): base of a pay plugin. No payment service
// exists here, so a product check always answers that paying is not available.
package unnamed;

public abstract class ActivityPlugin implements SdkBridge {
    public static final int PAY_UNAVAILABLE = 1005;

    @Override
    public void request(String productId, boolean autoRenewal, Listener listener) {
        if (listener != null) {
            listener.onError(PAY_UNAVAILABLE, "payment service not available");
        }
    }
}
