/*
 * Glide decoder that turns a GifDecoder into a Bitmap resource. Each decode takes the result of
 * getNextFrame and wraps it with the shared bitmap pool. The requested size and options are
 * ignored, and handles accepts every input.
 */
package unnamed;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import android.graphics.Bitmap;

public final class BitmapDecoder implements ResourceDecoder<GifDecoder, Bitmap> {
  public final BitmapPool bitmapPool;

  public BitmapDecoder(BitmapPool bitmapPool) {
    this.bitmapPool = bitmapPool;
  }

  @Override
  public Resource<Bitmap> decode(GifDecoder image, int width, int height,
      Options options) {
    return BitmapResource.obtain(image.getNextFrame(), this.bitmapPool);
  }

  @Override
  public boolean handles(GifDecoder image, Options options) {
    return true;
  }
}
