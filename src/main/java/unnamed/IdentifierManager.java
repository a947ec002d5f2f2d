package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Identifiers the device's open-id service hands to an app, kept here per app: each kind (e.g.
 * "OUID") is a random id made on first request and stored in the app's preferences. Supported
 * wherever the app can store preferences; null without a context.
 */
public class IdentifierManager {
    public static final class Holder {
        public static final IdentifierManager INSTANCE = new IdentifierManager();
    }

    public boolean isSupported(Context context) {
        return context != null;
    }

    public synchronized String getId(Context context, String kind) {
        if (context == null) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences("open_identifiers", Context.MODE_PRIVATE);
        String id = prefs.getString(kind, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(kind, id).apply();
        }
        return id;
    }
}
