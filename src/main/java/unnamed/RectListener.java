/*
 * Callback contract that hands a RectF to onRectReceived.
 */
package unnamed;

import android.graphics.RectF;

public interface RectListener {
    void onRectReceived(RectF rect);
}
