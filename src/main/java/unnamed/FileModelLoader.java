/*
 * Glide decoder that accepts every File and wraps it in a FileTask resource, ignoring width,
 * height and options.
 */
package unnamed;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import java.io.File;

public class FileModelLoader implements ResourceDecoder<File, File> {
    @Override
    public Resource<File> decode(File model, int width, int height, Options diskCacheEntry) {
        return new FileTask(model);
    }

    @Override
    public boolean handles(File model, Options diskCacheEntry) {
        // No file type or option is turned away here.
        return true;
    }
}
