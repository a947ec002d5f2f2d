/*
 * Bridges media requests to platform work: an upload hands the request to a picker activity and
 * registers the callback there, while a download starts one save per listed URL and gathers every
 * outcome into a single result. The download path shares one thread-safe list and one result
 * object across all per-item callbacks, so the caller's callback fires once, after the last item
 * has reported.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.CopyOnWriteArrayList;

import pro.bravarel.bazi.activity.ShowPickerWithPermissionActivity;
import pro.bravarel.bazi.bean.ProtocolDownloadMedia;
import pro.bravarel.bazi.bean.ProtocolDownloadMediaRst;
import pro.bravarel.bazi.bean.ProtocolUploadMedia;
import pro.bravarel.bazi.bean.ProtocolUploadMediaRst;
import pro.bravarel.bazi.util.http.DownloadManager;

public class MediaUtils {

    public interface UploadCallback {

        void onResult(ProtocolUploadMediaRst rst);
    }

    public interface DownloadCallback {
        void onResult(ProtocolDownloadMediaRst rst);
    }

    /**
     * The picker is started first, and the callback is then passed through a static setter on the
     * activity class rather than with the start request.
     */
    public static void uploadMedia(FragmentActivity activity, ProtocolUploadMedia data, UploadCallback callback) {
        ShowPickerWithPermissionActivity.start(activity, data);
        ShowPickerWithPermissionActivity.setCallback(callback);
    }

    public static void downloadMedia(Context context, ProtocolDownloadMedia data, DownloadCallback callback) {
        // respId echoes reqId so the caller can match the answer to its request, even when nothing
        // is downloaded.
        ProtocolDownloadMediaRst rst = new ProtocolDownloadMediaRst();
        if (data != null) {
            rst.respId = data.reqId;
        }
        // A null request or an empty list answers at once with only respId set; a null context
        // with a non-empty list gives no callback at all.
        if (data == null || data.list == null || data.list.isEmpty()) {
            if (callback != null) {
                callback.onResult(rst);
            }
            return;
        }
        if (context != null) {
            final CopyOnWriteArrayList<ProtocolDownloadMediaRst.MediaRstBean> mediaRstBeans =
                    new CopyOnWriteArrayList<>();
            DownloadManager.DownloadCallback downloadCallback = (success, url) ->
                    onDownloadResult(mediaRstBeans, data, rst, callback, success, url);
            // Each item starts its own download, even when URLs repeat, so the number of reports
            // always matches data.list.size().
            for (ProtocolDownloadMedia.MediaBean item : data.list) {
                DownloadManager.downloadAndSaveMediaForJava(context, item.url, downloadCallback);
            }
        }
    }

    // 收集单个下载结果，全部完成后回调
    public static void onDownloadResult(CopyOnWriteArrayList<ProtocolDownloadMediaRst.MediaRstBean> mediaRstBeans,
            ProtocolDownloadMedia data, ProtocolDownloadMediaRst rst, DownloadCallback callback,
            boolean success, String url) {
        ProtocolDownloadMediaRst.MediaRstBean bean = new ProtocolDownloadMediaRst.MediaRstBean();
        // Success maps to code 1 with an empty message; failure maps to -1 with "net error".
        bean.code = success ? 1 : -1;
        bean.msg = success ? "" : "net error";
        bean.url = url;
        boolean allReported;
        // Adding and counting under one lock lets exactly one report see the full count. With
        // three URLs, the third arrival makes the size 3 equal 3 and fires the callback once, with
        // beans in the order the downloads finished, not the order they were requested.
        synchronized (mediaRstBeans) {
            mediaRstBeans.add(bean);
            allReported = mediaRstBeans.size() == data.list.size();
        }
        if (allReported) {
            rst.list = mediaRstBeans;
            if (callback != null) {
                callback.onResult(rst);
            }
        }
    }
}
