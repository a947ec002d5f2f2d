/*
 * Wraps a File as a Glide resource by handing it to SimpleResource.
 */
package unnamed;

import com.bumptech.glide.load.resource.SimpleResource;
import java.io.File;

public class FileTask extends SimpleResource<File> {
    public FileTask(File file) {
        super(file);
    }
}
