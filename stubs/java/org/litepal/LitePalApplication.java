// Stand-in for LitePal (org.litepal, not served here): the Application base that hands LitePal its
// Context.
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {
    static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    /** The application Context; outside a LitePalApplication, the running application's. */
    public static Context getContext() {
        if (sContext == null) {
            try {
                sContext = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("LitePal has no Context", e);
            }
        }
        return sContext;
    }
}
