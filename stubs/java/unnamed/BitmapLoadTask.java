// Stand-in for ucrop (not served here): decodes an image Uri in the background, sampled down to fit
// reqWidth x reqHeight and turned upright by its EXIF orientation, and hands it to the callback.
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;

public class BitmapLoadTask extends AsyncTask<Void, Void, Object> {
    private final Context context;
    private final Uri sourceUri;
    private final Uri outputUri;
    private final int reqWidth;
    private final int reqHeight;
    private final BitmapLoadCallback callback;

    public BitmapLoadTask(Context context, Uri sourceUri, Uri outputUri, int reqWidth, int reqHeight,
                          BitmapLoadCallback callback) {
        this.context = context.getApplicationContext();
        this.sourceUri = sourceUri;
        this.outputUri = outputUri;
        this.reqWidth = reqWidth;
        this.reqHeight = reqHeight;
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Void... params) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = open()) {
                BitmapFactory.decodeStream(in, null, options);
            }
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                throw new IOException("not an image: " + sourceUri);
            }
            options.inSampleSize = 1;
            while (options.outWidth / options.inSampleSize > reqWidth || options.outHeight / options.inSampleSize > reqHeight) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap;
            try (InputStream in = open()) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                throw new IOException("cannot decode " + sourceUri);
            }
            int orientation;
            try (InputStream in = open()) {
                orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
            }
            Matrix matrix = new Matrix();
            // Orientations 2, 4, 5 and 7 are mirrored; 3/4 turn 180, 5/6 turn 90 and 7/8 turn 270 degrees.
            if (orientation == 2 || orientation == 4 || orientation == 5 || orientation == 7) {
                matrix.postScale(-1, 1);
            }
            int degrees = orientation >= 7 ? 270 : orientation >= 5 ? 90 : orientation >= 3 ? 180 : 0;
            matrix.postRotate(degrees);
            return matrix.isIdentity() ? bitmap
                    : Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (IOException | RuntimeException | OutOfMemoryError e) {
            // An OutOfMemoryError is wrapped in an IOException and reported through onFailure
            // straight away. ucrop's own task instead catches that error while decoding, doubles
            // inSampleSize and tries the decode again.
            return e instanceof Exception ? e : new IOException(e);
        }
    }

    private InputStream open() throws IOException {
        InputStream in = context.getContentResolver().openInputStream(sourceUri);
        if (in == null) {
            throw new IOException("cannot open " + sourceUri);
        }
        return in;
    }

    @Override
    protected void onPostExecute(Object result) {
        if (result instanceof Bitmap) {
            callback.onBitmapLoaded((Bitmap) result, outputUri);
        } else {
            callback.onFailure((Exception) result);
        }
    }
}
