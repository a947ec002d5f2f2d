package unnamed;

import android.content.Context;

/**
 * Gives the device's advertising id (OAID), or null when there is none.
 */
public interface OaidSupplier {
    String getOaid(Context context);
}
