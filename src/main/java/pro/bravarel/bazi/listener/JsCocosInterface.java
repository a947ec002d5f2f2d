/*
 * Receives calls from a web page's JavaScript through jsFun, parses the name argument as JSON
 * carrying an action and a parameter, and either closes the hosting game container on the quit
 * action or forwards the action and parameter to the container's onAction. The public constants
 * are the action names the container can compare against.
 */
package pro.bravarel.bazi.listener;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import pro.bravarel.bazi.bean.CocosToNativeBean;

import unnamed.GsonHolder;
import unnamed.IGameContainer;
import unnamed.Logger2;

/**
 * ClassName: JsCocosInterface
 */
@Keep
public class JsCocosInterface {
    private final IGameContainer _instance;

    public JsCocosInterface(IGameContainer cocosListener) {
        this._instance = cocosListener;
    }

    public final static String PROTOCOL_GET_REQ_INFO = "getRequestInfo";
    //内购
    public final static String PROTOCOL_OPEN_VIP_PAGE = "showVipPage";
    //获取导航栏高度
    public final static String PROTOCOL_GET_NATIVE_HEIGHT = "getNaviHeight";
    //修改标题
    public final static String PROTOCOL_CHANGE_TITLE = "changeTitle";
    //复制
    public final static String PROTOCOL_COPY_TEXT = "cocosCopy";
    /**
     * Private because it is handled here rather than forwarded: a match calls close and never
     * reaches onAction.
     */
    private final static String PROTOCOL_QUIT = "cocosDismiss";
    public final static String PROTOCOL_TASK_DELETE = "deleteGame";
    public final static String PROTOCOL_TASK_EDIT = "editTask";


    @JavascriptInterface
    @Keep
    public void jsFun(String name, String data) {
        Logger2.log("h5调原生：name = [" + name + "], data = [" + data + "]");
        // A null or empty name returns before any parsing.
        if (TextUtils.isEmpty(name)) return;
        // Malformed JSON or an exception from the container is caught and printed rather than
        // thrown back to the JavaScript caller.
        try {
            // The JSON is read from name; data is only logged.
            CocosToNativeBean cocosToNativeBean = GsonHolder.getGson().fromJson(name, CocosToNativeBean.class);
            if (cocosToNativeBean != null) {
                if (TextUtils.equals(cocosToNativeBean.action, PROTOCOL_QUIT)) {
                    Logger2.log("cocos 退出web");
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
