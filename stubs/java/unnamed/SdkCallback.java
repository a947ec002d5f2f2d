// Stand-in for the maker's pay SDK (not to be had): the callback a payment reports to.
package unnamed;

/**
 * Outcome of a payment: code 0 = paid, anything else = not paid (1001 = cancelled by the user).
 * data is the SDK's order data, or null.
 */
public interface SdkCallback {
    void onResult(Object data, int code, String message);
}
