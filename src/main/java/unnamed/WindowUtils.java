/*
 * Finds the Activity behind a context and sets its window's alpha. FLAG_DIM_BEHIND is added below
 * 1 and cleared at 1 or above.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dims the window of the activity behind a popup (alpha 1 = not dimmed).
 */
public class WindowUtils {
    public static void setBackgroundAlpha(Context context, float alpha) {
        // Unwraps ContextWrappers until an Activity is reached; when none is found the call does
        // nothing.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            return;
        }
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        if (alpha < 1f) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // Applying the edited params is what makes the new alpha take effect.
        window.setAttributes(lp);
    }
}
