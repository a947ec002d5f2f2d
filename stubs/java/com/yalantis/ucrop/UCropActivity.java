// Stand-in for ucrop (not served here): the crop screen. It crops without user input: the source,
// upright, is cut centred to the requested aspect ratio (all of it without one) and written to the
// output Uri (PNG for a .png output, JPEG otherwise); the result carries the output Uri, or on
// failure UCrop.RESULT_ERROR with the error.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import unnamed.BitmapLoadCallback;
import unnamed.BitmapLoadTask;

public class UCropActivity extends Activity implements BitmapLoadCallback {
    /** Largest side decoded; bigger sources are sampled down. */
    private static final int MAX_SIDE = 2048;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        if (input == null || output == null) {
            onFailure(new NullPointerException("input and output Uri must both be set"));
            return;
        }
        new BitmapLoadTask(this, input, output, MAX_SIDE, MAX_SIDE, this)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Uri outputUri) {
        float x = getIntent().getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0);
        float y = getIntent().getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (x > 0 && y > 0) {
            if (w * y > h * x) {
                w = Math.round(h * x / y);
            } else {
                h = Math.round(w * y / x);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, w, h);
        boolean png = String.valueOf(outputUri.getLastPathSegment()).toLowerCase().endsWith(".png");
        try (OutputStream out = "file".equals(outputUri.getScheme()) ? new FileOutputStream(outputUri.getPath())
                : getContentResolver().openOutputStream(outputUri)) {
            if (out == null || !cropped.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("cannot write " + outputUri);
            }
        } catch (IOException | RuntimeException e) {
            onFailure(e);
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, outputUri));
        finish();
    }

    @Override
    public void onFailure(Exception e) {
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        finish();
    }
}
