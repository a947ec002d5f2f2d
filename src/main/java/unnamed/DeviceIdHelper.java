/*
 * Reads the device's Settings.Secure ANDROID_ID through the app context holder and keeps it in a
 * static field for later calls.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.provider.Settings;
import android.text.TextUtils;

public class DeviceIdHelper {
    public static String cachedAndroidId;

    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        // A null or empty cached value triggers a new lookup on each call.
        if (TextUtils.isEmpty(cachedAndroidId)) {
            cachedAndroidId = Settings.Secure.getString(
                    AppContextHolder.getContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        return cachedAndroidId;
    }
}
