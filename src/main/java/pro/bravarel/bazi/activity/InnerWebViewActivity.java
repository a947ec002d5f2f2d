/*
 * Displays a web page in a WebView under a title bar, loading either a remote URL or a bundled
 * asset file depending on the "type_url" extra. openUrl is the entry point for the URL case.
 * onCreate reads the extras, applies configureWebSettings and shows a loading indicator, which the
 * WebViewClient hides when the page finishes. It also exposes a JsH5Interface to page scripts
 * under the name "android".
 */
package pro.bravarel.bazi.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.JsonElement;

import pro.bravarel.bazi.base.BaseActivity;
import pro.bravarel.bazi.listener.JsH5Interface;

import unnamed.Logger2;
import unnamed.InnerWebViewBinding;
import unnamed.JsCallback;

public class InnerWebViewActivity extends BaseActivity implements JsCallback {

    /**
     * This activity is passed to JsH5Interface as its JsCallback; both callbacks are empty, so
     * nothing happens here when they are called.
     */
    @Override
    public void onJsPageReady() {
    }

    @Override
    public void onJsMessage(String action, JsonElement data) {
    }

    /**
     * Text zoom fixed at 100 keeps page font size independent of the system font scale, and
     * compatibility mode lets an HTTPS page load some HTTP content.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public final void configureWebSettings(WebSettings settings) {
        // 基础设置
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setDefaultTextEncodingName("UTF-8");

        // 存储和缓存设置
        settings.setDomStorageEnabled(true);
        settings.setTextZoom(100);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    /**
     * Sets type_url to true so onCreate loads url directly rather than treating it as an asset
     * file name.
     */
    public static void openUrl(Context context, String name, String url) {
        Intent intent = new Intent(context, InnerWebViewActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("type_url", true);
        mBundle.putString("titleName", name);
        mBundle.putString("url", url);
        intent.putExtras(mBundle);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        InnerWebViewBinding binding= InnerWebViewBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        Bundle bundle = getIntent().getExtras();
        // Without extras, no settings are applied, nothing is loaded and no loading indicator
        // appears, which leaves an empty WebView.
        if (bundle != null) {
            // 获取设置
            WebSettings settings = binding.webView.getSettings();
            configureWebSettings(settings);

            boolean isUrl = bundle.getBoolean("type_url", false);
            if (isUrl) {
                String titleName = bundle.getString("titleName");
                String url = bundle.getString("url");
                binding.titleView.setText(titleName);
                binding.webView.loadUrl(url);
            } else {
                String titleName = bundle.getString("titleName");
                String fileName = bundle.getString("fileName");
                binding.titleView.setText(titleName);
                binding.webView.loadUrl("file:///android_asset/" + fileName);
            }
            showLoading();

            binding.webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                   hideLoading();
                }
            });
        }

        binding.backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        JsH5Interface jsH5Interface = new JsH5Interface(this);
        binding.webView.addJavascriptInterface(jsH5Interface, "android");

        binding.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the title calls a function in the page and logs whatever value the
                // script returns.
                binding.webView.evaluateJavascript("cc.director.NativeCallWeb('原生发送Web')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        Logger2.log("getPayId onReceiveValue = " + s);
                    }
                });
            }
        });
    }
}
