package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Metrics of a whole upload: the regions it may use, and the records of every attempt gathered
 * per region (by region id).
 */
public class Accumulator {
    public ArrayList<HostResolver> items;
    public final LinkedHashMap<String, RecordGroup> groups = new LinkedHashMap<>();

    public Accumulator(ArrayList<HostResolver> items) {
        this.items = items;
    }

    public synchronized void mergeFrom(RecordGroup group) {
        if (group == null || group.info == null) {
            return;
        }
        String id = group.info.getConfig() == null ? null : group.info.getConfig().getId();
        RecordGroup mine = groups.get(id);
        if (mine == null) {
            mine = new RecordGroup(group.info);
            groups.put(id, mine);
        }
        mine.addRecords(group.records);
    }
}
