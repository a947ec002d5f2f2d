/*
 * Declares one accept check over a model, a file and Glide Options.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import java.io.File;

public interface FileFilter<T> {
    boolean accept(T toBeWrittenModel, File file, Options fileCacheEntry);
}
