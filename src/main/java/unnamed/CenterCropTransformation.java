/*
 * Glide bitmap transformation that center-crops to the target size through
 * TransformationUtils.centerCrop. Equality, hash and cache key are fixed, so all instances count
 * as the same transformation.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import android.graphics.Bitmap;

import java.security.MessageDigest;

public class CenterCropTransformation extends BitmapTransformation {

    /**
     * The same fixed bytes feed every disk cache digest, so each instance yields one key.
     */
    public static final byte[] idBytes = "com.bumptech.glide.load.resource.bitmap.CenterCrop".getBytes(Key.CHARSET);

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(idBytes);
    }

    @Override
    public Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int width, int height) {
        return TransformationUtils.centerCrop(bitmapPool, bitmap, width, height);
    }
    @Override
    public boolean equals(Object o) {
        return o instanceof CenterCropTransformation;
    }

    @Override
    public int hashCode() {
        // A constant hash keeps hashCode consistent with the type-only equals.
        return -599754482;
    }
}
