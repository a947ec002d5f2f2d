package pro.bravarel.bazi.bean;

import java.util.List;

/**
 * One page of fm/calendar/list. offset is where the next page starts.
 */
public class CalendarListRespBean {
    public List<CalendarListDtd> calendarList;
    public boolean hasMore;
    public int offset;

    public List<CalendarListDtd> getCalendarList() {
        return calendarList;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public int getOffset() {
        return offset;
    }
}
