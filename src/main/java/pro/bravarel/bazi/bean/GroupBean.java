package pro.bravarel.bazi.bean;

import java.io.Serializable;

/**
 * One record group (tab). Serializable because RecordBean.userTabList holds these. isSelected is
 * local UI state and is not part of the server JSON.
 */
public class GroupBean implements Serializable {

    public int tabId;
    public String tabName;
    public boolean isSelected;

    public GroupBean(int tabId, String tabName) {
        this.tabId = tabId;
        this.tabName = tabName;
    }
}
