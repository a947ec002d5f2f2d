/*
 * Static shortcuts that fetch the SettingsProvider for the given context on each call and return
 * its setting string or its enabled flag.
 */
package unnamed;

import android.content.Context;

public class SettingsUtils {
    public static String getSettingString(Context context) {
        return SettingsProvider.getInstance(context).getSettingString();
    }
    
    public static boolean isSettingEnabled(Context context) {
        return SettingsProvider.getInstance(context).isSettingEnabled();
    }
}
