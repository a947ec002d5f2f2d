package unnamed;

import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;

public interface OnDateSelectListener extends OnItemMenuClickListener {
    /**
     * Single callback with the chosen CalendarDay and an int value.
     */
    void onDateSelected(CalendarDay calendarDay, int i);

    @Override
    default void onItemClick(SwipeMenuBridge menuBridge, int position) {
        onDateSelected(new CalendarDay(menuBridge), position);
    }
}
