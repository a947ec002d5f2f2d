/*
 * Glide bitmap transformation that fits an image inside the requested width and height, delegating
 * the work to TransformationUtils.centerInside with the shared bitmap pool.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import android.graphics.Bitmap;

import java.security.MessageDigest;

public class CenterInsideTransformation extends BitmapTransformation {

    /**
     * Written into the disk cache key so results of this transformation are cached apart from
     * other transformations.
     */
    public static final byte[] ID_BYTES = ("com.bumptech.glide.load.resource.bitmap.CenterInside".getBytes(Key.CHARSET));

    @Override
    public Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int i, int i2) {
        return TransformationUtils.centerInside(bitmapPool, bitmap, i, i2);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    /**
     * The class has no state, so any two instances are equal; hashCode returns a fixed value to
     * stay consistent with that.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof CenterInsideTransformation;
    }

    @Override
    public int hashCode() {
        return -670243078;
    }
}
