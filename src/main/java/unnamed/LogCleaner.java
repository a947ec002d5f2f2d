/*
 * Deletes log files in a directory after handing the newest finished log to a collector.
 * cleanOldLogs sorts the file names and skips a file named for today's date. It wraps the newest
 * remaining log's content in a JSON string, passes that to the collector, then deletes files from
 * the start of the sorted list. cleanAsync starts a new thread running a LogCleanTask built with
 * this cleaner, and the synchronized method keeps concurrent runs from overlapping.
 */
package unnamed;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class LogCleaner {
    public File logDir = null;
    public LogCollector collector = null;

    public LogCleaner(String dir, LogCollector collector) {
        this.logDir = new File(dir);
        this.collector = collector;
    }

    public static void clean(final LogCleaner cleaner) throws JSONException {
        cleaner.cleanOldLogs();
    }

    /**
     * Produces an object with fields type and error, and returns an empty string if building it
     * throws.
     */
    public static String buildErrorJson(String error) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", "id");
            json.put("error", error);
        } catch (Exception e) {
            return "";
        }
        return json.toString();
    }
    
    public final void cleanAsync() {
        Thread t = new Thread(new LogCleanTask(this));
        t.start();
    }

    public final synchronized void cleanOldLogs() throws JSONException {
        if (this.logDir == null) return;
        // Returns without effect when the directory is missing, is not a directory or is empty.
        if (this.logDir.exists() && this.logDir.isDirectory() && this.logDir.list().length != 0) {
            List<String> logs = new ArrayList<>();
            String[] fileNames = this.logDir.list();
            int fileCount = fileNames.length;

            String fileName;
            for(int j = 0; j < fileCount; ++j) {
                fileName = fileNames[j];
                logs.add(fileName);
            }

            // Names sort as strings, so zero-padded yyyyMMdd.log names fall into date order and
            // the last one is the newest.
            Collections.sort(logs);
            String latest = logs.get(logs.size() - 1);
            // keep is how many files from the front of the sorted list get deleted. With three
            // files where the last is today's, keep becomes 2 and the two older ones go; if the
            // collector then returns false it becomes 1 and the reported file survives.
            int keep = logs.size();
            Date now = Calendar.getInstance().getTime();
            // today's log is still being written, so report the one before it
            if (latest.equals(new SimpleDateFormat("yyyyMMdd").format(now) + ".log")) {
                // If today's log is the only file, there is no finished log to report, so nothing
                // is deleted.
                if (logs.size() < 2) {
                    return;
                }

                latest = logs.get(logs.size() - 2);
                --keep;
            }


            String report = buildErrorJson(LogFileUtils.readLog(this.logDir.getAbsolutePath(), latest));
            // The reported file is always last in the deletion range, so shrinking keep by one
            // spares it when the collector reports failure.
            if (!this.collector.logCollect(report)) {
                --keep;
            }

            for(int i = 0; i < keep; ++i) {
                fileName = logs.get(i);
                File file = new File(this.logDir, fileName);
                file.delete();
            }

        } else {
            return;
        }
    }
}
