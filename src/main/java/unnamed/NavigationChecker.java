/*
 * Navigation lifecycle callbacks for TheRouter's Navigator whose only effect is validation: a null
 * argument makes the Kotlin runtime check throw, otherwise the call returns without changing any
 * state.
 */
package unnamed;

import android.app.Activity;

import com.therouter.router.Navigator;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each callback only passes its arguments with their names to Intrinsics.checkNotNullParameter and does nothing else.
 */
public class NavigationChecker {
    public void onNavigateStart(Navigator navigator, Activity activity) {
        // Navigator is checked first, so when both arguments are null the error names navigator.
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public void onNavigateArrive(Navigator navigator) {
        Intrinsics.checkNotNullParameter(navigator, "navigator");
    }

    public void onNavigateLost(Navigator navigator) {
        Intrinsics.checkNotNullParameter(navigator, "navigator");
    }

    public void onNavigateInterrupt(Navigator navigator) {
        Intrinsics.checkNotNullParameter(navigator, "navigator");
    }
}
