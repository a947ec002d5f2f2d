// Stand-in for com.haibin.calendarview (not served here): what month and week views share: the
// delegate, the days shown, the cell size and the paints subclasses draw with.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends View {
    public CalendarViewDelegate mDelegate;
    /** The days shown, row by row. */
    public List<Calendar> mItems = new ArrayList<>();
    /** Cell width and height, in pixels. */
    public int mItemWidth;
    public int mItemHeight;
    /** Text baseline below a cell's top edge. */
    public float mTextBaseLine;
    /** Day text of the shown month. */
    public Paint mCurMonthTextPaint = text(0xff333333);
    /** Day text of the leading and trailing days of other months. */
    public Paint mOtherMonthTextPaint = text(0xffcccccc);
    /** Mark (scheme) drawing. */
    public Paint mSchemePaint = fill(0xff5e77f0);
    /** Day text of a marked day. */
    public Paint mSchemeTextPaint = text(0xff5e77f0);
    /** Selected day background. */
    public Paint mSelectedPaint = fill(0xff5e77f0);
    /** Selected day text. */
    public Paint mSelectTextPaint = text(0xffffffff);
    /** Today's text. */
    public Paint mCurDayTextPaint = text(0xfff14141);

    public BaseView(Context context) {
        super(context);
    }

    private Paint text(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setTextAlign(Paint.Align.CENTER);
        p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
                getContext().getResources().getDisplayMetrics()));
        return p;
    }

    private static Paint fill(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setStyle(Paint.Style.FILL);
        return p;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mDelegate == null) {
            return;
        }
        mItemWidth = (w - 2 * mDelegate.getCalendarPadding()) / 7;
        mItemHeight = mDelegate.itemHeight;
        Paint.FontMetrics fm = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (fm.ascent + fm.descent) / 2f;
        onSizesReady();
    }

    void onSizesReady() {
    }

    /** The day under a touch at (x, y), or null. */
    Calendar dayAt(float x, float y) {
        if (mItemWidth <= 0 || mItemHeight <= 0 || x < mDelegate.getCalendarPadding()) {
            return null;
        }
        int col = (int) (x - mDelegate.getCalendarPadding()) / mItemWidth;
        int index = (int) y / mItemHeight * 7 + col;
        return col < 7 && index >= 0 && index < mItems.size() ? mItems.get(index) : null;
    }
}
