/*
 * Maps pay types to SdkBridge handlers in a HashMap keyed by each PayType's toString. One shared
 * instance is exposed through a holder class, whose static field is created on first access.
 */
package unnamed;

import com.selbedex.base.sdk.pay.PayType;

import java.util.HashMap;

public class PayHandlerRegistry {
    public static class InstanceHolder {
        public static final PayHandlerRegistry instance = new PayHandlerRegistry();

        public static PayHandlerRegistry getInstance(){
            return instance;
        }
    }

    public final HashMap<String, SdkBridge> handlers;

    public PayHandlerRegistry() {
        handlers =new HashMap<>();
        // Each pay type's channel (Google Play billing, Alipay) is the app's pay plugin bridge.
        register(PayType.GOOGLE_PAY, new ActivityPluginBridge());
        register(PayType.ALI_PAY, new ActivityPluginBridge());
    }

    public static PayHandlerRegistry getInstance(){
        return InstanceHolder.getInstance();
    }

    public void register(PayType payType, SdkBridge sdkBridge){
        // Keys by toString, so registering the same type again replaces its handler.
        handlers.put(payType.toString(), sdkBridge);
    }

    public SdkBridge getHandler(PayType payType){
        // Returns null for a type that was never registered.
        return handlers.get(payType.toString());
    }
}
