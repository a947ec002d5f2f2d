package unnamed;

import android.util.Log;

/**
 * Log of the upload code, under the tag "Qiniu".
 */
public final class AppLogger {
    public static void info(String message) {
        Log.i("Qiniu", message);
    }

    public static void debug(String message) {
        Log.d("Qiniu", message);
    }
}
