/*
 * Tallies calendar entries per day and turns each tally into a calendar-view day marker.
 * countSchemes feeds every CalendarListDtd into a caller-owned map keyed by date, and
 * getSchemeCalendar then reads one tally and adds at most two schemes, one for type-2 entries and
 * one for all other types.
 */
package pro.bravarel.bazi.bean;

import com.haibin.calendarview.Calendar;

import java.util.List;
import java.util.Map;

import unnamed.AppContextHolder;
import unnamed.StringResources;

public class SchemeCalendarCount {
    public int year, month, day;
    public int count_yima = 0;
    public int count_other = 0;

    /**
     * Finds or creates the day's tally and bumps one counter, e.g. entries of types 2 and 1 on one
     * day end with count_yima 1 and count_other 1.
     */
    private static void countScheme(Map<String, SchemeCalendarCount> schemeMap, CalendarListDtd dtd) {
        // Key joins year, month and day with two-digit month and day, e.g. 2024, 3, 5 gives
        // "20240305".
        String ymd = "" + (dtd.getYear() * 10000 + dtd.getMonth() * 100 + dtd.getDay());
        SchemeCalendarCount count = schemeMap.get(ymd);
        if (count == null) {
            count = new SchemeCalendarCount();
            count.year = dtd.getYear();
            count.month = dtd.getMonth();
            count.day = dtd.getDay();
        }
        if (2 == dtd.getType()) {
            count.count_yima = count.count_yima + 1;
        } else {
            count.count_other = count.count_other + 1;
        }
        schemeMap.put(ymd, count);
    }

    /**
     * Adds to whatever the map already holds, so passing the same list twice doubles every count.
     */
    public static void countSchemes(Map<String, SchemeCalendarCount> schemeMap, List<CalendarListDtd> list) {
        for (CalendarListDtd dtd : list) {
            countScheme(schemeMap, dtd);
        }
    }

    public static Calendar getSchemeCalendar(SchemeCalendarCount count) {
        Calendar calendar = new Calendar();
        calendar.setYear(count.year);
        calendar.setMonth(count.month);
        calendar.setDay(count.day);
        // Each non-zero counter yields its own scheme with its own colour and label, so a day with
        // both kinds carries two schemes.
        if (count.count_yima > 0) {
            calendar.addScheme(2, 0xFFF14141, AppContextHolder.getString(StringResources.tr_yima));
        }
        if (count.count_other > 0) {
            calendar.addScheme(1, 0xFF5E77F0, AppContextHolder.getString(StringResources.calendar_record_title));
        }
        return calendar;
    }
}
