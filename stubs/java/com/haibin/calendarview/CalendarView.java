// Stand-in for com.haibin.calendarview (not served here): a month calendar: a week-day header
// over a MonthViewPager, with marked days (setSchemeDate), a selected day and listeners. The month
// view class comes from the layout attribute month_view in any namespace (aapt takes it without one:
// month_view="com.haibin.calendarview.custom.CircleMonthView"), MonthView when there is none.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

public class CalendarView extends LinearLayout {
    final CalendarViewDelegate delegate;
    private final MonthViewPager monthViewPager;
    /**
     * With no month_view attribute the stub builds MonthView itself, where the library falls back
     * to DefaultMonthView.
     */
    private Class<?> monthViewClass = MonthView.class;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        delegate = new CalendarViewDelegate(getResources().getDisplayMetrics().density);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("month_view".equals(attrs.getAttributeName(i))) {
                try {
                    monthViewClass = Class.forName(attrs.getAttributeValue(i));
                } catch (ClassNotFoundException e) {
                    // An unknown month_view class makes inflation fail here. The library's
                    // delegate catches ClassNotFoundException and only prints its stack trace.
                    throw new IllegalArgumentException("month_view: no class " + attrs.getAttributeValue(i), e);
                }
            }
        }
        LinearLayout weekBar = new LinearLayout(context);
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            TextView label = new TextView(context);
            label.setText(name);
            label.setGravity(Gravity.CENTER);
            weekBar.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        monthViewPager = new MonthViewPager(context, this);
        addView(monthViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        monthViewPager.setCurrentItem(MonthViewPager.positionOf(delegate.today.getYear(), delegate.today.getMonth()), false);
    }

    MonthView newMonthView() {
        try {
            return (MonthView) monthViewClass.getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + monthViewClass.getName(), e);
        }
    }

    /** Today's year. */
    public int getCurYear() {
        return delegate.today.getYear();
    }

    /** Today's month, 1 to 12. */
    public int getCurMonth() {
        return delegate.today.getMonth();
    }

    public Calendar getSelectedCalendar() {
        return delegate.selected;
    }

    public MonthViewPager getMonthViewPager() {
        return monthViewPager;
    }

    /** Marks the days of the map (keyed by Calendar.toString()) with their schemes. */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        delegate.schemes = schemes;
        Calendar s = delegate.selected;
        delegate.selected = delegate.day(s.getYear(), s.getMonth(), s.getDay(), true);
        monthViewPager.refresh();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        delegate.selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        delegate.monthListener = listener;
    }

    /** scrollToCurrent: goes back to today's month and selects today. */
    public void scrollToCurrent(boolean smoothScroll) {
        int position = MonthViewPager.positionOf(delegate.today.getYear(), delegate.today.getMonth());
        if (monthViewPager.getCurrentItem() != position) {
            monthViewPager.setCurrentItem(position, smoothScroll);
        }
        select(delegate.today, false);
    }

    /** Selects day; a day of another month also turns the pager to that month. */
    void select(Calendar day, boolean isClick) {
        if (day.getYear() < CalendarViewDelegate.MIN_YEAR || day.getYear() > CalendarViewDelegate.MAX_YEAR) {
            if (delegate.selectListener != null) {
                delegate.selectListener.onCalendarOutOfRange(day);
            }
            return;
        }
        delegate.selected = delegate.day(day.getYear(), day.getMonth(), day.getDay(), true);
        int position = MonthViewPager.positionOf(day.getYear(), day.getMonth());
        if (monthViewPager.getCurrentItem() != position) {
            monthViewPager.setCurrentItem(position, true);
        }
        monthViewPager.refresh();
        if (delegate.selectListener != null) {
            delegate.selectListener.onCalendarSelect(delegate.selected, isClick);
        }
    }

    /** The pager turned to year/month: today or the 1st becomes the selection, unless already in it. */
    void onMonthShown(int year, int month) {
        if (delegate.monthListener != null) {
            delegate.monthListener.onMonthChange(year, month);
        }
        Calendar s = delegate.selected;
        if (s.getYear() != year || s.getMonth() != month) {
            boolean thisMonth = delegate.today.getYear() == year && delegate.today.getMonth() == month;
            select(thisMonth ? delegate.today : Calendar.of(year, month, 1), false);
        }
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }
}
