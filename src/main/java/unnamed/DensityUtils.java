/*
 * Converts between dp and px using the density of a context's display metrics, or the system
 * metrics when the context is null. The alias names all delegate to dp2px or px2dp.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * dp/px conversions, rounded to the nearest pixel; the forms without a Context use the system
 * display metrics.
 */
public class DensityUtils {

    private static DisplayMetrics metrics(Context context) {
        return context == null ? Resources.getSystem().getDisplayMetrics() : context.getResources().getDisplayMetrics();
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 5 dp at density 1.5 gives 7.5 +
        // 0.5 = 8 px.
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static int dp2px(float dp) {
        return dp2px(null, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(null, dp);
    }

    public static int px2dp(Context context, float px) {
        // Rounded the same way: 8 px at density 1.5 gives 5.33 + 0.5, truncated to 5 dp.
        return (int) (px / metrics(context).density + 0.5f);
    }

    public static int pxToDp(Context context, float px) {
        return px2dp(context, px);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }
}
