// Stand-in for com.haibin.calendarview (not served here): one week in a row, drawn like a month
// view's row; OooOo0O draws the selection at a given x so that an animator can move it.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public class WeekView extends BaseView {
    /** The animation moving the selection, if one runs; the selection is not drawn in place meanwhile. */
    public Object OooOoo;

    public WeekView(Context context) {
        super(context);
    }

    /** Shows the week (Sunday first) holding the given day. */
    void setup(CalendarViewDelegate delegate, Calendar anyDay) {
        OooO0o0 = delegate;
        OooOOoo.clear();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(anyDay.getYear(), anyDay.getMonth() - 1, anyDay.getDay());
        c.add(java.util.Calendar.DAY_OF_MONTH, 1 - c.get(java.util.Calendar.DAY_OF_WEEK));
        for (int i = 0; i < 7; i++) {
            int m = c.get(java.util.Calendar.MONTH) + 1;
            OooOOoo.add(delegate.day(c.get(java.util.Calendar.YEAR), m, c.get(java.util.Calendar.DAY_OF_MONTH),
                    m == anyDay.getMonth()));
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        invalidate();
    }

    /** Draws the selected-day background for calendar in the cell starting at x. */
    public boolean OooOo0O(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        canvas.drawCircle(x + OooOo0 / 2f, OooOo00 / 2f, Math.min(OooOo0, OooOo00) * 0.4f, OooOOO0);
        return hasScheme;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (OooO0o0 == null || OooOo0 <= 0) {
            return;
        }
        for (int i = 0; i < OooOOoo.size(); i++) {
            Calendar calendar = OooOOoo.get(i);
            int x = i * OooOo0 + OooO0o0.OooO0o();
            boolean selected = calendar.equals(OooO0o0.selected);
            if (selected && OooOoo == null) {
                OooOo0O(canvas, calendar, x, calendar.hasScheme());
            }
            canvas.drawText(String.valueOf(calendar.getDay()), x + OooOo0 / 2f, OooOo0O,
                    selected ? OooOOOO : calendar.isCurrentDay() ? OooOOOo : calendar.hasScheme() ? OooOOO : OooO0o);
        }
    }
}
