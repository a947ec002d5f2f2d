// Stand-in for com.haibin.calendarview (not served here): the state a CalendarView shares with its
// month and week views: today, the selected day, the marked days, sizes and listeners.
package com.haibin.calendarview;

import java.util.Collections;
import java.util.Map;

public final class CalendarViewDelegate {
    static final int MIN_YEAR = 1900;
    static final int MAX_YEAR = 2099;

    final Calendar today;
    Calendar selected;
    Map<String, Calendar> schemes = Collections.emptyMap();
    CalendarView.OnCalendarSelectListener selectListener;
    CalendarView.OnMonthChangeListener monthListener;
    final int padding;
    final int itemHeight;

    CalendarViewDelegate(float density) {
        java.util.Calendar now = java.util.Calendar.getInstance();
        today = Calendar.of(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        today.setCurrentDay(true);
        selected = today;
        padding = 0;
        itemHeight = Math.round(48 * density);
    }

    /** Left and right padding of the day grid, in pixels. */
    public int getCalendarPadding() {
        return padding;
    }

    /** A day as the views show it: today flag and the marks setSchemeDate gave for it. */
    Calendar day(int year, int month, int day, boolean currentMonth) {
        Calendar c = Calendar.of(year, month, day);
        c.setCurrentMonth(currentMonth);
        c.setCurrentDay(c.equals(today));
        Calendar marked = schemes.get(c.toString());
        if (marked != null) {
            c.setSchemes(marked.getSchemes());
        }
        return c;
    }
}
