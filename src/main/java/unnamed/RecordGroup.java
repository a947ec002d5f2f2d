/*
 * Collects usage records under one HostResolver, pulls in records from another group whose current
 * item matches, and sums bytes and durations over the records held.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RecordGroup {


    public final HostResolver info;
    /**
     * Copy-on-write iteration works on a snapshot, so the totals can loop while records are being
     * added.
     */
    public List<UsageRecord> records = new CopyOnWriteArrayList<>();

    public RecordGroup(final HostResolver info) {
        this.info = info;
    }

    public void mergeFrom(RecordGroup other){
        // A missing resolver, request or title on either side, or an empty source list, turns the
        // merge into a no-op.
        if(other == null || other.info == null || other.info.getRequest() == null || other.info.getRequest().title == null ||
                this.info == null || this.info.getRequest() == null || this.info.getRequest().title == null || other.records == null || other.records.size() == 0){
            return;
        }
        // The match compares getCurrentItem, not the titles checked above. On a match, all of the
        // other group's non-null records are appended, and repeats are kept.
        if(other.info.getRequest().getCurrentItem().equals(this.info.getRequest().getCurrentItem())){
            this.addRecords(other.records);
        }
    }
    public void addRecords(List<UsageRecord> records) {
        if (records == null || records.size() == 0) return;
        for (UsageRecord record : records) {
            if(record != null)
                this.records.add(record);
        }
    }

    public Long totalBytes() {
        if (records.size() == 0) return 0L;
        // Example: records of 100 and 250 bytes plus a null entry give 350.
        Long total = 0L;
        for (UsageRecord record : records) {
            if(record == null)
                continue;
            total += record.getBytes();
        }
        return total;
    }

    public long totalDuration() {
        if (records.size() == 0) return 0L;
        // Example: durations of 30 and 45 give 75; null entries are skipped.
        long response = 0l;
        for (UsageRecord record : records) {
            if(record == null)
                continue;
            response += record.getDuration();
        }
        return response;
    }

    public Integer count() {
        return records.size();
    }
}
