package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks an image from the gallery and finds a file for the picked Uri. Callers reach the one
 * instance as INSTANCE or Companion.
 */
public class ImagePicker {
    public static final ImagePicker INSTANCE = new ImagePicker();
    public static final ImagePicker Companion = INSTANCE;

    /**
     * Opens the gallery; the picked image's Uri comes back as the data of requestCode's result.
     */
    public void openGallery(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    public void pickImage(Activity activity, int requestCode) {
        openGallery(activity, requestCode);
    }

    /**
     * Path of the picked file: the file itself for a file Uri or a media entry with a path,
     * otherwise a copy in the cache directory ("" when it cannot be read).
     */
    public String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        String name = null;
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (dataIndex >= 0) {
                    String data = cursor.getString(dataIndex);
                    if (data != null && new File(data).canRead()) {
                        return data;
                    }
                }
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (nameIndex >= 0) {
                    name = cursor.getString(nameIndex);
                }
            }
        } catch (Exception e) {
            Logger2.warn("image query failed: " + e);
        }
        if (name == null || name.isEmpty()) {
            name = "picked_" + System.currentTimeMillis() + ".jpg";
        }
        File dir = new File(context.getCacheDir(), "picked");
        dir.mkdirs();
        File copy = new File(dir, new File(name).getName());
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return "";
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (Exception e) {
            Logger2.warn("image copy failed: " + e);
            return "";
        }
    }

    public String getRealPath(Context context, Uri uri) {
        return getPath(context, uri);
    }
}
