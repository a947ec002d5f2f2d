/*
 * Starts in-app purchases through the pay handler registered for the device's current pay type.
 * createOrderAndPay posts the pay type and product id to the order/createOrder endpoint and
 * records the raw response and trade number in the OrderCallback's order state. It then packs the
 * order into an ItemInfo and passes it through pay to startPay, which binds the handler with the
 * callback and hands it the info. payProduct instead sends a product id straight to the handler's
 * request with a listener, and preCheck just calls it. The PayCallback overload of startPay wraps
 * createOrderAndPay and copies the trade number and raw response into the callback's result.
 */
package pro.bravarel.bazi.manager;

import android.app.Activity;
import android.content.ActivityNotFoundException;

import com.selbedex.base.sdk.pay.PayType;
import com.selbedex.sdk.http.bean.HTTPResponse;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

import pro.bravarel.bazi.bean.CreateOrderBean;
import pro.bravarel.bazi.bean.ProductsListBean;

import unnamed.AppContextHolder;
import unnamed.ApiClient2;
import unnamed.DeviceUtils;
import unnamed.HttpCallback;
import unnamed.ItemInfo;
import unnamed.Logger2;
import unnamed.OrderCallback;
import unnamed.OrderInfo;
import unnamed.OrderRequest;
import unnamed.PayCallback;
import unnamed.PayHandlerRegistry;
import unnamed.SdkBridge;
import unnamed.SdkCallback;
import unnamed.StringResources;
import unnamed.ToastHelper;
import unnamed.UserManager;

public class PayManager {

    /**
     * 支付
     */
    public static void payProduct(final Activity activity, ProductsListBean.ProductList product, SdkBridge.Listener listener) {
        // With no handler registered for the pay type, the listener gets error code -1 instead.
        SdkBridge handler = PayHandlerRegistry.getInstance().getHandler(DeviceUtils.getPayType());
        if (handler != null) {
            // On Google Pay the product's getAppleProductId value is sent as the id; every other
            // pay type sends getProductId.
            String productId = DeviceUtils.getPayType() == PayType.GOOGLE_PAY ? product.getAppleProductId() : product.getProductId();
            SdkBridge bind = handler.bind(activity, null, null);
            bind.request(productId, product.isAutoRenewal(), listener);
        } else {
            listener.onError(-1, AppContextHolder.getString(StringResources.vip_open_vip_unknown_error));
        }

    }

    /**
     * Failure codes reach callback.onResult with null data: 1003 when the request itself errors,
     * 1002 for a failure response or a success with no body.
     */
    public static void createOrderAndPay(final Activity activity, final ProductsListBean.ProductList
            product, final OrderCallback callback) {
        String productId = product.getProductId();
        JSONObject body = new JSONObject();
        try {
            // A JSONException here is only printed, so the request is still sent with whatever
            // fields were added.
            body.put("payType", DeviceUtils.getPayType().getPlatform());
            body.put("productId", productId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient2.getInstance().postJson("order/createOrder", body.toString(), new HttpCallback<CreateOrderBean>() {

            @Override
            public void onError(Throwable t) {
                Logger2.log(t.toString());
                callback.onResult(null, 1003, activity.getString(StringResources.vip_buy_net_error));

            }

            @Override
            public void onSuccess(int code, String message, CreateOrderBean data, String rawData) {
                // The raw response is stored before the null check, so the order state keeps it
                // even when data is null.
                callback.getOrderState().orderStr = rawData;
                if (data != null) {
                    callback.getOrderState().tradeNo = data.getTradeNo();
                    // Order fields are mapped onto ItemInfo for the pay handler: trade number in
                    // url, product id in name, user id in summary, auto-renew flag in enabled, the
                    // Apple product id in subtitle and the order string in title.
                    ItemInfo info = new ItemInfo();
                    info.setUrl(data.getTradeNo());
                    info.setName(data.getProductId());
                    info.setSummary(UserManager.getInstance().getUserId());
                    info.setEnabled(product.isAutoRenewal());
                    info.setSubtitle(data.getAppleProductId());
                    info.setTitle(data.getOrderStr());
                    PayManager.pay(activity, info, callback);
                } else {
                    Logger2.log("response.body() == null");
                    callback.onResult(null, 1002, activity.getString(StringResources.vip_buy_net_error));
                }
            }

            @Override
            public Type getType() {
                // Tells the HTTP client to parse the body as HTTPResponse wrapping
                // CreateOrderBean, which is what arrives as data in onSuccess.
                return new TypeToken<HTTPResponse<CreateOrderBean>>() {
                }.getType();
            }

            @Override
            public void onFailure(int code, String message, CreateOrderBean data, String rawData) {
                callback.onResult(null, 1002, activity.getString(StringResources.vip_buy_net_error));
            }
        });
    }

    public static void startPay(
            final Activity activity,
            final ItemInfo info,
            final SdkCallback callback
    ) {
        SdkBridge payHandler = PayHandlerRegistry.getInstance().getHandler(DeviceUtils.getPayType());
        if (payHandler != null) {
            try {
                // Binding uses the callback, so the handler reports results through it;
                // ActivityNotFoundException from bind or setConfig only shows a toast and the
                // callback is not called.
                SdkBridge bind = payHandler.bind(activity, null, callback);
                bind.setConfig(info);
            } catch (ActivityNotFoundException e1) {
                ToastHelper.showToast(activity.getString(StringResources.vip_buy_no_app));
            }
        } else {
            // No handler for the current pay type is reported as code 1002 with the network-error
            // message.
            callback.onResult(null, 1002, activity.getString(StringResources.vip_buy_net_error));
        }
    }

    /**
     * Thin entry point used by createOrderAndPay; it delegates unchanged to startPay.
     */
    public static void pay(
            final Activity activity,
            final ItemInfo info,
            SdkCallback callback
    ) {
        PayManager.startPay(activity, info, callback);
    }

    /**
     * Asks the pay channel whether the product can be paid (as payProduct); the super VIP page
     * pays only after the listener's onSuccess.
     */
    public static void preCheck(final Activity activity, ProductsListBean.ProductList product, SdkBridge.Listener listener) {
        payProduct(activity, product, listener);
    }

    /**
     * Super VIP payment: the order is created and paid as createOrderAndPay does; the trade number
     * becomes the callback's order id, which the paid check polls.
     */
    public static void startPay(final Activity activity, final ProductsListBean.ProductList product, final PayCallback callback) {
        // Only onResult is forwarded; onSuccess and onError are left empty, so a PayCallback hears
        // nothing through them.
        createOrderAndPay(activity, product, new OrderCallback(new OrderRequest()) {
            @Override
            public void onResult(Object data, int code, String message) {
                // The trade number and raw order response are copied into the result before
                // forwarding; on the request-error path createOrderAndPay has set neither.
                callback.getResult().orderId = getOrderState().tradeNo;
                callback.getResult().logId = getOrderState().orderStr;
                callback.onResult(data, code, message);
            }

            @Override
            public void onSuccess(OrderInfo order) {
            }

            @Override
            public void onError(OrderInfo order, int code, String message) {
            }
        });
    }
}
