package unnamed;

import android.os.SystemClock;
import android.view.View;

import java.util.concurrent.TimeUnit;

/**
 * Clicks of a view as a stream: throttleFirst lets only the first click of each window through,
 * subscribe installs the click listener.
 */
public class ViewClicks {
    private final View view;
    private long windowMillis;

    private ViewClicks(View view) {
        this.view = view;
    }

    public static ViewClicks clicks(View view) {
        return new ViewClicks(view);
    }

    public ViewClicks throttleFirst(long window, TimeUnit unit) {
        windowMillis = unit.toMillis(window);
        return this;
    }

    public void subscribe(final ValueCallback3<Void> onClick) {
        view.setOnClickListener(new View.OnClickListener() {
            private long windowStart = -1;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (windowStart >= 0 && now - windowStart < windowMillis) {
                    return;
                }
                windowStart = now;
                onClick.call(null);
            }
        });
    }
}
