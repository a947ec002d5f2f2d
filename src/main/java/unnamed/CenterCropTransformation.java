package unnamed;

import android.graphics.Bitmap;

import java.security.MessageDigest;

public class CenterCropTransformation extends i0 {

    /**
     * Every instance equals every other, so hashCode returns one fixed value and the digest gets
     * only these constant bytes.
     */
    public static final byte[] idBytes = "com.bumptech.glide.load.resource.bitmap.CenterCrop".getBytes(z70.OooO00o_4);

    @Override
    public void OooO0O0(MessageDigest messageDigest) {
        messageDigest.update(idBytes);
    }

    @Override
    public Bitmap OooO0OO(f0 bitmapPool, Bitmap bitmap, int width, int height) {
        return gn1.OooO0O0(bitmapPool, bitmap, width, height);
    }
    @Override
    public boolean equals(Object o) {
        return o instanceof CenterCropTransformation;
    }

    @Override
    public int hashCode() {
        return -599754482;
    }
}
