/*
 * Tests whether a motion event's source bits contain every bit of the given type.
 */
package unnamed;

import android.view.MotionEvent;

public final class MotionEventUtils {
    public static boolean hasSource(MotionEvent event, int type) {
        return (event.getSource() & type) == type;
    }
}
