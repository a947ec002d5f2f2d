package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.AppOpsManagerCompat;
import androidx.core.util.ObjectsCompat;

public final class PermissionCheckUtil {

    /**
     * Returns 0 when granted, -1 when the permission is denied or the uid has no package, and -2
     * when its app op is not allowed.
     */
    public static int checkAppPermission(Context context, String permission, int pid, int uid,
                                         String packageName) {
        if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
            return -1;
        }
        String op = AppOpsManagerCompat.permissionToOp(permission);
        if (op == null) {
            // Permission has no associated app op.
            return 0;
        }
        // With no package given, the uid's first listed package is checked.
        if (packageName == null) {
            String[] packageNames = context.getPackageManager().getPackagesForUid(uid);
            if (packageNames == null || packageNames.length <= 0) {
                return -1;
            }
            packageName = packageNames[0];
        }
        // checkOpNoThrow is used only for the caller's own uid and package. Any other uid or
        // package goes through checkOp.
        int mode = (android.os.Process.myUid() == uid
                && ObjectsCompat.equals(context.getPackageName(), packageName))
                ? context.getSystemService(AppOpsManager.class).unsafeCheckOpNoThrow(op, uid, packageName)
                : AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName);
        return (mode == AppOpsManager.MODE_ALLOWED) ? 0 : -2;
    }

    public static int checkSelfPermission(Context context, String permission) {
        return PermissionCheckUtil.checkAppPermission(context, permission, android.os.Process.myPid(),
                android.os.Process.myUid(), context.getPackageName());
    }
}
