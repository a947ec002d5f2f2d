package unnamed;

import android.content.Context;

/**
 * Device settings of a payment request: the app context, and whether the request has no call
 * type (then it records no statistics).
 */
public class DeviceConfig {
    public final Context context;
    public final boolean quiet;

    public DeviceConfig(Context context, boolean quiet) {
        this.context = context == null ? null : context.getApplicationContext();
        this.quiet = quiet;
    }
}
