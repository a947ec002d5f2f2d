/*
 * Hosts a full-screen WebView page and relays messages in both directions between its JavaScript
 * and native code. The page URL comes from router injection or, when that is empty, from a
 * "mix/client" request; loadWebUrl then loads it and, on the first page finish, pushes startup
 * messages into the page. Calls from the page go through the JsH5Interface registered as "Android"
 * to onJsCall, and handleJsCall dispatches them on the UI thread, replying through
 * postMessageToJs. The window-insets listener updates naviHeight and naviBottomHeight, which later
 * "getNaviHeight" calls report back to the page.
 */
package pro.bravarel.bazi.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.selbedex.sdk.http.bean.HTTPResponse;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.therouter.TheRouter;

import java.lang.reflect.Type;
import java.util.Map;

import pro.bravarel.bazi.base.BaseActivity;
import pro.bravarel.bazi.bean.FMInfo;
import pro.bravarel.bazi.bean.MixClientRespBean;
import pro.bravarel.bazi.bean.NativeCallJsBean;
import pro.bravarel.bazi.bean.ProtocolDownloadMedia;
import pro.bravarel.bazi.bean.ProtocolDownloadMediaRst;
import pro.bravarel.bazi.bean.ProtocolUploadMedia;
import pro.bravarel.bazi.bean.ProtocolUploadMediaRst;
import pro.bravarel.bazi.fragment.GameWebFragment;
import pro.bravarel.bazi.listener.JsH5Interface;
import pro.bravarel.bazi.util.Utils;

import unnamed.CallbackRegistry;
import unnamed.FullWebViewBinding;
import unnamed.HttpCallback;
import androidx.core.view.OnApplyWindowInsetsListener;
import unnamed.JsCallback;
import unnamed.Logger2;
import unnamed.VipNavigator;
import unnamed.ApiClient2;
import unnamed.DensityUtils;
import unnamed.GsonHolder;
import unnamed.MediaUtils;
import unnamed.StatusBarHelper;
import unnamed.StringResources;

public class FullWebViewActivity extends BaseActivity implements JsCallback {

    /**
     * Filled by router injection before onCreate reads it; when empty, onCreate replaces it with
     * editWebUrl from the "mix/client" response.
     */
    public String url;
    public FullWebViewBinding binding;
    /**
     * Height in dp reported to the page; onCreate sets it to 42, and the insets listener later
     * overwrites it with the status-bar inset.
     */
    public int naviHeight;
    public int naviBottomHeight;

    /**
     * JSON text injected under the route key "_infoFull". It is parsed into a JsonObject and sent
     * to the page both as the "gameInfo" message and inside the "getRequestInfo" reply.
     */
    public String fullInfo;

    private void evaluateJs(String str) {
        // postMessageToJs defers this call through the view's message queue, and onDestroy
        // destroys the WebView, so nothing is evaluated once the activity is finishing.
        if (FullWebViewActivity.this.isFinishing()) {
            return;
        }
        binding.innerWebView.evaluateJavascript(str, null);
    }

    private void sendDownloadMediaResult(ProtocolDownloadMediaRst rst) {
        NativeCallJsBean bean = new NativeCallJsBean("downloadMediaResult");
        // Round-trips the result through Gson to turn it into a JsonElement tree the bean can
        // carry as its param.
        bean.param = GsonHolder.getGson().fromJson(GsonHolder.getGson().toJson(rst), JsonElement.class);
        postMessageToJs(bean);
    }

    private void sendUploadMediaResult(ProtocolUploadMediaRst rst) {
        NativeCallJsBean bean = new NativeCallJsBean("uploadMediaResult");
        bean.param = GsonHolder.getGson().fromJson(GsonHolder.getGson().toJson(rst), JsonElement.class);
        postMessageToJs(bean);
    }

