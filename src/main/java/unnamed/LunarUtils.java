package unnamed;

import com.nlf.calendar.I18n;
import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.LunarYear;
import com.nlf.calendar.util.LunarUtil;
import com.nlf.calendar.util.SolarUtil;

/**
 * Lunar calendar facts for the date wheels, computed by cn.6tail:lunar. Months are 1 to 12 and a
 * leap month is given as a negative month; a wheel position is 1-based and counts the leap month
 * as its own entry right after the month it repeats.
 */
public class LunarUtils {

    /** The month the lunar year repeats, or 0 when it has no leap month. */
    public static int getLeapMonth(int year) {
        return LunarYear.fromYear(year).getLeapMonth();
    }

    /** Wheel position (1-based, leap month counted) to lunar month, negative for the leap one. */
    public static int toLunarMonth(int position, int year) {
        int leapMonth = getLeapMonth(year);
        if (leapMonth == 0 || position <= leapMonth) {
            return position;
        }
        return position == leapMonth + 1 ? -leapMonth : position - 1;
    }

    /** Lunar month (negative for the leap one) to its 1-based wheel position in a year with leapMonth. */
    public static int toMonthIndex(int lunarMonth, int leapMonth) {
        if (lunarMonth < 0) {
            return -lunarMonth + 1;
        }
        return leapMonth != 0 && lunarMonth > leapMonth ? lunarMonth + 1 : lunarMonth;
    }

    /** "正月" … "腊月" for month 1 … 12. */
    public static String getMonthName(int month) {
        return I18n.getMessage(LunarUtil.MONTH[Math.abs(month)]) + "月";
    }

    /** The 13 month names of a year whose leap month repeats leapMonth, e.g. …"四月", "闰四月", "五月"… */
    public static String[] getMonthsWithLeap(int leapMonth) {
        String[] names = new String[13];
        for (int position = 1; position <= 13; position++) {
            int month = position <= leapMonth ? position : position - 1;
            names[position - 1] = (position == leapMonth + 1 ? "闰" : "") + getMonthName(month);
        }
        return names;
    }

    /** "初一" … "三十" for day 1 … 30. */
    public static String getDayName(int day) {
        return I18n.getMessage(LunarUtil.DAY[day]);
    }

    /** Days of a Gregorian month (month 1 to 12). */
    public static int getMonthDays(int year, int month) {
        return SolarUtil.getDaysOfMonth(year, Math.abs(month));
    }

    /** Days (29 or 30) of a lunar month, negative for the leap one. */
    public static int getLunarMonthDays(int year, int month) {
        return LunarMonth.fromYm(year, month).getDayCount();
    }
}
