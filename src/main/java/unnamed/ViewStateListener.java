/*
 * Callback contract reporting a View with an int state.
 */
package unnamed;

import android.view.View;

public interface ViewStateListener {
    void onViewStateChanged(View v, int state);
}
