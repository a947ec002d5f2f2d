package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class DeviceInfo {
    public static String deviceModel;
    public static String deviceId;
    public static String appChannel;
    public static String brand;
    public static String productName;
    public static int sdkVersion;
    public static boolean isTablet;
    public static boolean isPhone;
    public static boolean isLogin;

    public static boolean isDebug;

    static {
        // Produces a value like "Android33,<model>,<product>". refreshDeviceModel adds a space
        // after "Android".
        deviceModel = "Android" + Build.VERSION.SDK_INT + "," + Build.MODEL + "," + Build.PRODUCT;
    }

    public static void refreshDeviceModel() {
        // Overwrites the value with a space after "Android", e.g. "Android 33,<model>,<product>".
        DeviceInfo.deviceModel = "Android " + Build.VERSION.SDK_INT + "," + Build.MODEL + "," + Build.PRODUCT;
    }

    // Values of the running app, read the first time DeviceInfo is used: brand is the package name
    // (the store page id), productName the version name shown as the version, appChannel this
    // build's channel and isDebug whether the app is debuggable.
    public static final String DEFAULT_CHANNEL = "default";

    static {
        appChannel = DEFAULT_CHANNEL;
        Context context = AppContextHolder.getContext();
        if (context != null) {
            brand = context.getPackageName();
            isDebug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            try {
                productName = context.getPackageManager().getPackageInfo(brand, 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                productName = "";
            }
        }
    }
}
