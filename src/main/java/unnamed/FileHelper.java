/*
 * Instance wrappers around java.io.File for existence checks, building a File from a path, and
 * reading its length.
 */
package unnamed;

import java.io.File;

public class FileHelper {
    public boolean exists(File file) {
        return file.exists();
    }

    public File createFile(String str) {
        return new File(str);
    }

    public long getFileLength(File file) {
        return file.length();
    }
}
