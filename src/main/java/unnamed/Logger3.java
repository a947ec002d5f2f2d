package unnamed;

import android.util.Log;

/**
 * Error log of the payment code, under the tag "AlipaySdk".
 */
public final class Logger3 {
    public static void log(Throwable throwable) {
        Log.w("AlipaySdk", throwable);
    }

    public static void logError(Throwable throwable) {
        Log.e("AlipaySdk", "error", throwable);
    }
}
