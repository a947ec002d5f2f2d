// Stand-in for com.haibin.calendarview (not served here): one month as a 6 x 7 grid of days
// (Sunday first). Subclasses such as CircleMonthView draw through the hooks:
// onPreviewHook() once the cell size is known, onLoopStart(x, y) before each cell, onDrawSelected
// (selected day, true to draw its marks as well), onDrawScheme (marks of a marked day) and
// onDrawText (day text).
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
        mDelegate = delegate;
        this.year = year;
        this.month = month;
        mItems.clear();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, 1 - c.get(java.util.Calendar.DAY_OF_WEEK));
        for (int i = 0; i < 42; i++) {
            int y = c.get(java.util.Calendar.YEAR);
            int m = c.get(java.util.Calendar.MONTH) + 1;
            mItems.add(delegate.day(y, m, c.get(java.util.Calendar.DAY_OF_MONTH), y == year && m == month));
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        invalidate();
    }

    @Override
    void onSizesReady() {
        onPreviewHook();
    }

    /** Hook: the cell size (mItemWidth x mItemHeight) is known. */
    public void onPreviewHook() {
    }

    /** Hook: a cell at (x, y) is about to be drawn. */
    public void onLoopStart(float x, float y) {
    }

    /** Hook: draws the selected day's background; true to have its marks drawn too. */
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, float x, float y, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) * 0.4f, mSelectedPaint);
        return true;
    }

    /** Hook: draws the marks of a marked day, a dot per mark in its colour under the number. */
    public void onDrawScheme(Canvas canvas, Calendar calendar, float x, float y) {
        int n = calendar.getSchemes().size();
        float r = mItemHeight / 16f;
        for (int i = 0; i < n; i++) {
            mSchemePaint.setColor(calendar.getSchemes().get(i).getSchemeColor());
            canvas.drawCircle(x + mItemWidth / 2f + (i - (n - 1) / 2f) * 3 * r, y + mItemHeight - 2 * r, r, mSchemePaint);
        }
    }

    /** Hook: draws the day number. */
    public void onDrawText(Canvas canvas, Calendar calendar, float x, float y, boolean hasScheme, boolean isSelected) {
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine,
                isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint : !calendar.isCurrentMonth() ? mOtherMonthTextPaint
                        : hasScheme ? mSchemeTextPaint : mCurMonthTextPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDelegate == null || mItemWidth <= 0) {
            return;
        }
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            float x = i % 7 * mItemWidth + mDelegate.getCalendarPadding();
            float y = i / 7 * mItemHeight;
            onLoopStart(x, y);
            boolean hasScheme = calendar.hasScheme();
            boolean selected = calendar.equals(mDelegate.selected);
            boolean drawScheme = selected ? onDrawSelected(canvas, calendar, x, y, hasScheme) : hasScheme;
            if (drawScheme && hasScheme) {
                onDrawScheme(canvas, calendar, x, y);
            }
            onDrawText(canvas, calendar, x, y, hasScheme, selected);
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
