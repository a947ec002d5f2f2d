package unnamed;

import android.graphics.Bitmap;

import java.security.MessageDigest;

public class CenterInsideTransformation extends BitmapTransformation {

    /**
     * Feeds the cache key digest; changing it stops earlier cached results from matching.
     */
    public static final byte[] ID_BYTES = ("com.bumptech.glide.load.resource.bitmap.CenterInside".getBytes(Charsets.CHARSET));

    @Override
    public Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int i, int i2) {
        return BitmapTransforms.centerInside(bitmapPool, bitmap, i, i2);
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    /**
     * Every instance equals every other, consistent with the fixed hashCode.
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
