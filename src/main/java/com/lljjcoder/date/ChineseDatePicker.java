/*
 * Shows a row of five wheels (year, month, day, hour and minute) and keeps one ChineseCalendar,
 * calendar, in step with the date wheels, which show Gregorian values when lunar is true and
 * Chinese-calendar values when it is false. Setting a date goes through updateCalendar, then
 * updateIndices to turn calendar into wheel positions, then syncWheelSelection to move the wheels.
 * Turning a date wheel runs the other way: reloadDays rebuilds calendar from the wheel positions
 * and rebinds the item lists, and postDateChange queues a debounced notice to dateChangeListeners.
 * Hour and minute live apart in selectedHour and selectedMinute and never trigger a notice.
 */
package com.lljjcoder.date;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.lljjcoder.calendar.ChineseCalendar;
import com.lljjcoder.style.citypickerview.widget.wheel.WheelView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.TimeZone;

import unnamed.DateStyleAttr;
import unnamed.DateStyleRes;
import unnamed.DateItemRes;
import unnamed.DimenRes;
import unnamed.ColorRes;
import unnamed.LunarUtils;
import unnamed.ViewIds;
import androidx.core.content.ContextCompat;
import unnamed.ArrayResources;
import unnamed.StringRes;
import unnamed.StyleableRes;
import unnamed.ScreenUtils;
import unnamed.WheelChangedListener;

public class ChineseDatePicker extends LinearLayout {

    public WheelView yearWheel;
    //year
    public TextWheelAdapter yearAdapter;

    public WheelView monthWheel;
    //month
    public TextWheelAdapter monthAdapter;

    public WheelView dayWheel;
    //day
    public TextWheelAdapter dayAdapter;

    public WheelView hourWheel;
    //hour
    public TextWheelAdapter hourAdapter;

    public WheelView minuteWheel;
    //minute
    public TextWheelAdapter minuteAdapter;

    public int itemColor;

    public int selectedColor;

    public int itemSize;

    public int selectedItemSize;

    public int centerDrawableId;

    public int itemHeight;

    public int itemWidth;
    public boolean lunar = false;
    public int visibleItems = 5; //visible items
    public boolean cycle = false; //cycle

    public int backgroundColor = 0; //background color;

    public String hourSuffix;
    public String minuteSuffix;
    public String secondSuffix;


    /**
     * These are wheel positions, not values: yearIndex is the year minus 1900, so 2024 is 124, and
     * monthIndex and dayIndex are zero-based. selectedHour and selectedMinute below are plain
     * values and stay 0 until set.
     */
    public int yearIndex;
    public int monthIndex;
    public int dayIndex;
    public int selectedHour;
    public int selectedMinute;
    /**
     * Holds the day count of calendar's month, refreshed by updateIndices, reloadDays and
     * getDayData, and it sizes the day list.
     */
    public int daysInMonth;

    public ChineseCalendar calendar;

    /**
     * These listeners are iterated on the main looper when a debounced change fires; the HashSet
     * holds each listener once and gives no order.
     */
    public HashSet<OnDateChangeListener> dateChangeListeners = new HashSet<>();

    /**
     * Index i holds year 1900 + i, so years holds bare digits and yearLabels holds each year
     * passed through the year format string.
     */
    public String[] years = new String[201]; //1900 -- 2100
    public String[] yearLabels = new String[201]; //1900 -- 2100
    public String[] monthArray = new String[12];
    public String[] monthNames = new String[12]; //not leap 12
    public List<String> hourItems = new ArrayList<>(); //0 -- 23
    public List<String> minuteItems = new ArrayList<>(); //0 -- 59


    public ChineseDatePicker(Context context) {
        this(context, null);
    }

    public ChineseDatePicker(Context context, AttributeSet attrs) {
        this(context, attrs, DateStyleAttr.custom_picker_dateStyle);
    }


