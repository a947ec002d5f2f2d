/*
 * Shows the sign-in screen and gates every login behind agreement to the user terms. initViews
 * builds a terms line whose two key phrases open in-app web pages, hides either the Google or the
 * SMS group depending on device support, and wires both buttons to requireAgreementThenLogin. That
 * method either logs in at once when the checkbox is ticked or shows a dialog whose agree action
 * ticks it and continues. doLogin then opens the SMS screen or hands off to
 * ThirdPartyLoginManager, which gets its result through onActivityResult. A listener added to
 * CallbackRegistry finishes this screen on its onPause event and is removed in onDestroy.
 */
package pro.bravarel.bazi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selbedex.base.sdk.login.LoginType;

import java.lang.ref.WeakReference;

import pro.bravarel.bazi.base.BaseLoginActivity;

import unnamed.CallbackAdapter;
import unnamed.CallbackRegistry;
import unnamed.ColorRes2;
import unnamed.DeviceUtils;
import unnamed.DialogBuilder;
import unnamed.LoginBinding;
import unnamed.ProtocolClickableSpan;
import unnamed.StringResources;
import unnamed.ThirdPartyLoginCallback;
import unnamed.ThirdPartyLoginManager;

public class LoginActivity extends BaseLoginActivity {

    /**
     * Set in onCreate before initViews runs; every method here reads views through it.
     */
    public  LoginBinding binding;
    /**
     * Registered with the shared CallbackRegistry; kept in a field so onDestroy can remove the
     * same instance.
     */
    public CallbackAdapter loginListener;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Needs binding to be inflated first, so it is only called from onCreate after setContentView.
     */
    public final void initViews() {
        String key = getString(StringResources.user_protocol_login_title);
        SpannableString spanStr =new SpannableString(key);

        String key01 = getString(StringResources.user_protocol_key01);
        // Each key phrase must occur in the title text; indexOf gives -1 otherwise and setSpan
        // rejects the negative start.
        int indexOfKey01 = key.indexOf(key01);
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                InnerWebViewActivity.openUrl(LoginActivity.this,LoginActivity.this.getString(StringResources.setting_user_protocol),"https://www.app.example/user.html");
            }
        }, indexOfKey01, indexOfKey01 + key01.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        String key02 = getString(StringResources.user_protocol_key02);
        int indexOfKey02 = key.indexOf(key02);
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                InnerWebViewActivity.openUrl(LoginActivity.this,LoginActivity.this.getString(StringResources.setting_user_private),"https://www.app.example/privacy.html");
            }
        }, indexOfKey02, indexOfKey02 + key02.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Two span objects are needed because setting one span instance a second time on the same
        // Spannable moves it instead of adding a copy.
        int colorAccent = getColor(ColorRes2.color_F7D3A1);
        ForegroundColorSpan colorSpan01 = new ForegroundColorSpan(colorAccent);
        ForegroundColorSpan colorSpan02 = new ForegroundColorSpan(colorAccent);
        spanStr.setSpan(colorSpan01, indexOfKey01, indexOfKey01 + key01.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(colorSpan02, indexOfKey02, indexOfKey02 + key02.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, so the
        // two phrases would only be coloured.
        binding.userCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
        binding.userCheckBox.setText(spanStr, TextView.BufferType.SPANNABLE);

        // Exactly one of the two groups is hidden: devices without Google services keep only SMS
        // login, the rest keep only Google.
        if (!DeviceUtils.isGoogleAvailable()) {
            binding.googleGroup.setVisibility(View.GONE);
        } else {
            binding.smsGroup.setVisibility(View.GONE);
        }

        loginStep = 30;
        binding.smsBackground.setOnClickListener(v -> requireAgreementThenLogin(LoginType.PHONE_NUM));
        binding.googleBackground.setOnClickListener(v -> requireAgreementThenLogin(LoginType.GOOGLE));
        loginListener = new CallbackAdapter(){
            @Override
            public void onPause() {
                finish();
            }
        };
        CallbackRegistry.getInstance().addCallback(loginListener);
    }

    /**
     * PHONE_NUM moves to the SMS screen; every other type, such as GOOGLE, goes through the
     * third-party manager with an empty callback.
     */
    public final void doLogin(@NonNull LoginType loginType) {
        switch (loginType) {
            case PHONE_NUM -> {
                SMSLoginActivity.launchWithOptions(this, true, false);
            }
            default -> {
                ThirdPartyLoginManager.getInstance().login(this, loginType, null, new ThirdPartyLoginCallback() {});
            }
        }
    }

    /**
     * The runnable ticks the checkbox before logging in, so after one agreement later taps skip
     * the dialog.
     */
    public final void requireAgreementThenLogin(LoginType loginType) {
        Runnable continueLogin = () -> {
            binding.userCheckBox.setChecked(true);
            doLogin(loginType);
        };
        if (!binding.userCheckBox.isChecked()) {
            showAgreementDialog(continueLogin);
        } else {
            continueLogin.run();
        }
    }

    /**
     * Builds the same two highlighted phrases as the terms line, but with ProtocolClickableSpan
     * ids 1 and 2 holding the activity weakly; the first button listener does nothing and the
     * second runs performLogin.
     */
    public final void showAgreementDialog(@NonNull Runnable performLogin) {
        String key = getString(StringResources.user_protocol_agree_check);
        SpannableString spanStr =new SpannableString(key);
        int colorAccent = getColor(ColorRes2.colorAccent);
        ForegroundColorSpan colorSpan01 = new ForegroundColorSpan(colorAccent);
        ForegroundColorSpan colorSpan02 = new ForegroundColorSpan(colorAccent);

        String key01 = getString(StringResources.user_protocol_key01);
        int indexOfKey01 = key.indexOf(key01);
        spanStr.setSpan(new ProtocolClickableSpan(1, new WeakReference<>(this)),
                indexOfKey01, indexOfKey01 + key01.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(colorSpan01, indexOfKey01, indexOfKey01 + key01.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        String key02 = getString(StringResources.user_protocol_key02);
        int indexOfKey02 = key.indexOf(key02);
        spanStr.setSpan(new ProtocolClickableSpan(2, new WeakReference<>(this)),
                indexOfKey02, indexOfKey02 + key02.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(colorSpan02, indexOfKey02, indexOfKey02 + key02.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        DialogBuilder.create(this, getSupportFragmentManager())
                .setMessage(spanStr)
                .setPositiveButton(StringResources.user_protocol_agree)
                .setButtonListeners(
                        (fragment, which) -> { },
                        (fragment, which) -> performLogin.run()
                )
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the login manager so a third-party sign-in started in doLogin
        // can complete.
        ThirdPartyLoginManager.getInstance().handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LoginBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener added in initViews so the shared registry no longer refers to this
        // finished activity.
        CallbackRegistry.getInstance().removeCallback(loginListener);
    }
}
