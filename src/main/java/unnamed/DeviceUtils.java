package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.selbedex.base.sdk.pay.PayType;

/**
 * Device facts the login and payment screens need, and where the region answer is kept.
 */
public class DeviceUtils {
    private static final String GMS_PACKAGE = "com.google.android.gms";
    private static final DeviceUtils INSTANCE = new DeviceUtils();

    public static DeviceUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Whether Google Play services are installed.
     */
    public static boolean isGoogleAvailable() {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(GMS_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Google Pay where Google services exist, Alipay otherwise.
     */
    public static PayType getPayType() {
        return isGoogleAvailable() ? PayType.GOOGLE_PAY : PayType.ALI_PAY;
    }

    public String getPlatform() {
        return getPayType().getPlatform();
    }

    /**
     * Keeps the region and its API domain; the next request goes to that domain.
     */
    public static void saveRegion(String region, String domain) {
        UserManager.getInstance().setRegion(region, domain);
    }

    public static void setRegionDomain(String region, String domain) {
        saveRegion(region, domain);
    }
}
