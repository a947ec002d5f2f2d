/*
 * Callback interface that reports a view together with its new integer index.
 */
package unnamed;

import android.view.View;

public interface OnViewIndexListener {
    public void onViewIndexChanged(View view, int index);
}
