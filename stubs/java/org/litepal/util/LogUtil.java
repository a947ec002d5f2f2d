// Stand-in for LitePal (org.litepal, not served here): its debug logger.
package org.litepal.util;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
