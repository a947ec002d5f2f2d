/*
 * Process-wide singleton holding data shared between screens: a home bean, a two-slot record list,
 * groups, tags, and which record slot is selected. Records must be seeded with initRecords before
 * updateSelectedRecord or setRecordPair, because both write by index into slots 0 and 1. Each
 * group change is pushed to the registered GroupListeners in registration order; setGroups reports
 * tab 0, while setGroupsForTab reports the given bean's tabId. reset clears the selection and
 * records but leaves groups, tags and homeBean in place.
 */
package unnamed;

import java.util.ArrayList;

import pro.bravarel.bazi.bean.GroupBean;
import pro.bravarel.bazi.bean.HomeBean;
import pro.bravarel.bazi.bean.RecordBean;

public class BaziDataStore {
    /**
     * INSTANCE is created when getInstance first touches this nested class, and JVM class
     * initialization makes that happen once.
     */
    public static class Holder {
        public static final BaziDataStore INSTANCE = new BaziDataStore();
    }

    public HomeBean homeBean;
    public ArrayList<RecordBean> records = new ArrayList<>();
    public ArrayList<GroupBean> groups = new ArrayList<>();
    public ArrayList<String> tags = new ArrayList<>();
    /**
     * -1 means no slot is selected; setSelectedIndex keeps selecting in step with it.
     */
    public int selectedIndex = -1;
    public boolean selecting = false;
    public ArrayList<GroupListener> groupListeners = new ArrayList<>();

    public static BaziDataStore getInstance() {
        return Holder.INSTANCE;
    }

    public BaziDataStore() {}

    public void initRecords() {
        records.clear();
        records.add(new RecordBean());
        records.add(new RecordBean());
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        selecting = index != -1;
    }

    public boolean isSelecting() {
        return selecting;
    }

    public void updateSelectedRecord(RecordBean record) {
        // Indices above 1 are ignored; after reset the list is empty, so index 0 or 1 makes set
        // throw IndexOutOfBoundsException until initRecords runs.
        if (selectedIndex != -1 && selectedIndex <= 1) {
            records.set(selectedIndex, record);
        }
    }

    public void setRecordPair(RecordBean recordA, RecordBean recordB) {
        records.set(0, recordA);
        records.set(1, recordB);
    }

    public ArrayList<RecordBean> getRecords() {
        return records;
    }

    public void setGroups(ArrayList<GroupBean> list) {
        groups = list;
        for (int i = 0; i < groupListeners.size(); i++) {
            groupListeners.get(i).onGroupsChanged(list, 0);
        }
    }

    public void setGroupsForTab(ArrayList<GroupBean> list, GroupBean groupBean) {
        groups = list;
        for (int i = 0; i < groupListeners.size(); i++) {
            groupListeners.get(i).onGroupsChanged(list, groupBean.tabId);
        }
    }

    public ArrayList<GroupBean> getGroups() {
        return groups;
    }

    public void setTags(ArrayList<String> list) {
        tags = list;
    }

    public void addGroupListener(GroupListener groupListener) {
        groupListeners.add(groupListener);
    }

    public void reset() {
        selectedIndex = -1;
        selecting = false;
        records.clear();
    }

    public interface GroupListener {
        void onGroupsChanged(ArrayList<GroupBean> list, int i);
    }
}
