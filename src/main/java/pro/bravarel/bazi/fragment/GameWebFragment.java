/*
 * Hosts a web game page in a WebView and passes messages between it and native code. newInstance
 * packs the launch values into arguments, onCreate reads them back and finds the IGameContainer
 * host, and onCreateView builds the WebView, exposes a JsCocosInterface to the page as "android"
 * and loads the page. Each finished page load makes native code call the page's NativeToCocos
 * function through dispatchToJs with loadedWeb, netConfigUpdate for same-origin pages, gameInfo
 * and later the VIP status. reloadListener is created in onCreate, registered in onCreateView and
 * removed in onDestroyView, which also destroys the WebView.
 */
package pro.bravarel.bazi.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selbedex.sdk.http.HttpConfig;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import kotlin.Pair;

import pro.bravarel.bazi.bean.FMInfo;
import pro.bravarel.bazi.bean.NativeCallJsBean;
import pro.bravarel.bazi.listener.JsCocosInterface;
import pro.bravarel.bazi.util.Utils;

import unnamed.CallbackAdapter;
import unnamed.CallbackRegistry;
import unnamed.FragmentGameBinding;
import unnamed.GsonHolder;
import unnamed.IGameContainer;
import unnamed.LanguageUtil;
import unnamed.Logger2;
import unnamed.UserManager;

public class GameWebFragment extends Fragment {

    /**
     * With localFile true this is a path under the app's assets folder; otherwise it is loaded as
     * a full URL.
     */
    public String pathOrUrl;
    public boolean localFile;
    public IGameContainer gameContainer;
    public int gameType,type,taskId,cardId,roomId;
    public String title,gameArgs;
    public WebView webView;
    public FragmentGameBinding binding;
    public CallbackAdapter reloadListener;
    /**
     * Written by the page-load callbacks and read by pushNetConfig; volatile so a read on another
     * thread sees the latest write.
     */
    private volatile String currentPageUrl;

    /**
     * Keeping the values in the argument bundle lets them survive fragment recreation, because
     * onCreate reads them back from there rather than from constructor state.
     */
    public static GameWebFragment newInstance(String pathOrUrl, int gameType, int type, String title, int taskId, int cardId, int roomId, boolean localFile,String gameArgs) {
        GameWebFragment fragment = new GameWebFragment();
        Bundle args = new Bundle();
        args.putString("gameArgs", gameArgs);
        args.putString("pathOrUrl", pathOrUrl);
        args.putInt("gameType",gameType);
        args.putInt("type",type);
        args.putString("title",title);
        args.putInt("taskId",taskId);
        args.putInt("cardId",cardId);
        args.putInt("roomId",roomId);
        args.putBoolean("localFile", localFile);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs binding inflated and the onCreate fields in place, since it adds the view to
     * binding.container and reads pathOrUrl, localFile and gameContainer.
     */
    public final void initWebView() {
        webView = new WebView(getContext());
        // Colour 0 is fully transparent, so the container's background shows through the page.
        webView.setBackgroundColor(0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        binding.container.addView(webView);
        configWebSettings(webView.getSettings());
        JsCocosInterface jsCocosInterface = new JsCocosInterface(gameContainer);
        webView.addJavascriptInterface(jsCocosInterface, "android");
        if (localFile) {
            webView.loadUrl("file:///android_asset/" + pathOrUrl);
        } else {
            webView.loadUrl(pathOrUrl);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Recorded at both start and finish so pushNetConfig judges the page currently
                // loaded.
                currentPageUrl = url;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                currentPageUrl = url;
                // Messages go out in this order: loadedWeb, netConfigUpdate, gameInfo, then the
                // VIP status once fetchVipInfo reports back; the sequence repeats on every
                // finished page load.
                NativeCallJsBean bean = new NativeCallJsBean("loadedWeb");
                dispatchToJs(bean);
                pushNetConfig(GameWebFragment.this);
                NativeCallJsBean bean3 = new NativeCallJsBean("gameInfo");
                bean3.param = new JsonObject();
                bean3.param.getAsJsonObject().addProperty("gameType",gameType);
                bean3.param.getAsJsonObject().addProperty("type",type);
                bean3.param.getAsJsonObject().addProperty("title",title);
                bean3.param.getAsJsonObject().addProperty("taskId",taskId);
                bean3.param.getAsJsonObject().addProperty("cardId",cardId);
                bean3.param.getAsJsonObject().addProperty("roomId",roomId);
                // gameArgs is added as a parsed JSON value only when it starts with "{"; any other
                // string, or none, leaves the key out.
                if (!TextUtils.isEmpty(gameArgs) && gameArgs.startsWith("{")) {
                    JsonElement jsonElement = GsonHolder.getGson().fromJson(gameArgs,JsonElement.class);
                    bean3.param.getAsJsonObject().add("gameArgs",jsonElement);
                }
                dispatchToJs(bean3);

                // onFinish is left empty, so only onVipInfo results reach the page.
                Utils.fetchVipInfo(new Utils.VipInfoCallback() {
                    @Override
                    public void onVipInfo(FMInfo.VipInfoBean info) {
                        NativeCallJsBean bean2 = new NativeCallJsBean("vipStatusDidChangeed");
                        if (info != null) {
                            bean2.param = GsonHolder.getGson().toJsonTree(info);
                        } else {
                            bean2.param.getAsJsonObject().addProperty("status", 0);
                        }
                        dispatchToJs(bean2);
                    }

                    @Override
                    public void onFinish(int code) {

                    }
                });

            }
        });
    }

