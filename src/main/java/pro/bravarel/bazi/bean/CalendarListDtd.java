package pro.bravarel.bazi.bean;

import java.io.Serializable;

/**
 * One calendar note. type 2 is a menstruation (yima) note, other types are plain records. content
 * is the JSON text of a CalendarRecordContentBean. Serializable because it travels in intents and
 * broadcasts.
 */
public class CalendarListDtd implements Serializable {
    public long recordId;
    public int year;
    public int month;
    public int day;
    public int type;
    public int version;
    public String content;

    public long getRecordId() {
        return recordId;
    }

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
