/*
 * Lists the calendar note templates as returned; each entry pairs a record type and version with
 * the fields that a note of that type starts from.
 */
package pro.bravarel.bazi.bean;

import java.util.List;

/**
 * Response of fm/calendar/template: one field template per record type and version.
 */
public class CalendarTemplateBean {
    public List<CalendarTemplateListBean> calendarTemplateList;

    public List<CalendarTemplateListBean> getCalendarTemplateList() {
        return calendarTemplateList;
    }

    /**
     * fields use the notes' own FieldsBean type, so a template's list can be passed straight to
     * setFields.
     */
    public static class CalendarTemplateListBean {
        public int type;
        public int version;
        public List<CalendarRecordContentBean.FieldsBean> fields;

        public int getType() {
            return type;
        }

        public int getVersion() {
            return version;
        }

        public List<CalendarRecordContentBean.FieldsBean> getFields() {
            return fields;
        }
    }
}
