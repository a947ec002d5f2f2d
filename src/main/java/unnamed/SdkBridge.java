/*
 * Declares configuration, binding to an Activity and a request whose outcome arrives through
 * Listener's onError or onSuccess; bind returns an SdkBridge, so calls can chain.
 */
package unnamed;

import android.app.Activity;

/**
 * SDK桥接的入口方法。
 */
public interface SdkBridge {
    void setConfig(ItemInfo itemInfo);

    SdkBridge bind(Activity activity, Object item, SdkCallback sdkCallback);

    void request(String str, boolean z, Listener listener);

    /**
     * 请求回调接口的方法。
     */
    interface Listener {
        void onError(int i2, String str);

        void onSuccess();
    }
}
