/*
 * About screen showing the app version, a protocol text with two clickable accent-colored links,
 * and an account cancellation flow. Cancelling needs a logged-in user with a non-empty uid, then
 * two confirmation dialogs in sequence. Only the second confirmation calls closeAccount.
 * closeAccount posts the uid under a loading indicator, then logs out on success or shows an error
 * message.
 */
package pro.bravarel.bazi.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selbedex.sdk.http.bean.HTTPEmptyBean;
import com.selbedex.sdk.http.bean.HTTPResponse;
import com.selbedex.sdk.ui.dialog.SystemDialogFragment;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import pro.bravarel.bazi.base.BaseActivity;

import unnamed.ActivityAboutBinding;
import unnamed.ApiClient2;
import unnamed.ColorRes2;
import unnamed.DeviceInfo;
import unnamed.DialogBuilder;
import unnamed.HttpCallback;
import unnamed.LoginManager;
import unnamed.ProtocolClickableSpan;
import unnamed.StringResources;
import unnamed.ToastHelper;
import unnamed.UserManager;

public class AboutActivity extends BaseActivity {

    /**
     * Assigned in onCreate before initViews runs, and initViews dereferences it.
     */
    public ActivityAboutBinding binding;

    /**
     * Opens this screen from the given context without passing any extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAboutBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initViews();
    }

    /**
     * 初始化View
     */
    public final void initViews() {
        binding.commonTitle.tvTitle.setText(StringResources.setting_about);
        binding.commonTitle.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The product name is formatted into the version string resource.
        binding.tvLogo.setText(getString(StringResources.setting_app_version, DeviceInfo.productName));

        // 协议跳转
        String about_all_protocol = getString(StringResources.setting_about_all_protocol);
        SpannableString stringBuilder = new SpannableString(about_all_protocol);
        int colorAccent = getColor(ColorRes2.colorAccent);
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(colorAccent);
        // Two separate color objects are needed because a span object sits at one place in a text;
        // setting the same one twice would move it instead of coloring both links.
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(colorAccent);
        // 用户协议
        String userProtocol = getString(StringResources.setting_user_protocol);
        // The full text is expected to contain the user-protocol name. Its start index and length
        // bound both the clickable span and the color span.
        int protocolIndex = about_all_protocol.indexOf(userProtocol);
        // The span gets 1 here and 2 for the privacy link, plus a weak reference so the span does
        // not keep this activity reachable.
        stringBuilder.setSpan(new ProtocolClickableSpan(1, new WeakReference<>(this)), protocolIndex, protocolIndex + userProtocol.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(colorSpan1, protocolIndex, protocolIndex + userProtocol.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // 隐私协议
        String userPrivateProtocol = getString(StringResources.setting_user_private);
        int privateProtocolIndex = about_all_protocol.indexOf(userPrivateProtocol);
        stringBuilder.setSpan(new ProtocolClickableSpan(2, new WeakReference<>(this)), privateProtocolIndex, privateProtocolIndex + userPrivateProtocol.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(colorSpan2, privateProtocolIndex, privateProtocolIndex + userPrivateProtocol.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the clickable spans would not receive taps.
        binding.tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvProtocol.setText(stringBuilder, TextView.BufferType.SPANNABLE);

        // 注销账号
        binding.tvUnregister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops with a toast when there is no login or no uid, because closeAccount sends
                // the uid as toUid.
                if (!UserManager.getInstance().isLogin() || TextUtils.isEmpty(UserManager.getInstance().getUid())) {
                    ToastHelper.showToast(AboutActivity.this, StringResources.str_unregister_not_login);
                    return;
                }

                // First of two confirmations: the first listener is empty, and the second opens
                // the second confirmation dialog.
                DialogBuilder.create(AboutActivity.this, getSupportFragmentManager())
                        .setTitle(StringResources.str_unregister)
                        .setMessage(StringResources.str_unregister_tip1)
                        .setNegativeText(StringResources.ui_system_dialog_cancel)
                        .setPositiveText(StringResources.str_unregister2)
                        .setPositiveTextColor(Color.RED)
                        .setListeners(new SystemDialogFragment.ButtonClickListener() {
                            @Override
                            public void onButtonClick(SystemDialogFragment dialogFragment, int which) {
                            }
                        }, new SystemDialogFragment.ButtonClickListener() {
                            @Override
                            public void onButtonClick(SystemDialogFragment dialogFragment, int which) {
                                showSecondUnregisterDialog();
                            }
                        })
                        .show();
            }

        });
    }


    /**
     * 弹出第二次提示注销的弹窗
     */
    public final void showSecondUnregisterDialog() {
        // Second and last confirmation; only its second listener starts the network request.
        DialogBuilder.create(this, getSupportFragmentManager())
                .setTitle(StringResources.str_unregister)
                .setMessage(StringResources.str_unregister_tip2)
                .setNegativeText(StringResources.ui_system_dialog_cancel)
                .setPositiveText(StringResources.str_unregister3)
                .setPositiveTextColor(Color.RED)
                .setListeners(new SystemDialogFragment.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialogFragment dialogFragment, int which) {
                    }
                }, new SystemDialogFragment.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialogFragment dialogFragment, int which) {
                        closeAccount();
                    }
                })
                .show();
    }


    /**
     * 注销账号的网络请求
     */
    public final void closeAccount() {
        // Loading is shown before the request and hidden again in each of the three callbacks
        // below.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("toUid", UserManager.getInstance().getUid());
        ApiClient2.getInstance().postMap("account/closeAccount", map, new HttpCallback<HTTPEmptyBean>() {
            @Override
            public Type getType() {
                // Supplies the full generic response type, which erasure would otherwise lose.
                return new TypeToken<HTTPResponse<HTTPEmptyBean>>() {
                }.getType();
            }

            @Override
            public void onSuccess(int status, String message, HTTPEmptyBean data, String traceId) {
                ToastHelper.showToast(AboutActivity.this, StringResources.str_unregister_ok);
                hideLoading();
                // Logout follows the success toast and the hidden loading indicator.
                LoginManager.getInstance().logout();
            }

            @Override
            public void onError(Throwable error) {
                // The request itself failed, so a generic network error is shown.
                hideLoading();
                ToastHelper.showToast(AboutActivity.this, StringResources.api_net_error);
            }

            @Override
            public void onFail(int status, String message, HTTPEmptyBean data, String traceId) {
                hideLoading();
                // The server refused the request: its message is shown, or the generic network
                // error when that message is null or empty.
                ToastHelper.showText(TextUtils.isEmpty(message) ? getString(StringResources.api_net_error) : message);
            }
        });
    }

}
