package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Keeps upload report lines in a file of the cache directory (report/upload.log), one JSON line
 * each. When the file would pass StorageConfig.cacheSize it starts again empty. token is the
 * upload token of the latest report, the one the file would be sent with.
 */
public class ReportManager {
    public static final ReportManager INSTANCE = new ReportManager();
    public String token;

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    public synchronized void report(LogBuilder log, String token) {
        String dir = StorageConfig.cacheDir != null ? StorageConfig.cacheDir : IpUtils.getCacheDirectory();
        if (log == null || dir == null) {
            return;
        }
        this.token = token;
        File file = new File(dir, "report/upload.log");
        byte[] line = (log + "\n").getBytes(StandardCharsets.UTF_8);
        file.getParentFile().mkdirs();
        boolean append = file.length() + line.length <= StorageConfig.cacheSize;
        try (FileOutputStream out = new FileOutputStream(file, append)) {
            out.write(line);
        } catch (IOException e) {
            AppLogger.debug("report not written: " + e);
        }
    }
}
