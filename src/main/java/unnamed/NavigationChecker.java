package unnamed;

import android.app.Activity;

import com.therouter.router.Navigator;

/**
 * Each callback only passes its arguments with their names to y50.OooO0o0 and does nothing else.
 */
public class NavigationChecker {
    public void onNavigateStart(Navigator navigator, Activity activity) {
        y50.OooO0o0(navigator, "navigator");
        y50.OooO0o0(activity, "activity");
    }

    public void onNavigateArrive(Navigator navigator) {
        y50.OooO0o0(navigator, "navigator");
    }

    public void onNavigateLost(Navigator navigator) {
        y50.OooO0o0(navigator, "navigator");
    }

    public void onNavigateInterrupt(Navigator navigator) {
        y50.OooO0o0(navigator, "navigator");
    }
}
