/*
 * Picks one local image, crops it and uploads it, then reports the outcome to a static callback
 * that the caller sets before start. onCreate chooses the read permission by SDK level and either
 * opens the picker at once or asks for permission; onRequestPermissionsResult then opens the
 * picker or quits. onActivityResult passes the picked image into UCrop and the cropped file into
 * the upload helper. The upload's outcome is turned into a response carrying the request's reqId.
 * Each delivery clears the callback, so it fires at most once per setCallback.
 */
package pro.bravarel.bazi.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;

import pro.bravarel.bazi.base.BaseActivity;
import pro.bravarel.bazi.bean.ProtocolUploadMedia;
import pro.bravarel.bazi.bean.ProtocolUploadMediaRst;
import pro.bravarel.bazi.util.QiniuUtils;
import pro.bravarel.bazi.util.Utils;

import unnamed.ImagePicker;
import unnamed.MediaUtils;
import unnamed.PermissionCheckUtil;
import androidx.core.app.ActivityCompat;
import unnamed.ToastHelper;
import kotlin.Unit;

/**
 * 打开相册选择图片的页面。请求相册权限，弹出本地图库选择、裁切并上传图片，结果通过callback返回
 */
public class ShowPickerWithPermissionActivity extends BaseActivity {
    /**
     * Shared by all instances; set through setCallback before start, and nulled after its one
     * delivery.
     */
    public static MediaUtils.UploadCallback callback;
    /**
     * The request read from the intent in onCreate; its reqId and type are copied into results, so
     * it must be non-null before any path reports.
     */
    public ProtocolUploadMedia media;

    public static void setCallback(MediaUtils.UploadCallback callback) {
        ShowPickerWithPermissionActivity.callback = callback;
    }

    public static void start(Context context, ProtocolUploadMedia media) {
        Intent intent = new Intent(context, ShowPickerWithPermissionActivity.class);
        intent.putExtra("ProtocolUploadMedia", media);
        context.startActivity(intent);
    }

    /**
     * Reports a bare code with no media list. In this class the code is -1 for pick, crop or
     * upload failures and -2 for a refused permission. The activity finishes even when no callback
     * is set.
     */
    public final void finishWithCode(int code) {
        if (null != callback) {
            ProtocolUploadMediaRst rst = new ProtocolUploadMediaRst();
            rst.respId = media.reqId;
            rst.code = code;
            callback.onResult(rst);
            callback = null;
        }
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result without data ends with -1, whichever request it answers.
        if (null == data) {
            finishWithCode(-1);
            return;
        }
        if (requestCode == 2 && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            if (null == uri) {
                ToastHelper.show("获取图片失败");
                hideLoading();
                finishWithCode(-1);
                return;
            }
            // The crop target reuses the picked file's name inside a crop folder in the cache, so
            // it is written apart from the source image.
            String realPath = ImagePicker.Companion.getRealPath(this, uri);
            String fileName = new File(realPath).getName();
            Uri destination = Uri.fromFile(new File(Utils.getOrCreateCacheDir(this, "/crop/") + fileName).getAbsoluteFile());
            UCrop.Options options = new UCrop.Options();
            options.setHideBottomControls(true);
            UCrop.of(uri, destination)
                    .withOptions(options).start(this);
        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // 获取裁剪后的本地文件
            String qiniuPath = UCrop.getOutput(data).getPath();
            // The cropped file's path goes to the upload helper, which reports back through
            // onUploadResult.
            QiniuUtils.Companion.uploadFile(this, qiniuPath, this::onUploadResult);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // 裁剪失败
            hideLoading();
            // A crop error finishes first, then toasts and logs the cause if UCrop supplies one.
            finishWithCode(-1);
            ToastHelper.show("获取图片失败");
            final Throwable cropError = UCrop.getError(data);
            if (cropError != null) {
                cropError.printStackTrace();
            }
        }
    }

    /**
     * Code 0 is success; any other code toasts its message and ends with -1. An empty result, or
     * no callback left, also ends with -1. On success the result string becomes the url of the
     * single list entry, tagged with the request's media type and sent with code 1. Every path
     * returns null.
     */
    private Unit onUploadResult(Integer code, String message, String result) {
        hideLoading();
        if (code != 0) {
            ToastHelper.show(message);
            finishWithCode(-1);
            return null;
        }
        if (TextUtils.isEmpty(result) || callback == null) {
            finishWithCode(-1);
            return null;
        }
        ProtocolUploadMediaRst rst = new ProtocolUploadMediaRst();
        rst.respId = media.reqId;
        rst.code = 1;
        rst.list = new ArrayList<>();
        ProtocolUploadMediaRst.MediaRstBean bean = new ProtocolUploadMediaRst.MediaRstBean();
        bean.url = result;
        bean.type = media.type;
        rst.list.add(bean);
        // Like finishWithCode, this clears the static callback after delivering.
        callback.onResult(rst);
        callback = null;
        ShowPickerWithPermissionActivity.this.finish();
        return null;
    }

    /**
     * @param savedInstanceState 启动Activity逻辑。如果有权限，立刻请求本地图片。如果无权限，申请权限
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar is removed before any content is added, as requestFeature requires.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        showLoading();
        // From SDK 33, reading images uses READ_MEDIA_IMAGES; older versions ask for
        // READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= 33 ? android.Manifest.permission.READ_MEDIA_IMAGES : android.Manifest.permission.READ_EXTERNAL_STORAGE;
        media = (ProtocolUploadMedia) getIntent().getSerializableExtra("ProtocolUploadMedia");
        if (PermissionCheckUtil.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            // Request code 2 routes the picker's result to the first branch of onActivityResult.
            ImagePicker.Companion.pickImage(ShowPickerWithPermissionActivity.this, 2);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, 1);
        }
    }

    /**
     * @param requestCode  权限请求的code
     * @param permissions  被请求的权限
     * @param grantResults 授权的结果数组 PERMISSION_GRANTED = 0 。PERMISSION_DENIED = -1；
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // requestCode is not checked; the only request sent here uses 1. Any single denied entry
        // fails the whole request.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is interrupted, counts as not granted.
        boolean granted = grantResults.length > 0;
        for (int i : grantResults) {
            if (i != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            ImagePicker.Companion.pickImage(ShowPickerWithPermissionActivity.this, 2);
        } else {
            hideLoading();
            // -2 tells the caller that the permission was refused.
            finishWithCode(-2);
        }
    }
}
