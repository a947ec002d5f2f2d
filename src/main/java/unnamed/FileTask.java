package unnamed;

import java.io.File;

/**
 * FileTaskBase bound to File with no added behavior.
 */
public class FileTask extends FileTaskBase<File> {
    public FileTask(File file) {
        super(file);
    }
}
