/*
 * Holds one page of combined charts; hasMore and nextOffset have no getters and are read as
 * fields.
 */
package pro.bravarel.bazi.bean;

import java.util.ArrayList;

/**
 * Paging wrapper of bazi/combineRecordList.
 */
public class CombineListBean {
    public ArrayList<CombineBean> combineRecordList;
    public boolean hasMore;
    public int nextOffset;

    public ArrayList<CombineBean> getCombineRecordList() {
        return combineRecordList;
    }
}
