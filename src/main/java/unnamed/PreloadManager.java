package unnamed;

import android.content.Context;
import android.net.Uri;

import java.net.InetAddress;

/**
 * Warms up the payment gateway for a coming payment: looks up its host ahead of time, up to the
 * given number of attempts, in the background when asked. Off unless enabled is set.
 */
public class PreloadManager {
    public static final PreloadManager INSTANCE = new PreloadManager();
    public volatile boolean enabled;

    public static PreloadManager getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void preload(final RequestSession session, Context context, boolean background, final int attempts) {
        Runnable lookup = () -> {
            String host = Uri.parse(PayConfig.gatewayUrl).getHost();
            for (int i = 0; i < attempts; i++) {
                try {
                    InetAddress.getAllByName(host);
                    StatisticRecorder.recordAction(session, "biz", "preload", host);
                    return;
                } catch (Exception e) {
                    StatisticRecorder.recordException(session, "biz", "preload", e, host);
                }
            }
        };
        if (background) {
            new Thread(lookup, "pay-preload").start();
        } else {
            lookup.run();
        }
    }
}