    /**
     * Reads styling first, then the suffixes, then builds the wheels. The suffixes must be loaded
     * before initWheels, because the hour and minute items, and the strings syncWheelSelection
     * looks up, are built with them.
     */
    public ChineseDatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.custom_picker_date, defStyleAttr, DateStyleRes
                .custom_picker_dateDefaultStyle);
        itemColor = a.getColor(StyleableRes.custom_picker_date_custom_picker_date_item_color, ContextCompat.getColor(context, ColorRes.color_3d3d3d));
        selectedColor = a.getColor(StyleableRes.custom_picker_date_custom_picker_date_item_selected_color, ContextCompat.getColor(context, ColorRes.color_3d3d3d));
        itemSize = a.getDimensionPixelSize(StyleableRes.custom_picker_date_custom_picker_date_item_size, getResources().getDimensionPixelSize(DimenRes.size_14dp));
        selectedItemSize = a.getDimensionPixelSize(StyleableRes.custom_picker_date_custom_picker_date_selected_item_size, context.getResources().getDimensionPixelSize(DimenRes.size_14dp));
        itemHeight = a.getDimensionPixelSize(StyleableRes.custom_picker_date_custom_picker_date_item_height, context.getResources().getDimensionPixelSize(DimenRes.size_32dp));
        visibleItems = a.getInt(StyleableRes.custom_picker_date_custom_picker_date_visible_count, 5);
        //item width
        itemWidth = a.getDimensionPixelSize(StyleableRes.custom_picker_date_custom_picker_date_item_width, (ScreenUtils.getScreenWidth(getContext()) - 40) / 5);
        backgroundColor = a.getColor(StyleableRes.custom_picker_date_custom_picker_date_bg_color, 0);
        a.recycle();

        hourSuffix = getResources().getString(StringRes._hour);
        minuteSuffix = getResources().getString(StringRes._minute);
        secondSuffix = getResources().getString(StringRes._second);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        initWheels();

        // A single params object is shared, so every wheel, hour and minute included, starts at
        // itemWidth wide.
        LinearLayout.LayoutParams params = new LayoutParams(itemWidth, LayoutParams.WRAP_CONTENT);
        addView(yearWheel, params);
        addView(monthWheel, params);
        addView(dayWheel, params);

        addView(hourWheel, params);
        addView(minuteWheel, params);
    }

    /**
     * Builds the data first, then the calendar, because bindAdapters reads calendar to pick month
     * names and the day count, and syncWheelSelection needs the indices that initCalendar
     * computes. Only the three date wheels take visibleItems and cycle.
     */
    public final void initWheels() {

        initYearData();
        initMonthData();
        initCalendar();
        initHourItems(24);
        initMinuteItems(60);


        yearWheel = new WheelView(getContext());
        monthWheel = new WheelView(getContext());
        dayWheel = new WheelView(getContext());
        hourWheel = new WheelView(getContext());
        minuteWheel = new WheelView(getContext());

        yearWheel.setVisibleItems(visibleItems);
        monthWheel.setVisibleItems(visibleItems);
        dayWheel.setVisibleItems(visibleItems);

        yearWheel.setCyclic(cycle);
        monthWheel.setCyclic(cycle);
        dayWheel.setCyclic(cycle);

        yearWheel.addChangingListener(yearChangedListener);
        monthWheel.addChangingListener(monthChangedListener);
        dayWheel.addChangingListener(dayChangedListener);

        hourWheel.addChangingListener(hourChangedListener);
        minuteWheel.addChangingListener(minuteChangedListener);

        yearAdapter = new TextWheelAdapter(getContext());
        monthAdapter = new TextWheelAdapter(getContext());
        dayAdapter = new TextWheelAdapter(getContext());
        hourAdapter = new TextWheelAdapter(getContext());
        minuteAdapter = new TextWheelAdapter(getContext());

        //year
        yearAdapter.setItemLayoutId(DateItemRes.item_date);
        yearAdapter.setItemTextId(ViewIds.item_city_name_tv);

        //month
        monthAdapter.setItemLayoutId(DateItemRes.item_date);
        monthAdapter.setItemTextId(ViewIds.item_city_name_tv);

        //day
        dayAdapter.setItemLayoutId(DateItemRes.item_date);
        dayAdapter.setItemTextId(ViewIds.item_city_name_tv);

        //hour
        hourAdapter.setItemLayoutId(DateItemRes.item_date);
        hourAdapter.setItemTextId(ViewIds.item_city_name_tv);

        minuteAdapter.setItemLayoutId(DateItemRes.item_date);
        minuteAdapter.setItemTextId(ViewIds.item_city_name_tv);

        bindAdapters();

        syncWheelSelection();
    }


    /**
     * Replaces every adapter's list and reattaches it, so it runs after calendar changes, because
     * the month and day lists depend on calendar's year and month.
     */
    public final void bindAdapters() {
        yearAdapter.setItems(toList(getYearData()));
        monthAdapter.setItems(toList(getMonthData()));
        dayAdapter.setItems(toList(getDayData()));
        hourAdapter.setItems(hourItems);
        minuteAdapter.setItems(minuteItems);
        yearWheel.setViewAdapter(yearAdapter);
        monthWheel.setViewAdapter(monthAdapter);
        dayWheel.setViewAdapter(dayAdapter);
        hourWheel.setViewAdapter(hourAdapter);
        minuteWheel.setViewAdapter(minuteAdapter);
    }

    /**
     * Builds a new ArrayList holding the array's elements in order.
     */
    public final List<String> toList(String[] arr) {
        List<String> a = new ArrayList<>();
        Collections.addAll(a, arr);
        return a;
    }

    /**
     * The hour and minute wheels are found by text: the key is rebuilt as the number plus its
     * suffix, which matches the item built the same way by initHourItems and initMinuteItems.
     */
    public final void syncWheelSelection() {
        yearWheel.setCurrentItem(yearIndex);
        monthWheel.setCurrentItem(monthIndex);
        dayWheel.setCurrentItem(dayIndex);
        int hour = hourItems.indexOf(selectedHour + hourSuffix);
        int minute = minuteItems.indexOf(selectedMinute + minuteSuffix);
        hourWheel.setCurrentItem(hour);
        minuteWheel.setCurrentItem(minute);
    }


    /**
     * Rebuilds calendar from the wheel positions after a date wheel turns, and currYearS holds the
     * month position. If the new year has fewer months, e.g. from 13 entries to 12 with position
     * 12, it is clamped to the last, 11. calendar is first set to day 1 only to learn the month's
     * length, then the day is clamped (day position 29 in a 29-day month becomes 28) and calendar
     * is set again to the real day.
     */
    public final void reloadDays() {

        int currYearS = monthWheel.getCurrentItem();
        int currDayS = dayWheel.getCurrentItem();

        int yearCurIndex = yearWheel.getCurrentItem() + 1900;
        int i = getMonthCount(yearCurIndex);
        if (currYearS >= i) {
            currYearS = i - 1;
        }
        updateCalendar(yearCurIndex, currYearS + 1, 1, lunar);
        daysInMonth = getDaysByYearMonth();

        int dayS = (currDayS >= daysInMonth) ? (daysInMonth - 1) : currDayS;
        updateCalendar(yearCurIndex, currYearS + 1, dayS + 1, lunar);

        // The month and day lists follow the new calendar, so rebinding must come before the
        // positions are restored.
        bindAdapters();

        monthWheel.setCurrentItem(currYearS);
        dayWheel.setCurrentItem(dayS);
    }

    public final void invalidateWheels() {
        yearWheel.invalidateWheel(false);
        monthWheel.invalidateWheel(false);
        dayWheel.invalidateWheel(false);
    }


    /**
     * Starts from the current moment and derives the wheel indices from it.
     */
    public final void initCalendar() {
        calendar = new ChineseCalendar(Calendar.getInstance());
        updateIndices();
    }


    /**
     * Parses the Gregorian date string with the stored hour and minute in the default zone, and
     * returns 0 if parsing fails.
     */
    public long getTimeMills() {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String dateStr = getGregorianDateString() + " " + selectedHour + ":" + selectedMinute;
        long time;
        try {
            time = format.parse(dateStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            time = 0;
        }
        return time;
    }


    /**
     * Months after the year's leap month move up by one, so leap month 4 with month 6 gives 7,
     * before updateCalendar converts the value through toLunarMonth.
     */
    public void setLunarDate(int year, int month, int day) {
        int leapMonth = LunarUtils.getLeapMonth(year);
        month = Math.abs(leapMonth) > 0 && Math.abs(leapMonth) < month ? (month + 1) : month;
        updateCalendar(year, month, day, false);
        updateIndices();
        syncWheelSelection();
    }

    /**
     * Works like the three-argument form, but also stores the hour and minute that
     * syncWheelSelection then selects.
     */
    public void setLunarDate(int year, int month, int day, int hour, int minute) {
        int leapMonth = LunarUtils.getLeapMonth(year);
        selectedHour = hour;
        selectedMinute = minute;
        month = Math.abs(leapMonth) > 0 && Math.abs(leapMonth) < month ? (month + 1) : month;
        updateCalendar(year, month, day, false);
        updateIndices();
        syncWheelSelection();
    }

    /**
     * Takes a 1-based month here, and updateCalendar passes month - 1 to ChineseCalendar.
     */
    public void setGregorianDate(int year, int month, int day) {
        updateCalendar(year, month, day, true);
        updateIndices();
        syncWheelSelection();
    }

    /**
     * Takes the hour and minute from the default zone's view of the instant and builds calendar
     * from the same instant.
     */
    public void setDateAndTime(long times) {

        Date date = new Date(times);
        selectedHour = date.getHours();
        selectedMinute = date.getMinutes();

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        calendar = new ChineseCalendar(cal);

        updateIndices();
        syncWheelSelection();
    }

    /**
     * With solar true the values are Gregorian with a 1-based month. Otherwise month is a 1-based
     * month position, converted with toLunarMonth for that year.
     */
    public final void updateCalendar(int year, int month, int day, boolean solar) {
        if (solar) {
            calendar = new ChineseCalendar(year, month - 1, day);
            return;
        }
        int lunarMonth = LunarUtils.toLunarMonth(month, year);
        calendar = new ChineseCalendar(true, year, lunarMonth, day);
    }

    // 801, 802 and 803 are the Chinese year, month and day fields of ChineseCalendar
    public final void updateIndices() {
        // With lunar true the Gregorian year is used, otherwise the Chinese one, both offset by
        // 1900.
        yearIndex = (lunar ? calendar.get(Calendar.YEAR) : calendar.get(801)) - 1900;
        if (lunar) {
            monthIndex = calendar.get(Calendar.MONTH);
            dayIndex = calendar.get(Calendar.DAY_OF_MONTH) - 1;
        } else {
            // In a year with a leap month the positions shift, so toMonthIndex maps the Chinese
            // month to its 1-based position.
            int lunarMonth = LunarUtils.getLeapMonth(calendar.get(801));
            if (lunarMonth == 0) {
                monthIndex = calendar.get(802) - 1;
            } else {
                monthIndex = LunarUtils.toMonthIndex(calendar.get(802), lunarMonth) - 1;
            }
            dayIndex = calendar.get(803) - 1;
        }
        daysInMonth = getDaysByYearMonth();
    }


    public final void postDateChange() {
        Calendar c = Calendar.getInstance();
        // clear() zeroes the fields left unset, so listeners get midnight of the selected date.
        // The fields come from the calendar, which reloadDays has just set to the selected date.
        c.clear();
        c.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        c.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        c.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        // Sends the debounce message, not the final one, and the handler turns it into the delayed
        // notice.
        Message msg = changeHandler.obtainMessage(ViewIds.custom_picker_on_change_debounce);
        msg.obj = c;
        changeHandler.sendMessage(msg);
    }

    /**
     * Each date wheel turn rebuilds calendar and then schedules a notice, and reloadDays must run
     * first because postDateChange reads calendar.
     */
    public WheelChangedListener yearChangedListener = new WheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            reloadDays();
            postDateChange();
        }
    };
    public WheelChangedListener monthChangedListener = new WheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            reloadDays();
            postDateChange();
        }
    };
    public WheelChangedListener dayChangedListener = new WheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            reloadDays();
            postDateChange();
        }
    };


    /**
     * The item position equals the hour, since items start at 0, so newValue is stored directly
     * and no date-change notice is sent.
     */
    public WheelChangedListener hourChangedListener = new WheelChangedListener() {

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            selectedHour = newValue;
        }
    };
    /**
     * Stores the minute the same way as the hour, by position, and sends no notice.
     */
    public WheelChangedListener minuteChangedListener = new WheelChangedListener() {

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            selectedMinute = newValue;
        }
    };

    // Debounces date changes: listeners are notified 500 ms after the last change
    public Handler changeHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message message) {
            // The wheel strings are read when the delayed message fires, so they reflect the
            // positions at that moment, while the Calendar was captured when the change was
            // posted.
            if (message.what == ViewIds.custom_picker_on_change) {
                for (OnDateChangeListener listener : dateChangeListeners) {
                    listener.onDateChange((Calendar) message.obj, getYearString(), getMonthString(), getDayString());
                }
            } else if (message.what == ViewIds.custom_picker_on_change_debounce) {
                // Dropping any pending notice restarts the 500 ms wait, so only the last change in
                // a burst reaches the listeners.
                changeHandler.removeMessages(ViewIds.custom_picker_on_change);
                Message msg = changeHandler.obtainMessage(ViewIds.custom_picker_on_change);
                msg.obj = message.obj;
                changeHandler.sendMessageDelayed(msg, 500);
            }
        }
    };


    /**
     * Fills all 201 slots, and the year format string comes from resources and receives the year
     * as a string.
     */
    public final void initYearData() {
        for (int i = 0; i < 201; i++) {
            years[i] = String.valueOf(i + 1900);
            yearLabels[i] = String.format(getContext().getString(StringRes.custom_picker_year_format), String.valueOf(i + 1900));
        }
    }

    public final void initMonthData() {
        // Replaces the array with the resource array, so its length need not be 12, and
        // getMonthCount uses that length.
        monthArray = getResources().getStringArray(ArrayResources.custom_picker_month_array);
        for (int i = 0; i < 12; i++) {
            monthNames[i] = LunarUtils.getMonthName(i + 1);
        }
    }


    /**
     * Always builds at least 24 items, and a larger maxHour adds more, e.g. 30 gives 0 to 29.
     */
    public final void initHourItems(int maxHour) {
        hourItems.clear();
        int hour = Math.max(24, maxHour);
        for (int i = 0; i < hour; i++) {
            hourItems.add(i + hourSuffix);
        }
    }

    /**
     * Always builds at least 60 items, numbered from 0, each with the minute suffix.
     */
    public final void initMinuteItems(int maxMinute) {
        minuteItems.clear();
        maxMinute = Math.max(60, maxMinute);
        for (int i = 0; i < maxMinute; i++) {
            minuteItems.add(i + minuteSuffix);
        }
    }


    /**
     * Gives the number of month positions for a year: the resource array length with lunar true,
     * otherwise the 12 month names, or the leap-inclusive list from getMonthsWithLeap.
     */
    public final int getMonthCount(int year) {
        if (lunar) {
            return monthArray.length;
        }
        int leapMonth = LunarUtils.getLeapMonth(year);
        if (leapMonth == 0) {
            return monthNames.length;
        }
        String[] leapMonths = LunarUtils.getMonthsWithLeap(leapMonth);
        return leapMonths.length;
    }

    private String[] getYearData() {
        return lunar ? years : yearLabels;
    }

    /**
     * When lunar is false, picks month labels for calendar's Chinese year, adding the leap month
     * when there is one.
     */
    private String[] getMonthData() {
        if (lunar) {
            return monthArray;
        }
        int leapMonth = LunarUtils.getLeapMonth(calendar.get(801));
        return leapMonth == 0 ? monthNames : LunarUtils.getMonthsWithLeap(leapMonth);
    }

    /**
     * Builds one label per day, index i for day i + 1, and updates daysInMonth as a side effect.
     */
    private String[] getDayData() {
        daysInMonth = getDaysByYearMonth();
        String[] days = new String[daysInMonth - 1 + 1];
        for (int i = 0; i <= daysInMonth - 1; i++) {
            days[i] = lunar ? String.format(getContext().getString(StringRes.custom_picker_day_format), String.valueOf(i + 1)) : LunarUtils.getDayName(i + 1);
        }
        return days;
    }

    /**
     * Reads the month length from calendar: the Gregorian year and 1-based month with lunar true,
     * the Chinese year and month otherwise.
     */
    private int getDaysByYearMonth() {
        return lunar ? LunarUtils.getMonthDays(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1) : LunarUtils.getLunarMonthDays(calendar.get(801), calendar.get(802));
    }

    /**
     * Returns the label shown, not a number, and a position past the list gives an empty string
     * from TextWheelAdapter.
     */
    private String getYearString() {
        int year = yearWheel.getCurrentItem();
        return yearAdapter.getItemText(year).toString();
    }

    private String getMonthString() {
        int month = monthWheel.getCurrentItem();
        return monthAdapter.getItemText(month).toString();
    }

    private String getDayString() {
        int day = dayWheel.getCurrentItem();
        return dayAdapter.getItemText(day).toString();
    }


    /**
     * Rebuilds a date from the current wheel positions, not from calendar, and returns
     * ChineseCalendar's simple Gregorian string for it.
     */
    public String formatGregorianDate(String format) {

        int year = getYearValue();
        int month = monthWheel.getCurrentItem() + 1;
        int day = dayWheel.getCurrentItem() + 1;
        String date;

        ChineseCalendar cc;
        // With lunar true the wheels are read as Gregorian, so the month drops to 0-based.
        // Otherwise they are read as a lunar date, the month position turned into the lunar month
        // (a leap month counts as a position of its own).
        if (lunar) {
            cc = new ChineseCalendar(year, month - 1, day);
        } else {
            cc = new ChineseCalendar(true, year, LunarUtils.toLunarMonth(month, year), day);
        }
        date = cc.getSimpleGregorianDateString();
        return date;
    }


    /**
     * Renders an instant as Chinese year, month and day text plus a zero-padded time, so hour 7
     * and minute 5 become 07:05.
     */
    public String formatDateTime(long time) {


        Date date = new Date(time);
        int hour = date.getHours();
        int minute = date.getMinutes();

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        ChineseCalendar cc = new ChineseCalendar(cal);

        return String.format(getResources().getString(StringRes.custom_picker_year_format), String.valueOf(cc.get(801))) +
                cc.getChinese(802) +
                cc.getChinese(803) + " " +
                (hour >= 10 ? hour : "0" + hour) + ":" + (minute >= 10 ? minute : "0" + minute);
    }

    /**
     * Turns wheel positions into a Chinese date, and with lunar true they are read as Gregorian
     * and converted through the Chinese fields first. The result subtracts the default zone's raw
     * offset, which leaves out daylight saving.
     */
    public long getDateTimeMillis() {
        int year = getYearValue();
        int month = monthWheel.getCurrentItem() + 1;
        int day = dayWheel.getCurrentItem() + 1;

        ChineseCalendar cc;
        if (lunar) {
            cc = new ChineseCalendar(year, month - 1, day);
            year = cc.get(801);
            month = cc.get(802);
            day = cc.get(803);
        } else {
            month = LunarUtils.toLunarMonth(month, year);
        }
        cc = new ChineseCalendar(true, year, month, day);
        long unixTime = cc.getTimeInMillis();
        long unixTimeGMT = unixTime - TimeZone.getDefault().getRawOffset();

        return unixTimeGMT;
    }

    public String getGregorianDateString() {
        return formatGregorianDate("");
    }


    /**
     * Uses calendar and the stored time, not the wheel positions, so it reflects the last
     * updateCalendar or reloadDays.
     */
    public String getLunarDateString() {

        String date = String.format(getResources().getString(StringRes.custom_picker_year_format), String.valueOf(calendar.get(801))) +
                calendar.getChinese(802) +
                calendar.getChinese(803) + " " +
                (selectedHour >= 10 ? selectedHour : "0" + selectedHour) + ":" + (selectedMinute >= 10 ? selectedMinute : "0" + selectedMinute);

        return date;
    }

    private int getYearValue() {
        return yearWheel.getCurrentItem() + 1900;
    }


    /**
     * Each style setter stores its value and redraws only the three date wheels.
     */
    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        invalidateWheels();
    }

    /**
     * The hour and minute wheels keep their own visible count.
     */
    public void setVisibleItems(int visibleItems) {
        this.visibleItems = visibleItems;
        yearWheel.setVisibleItems(visibleItems);
        monthWheel.setVisibleItems(visibleItems);
        dayWheel.setVisibleItems(visibleItems);
    }


    public void setShadowsColors(int[] shadowColors) {
    }

    public void setPickerBackgroundColor(int color) {
    }

    public void setSelectedItemSize(int selectedItemSize) {
        this.selectedItemSize = selectedItemSize;
        invalidateWheels();
    }

    public void setItemSize(int itemSize) {
        this.itemSize = itemSize;
        invalidateWheels();
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
        invalidateWheels();
    }

    public void setItemColor(int itemColor) {
        this.itemColor = itemColor;
        invalidateWheels();
    }

    public void setCenterDrawableId(int centerDrawableId) {
        this.centerDrawableId = centerDrawableId;
        invalidateWheels();
    }

    /**
     * Sets the new width on the date wheels' layout params and requests a layout pass.
     */
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;

        yearWheel.getLayoutParams().width = itemWidth;
        monthWheel.getLayoutParams().width = itemWidth;
        dayWheel.getLayoutParams().width = itemWidth;
        requestLayout();
    }

    /**
     * Applies only to the three date wheels.
     */
    public void setCycle(boolean cycle) {
        this.cycle = cycle;
        yearWheel.setCyclic(this.cycle);
        monthWheel.setCyclic(this.cycle);
        dayWheel.setCyclic(this.cycle);
    }


    /**
     * Receives midnight of the selected date plus the year, month and day labels shown on the
     * wheels.
     */
    public interface OnDateChangeListener {
        void onDateChange(Calendar calendar, String y, String m, String d);
    }
}
