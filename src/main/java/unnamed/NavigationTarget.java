/*
 * Base for navigation targets. Each instance starts with its own empty extras Bundle, which can be
 * replaced. By default a target intercepts nothing and reset does nothing.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.therouter.router.Navigator;

public abstract class NavigationTarget {
    public Bundle extras;

    {
        extras = new Bundle();
    }

    public final void setExtras(Bundle b) {
        extras = b;
    }

    public final Bundle getExtras() {
        return extras;
    }

    public boolean shouldIntercept(Context context, Navigator nav) {
        return false;
    }

    public void onReset() {
    }
}
