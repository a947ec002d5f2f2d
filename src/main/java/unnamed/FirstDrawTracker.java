/*
 * Reports the app's first drawn frame. Each watched activity gets a draw listener on its decor
 * view. On the first draw, work is posted to the main thread that notifies AppTracker, sets drawn,
 * removes that listener and clears the pending set. After that, watch returns at once.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class FirstDrawTracker implements ActivityWatcher {
    /**
     * Weak keys let watched activities be garbage-collected without being removed by hand.
     */
    public final Set<Activity> pendingActivities = Collections.newSetFromMap(new WeakHashMap<>());

    public volatile boolean drawn;

    @Override
    public void watch(Activity activity) {
        if (drawn) {
            return;
        }
        // add returns false for an activity already pending, so it never gets a second listener.
        if (!pendingActivities.add(activity)) {
            return;
        }
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnDrawListener(new ViewTreeObserver.OnDrawListener() {
            @Override public void onDraw() {
                final ViewTreeObserver.OnDrawListener listener = this;
                // The listener is removed in the posted runnable rather than inside onDraw,
                // because ViewTreeObserver rejects removing a draw listener while it is
                // dispatching one.
                MainThreadRunner.post(new Runnable() {
                    @Override public void run() {
                        AppTracker.getInstance().onFirstDraw();
                        drawn = true;
                        // Only this decor view's listener is removed here.
                        removeDrawListener(decorView, listener);
                        pendingActivities.clear();
                    }
                });
            }
        });
    }

    public static void removeDrawListener(View view, ViewTreeObserver.OnDrawListener listener) {
        view.getViewTreeObserver().removeOnDrawListener(listener);
    }
}
