package unnamed;

import android.app.AppOpsManager;
import android.content.Context;

/**
 * App-op check for PermissionCheckUtil: the mode of the op for the given uid and package, read
 * without noting it and without throwing.
 */
public final class AppOpsCompat {
    public static int checkOpNoThrow(Context context, int uid, String op, String packageName) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps.checkOpNoThrow(op, uid, packageName);
    }
}
