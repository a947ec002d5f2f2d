package unnamed;

import java.io.File;

public class FileModelLoader implements r61<File, File> {
    @Override
    public m61<File> OooO0O0(File model, int width, int height, FileCacheEntry diskCacheEntry) {
        // Width, height and the cache entry are ignored; the task wraps only the file.
        return new FileTask(model);
    }

    @Override
    public boolean OooO00o(File model, FileCacheEntry diskCacheEntry) {
        // Every File model is accepted, whatever the cache entry.
        return true;
    }
}
