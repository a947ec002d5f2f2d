package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;
import android.content.Context;

/**
 * Transforms a resource using the given width and height.
 */
public interface ResourceTransformation<T> extends Key {
  /**
   * Returns the resource transformed for a target of outWidth by outHeight.
   */
  Resource<T> transform(
      Context context, Resource<T> resource, int outWidth, int outHeight);
}
