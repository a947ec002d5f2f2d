package unnamed;

import android.content.Context;

/**
 * Transforms a resource using the given width and height.
 */
public interface ResourceTransformation<T> extends z70 {
  /**
   * Returns the resource transformed for a target of outWidth by outHeight.
   */
  m61<T> transform(
      Context context, m61<T> resource, int outWidth, int outHeight);
}
