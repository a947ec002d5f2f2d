package unnamed;

import android.os.Build;

import java.util.Map;

/**
 * Adds the device and session facts to the parameters of a payment request.
 */
public final class ParamsHelper {
    public static void appendParams(RequestSession session, Map<String, String> params) {
        params.put("os", "android");
        params.put("os_ver", Build.VERSION.RELEASE);
        params.put("model", Build.MODEL);
        params.put("app_ver", session.getAppVersion());
        params.put("env", String.valueOf(session.envType));
    }
}
