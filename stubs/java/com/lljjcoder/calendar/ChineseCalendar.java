// Stand-in for the lljjcoder city picker's ChineseCalendar (not served here): a GregorianCalendar
// that also answers the Chinese (lunar) year, month and day, fields 801 to 803. The conversion is
// done by the served cn.6tail:lunar library. A leap lunar month is given as a negative month.
package com.lljjcoder.calendar;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class ChineseCalendar extends GregorianCalendar {
    public static final int CHINESE_YEAR = 801;
    public static final int CHINESE_MONTH = 802;
    public static final int CHINESE_DATE = 803;

    /** The same instant as calendar. */
    public ChineseCalendar(Calendar calendar) {
        setTimeInMillis(calendar.getTimeInMillis());
    }

    /** Midnight of a Gregorian date; month is 0-based as in Calendar. */
    public ChineseCalendar(int year, int month, int day) {
        super(year, month, day);
    }

    /** Midnight of a lunar date when isChinese (month 1 to 12, negative for a leap month), else of a
     * Gregorian date with a 1-based month. */
    public ChineseCalendar(boolean isChinese, int year, int month, int day) {
        if (isChinese) {
            Solar solar = Lunar.fromYmd(year, month, day).getSolar();
            year = solar.getYear();
            month = solar.getMonth();
            day = solar.getDay();
        }
        clear();
        set(year, month - 1, day);
    }

    private Lunar lunar() {
        return Solar.fromYmd(super.get(YEAR), super.get(MONTH) + 1, super.get(DAY_OF_MONTH)).getLunar();
    }

    @Override
    public int get(int field) {
        switch (field) {
            case CHINESE_YEAR:
                return lunar().getYear();
            case CHINESE_MONTH:
                return lunar().getMonth();
            case CHINESE_DATE:
                return lunar().getDay();
            default:
                return super.get(field);
        }
    }

    /** The Chinese name of a Chinese field: "闰四月" for the month, "初五" for the day. */
    public String getChinese(int field) {
        switch (field) {
            case CHINESE_MONTH:
                return lunar().getMonthInChinese() + "月";
            case CHINESE_DATE:
                return lunar().getDayInChinese();
            default:
                return String.valueOf(get(field));
        }
    }

    /** The Gregorian date as yyyy-MM-dd. */
    public String getSimpleGregorianDateString() {
        int month = super.get(MONTH) + 1;
        int day = super.get(DAY_OF_MONTH);
        return super.get(YEAR) + "-" + (month < 10 ? "0" : "") + month + "-" + (day < 10 ? "0" : "") + day;
    }
}
