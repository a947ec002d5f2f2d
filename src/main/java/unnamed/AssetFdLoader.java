package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import java.io.IOException;

/**
 * A class for opening and closing file descriptors of assets.
 */
public class AssetFdLoader extends AssetLoader<AssetFileDescriptor> {
    public AssetFdLoader(AssetManager assetManager, String assetPath) {
        super(assetManager,assetPath);
    }

    @Override
    public AssetFileDescriptor open(AssetManager assetManager, String path) throws IOException {
        return assetManager.openFd(path);
    }

    @Override
    public void release(AssetFileDescriptor data) throws IOException {
        data.close();
    }

    @Override
    public Class<AssetFileDescriptor> getResourceType() {
        return AssetFileDescriptor.class;
    }
}
