/*
 * Specializes Glide's asset path fetcher to AssetFileDescriptor: the superclass keeps the manager
 * and path, obtains the data through loadResource and releases it through close.
 */
package unnamed;

import com.bumptech.glide.load.data.AssetPathFetcher;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import java.io.IOException;

/**
 * A class for opening and closing file descriptors of assets.
 */
public class AssetFdLoader extends AssetPathFetcher<AssetFileDescriptor> {
    public AssetFdLoader(AssetManager assetManager, String assetPath) {
        super(assetManager,assetPath);
    }

    @Override
    public AssetFileDescriptor loadResource(AssetManager assetManager, String path) throws IOException {
        // openFd works only for assets stored uncompressed in the APK; for others it throws an
        // IOException.
        return assetManager.openFd(path);
    }

    @Override
    public void close(AssetFileDescriptor data) throws IOException {
        data.close();
    }

    @Override
    public Class<AssetFileDescriptor> getDataClass() {
        return AssetFileDescriptor.class;
    }
}