    /**
     * Runs on the UI thread because onJsCall posts it there. Each case is one protocol name sent
     * by the page, and unknown names are only logged.
     */
    private void handleJsCall(String call, JsonElement param) {
        switch (call) {
            case "getRequestInfo":
                NativeCallJsBean bean1 = GameWebFragment.buildNetConfigUpdateBean();
                String jsonStr = fullInfo;
                JsonObject gameInfo = GsonHolder.getGson().fromJson(jsonStr, JsonObject.class);
                bean1.param.getAsJsonObject().add("gameInfo", gameInfo);
                postMessageToJs(bean1);
                break;
            case "getNaviHeight":
                NativeCallJsBean bean = new NativeCallJsBean("naviHeight");
                bean.param.getAsJsonObject().addProperty("naviHeight", naviHeight);
                // batteryHeight is given the same value as naviHeight.
                bean.param.getAsJsonObject().addProperty("batteryHeight", naviHeight);
                bean.param.getAsJsonObject().addProperty("naviBottomHeight", naviBottomHeight);
                postMessageToJs(bean);
                break;
            case "cocosCopy":
                Type type1 = new TypeToken<Map<String, String>>() {
                }.getType();
                Map<String, String> map1 = GsonHolder.getGson().fromJson(param, type1);
                // A missing or empty map ends the call with no toast and no copy; otherwise only
                // the "content" entry reaches the clipboard.
                if (map1 == null || map1.size() <= 0) {
                    return;
                }

                // The toast is shown before the text is copied.
                Toast.makeText(FullWebViewActivity.this, getString(StringResources.setting_device_id_rst), Toast.LENGTH_SHORT).show();
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData copy = ClipData.newPlainText("label", map1.get("content"));
                cm.setPrimaryClip(copy);
                break;
            case "showVipPage":
                // Passes the raw JSON text of param through unchanged.
                VipNavigator.openVipPage(FullWebViewActivity.this, "cocos", param.toString());
                break;
            case "changeTitle":
                Type type2 = new TypeToken<Map<String, String>>() {
                }.getType();
                Map<String, String> map2 = GsonHolder.getGson().fromJson(param, type2);
                if (map2 == null || map2.size() <= 0) {
                    return;
                }

                String title = map2.get("title");
                // A map without a "title" entry leaves the current title in place.
                if (title != null) {
                    binding.menuTitle.setText(title);
                }
                break;
            case "downloadMedia":
                ProtocolDownloadMedia downloadMedia = GsonHolder.getGson()
                        .fromJson(param, ProtocolDownloadMedia.class);
                // A download needs a non-empty list, and otherwise the page gets no result
                // message; an upload below needs only a parsed object.
                if (downloadMedia != null && downloadMedia.list != null && downloadMedia.list.size() > 0) {
                    MediaUtils.downloadMedia(FullWebViewActivity.this, downloadMedia, rst -> {
                        FullWebViewActivity.this.sendDownloadMediaResult(rst);
                    });
                }
                break;
            case "uploadMedia":
                ProtocolUploadMedia uploadMedia = GsonHolder.getGson()
                        .fromJson(param, ProtocolUploadMedia.class);
                if (uploadMedia != null) {
                    MediaUtils.uploadMedia(FullWebViewActivity.this, uploadMedia, rst -> {
                        FullWebViewActivity.this.sendUploadMediaResult(rst);
                    });
                }
                break;
            case "editTaskSuccess":
                // No reply is posted to the page for this call.
                CallbackRegistry.getInstance().getDispatcher().onStop();
                break;
            default:
                Logger2.error("无匹配的协议实现：" + call);
                break;
        }
    }

