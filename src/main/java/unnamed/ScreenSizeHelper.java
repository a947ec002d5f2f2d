/*
 * Works out action-bar sizing values from a context's resources and configuration: a screen
 * category from the current dp sizes, the action bar height, the maximum stacked tab width, half
 * the screen width, and whether the app targets an SDK older than ICE_CREAM_SANDWICH. Each call
 * reads the resources again instead of caching them.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;

import androidx.appcompat.R;

public class ScreenSizeHelper {
    public Context context;

    public ScreenSizeHelper(Context ctx) {
        context = ctx;
    }

    public int getScreenCategory() {
        Configuration config = context.getResources().getConfiguration();

        int screenWidthDp = config.screenWidthDp;
        int screenHeightDp = config.screenHeightDp;
        int smallestScreenWidthDp = config.smallestScreenWidthDp;

        // Checks run from largest to smallest and return on the first match. For example, a width
        // of 420dp with a smallest width of 400dp fails the 600dp and 500dp tests, reaches the
        // 360dp test and gives 3.
        if (smallestScreenWidthDp > 600) {
            return 5;
        }
        if (screenWidthDp > 600) {
            return 5;
        }
        if (screenWidthDp > 960 && screenHeightDp > 720) {
            return 5;
        }
        if (screenWidthDp > 720 && screenHeightDp > 960) {
            return 5;
        }
        if (screenWidthDp >= 500) {
            return 4;
        }
        if (screenWidthDp > 640 && screenHeightDp > 480) {
            return 4;
        }
        if (screenWidthDp > 480 && screenHeightDp > 640) {
            return 4;
        }
        if (screenWidthDp >= 360) {
            return 3;
        }
        // Any width below 360dp falls through to the lowest category.
        return 2;
    }

    public int getActionBarHeight() {
        TypedArray a = context.obtainStyledAttributes(null, R.styleable.ActionBar, R.attr.actionBarStyle, 0);
        int navHeight = a.getLayoutDimension(R.styleable.ActionBar_height, 0);
        Resources r = context.getResources();
        // Without embedded tabs, the styled height is capped by the stacked maximum height
        // dimension; with embedded tabs it is used unchanged.
        int maxHeight = !getEmbedTabs() ? Math.min(navHeight, r.
                getDimensionPixelSize(R.dimen.abc_action_bar_stacked_max_height)) : navHeight;
        // The typed array is recycled once its value has been read, and must not be used after
        // this.
        a.recycle();
        return maxHeight;
    }

    public static ScreenSizeHelper create(Context context) {
        return new ScreenSizeHelper(context);
    }

    public boolean targetsOldSdk() {
        return context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    public boolean isEnabled() {
        return true;
    }

    /**
     * Obtain the half width in pixels of screen
     */
    public int getHalfScreenWidth() {
        // Integer division drops the odd pixel, so a width of 1081 gives 540.
        return context.getResources().getDisplayMetrics().widthPixels / 2;
    }

    public int getStackedTabMaxWidth() {
        return context.getResources().getDimensionPixelSize(R.dimen.abc_action_bar_stacked_tab_max_width);
    }

    public boolean getEmbedTabs() {
        return context.getResources().getBoolean(R.bool.abc_action_bar_embed_tabs);
    }
}
