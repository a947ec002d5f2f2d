/*
 * Returns OaidUtils.getOaid(context) only when OaidUtils.isSupported() is true, logging that check
 * first; a null context returns null before any check, and an unsupported result also gives null.
 */
package unnamed;

import android.content.Context;

/**
 * OAID获取的辅助类。
 */
public class OaidHelper implements OaidSupplier {

    @Override // OaidSupplier
    public String getOaid(Context context) {
        String str = null;
        if (context == null) {
            return null;
        }
        boolean isSupported = OaidUtils.isSupported();
        LogUtils.logDebug("getOAID", "isSupported", isSupported);
        if (isSupported) {
            str = OaidUtils.getOaid(context);
        }
        return str;
    }
}
