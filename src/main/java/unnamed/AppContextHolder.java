package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * The application context, for code that has no Context of its own: the running process's
 * Application, as the framework's ActivityThread knows it (null before it exists).
 */
public class AppContextHolder {

    public static Context getContext() {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app == null ? null : app.getApplicationContext();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static Context get() {
        return getContext();
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }
}
