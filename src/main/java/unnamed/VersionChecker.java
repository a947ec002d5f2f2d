/*
 * Detects whether the installed app version differs from the one last stored in the
 * SECURITY_CHECK_CACHE preferences, in two steps. hasVersionChanged compares the versions and, on
 * a change, stages the current name and code in static fields. saveVersion later writes those
 * staged values, and it writes nothing unless a name and code have been staged.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public final class VersionChecker {
    public static String lastVersionName;
    public static int lastVersionCode;

    /**
     * 当前版本是否与上次记录的版本不同. 调用此方法后, 请确保调用{@link #saveVersion(Context)}方法持久化本次构建的版本
     */
    public static boolean hasVersionChanged(Context context) {
        // When package info can't be read, the method reports a change but stages nothing. A
        // following saveVersion then persists only values staged earlier.
        PackageInfo packageInfo = getPackageInfo(context);
        if (packageInfo != null) {
            String currVersionName = packageInfo.versionName;
            int currVersionCode = packageInfo.versionCode;
            SharedPreferences sp = context.getSharedPreferences(SECURITY_CHECK_CACHE, Context.MODE_PRIVATE);
            // Both name and code must match. The -1 default makes a first run, with nothing
            // stored, count as changed.
            if (currVersionName.equals(sp.getString(LAST_VERSION_NAME, null))
                    && currVersionCode == sp.getInt(LAST_VERSION_CODE, -1)) {
                return false;
            }
            //将现在的版本暂时保存起来
            lastVersionName = currVersionName;
            lastVersionCode = currVersionCode;
        }
        return true;
    }

    private static final String LAST_VERSION_CODE = "LAST_VERSION_CODE";
    private static final String LAST_VERSION_NAME = "LAST_VERSION_NAME";
    private static final String SECURITY_CHECK_CACHE = "SECURITY_CHECK_CACHE";

    public static void saveVersion(Context context) {
        // An empty name or a code of 0, the field's initial value, means nothing was staged, so no
        // write happens.
        if (!TextUtils.isEmpty(lastVersionName) && lastVersionCode != 0) {
            if (!TextUtils.isEmpty(lastVersionName) && lastVersionCode != 0) {
                SharedPreferences.Editor editor = context.getSharedPreferences(SECURITY_CHECK_CACHE, Context.MODE_PRIVATE).edit();
                editor.putString(LAST_VERSION_NAME, lastVersionName)
                        .putInt(LAST_VERSION_CODE, lastVersionCode)
                        .apply();
            }
        }
    }

    public static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            // Any exception is swallowed, and null is returned.
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
        }
        return pi;
    }
}
