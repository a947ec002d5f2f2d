/*
 * Receives calls from H5 pages through WebToNative. Its single argument is parsed as JSON carrying
 * an action and a param. The quit action closes the host via the callback, and any other action is
 * handed with its param to the callback's onAction. The constants name the H5-to-native actions
 * the callback may receive and, under the native-to-H5 heading, the result action names for
 * uploads and downloads.
 */
package pro.bravarel.bazi.listener;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import pro.bravarel.bazi.bean.CocosToNativeBean;

import unnamed.GsonHolder;
import unnamed.JsCallback;
import unnamed.Logger2;

/**
 * ClassName: JsH5Interface
 */
@Keep
public class JsH5Interface {

    //原生调H5
    public final static String PROTOCOL_NATIVE_TO_H5_UPLOAD_MEDIA = "uploadMediaResult";
    public final static String PROTOCOL_NATIVE_TO_H5_DOWNLOAD_MEDIA = "downloadMediaResult";

    //H5调原生
    public final static String PROTOCOL_GET_REQ_INFO = "getRequestInfo";
    //内购
    public final static String PROTOCOL_OPEN_VIP_PAGE = "showVipPage";
    //获取导航栏高度
    public final static String PROTOCOL_GET_NATIVE_HEIGHT = "getNaviHeight";
    //修改标题
    public final static String PROTOCOL_CHANGE_TITLE = "changeTitle";
    //复制
    public final static String PROTOCOL_COPY_TEXT = "cocosCopy";
    public final static String PROTOCOL_TASK_DELETE = "deleteGame";
    public final static String PROTOCOL_TASK_EDIT = "editTask";

    public final static String PROTOCOL_UPLOAD_MEDIA = "uploadMedia";
    public final static String PROTOCOL_DOWNLOAD_MEDIA = "downloadMedia";

    /**
     * Action name for a successful task edit, listed with the H5-to-native actions.
     */
    public final static String PROTOCOL_ON_TASK_CHANGE = "editTaskSuccess";
    /**
     * Kept private since WebToNative handles it itself by calling close instead of onAction.
     */
    private final static String PROTOCOL_QUIT = "cocosDismiss";

    private final JsCallback _instance;

    public JsH5Interface(JsCallback callback) {
        this._instance = callback;
    }


    @JavascriptInterface
    @Keep
    public void WebToNative(String data) {
        Logger2.log("h5调原生：data = [" + data + "]");
        // A null or empty payload is ignored before parsing.
        if (TextUtils.isEmpty(data)) return;
        // Bad JSON or an exception thrown by the callback is caught and printed here, so nothing
        // propagates back into the page's JavaScript.
        try {
            // A JSON null literal yields a null bean, which the next check skips silently.
            CocosToNativeBean cocosToNativeBean = GsonHolder.getGson().fromJson(data, CocosToNativeBean.class);
            if (cocosToNativeBean != null) {
                if (TextUtils.equals(cocosToNativeBean.action, PROTOCOL_QUIT)) {
                    Logger2.log("H5 退出web");
                    _instance.close();
                } else {
                    _instance.onAction(cocosToNativeBean.action, cocosToNativeBean.param);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
