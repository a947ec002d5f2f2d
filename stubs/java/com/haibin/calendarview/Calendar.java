// Stand-in for com.haibin.calendarview (not served here): one calendar day with its marks (schemes).
// toString() is the yyyyMMdd key setSchemeDate maps are keyed by.
package com.haibin.calendarview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps only the date, the two flags and a list of schemes. The library's Calendar also carries
 * lunar, week and single-scheme fields (scheme text and colour), which this stub lacks.
 */
public class Calendar implements Serializable {
    private int year;
    private int month;
    private int day;
    private boolean currentMonth;
    private boolean currentDay;
    private List<Scheme> schemes;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /** True for a day of the month its month view shows (not a leading or trailing day). */
    public boolean isCurrentMonth() {
        return currentMonth;
    }

    void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    /** True for today. */
    public boolean isCurrentDay() {
        return currentDay;
    }

    void setCurrentDay(boolean currentDay) {
        this.currentDay = currentDay;
    }

    public List<Scheme> getSchemes() {
        return schemes;
    }

    void setSchemes(List<Scheme> schemes) {
        this.schemes = schemes;
    }

    public boolean hasScheme() {
        return schemes != null && !schemes.isEmpty();
    }

    /** Adds a mark of the given type, colour (ARGB) and text. */
    public void addScheme(int type, int color, String text) {
        if (schemes == null) {
            schemes = new ArrayList<>();
        }
        schemes.add(new Scheme(type, color, text));
    }

    static Calendar of(int year, int month, int day) {
        Calendar c = new Calendar();
        c.year = year;
        c.month = month;
        c.day = day;
        return c;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && ((Calendar) o).year == year && ((Calendar) o).month == month
                && ((Calendar) o).day == day;
    }

    @Override
    public int hashCode() {
        return (year * 100 + month) * 100 + day;
    }

    @Override
    public String toString() {
        return year + (month < 10 ? "0" : "") + month + (day < 10 ? "0" : "") + day;
    }

    public static class Scheme implements Serializable {
        private final int type;
        private final int schemeColor;
        private final String scheme;

        public Scheme(int type, int schemeColor, String scheme) {
            this.type = type;
            this.schemeColor = schemeColor;
            this.scheme = scheme;
        }

        public int getType() {
            return type;
        }

        public int getSchemeColor() {
            return schemeColor;
        }

        public String getScheme() {
            return scheme;
        }
    }
}
