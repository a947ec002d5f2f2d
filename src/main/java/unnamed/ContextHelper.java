package unnamed;

import android.content.Context;

/**
 * Checks that a context was given.
 */
public class ContextHelper {
    public static Context resolve(Context context) {
        if (context == null) {
            throw new NullPointerException("context == null");
        }
        return context;
    }
}
