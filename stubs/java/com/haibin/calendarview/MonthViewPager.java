// Stand-in for com.haibin.calendarview (not served here): the pager of month views, one page per
// month from January 1900 (page 0) to December 2099.
package com.haibin.calendarview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Pages through 2400 months, from 1900 to 2099: page p shows month p % 12 + 1 of year 1900 + p /
 * 12, so page 13 is February 1901. Each page is a MonthView that the CalendarView builds, a page
 * change reports its month back, and the height is fixed at six item rows.
 */
@SuppressLint("ViewConstructor")
public class MonthViewPager extends ViewPager {
    final CalendarView calendarView;

    MonthViewPager(Context context, CalendarView calendarView) {
        super(context);
        this.calendarView = calendarView;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return (CalendarViewDelegate.MAX_YEAR - CalendarViewDelegate.MIN_YEAR + 1) * 12;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                MonthView view = calendarView.newMonthView();
                view.setup(calendarView.delegate, yearOf(position), monthOf(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                calendarView.onMonthShown(yearOf(position), monthOf(position));
            }
        });
    }

    static int yearOf(int position) {
        return CalendarViewDelegate.MIN_YEAR + position / 12;
    }

    static int monthOf(int position) {
        return position % 12 + 1;
    }

    static int positionOf(int year, int month) {
        return (year - CalendarViewDelegate.MIN_YEAR) * 12 + month - 1;
    }

    /** Rebuilds the pages alive now, after the marks or the selection changed. */
    void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            MonthView view = (MonthView) getChildAt(i);
            view.setup(calendarView.delegate, view.year, view.month);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(6 * calendarView.delegate.itemHeight, MeasureSpec.EXACTLY));
    }
}
