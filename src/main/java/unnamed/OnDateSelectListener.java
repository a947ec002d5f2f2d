/*
 * Single-method callback taking a SwipeMenuBridge and an int.
 */
package unnamed;

import com.yanzhenjie.recyclerview.SwipeMenuBridge;

public interface OnDateSelectListener {
    void onDateSelected(SwipeMenuBridge calendarDay, int i);
}
