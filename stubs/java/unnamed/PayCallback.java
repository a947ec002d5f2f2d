// Stand-in for the maker's pay SDK (not to be had): SdkCallback of one payment request.
package unnamed;

/**
 * Keeps the request as its PayResult and turns the SDK's result code into onSuccess (0) or
 * onFailure (anything else); a String result is taken as the order id.
 */
public abstract class PayCallback implements SdkCallback {
    private final PayResult result = new PayResult();

    public PayCallback(PayRequest request) {
        result.productId = request.productId;
        result.platform = request.platform;
        result.autoRenewal = request.autoRenewal;
    }

    public PayResult getResult() {
        return result;
    }

    public abstract void onSuccess(PayResult result);

    public abstract void onFailure(PayResult result, int errorCode, String errorMessage);

    @Override
    public void onResult(Object data, int code, String message) {
        if (data instanceof String) {
            result.orderId = (String) data;
        }
        if (code == 0) {
            onSuccess(result);
        } else {
            onFailure(result, code, message);
        }
    }
}
