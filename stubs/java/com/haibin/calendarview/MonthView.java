// Stand-in for com.haibin.calendarview (not served here): one month as a 6 x 7 grid of days
// (Sunday first). Subclasses such as CircleMonthView draw through the hooks:
// OooOOo() once the cell size is known, OooOOo0(x, y) before each cell, OooOoO (selected day,
// true to draw its marks as well), OooOoO0 (marks of a marked day) and OooOoOO (day text).
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;

public class MonthView extends BaseView {
    int year;
    int month;

    public MonthView(Context context) {
        super(context);
    }

    /** Fills the grid with the days of year/month and the leading and trailing days around it. */
    void setup(CalendarViewDelegate delegate, int year, int month) {
        OooO0o0 = delegate;
        this.year = year;
        this.month = month;
        OooOOoo.clear();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, 1 - c.get(java.util.Calendar.DAY_OF_WEEK));
        for (int i = 0; i < 42; i++) {
            int y = c.get(java.util.Calendar.YEAR);
            int m = c.get(java.util.Calendar.MONTH) + 1;
            OooOOoo.add(delegate.day(y, m, c.get(java.util.Calendar.DAY_OF_MONTH), y == year && m == month));
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        invalidate();
    }

    @Override
    void onSizesReady() {
        OooOOo();
    }

    /** Hook: the cell size (OooOo0 x OooOo00) is known. */
    public void OooOOo() {
    }

    /** Hook: a cell at (x, y) is about to be drawn. */
    public void OooOOo0(float x, float y) {
    }

    /** Hook: draws the selected day's background; true to have its marks drawn too. */
    public boolean OooOoO(Canvas canvas, Calendar calendar, float x, float y, boolean hasScheme) {
        canvas.drawCircle(x + OooOo0 / 2f, y + OooOo00 / 2f, Math.min(OooOo0, OooOo00) * 0.4f, OooOOO0);
        return true;
    }

    /** Hook: draws the marks of a marked day, a dot per mark in its colour under the number. */
    public void OooOoO0(Canvas canvas, Calendar calendar, float x, float y) {
        int n = calendar.getSchemes().size();
        float r = OooOo00 / 16f;
        for (int i = 0; i < n; i++) {
            OooOO0o.setColor(calendar.getSchemes().get(i).getSchemeColor());
            canvas.drawCircle(x + OooOo0 / 2f + (i - (n - 1) / 2f) * 3 * r, y + OooOo00 - 2 * r, r, OooOO0o);
        }
    }

    /** Hook: draws the day number. */
    public void OooOoOO(Canvas canvas, Calendar calendar, float x, float y, boolean hasScheme, boolean isSelected) {
        canvas.drawText(String.valueOf(calendar.getDay()), x + OooOo0 / 2f, y + OooOo0O,
                isSelected ? OooOOOO : calendar.isCurrentDay() ? OooOOOo : !calendar.isCurrentMonth() ? OooO0oO
                        : hasScheme ? OooOOO : OooO0o);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (OooO0o0 == null || OooOo0 <= 0) {
            return;
        }
        for (int i = 0; i < OooOOoo.size(); i++) {
            Calendar calendar = OooOOoo.get(i);
            float x = i % 7 * OooOo0 + OooO0o0.OooO0o();
            float y = i / 7 * OooOo00;
            OooOOo0(x, y);
            boolean hasScheme = calendar.hasScheme();
            boolean selected = calendar.equals(OooO0o0.selected);
            boolean drawScheme = selected ? OooOoO(canvas, calendar, x, y, hasScheme) : hasScheme;
            if (drawScheme && hasScheme) {
                OooOoO0(canvas, calendar, x, y);
            }
            OooOoOO(canvas, calendar, x, y, hasScheme, selected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Calendar day = dayAt(event.getX(), event.getY());
            if (day != null && getParent() instanceof MonthViewPager) {
                ((MonthViewPager) getParent()).calendarView.select(day, true);
            }
        }
        return true;
    }
}
