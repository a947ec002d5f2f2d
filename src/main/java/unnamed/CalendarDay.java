package unnamed;

import com.yanzhenjie.recyclerview.SwipeMenuBridge;

/**
 * A tap on a swipe-menu button of a list row: which side's menu, which button, and closing it.
 */
public class CalendarDay {
    private final SwipeMenuBridge bridge;

    public CalendarDay(SwipeMenuBridge bridge) {
        this.bridge = bridge;
    }

    /**
     * SwipeRecyclerView.LEFT_DIRECTION (1) or RIGHT_DIRECTION (-1).
     */
    public int getDirection() {
        return bridge.getDirection();
    }

    /**
     * Index of the tapped button in its menu.
     */
    public int getMenuPosition() {
        return bridge.getPosition();
    }

    public void closeMenu() {
        bridge.closeMenu();
    }
}
