package unnamed;

import android.graphics.Bitmap;

/**
 * Wraps the already decoded image in a pool-backed resource. Width, height and options are
 * ignored.
 */
public final class BitmapDecoder implements Decoder<DecodedImage, Bitmap> {
  public final BitmapReusePool bitmapPool;

  public BitmapDecoder(BitmapReusePool bitmapPool) {
    this.bitmapPool = bitmapPool;
  }

  @Override
  public DecodedResource<Bitmap> decode(DecodedImage image, int width, int height,
      FileCacheEntry options) {
    return BitmapResources.obtain(image.getImage(), this.bitmapPool);
  }

  @Override
  public boolean handles(DecodedImage image, FileCacheEntry options) {
    return true;
  }
}
