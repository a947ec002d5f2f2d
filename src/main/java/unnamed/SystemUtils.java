package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * System facts for payment requests.
 */
public final class SystemUtils {
    /**
     * Environment of the payment gateway: 0, the production one (PayConfig.gatewayUrl).
     */
    public static int getEnvType() {
        return 0;
    }

    /**
     * Manifest entry of the activity the context is; null for any other context.
     */
    public static ActivityInfo getTopActivityInfo(Context context) {
        if (!(context instanceof Activity)) {
            return null;
        }
        try {
            Activity activity = (Activity) context;
            return activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * "brand|model|release|sdk level|package" of the device and app.
     */
    public static String getSystemInfo(RequestSession session) {
        return Build.BRAND + "|" + Build.MODEL + "|" + Build.VERSION.RELEASE + "|" + Build.VERSION.SDK_INT
                + "|" + (session == null ? "" : session.getPackageName());
    }

    /**
     * SHA-1 of the text's UTF-8 bytes, in lower-case hex.
     */
    public static String hashString(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