    @Override
    public void onJsCall(String call, JsonElement param) {
        // Null or empty call names are dropped before any thread hop.
        if (TextUtils.isEmpty(call)) {
            return;
        }
        // handleJsCall touches views (title text, toast), so it is posted to the UI thread
        // whatever thread the call arrives on.
        runOnUiThread(() -> handleJsCall(call, param));
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void configureWebSettings(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setDomStorageEnabled(true);
        // Fixing text zoom at 100 keeps the system font scale from resizing page text.
        settings.setTextZoom(100);
        // 设置混合模式，确保 HTTP/HTTPS 内容可以混合加载
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    /**
     * Makes the startup messages one-time: onPageFinished may fire again for later loads, but only
     * the first one sends them.
     */
    public boolean pageLoaded = false;

    /**
     * Returns false without touching the WebView when url is empty. Otherwise it returns true
     * right after starting the load, before the page has finished.
     */
    public final boolean loadWebUrl() {
        boolean result;
        if (!TextUtils.isEmpty(url)) {
            Logger2.debug("url= " + url);
            binding.innerWebView.loadUrl(url);
            binding.innerWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // The loading indicator is hidden on every finish, before the one-time guard
                    // is checked.
                    FullWebViewActivity.this.hideLoading();
                    if (pageLoaded) {
                        return;
                    }
                    pageLoaded = true;

                    // Startup messages go out in this order: loadedWeb, network config, gameInfo,
                    // and then VIP status once it has been fetched.
                    NativeCallJsBean bean2 = new NativeCallJsBean("loadedWeb");
                    postMessageToJs(bean2);
                    NativeCallJsBean bean3 = GameWebFragment.buildNetConfigUpdateBean();
                    postMessageToJs(bean3);

                    NativeCallJsBean bean = new NativeCallJsBean("gameInfo");
                    try {
                        // If fullInfo fails to parse, the error is printed and gameInfo is still
                        // sent, carrying the bean's default param.
                        bean.param = GsonHolder.getGson().fromJson(fullInfo, JsonObject.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    postMessageToJs(bean);

                    Utils.fetchVipInfo(new Utils.VipInfoCallback() {
                        @Override
                        public void onFinish(int status) {
                        }

                        @Override
                        public void onVipInfo(FMInfo.VipInfoBean vipInfoBean) {
                            NativeCallJsBean bean = new NativeCallJsBean("vipStatusDidChangeed");
                            // Null VIP info sends a param with status 0 in place of the info tree.
                            if (vipInfoBean != null) {
                                bean.param = GsonHolder.getGson().toJsonTree(vipInfoBean);
                            } else {
                                bean.param.getAsJsonObject().addProperty("status", 0);
                            }
                            postMessageToJs(bean);
                        }
                    });
                }
            });
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    public final void postMessageToJs(NativeCallJsBean bean) {
        // pass the message as an escaped JS string literal
        String func = "postMessage(" + GsonHolder.getGson().toJson(bean.toString()) + ")";
        Logger2.debug("nativeCall-H5-Js: " + func);
        // WebView calls must run on the UI thread, and posting to the view's queue makes this
        // method callable from any thread.
        binding.innerWebView.post(() -> evaluateJs(func));
    }

    /**
     * The loading indicator shown here is hidden in onPageFinished. Every failure path shows a
     * toast and finishes the activity.
     */
    public final void requestMixClient() {
        showLoading();
        ApiClient2.getInstance().get("mix/client",
                new HttpCallback<MixClientRespBean>() {
                    @Override
                    public void onError(Throwable th) {
                        FullWebViewActivity.this.showToast(StringResources.api_net_error);
                        FullWebViewActivity.this.finish();
                    }

                    @Override
                    public void onFailure(int code, String msg, MixClientRespBean data,
                                          String fullStr) {
                        // The server message is shown when present; an empty one falls back to the
                        // generic network-error text.
                        FullWebViewActivity.this.showToast(TextUtils.isEmpty(msg) ?
                                FullWebViewActivity.this.getString(StringResources.api_net_error) : msg);
                        FullWebViewActivity.this.finish();
                    }

                    @Override
                    public void onSuccess(int code, String msg, MixClientRespBean data,
                                          String fullStr) {
                        // A success with no data, or with an empty editWebUrl that makes
                        // loadWebUrl return false, is handled like a failure.
                        if (data != null) {
                            url = data.editWebUrl;
                            if (loadWebUrl()) {
                                return;
                            }
                        }
                        FullWebViewActivity.this.showToast(TextUtils.isEmpty(msg) ?
                                FullWebViewActivity.this.getString(StringResources.api_net_error) : msg);
                        FullWebViewActivity.this.finish();
                    }

                    @Override
                    public Type getType() {
                        // The TypeToken keeps the generic envelope type, so the response parses as
                        // HTTPResponse<MixClientRespBean>.
                        return new TypeToken<HTTPResponse<MixClientRespBean>>() {
                        }.getType();
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills url and fullInfo, so it must run before url is checked below.
        TheRouter.inject(this);

        binding = FullWebViewBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        StatusBarHelper.setup(this);

        // 42 dp is the default until the insets listener runs.
        naviHeight = 42;
        naviBottomHeight = 0;
        configureWebSettings(binding.innerWebView.getSettings());

        if (TextUtils.isEmpty(url)) {
            requestMixClient();
        } else {
            loadWebUrl();
        }

        binding.menuBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FullWebViewActivity.this.onBackPressed();
            }
        });
        // The interface gets this activity as its JsCallback, so page calls land in onJsCall and
        // closeActivity.
        JsH5Interface jhi = new JsH5Interface(this);

        // 注册这个实例
        binding.innerWebView.addJavascriptInterface(jhi, "Android");

        binding.menuTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the title calls the page's cc.director.NativeCallWeb; the returned value
                // is only logged.
                binding.innerWebView.evaluateJavascript("cc.director.NativeCallWeb('原生发送Web')",
                        new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                Logger2.debug("getPayId onReceiveValue = " + value);
                            }
                        });
            }
        });

        applyWindowInsets();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bridge object and child views are detached before the WebView itself is destroyed.
        binding.innerWebView.removeJavascriptInterface("Android");
        binding.innerWebView.removeAllViews();
        binding.innerWebView.destroy();
    }

    @Override
    public void closeActivity() {
        // Posting finish to the UI thread lets closeActivity be called from any thread.
        runOnUiThread(FullWebViewActivity.this::finish);
    }

    public final void applyWindowInsets() {
        // Although attached to menuBack, the listener resizes topSpace and updates both height
        // fields.
        ViewCompat.setOnApplyWindowInsetsListener(binding.menuBack, new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                int topInset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;

                if (binding != null) {
                    // topSpace is set to the status-bar height in pixels only while visible, which
                    // pushes the content below the status bar.
                    if (binding.topSpace.getVisibility() == View.VISIBLE) {
                        ViewGroup.LayoutParams layoutParams = binding.topSpace.getLayoutParams();
                        layoutParams.height = topInset;
                        binding.topSpace.setLayoutParams(layoutParams);
                    }
                }
                // Converted to dp so the page gets the same unit as the 42 default.
                naviHeight = DensityUtils.px2dp(FullWebViewActivity.this, topInset);

                int bottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;

                naviBottomHeight = DensityUtils.px2dp(FullWebViewActivity.this, bottomInset);
                // Returning the insets unchanged leaves them unconsumed for other views.
                return insets;
            }
        });
    }
}
