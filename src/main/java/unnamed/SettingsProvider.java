package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A setting of the app kept in its preferences ("settings"): a text value and an on/off switch
 * (off until set).
 */
public class SettingsProvider {
    public static SettingsProvider instance;
    public final SharedPreferences prefs;

    public SettingsProvider(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static synchronized SettingsProvider getInstance(Context context) {
        if (instance == null) {
            instance = new SettingsProvider(context);
        }
        return instance;
    }

    public String getSettingString() {
        return prefs.getString("setting", "");
    }

    public boolean isSettingEnabled() {
        return prefs.getBoolean("enabled", false);
    }
}
