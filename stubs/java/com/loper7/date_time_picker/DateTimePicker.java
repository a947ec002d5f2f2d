// Stand-in for com.loper7:date_time_picker (not served here): a row of number wheels for the chosen
// fields of a date-time (0 year, 1 month, 2 day, 3 hour, 4 minute, 5 second), kept within a minimum
// and maximum.
package com.loper7.date_time_picker;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

public class DateTimePicker extends LinearLayout {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};
    private final Calendar time = Calendar.getInstance();
    private final NumberPicker[] pickers = new NumberPicker[6];
    private long min = Long.MIN_VALUE;
    private long max = Long.MAX_VALUE;
    private boolean wrap = true;
    private Integer themeColor;
    private Runnable onChange;

    public DateTimePicker(Context context) {
        this(context, null);
    }

    public DateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setDisplayType(new int[]{0, 1, 2, 3, 4});
    }

    /** Shows the wheels of the given field types, in field order. */
    public void setDisplayType(int[] types) {
        removeAllViews();
        java.util.Arrays.fill(pickers, null);
        for (int type = 0; type < 6; type++) {
            for (int t : types) {
                if (t == type) {
                    final int field = type;
                    NumberPicker picker = new NumberPicker(getContext());
                    picker.setFormatter(v -> String.format(Locale.ROOT, field >= 3 ? "%02d" : "%d", v) + UNITS[field]);
                    picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
                    picker.setOnValueChangedListener((p, oldValue, newValue) -> {
                        if (field <= 1) {
                            // A new year or month keeps the day, cut to that month's length.
                            int day = time.get(Calendar.DAY_OF_MONTH);
                            time.set(Calendar.DAY_OF_MONTH, 1);
                            time.set(FIELDS[field], field == 1 ? newValue - 1 : newValue);
                            time.set(Calendar.DAY_OF_MONTH, Math.min(day, time.getActualMaximum(Calendar.DAY_OF_MONTH)));
                        } else {
                            time.set(FIELDS[field], newValue);
                        }
                        refresh();
                    });
                    pickers[type] = picker;
                    addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                    break;
                }
            }
        }
        refresh();
    }

    public void setThemeColor(int color) {
        themeColor = color;
        refresh();
    }

    public void setMinMillisecond(long millis) {
        min = millis;
        refresh();
    }

    public void setMaxMillisecond(long millis) {
        max = millis;
        refresh();
    }

    public void setWrapSelectorWheel(boolean wrap) {
        this.wrap = wrap;
        refresh();
    }

    public void setDefaultMillisecond(long millis) {
        time.setTimeInMillis(millis);
        refresh();
    }

    public long getMillisecond() {
        return time.getTimeInMillis();
    }

    /** Runs after every change of the picked time. */
    public void setOnDateTimeChangedListener(Runnable onChange) {
        this.onChange = onChange;
    }

    /** Clamps the time into [min, max] and sets each wheel's range and value from it. */
    private void refresh() {
        time.setTimeInMillis(Math.max(min, Math.min(max, time.getTimeInMillis())));
        Calendar lo = Calendar.getInstance();
        lo.setTimeInMillis(min == Long.MIN_VALUE ? -2208988800000L : min);
        Calendar hi = Calendar.getInstance();
        hi.setTimeInMillis(max == Long.MAX_VALUE ? 4133951999000L : max);
        for (int i = 0; i < 6; i++) {
            NumberPicker picker = pickers[i];
            if (picker == null) {
                continue;
            }
            int shift = i == 1 ? 1 : 0;
            int from = i == 0 ? lo.get(Calendar.YEAR) : time.getActualMinimum(FIELDS[i]) + shift;
            int to = i == 0 ? hi.get(Calendar.YEAR) : time.getActualMaximum(FIELDS[i]) + shift;
            picker.setMinValue(0);
            picker.setMaxValue(Math.max(from, to));
            picker.setMinValue(from);
            picker.setValue(time.get(FIELDS[i]) + shift);
            picker.setWrapSelectorWheel(wrap);
            // The theme colour reaches the wheels only on API 29 and up, where the platform
            // NumberPicker has setTextColor. The library draws its own wheels and colours them on
            // any version.
            if (themeColor != null && Build.VERSION.SDK_INT >= 29) {
                picker.setTextColor(themeColor);
            }
        }
        if (onChange != null) {
            onChange.run();
        }
    }
}
