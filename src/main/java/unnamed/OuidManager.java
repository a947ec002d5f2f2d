/*
 * Gates an identifier behind one-time initialization. init asks the identifier manager whether the
 * device is supported and then marks the state initialized. Until init has run, isEnabled and
 * getOuid throw RuntimeException; afterwards, getOuid fetches the OUID using the application
 * context.
 */
package unnamed;

import android.content.Context;

public class OuidManager {

    public static boolean isEnabled() {
        if (IdentifierState.initialized) {
            return IdentifierState.supported;
        } else {
            throw new RuntimeException("SDK Need Init First!");
        }
    }

    public static String getOuid(Context context) {
        if (IdentifierState.initialized) {
            return IdentifierManager.Holder.INSTANCE.getId(context.getApplicationContext(), "OUID");
        } else {
            throw new RuntimeException("SDK Need Init First!");
        }
    }

    public static void init(Context context) {
        IdentifierState.supported = IdentifierManager.Holder.INSTANCE.isSupported(context.getApplicationContext());
        IdentifierState.initialized = true;
    }

}
