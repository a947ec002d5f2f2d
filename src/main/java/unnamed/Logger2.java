/*
 * Thin wrappers over android.util.Log at four levels under one tag; only log accepts any object,
 * printing null as "null".
 */
package unnamed;

import android.util.Log;

/**
 * App log under the tag "bazi".
 */
public class Logger2 {
    public static final String TAG = "bazi";

    public static void log(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
