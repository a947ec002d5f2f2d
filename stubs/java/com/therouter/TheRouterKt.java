// Stand-in for TheRouter (not served here): its debug log, written only while TheRouter's debug
// flag is on. The last three arguments are those of a call with default arguments: an extra
// action (unused), the mask of the defaulted arguments and a marker.
package com.therouter;

import android.util.Log;

public final class TheRouterKt {
    private TheRouterKt() {
    }

    public static void debug(String tag, String message, Object extra, int defaults, Object marker) {
        if (TheRouter.isDebug()) {
            Log.d("TheRouter::" + tag, message);
        }
    }
}
