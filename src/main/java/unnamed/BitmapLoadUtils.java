/*
 * Static image-loading helpers: applying a matrix to a bitmap, choosing a power-of-two sample
 * size, capping bitmap size by the screen diagonal and the canvas and texture limits, reading an
 * EXIF orientation into a rotation and a flip, and starting a BitmapLoadTask on the thread pool.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.WindowManager;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public class BitmapLoadUtils {

  private static final String TAG = "BitmapLoadUtils";

  /**
   * Transform source bitmap with the given matrix.
   */
  public static Bitmap transformBitmap(Bitmap bitmap, Matrix matrix) {
    try {
      // Filtering is on. If this throws OutOfMemoryError, the error is logged and the
      // untransformed source is returned.
      Bitmap wallpaperBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
          bitmap.getHeight(), matrix, true);
      // If the copy has the same pixels as the source, as with an identity matrix, the source is
      // returned instead.
      if (!bitmap.sameAs(wallpaperBitmap)) {
        bitmap = wallpaperBitmap;
      }
    } catch (OutOfMemoryError e) {
      Log.e(TAG, "transformBitmap: ", e);
    }

    return bitmap;
  }

  public static int calculateInSampleSize(BitmapFactory.Options options, int srcWidth,
      int srcHeight) {
    int sampleSize = 1;
    int height = options.outHeight;
    int width = options.outWidth;
    if (height > srcHeight || width > srcWidth) {// 只压缩比源文件宽高大的图片，否则无损失。
      // Doubles until both divided sides fit. For example, 4000x3000 against limits of 1000x1000
      // goes 1, 2, 4 and returns 4, since 4000/4 = 1000 is no longer larger.
      while ((height / sampleSize) > srcHeight || (width / sampleSize) > srcWidth) {
        sampleSize *= 2;
      }
    }
    return sampleSize;
  }

  public static int getMaxBitmapSize(Context context) {
    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    Point point = new Point();
    // Without a WindowManager the point stays 0x0, so both the diagonal and the result are 0.
    if (windowManager != null) {
      windowManager.getDefaultDisplay().getSize(point);
    }
    // For example, the diagonal of a 1080x1920 screen is sqrt(1166400 + 3686400), about 2202.9,
    // which is truncated to 2202.
    int widthPixels = point.x;
    int heightPixels = point.y;
    // calculate diagonal of the screen
    int maxBitmapSize = (int) Math.sqrt(Math.pow(widthPixels, 2) + Math.pow(heightPixels, 2));

    Canvas canvas = new Canvas();
    // The maximum bitmap size in a canvas
    final int maxCanvasSize = Math.min(canvas.getMaximumBitmapWidth(),
        canvas.getMaximumBitmapHeight());
    // A non-positive limit is treated as unknown and skipped; the same holds for the texture limit
    // below.
    if (maxCanvasSize > 0) {
      maxBitmapSize = Math.min(maxBitmapSize, maxCanvasSize);
    }
    // The texture size limit
    final int maxTextureSize = TextureSizeUtils.getMaxTextureSize();
    if (maxTextureSize > 0) {
      maxBitmapSize = Math.min(maxBitmapSize, maxTextureSize);
    }

    return maxBitmapSize;
  }

  public static void closeQuietly(Closeable closeable) {
    if (closeable != null && closeable instanceof Closeable) {
      try {
        closeable.close();
      } catch (IOException e) {
      }
    }
  }

  public static void decodeAsync(Context context, Uri sourceUri, Uri dstUri, int reqWidth,
      int reqHeight, BitmapLoadCallback callback) {
    BitmapLoadTask task = new BitmapLoadTask(context, sourceUri, dstUri, reqWidth, reqHeight, callback);
    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
  }

  public static int getExifOrientation(Context context, Uri sourceUri) {
    // Returns 0 if the stream cannot be opened or parsing throws IOException; the stream is closed
    // in finally either way.
    int orientation = 0;
    InputStream inputStream = null;

    try {
      inputStream = context.getContentResolver().openInputStream(sourceUri);
      if (inputStream == null) {
        return orientation;
      }

      ImageHeaderParser headerParser = new ImageHeaderParser(inputStream);
      orientation = headerParser.getOrientation();
    } catch (IOException e) {
      Log.e(TAG, "getExifOrientation: " + sourceUri.toString(), e);
    } finally {
      closeQuietly(inputStream);
    }

    return orientation;
  }

  public static boolean isContentUri(Uri uri) {
    return uri != null && "content".equals(uri.getScheme());
  }

  public static int getFlipScale(int exifOrientation) {
    // Returns -1 only for 2, 4, 5 and 7. For example, 5 pairs 90 degrees with scale -1, while 6
    // pairs 90 degrees with scale 1.
    return exifOrientation != 2 && exifOrientation != 7 && exifOrientation != 4
        && exifOrientation != 5 ? 1 : -1;
  }

  public static int getExifRotationDegrees(int exifOrientation) {
    int rotationDegrees;
    switch (exifOrientation) {
      case 3:
      case 4:
        rotationDegrees = 180;
        break;
      case 5:
      case 6:
        rotationDegrees = 90;
        break;
      case 7:
      case 8:
        rotationDegrees = 270;
        break;
      // Any other value, including the 0 returned on a read failure, means no rotation.
      default:
        rotationDegrees = 0;
    }
    return rotationDegrees;
  }
}
