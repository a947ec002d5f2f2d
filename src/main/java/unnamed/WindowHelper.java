package unnamed;

import android.view.View;
import android.view.Window;

/**
 * Status bar appearance.
 */
public class WindowHelper {
    /**
     * light = dark icons for a light status bar.
     */
    public static void setLightStatusBar(Window window, boolean light) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
