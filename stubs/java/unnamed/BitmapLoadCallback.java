// Stand-in for ucrop (not served here): what a BitmapLoadTask reports.
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

public interface BitmapLoadCallback {
    /** The decoded source, upright, and the output Uri the task was given. */
    void onBitmapLoaded(Bitmap bitmap, Uri outputUri);

    void onFailure(Exception e);
}
