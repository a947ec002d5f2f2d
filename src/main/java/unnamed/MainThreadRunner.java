package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work later on the main thread.
 */
public final class MainThreadRunner {
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