    /**
     * Copies each HTTP header from HttpConfig into a header object, adds the user's uid, then sets
     * language and baseUrl beside it; addProperty replaces an existing key, so a header named uid
     * is overwritten by the user id.
     */
    public static NativeCallJsBean buildNetConfigUpdateBean() {
        NativeCallJsBean bean = new NativeCallJsBean("netConfigUpdate");
        JsonObject jsonObject = new JsonObject();
        Iterable<Pair<? extends String, ? extends String>> headers = HttpConfig.getHeaders();
        for (Pair<? extends String, ? extends String> pair : headers) {
            jsonObject.addProperty(pair.getFirst(), pair.getSecond());
        }
        jsonObject.addProperty("uid", UserManager.getInstance().getUid());
        bean.param.getAsJsonObject().add("header", jsonObject);
        bean.param.getAsJsonObject().addProperty("language", LanguageUtil.getLanguage());
        bean.param.getAsJsonObject().addProperty("baseUrl", HttpConfig.getApiHost());
        return bean;
    }

    public static void pushNetConfig(GameWebFragment fragment) {
        // Headers and uid are sent only while the current page is on the game's origin; a null
        // fragment or an unrecorded page URL sends nothing.
        if (fragment != null && fragment.isGameOrigin(fragment.currentPageUrl)) {
            fragment.dispatchToJs(buildNetConfigUpdateBean());
        }
    }

    private boolean isGameOrigin(String url) {
        if (url == null || pathOrUrl == null) {
            return false;
        }
        if (localFile) {
            return url.startsWith("file:///android_asset/");
        }
        Uri page = Uri.parse(url);
        Uri game = Uri.parse(pathOrUrl);
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(game.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(game.getHost())
                && page.getPort() == game.getPort();
    }

    public void dispatchToJs(NativeCallJsBean bean) {
        // Does nothing when no WebView exists, that is before onCreateView or after onDestroyView.
        if (webView != null) {
            // escape backslashes and quotes so the JSON survives the single-quoted JS literal
            String runScript = "NativeToCocos('" + bean.toString().replace("\\", "\\\\").replace("'", "\\'") + "')";
            Logger2.debug("nativeCall-Cocos-Js: " + runScript);
            // Posting runs evaluateJavascript on the WebView's UI thread, so callers on other
            // threads can use this method.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again because the view may be destroyed between posting and running.
                    if (webView != null) {
                        webView.evaluateJavascript(runScript, null);
                    }
                }
            });
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void configWebSettings(WebSettings webSettings) {
        // 如果访问的页面中有Javascript，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);//设置是否支持js交互

        // 设置为true则web内容支持双击变大变小
        webSettings.setSupportZoom(false);

        // 设置web视图支持文件读取
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);

        // 设置默认编码
        webSettings.setDefaultTextEncodingName("UTF-8");

        webSettings.setDomStorageEnabled(true);

        // Fixed at 100% so the system font scale does not resize page text.
        webSettings.setTextZoom(100);
        // Lets an HTTPS page load some HTTP subresources, as the WebView's compatibility mode
        // allows.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks for IGameContainer on the parent fragment, then the target fragment, then the
        // activity; the first match wins, and with none the JS bridge gets a null container.
        if (getParentFragment() instanceof IGameContainer) {
            gameContainer = (IGameContainer) getParentFragment();
        } else if (getTargetFragment() instanceof IGameContainer) {
            gameContainer = (IGameContainer) getTargetFragment();
        } else if (getActivity() instanceof IGameContainer) {
            gameContainer = (IGameContainer) getActivity();
        } else {
            Logger2.warn("getTargetFragment or getActivity not implements IGameContainer");
        }
        // Sends reloadTask to the page whenever the registry reports onStop. Registered in
        // onCreateView and removed in onDestroyView.
        reloadListener = new CallbackAdapter() {
            @Override
            public void onStop() {
                NativeCallJsBean bean = new NativeCallJsBean("reloadTask");
                dispatchToJs(bean);
            }
        };
        // Without arguments the fields keep their defaults: null strings, 0 and false.
        if (getArguments() != null) {
            pathOrUrl = getArguments().getString("pathOrUrl");
            localFile = getArguments().getBoolean("localFile");
            gameType = getArguments().getInt("gameType");
            type = getArguments().getInt("type");
            taskId = getArguments().getInt("taskId");
            cardId = getArguments().getInt("cardId");
            roomId = getArguments().getInt("roomId");
            title = getArguments().getString("title");
            gameArgs = getArguments().getString("gameArgs");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentGameBinding.inflate(inflater, container, false);
        // Binding is inflated first because initWebView adds the WebView to binding.container.
        initWebView();
        // Registered once per created view, and onDestroyView removes it, so a recreated view adds
        // it again just once.
        CallbackRegistry.getInstance().addCallback(reloadListener);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is detached from its parent before destroy(), and clearing webView
        // afterwards turns later dispatchToJs calls and already posted scripts into no-ops.
        if (webView != null) {
            webView.removeAllViews();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.setTag(null);
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
        gameContainer = null;
        if (reloadListener != null) {
            CallbackRegistry.getInstance().removeCallback(reloadListener);
        }
    }
}
