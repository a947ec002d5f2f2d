package pro.bravarel.bazi.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Content of a calendar note, stored as JSON text in CalendarListDtd.content. fields come from the
 * template of the note's type; tagType 0 = text, 1/2 = image single/multi choice, 3 = date-time,
 * 4/5 = text single/multi choice, 6 = duration.
 */
public class CalendarRecordContentBean {
    public int type;
    public int version;
    public List<FieldsBean> fields;

    public void setType(int type) {
        this.type = type;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public List<FieldsBean> getFields() {
        return fields;
    }

    public void setFields(List<FieldsBean> fields) {
        this.fields = fields;
    }

    /**
     * The value of the first date-time field (tagType 3), or "" when the note has none.
     */
    public static String getTime(CalendarRecordContentBean record) {
        if (record != null && record.fields != null) {
            for (FieldsBean field : record.fields) {
                if (field.tagType == 3) {
                    return field.tagValue == null ? "" : field.tagValue;
                }
            }
        }
        return "";
    }

    /**
     * The texts of the chosen options of all text-choice fields (tagType 4 and 5), in field order.
     */
    public static List<String> getOutTag(CalendarRecordContentBean record) {
        List<String> tags = new ArrayList<>();
        if (record == null || record.fields == null) {
            return tags;
        }
        for (FieldsBean field : record.fields) {
            if ((field.tagType == 4 || field.tagType == 5) && field.tagTextChoice != null) {
                for (FieldsBean.TagTextChoiceBean choice : field.tagTextChoice) {
                    if (choice.choose && choice.text != null && !choice.text.isEmpty()) {
                        tags.add(choice.text);
                    }
                }
            }
        }
        return tags;
    }

    /**
     * One field of a note. rightKey names the VIP right that unlocks the field; empty means free.
     */
    public static class FieldsBean {
        public int tagType;
        public String tagKey;
        public String tagValue;
        public String rightKey;
        public List<TagImageChoiceBean> tagImageChoice;
        public List<TagTextChoiceBean> tagTextChoice;

        public int getTagType() {
            return tagType;
        }

        public String getTagKey() {
            return tagKey;
        }

        public String getTagValue() {
            return tagValue;
        }

        public void setTagValue(String tagValue) {
            this.tagValue = tagValue;
        }

        public String getRightKey() {
            return rightKey;
        }

        public List<TagImageChoiceBean> getTagImageChoice() {
            return tagImageChoice;
        }

        public List<TagTextChoiceBean> getTagTextChoice() {
            return tagTextChoice;
        }

        public static class TagImageChoiceBean {
            public String iconImage;
            public String selectedImage;
            public boolean choose;

            public String getIconImage() {
                return iconImage;
            }

            public String getSelectedImage() {
                return selectedImage;
            }

            public boolean isChoose() {
                return choose;
            }

            public void setChoose(boolean choose) {
                this.choose = choose;
            }
        }

        public static class TagTextChoiceBean {
            public String text;
            public boolean choose;

            public String getText() {
                return text;
            }

            public boolean isChoose() {
                return choose;
            }

            public void setChoose(boolean choose) {
                this.choose = choose;
            }
        }
    }
}
