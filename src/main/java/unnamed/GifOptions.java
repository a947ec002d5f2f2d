/*
 * Defines two in-memory Glide options under fixed keys: decode format, defaulting to
 * DecodeFormat.DEFAULT, and animation disabling, defaulting to false.
 */
package unnamed;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.DecodeFormat;

public final class GifOptions {
   public static final Option<DecodeFormat> decodeFormat = Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat", DecodeFormat.DEFAULT);
   public static final Option<Boolean> disableAnimation = Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", false);
}
