/*
 * Wraps the user's record groups, each one a GroupBean tab.
 */
package pro.bravarel.bazi.bean;

import java.util.ArrayList;

/**
 * Response of bazi/userTab.
 */
public class GroupBeanList {
    public ArrayList<GroupBean> userTabList;
}
