/*
 * Serializable page of RecordBean results for paged loading: recordInfoList holds this page's
 * records, nextOffset the offset to request next, and hasMore whether a further page exists.
 */
package pro.bravarel.bazi.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class RecordListBean implements Serializable {

    /**
     * Null until set, since no default list is created.
     */
    public ArrayList<RecordBean> recordInfoList;
    public int nextOffset;
    public boolean hasMore;

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public int getNextOffset() {
        return nextOffset;
    }

    public ArrayList<RecordBean> getRecordInfoList() {
        return recordInfoList;
    }

    public void setNextOffset(int nextOffset) {
        this.nextOffset = nextOffset;
    }

    public void setRecordInfoList(ArrayList<RecordBean> recordInfoList) {
        this.recordInfoList = recordInfoList;
    }

}
