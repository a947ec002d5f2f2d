// Stand-in for the maker's pay SDK (not to be had): SdkCallback of one server order.
package unnamed;

/**
 * Keeps the order (getOrder and getOrderState are the same OrderInfo, which the caller fills in
 * with the trade number) and turns the SDK's result code into onSuccess (0) or onError.
 */
public abstract class OrderCallback implements SdkCallback {
    private final OrderInfo order = new OrderInfo();

    public OrderCallback(OrderRequest request) {
        order.productId = request.productId;
        order.platform = request.platform;
        order.autoRenewal = request.autoRenewal;
    }

    public OrderInfo getOrder() {
        return order;
    }

    public OrderInfo getOrderState() {
        return order;
    }

    public abstract void onSuccess(OrderInfo order);

    public abstract void onError(OrderInfo order, int code, String message);

    @Override
    public void onResult(Object data, int code, String message) {
        if (code == 0) {
            onSuccess(order);
        } else {
            onError(order, code, message);
        }
    }
}
