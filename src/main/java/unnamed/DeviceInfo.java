package unnamed;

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
}
