package unnamed;

import android.os.SystemClock;
import android.util.Log;

/**
 * Start-up milestones of the app: the time (uptime millis) of the first frame drawn, kept once.
 */
public class AppTracker {
    public static final AppTracker INSTANCE = new AppTracker();
    public volatile long firstDrawTime;

    public static AppTracker getInstance() {
        return INSTANCE;
    }

    public void onFirstDraw() {
        if (firstDrawTime == 0) {
            firstDrawTime = SystemClock.uptimeMillis();
            Log.i("AppTracker", "first draw at " + firstDrawTime + " ms uptime");
        }
    }
}
