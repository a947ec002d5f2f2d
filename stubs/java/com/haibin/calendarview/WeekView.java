// Stand-in for com.haibin.calendarview (not served here): one week in a row, drawn like a month
// view's row; onDrawSelected draws the selection at a given x so that an animator can move it.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public class WeekView extends BaseView {
    /** The animation moving the selection, if one runs; the selection is not drawn in place meanwhile. */
    public Object mSelectionAnimation;

    public WeekView(Context context) {
        super(context);
    }

    /** Shows the week (Sunday first) holding the given day. */
    void setup(CalendarViewDelegate delegate, Calendar anyDay) {
        mDelegate = delegate;
        mItems.clear();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(anyDay.getYear(), anyDay.getMonth() - 1, anyDay.getDay());
        c.add(java.util.Calendar.DAY_OF_MONTH, 1 - c.get(java.util.Calendar.DAY_OF_WEEK));
        for (int i = 0; i < 7; i++) {
            int m = c.get(java.util.Calendar.MONTH) + 1;
            mItems.add(delegate.day(c.get(java.util.Calendar.YEAR), m, c.get(java.util.Calendar.DAY_OF_MONTH),
                    m == anyDay.getMonth()));
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        invalidate();
    }

    /** Draws the selected-day background for calendar in the cell starting at x. */
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2f, mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) * 0.4f, mSelectedPaint);
        return hasScheme;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDelegate == null || mItemWidth <= 0) {
            return;
        }
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            int x = i * mItemWidth + mDelegate.getCalendarPadding();
            boolean selected = calendar.equals(mDelegate.selected);
            if (selected && mSelectionAnimation == null) {
                onDrawSelected(canvas, calendar, x, calendar.hasScheme());
            }
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, mTextBaseLine,
                    selected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint : calendar.hasScheme() ? mSchemeTextPaint : mCurMonthTextPaint);
        }
    }
}
