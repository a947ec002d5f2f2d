/*
 * Runs the SMS login screen. The user types an 11-digit number under the fixed +86 area code and
 * agrees to the protocols, then taps submit. Submit first looks up the number's region and saves
 * it, then asks the server to send a code. From the moment the code is requested, a main-thread
 * Handler drives a 60-second resend countdown on the submit button. Typing four characters into
 * the code field passes area code, phone and code to the inherited login call. Intent extras
 * decide whether the close and skip buttons show, and the close button's visibility also decides
 * whether the back key works.
 */
package pro.bravarel.bazi.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.selbedex.sdk.http.RegionHttpManager;
import com.selbedex.sdk.http.bean.HTTPEmptyBean;
import com.selbedex.sdk.http.bean.HTTPResponse;
import com.selbedex.sdk.http.bean.HttpRegionBean;
import com.selbedex.sdk.http.bean.HttpRegionReqBean;
import com.selbedex.sdk.ui.dialog.SystemDialogFragment;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Locale;

import pro.bravarel.bazi.base.BaseLoginActivity;

import unnamed.ApiClient2;
import unnamed.CallbackRegistry;
import unnamed.ColorRes2;
import unnamed.DeviceUtils;
import unnamed.DialogBuilder;
import unnamed.HttpCallback;
import unnamed.Logger2;
import unnamed.ProtocolClickableSpan;
import unnamed.SmsLoginBinding;
import unnamed.StringResources;
import unnamed.UserManager;

public class SMSLoginActivity extends BaseLoginActivity {

    /**
     * View binding inflated in onCreate; every instance method here reads views through it, so
     * setupViews must not run before it is set.
     */
    public SmsLoginBinding binding;
    // 区号
    public String areaCode;
    // 手机号
    public String phone;
    // 倒计时
    public Handler countdownHandler;
    /**
     * Seconds still to show on the submit button; sendSmsCode sets it to 60 and countdownHandler
     * decrements it once per tick.
     */
    public int countdown;
    // 是否可以关闭，默认可以关闭
    public boolean showClose;
    // 是否可以跳过， 访客登陆，默认不能访客登陆
    public boolean showSkip;

    /**
     * @param showClose 是否可以关闭
     * @param showSkip  是否可以跳过
     */
    public static void launchWithOptions(Activity activity, boolean showClose, boolean showSkip) {
        // Passes nextGo 30, while the other two launchers pass 10; setupViews copies this value
        // into loginStep.
        Intent intent = new Intent(activity, SMSLoginActivity.class);
        intent.putExtra("nextGo", 30);
        intent.putExtra("showClose", showClose);
        intent.putExtra("showSkip", showSkip);
        activity.startActivity(intent);
    }

    /**
     * @param context 当前上下文
     */
    public static void launch(Context context) {
        // Plain start with nextGo 10 and no close or skip extras, so setupViews falls back to
        // showing close and hiding skip.
        Intent intent = new Intent(context, SMSLoginActivity.class);
        intent.putExtra("nextGo", 10);
        context.startActivity(intent);
    }

    /**
     * @param activity    当前上下文
     * @param requestCode 行为码
     */
    public static void launchForResult(Activity activity, int requestCode) {
        // Same extras as launch, but the caller gets a result; the close button sets
        // RESULT_CANCELED before finishing.
        Intent intent = new Intent(activity, SMSLoginActivity.class);
        intent.putExtra("nextGo", 10);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 提交验证码登录
     */
    public final void verifyCode(String code) {
        // Clearing the field first means the watcher on etCode next sees length 0 rather than 4,
        // so this call is not repeated, and a rejected code has to be typed again. The params add
        // type 1 to area code, phone and code; loginWithAccount from the base class sends them.
        binding.etCode.setText("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("areaCode", areaCode);
        params.put("phone", phone);
        params.put("smsCode", code);
        params.put("type", 1);
        loginWithAccount(params);
    }

    /**
     * 判断当前地区
     */
    public final void requestRegion() {
        // Both inputs stay locked while the region lookup and the SMS request that follows it are
        // running; onCodeSendResult unlocks the phone field on failure.
        binding.etCard.setEnabled(false);
        binding.tvSubmit.setEnabled(false);

        showLoading();
        HttpRegionReqBean reqModel = new HttpRegionReqBean();
        reqModel.idType = 5;// phone
        // The lookup key is area code and number joined with no separator, e.g. "+86" and
        // "12345678901" give "+8612345678901".
        reqModel.id = areaCode + phone;
        RegionHttpManager.fetchRegion(reqModel, new HttpCallback<HttpRegionBean>() {
            @Override
            public Type getType() {
                return new TypeToken<HTTPResponse<HttpRegionBean>>() {
                }.getType();
            }

            @Override
            public void onSuccess(int code, String message, HttpRegionBean bean, String ext) {
                // A response is usable only if both region and domain are non-empty; otherwise it
                // is handled like a failure and the server message, if any, is shown.
                if (null == bean || TextUtils.isEmpty(bean.region) || TextUtils.isEmpty(bean.domain)) {
                    Logger2.log("response.body() == null");
                    binding.tvSubmit.setEnabled(true);
                    onCodeSendResult(message);
                } else {
                    // Loading stays visible here; the callbacks in sendSmsCode are the ones that
                    // hide it.
                    DeviceUtils.saveRegion(bean.region, bean.domain);
                    sendSmsCode();
                }
            }

            @Override
            public void onFailure(int code, String message, HttpRegionBean bean, String ext) {
                binding.tvSubmit.setEnabled(true);
                onCodeSendResult(message);
            }

            @Override
            public void onError(Throwable throwable) {
                binding.tvSubmit.setEnabled(true);
                // No message is passed, so onCodeSendResult falls back to the generic send-failure
                // text.
                onCodeSendResult(null);
            }
        });
    }

    /**
     * Shared end of a failed lookup or send: hides loading, unlocks the phone field and toasts the
     * given message, or the default failure string when it is null or empty. It leaves the submit
     * button alone; the lookup callbacks re-enable it themselves, and after a failed send the
     * running countdown does.
     */
    public final void onCodeSendResult(String message) {
        hideLoading();
        binding.etCard.setEnabled(true);
        if (TextUtils.isEmpty(message)) {
            showToast(StringResources.login_code_send_fail);
        } else {
            showToast(message);
        }
    }

    /**
     * 用户协议和隐私协议的检查显示动作
     */
    public final void checkProtocolAgreement(Runnable action) {
        // Both protocol key strings must occur inside the tip text, because their indexOf results
        // are used as span start positions.
        String allTips = getString(StringResources.user_protocol_agree_check);
        SpannableString spannableString = new SpannableString(allTips);

        int highColor = getColor(ColorRes2.colorAccent);
        // Two separate color spans are needed because setting the same span object on a Spannable
        // a second time moves it instead of adding a second range.
        ForegroundColorSpan fc1 = new ForegroundColorSpan(highColor);
        ForegroundColorSpan fc2 = new ForegroundColorSpan(highColor);
        // 用户协议
        String userProtocol = getString(StringResources.user_protocol_key01);
        int start1 = allTips.indexOf(userProtocol);
        // The clickable span gets this activity only through a WeakReference; the number passed
        // with it selects which protocol span this is.
        spannableString.setSpan(new ProtocolClickableSpan(1, new WeakReference<>(this)), start1, start1 + userProtocol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(fc1, start1, start1 + userProtocol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 隐私协议
        String privateProtocol = getString(StringResources.user_protocol_key02);
        int start2 = allTips.indexOf(privateProtocol);
        spannableString.setSpan(new ProtocolClickableSpan(2, new WeakReference<>(this)), start2, start2 + privateProtocol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(fc2, start2, start2 + privateProtocol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        DialogBuilder.with(this, getSupportFragmentManager()).setMessage(spannableString).setConfirmText(StringResources.user_protocol_agree)
                .setListeners(new SystemDialogFragment.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialogFragment dialog, int which) {
                        // cancel, do nothing;
                    }
                }, new SystemDialogFragment.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialogFragment dialog, int which) {
                        // Only this second listener runs the caller's action; in both call sites
                        // that action ticks the agreement box and then continues.
                        action.run();
                    }
                }).show();
    }

    /**
     * 发送手机验证码， 发送成功显示验证码输入框
     */
    public final void sendSmsCode() {
        // The countdown starts before the request goes out, so submit stays blocked for the whole
        // period even if sending fails.
        binding.etCard.setEnabled(false);
        binding.tvSubmit.setEnabled(false);

        countdown = 60;
        if (countdownHandler == null) {
            // Created once and reused on later sends; it runs on the main looper because it
            // updates views.
            countdownHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 200: {
                            // Setting 1 leaves exactly one more count: the next tick shows 1 and
                            // drops to 0, and the tick after that shows the resend text.
                            countdown = 1;
                        }
                        break;
                        case 100: {
                            if (countdown <= 0) {
                                binding.tvSubmit.setText(getString(StringResources.login_code_resend));
                                binding.tvSubmit.setEnabled(true);
                            } else {
                                // The post-decrement shows the current value first. Starting from
                                // 60, the ticks show 60 down to 1, one second apart, and the 61st
                                // tick, at 0, switches to resend and enables the button.
                                binding.tvSubmit.setText(getString(StringResources.login_code_count, countdown--));
                                countdownHandler.sendEmptyMessageDelayed(100, 1000);
                            }
                        }
                    }
                }
            };
        }
        // Dropping any queued tick before starting a new chain keeps a second send from running
        // two chains that would count down twice as fast.
        countdownHandler.removeMessages(100);
        countdownHandler.sendEmptyMessage(100);
        HashMap<String, Object> params = new HashMap<>();
        params.put("areaCode", areaCode);
        params.put("phone", phone);

        ApiClient2.getInstance().postMap("account/sendSms", params, new HttpCallback<HTTPEmptyBean>() {
            @Override
            public Type getType() {
                return new TypeToken<HTTPResponse<HTTPEmptyBean>>() {
                }.getType();
            }

            @Override
            public void onSuccess(int code, String message, HTTPEmptyBean bean, String ext) {
                hideLoading();
                showToast(StringResources.login_code_send_ok);
                binding.etCard.setEnabled(true);
                binding.etCard.clearFocus();
                binding.etCode.setVisibility(View.VISIBLE);
                // Once the code field is visible, focus and the soft keyboard move to it half a
                // second later.
                binding.etCode.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.etCode.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(binding.etCode, InputMethodManager.SHOW_IMPLICIT);
                    }
                }, 500);
            }

            @Override
            public void onFailure(int code, String message, HTTPEmptyBean bean, String ext) {
                // A failed send leaves tvSubmit disabled; the running countdown re-enables it when
                // it reaches zero.
                onCodeSendResult(message);
            }

            @Override
            public void onError(Throwable throwable) {
                onCodeSendResult(null);
            }
        });
    }

    public final void setupViews() {
        // Missing extras fall back to close shown, skip hidden and step 10.
        if (null != getIntent()) {
            showClose = getIntent().getBooleanExtra("showClose", true);
            showSkip = getIntent().getBooleanExtra("showSkip", false);
            loginStep = getIntent().getIntExtra("nextGo", 10);
        }

        // A user who is already logged in is sent straight on, and no listeners are wired.
        if (UserManager.getInstance().isLoggedIn()) {
            navigateNext();
            return;
        }


        binding.menuSkip.setVisibility(showSkip ? View.VISIBLE : View.GONE);
        binding.menuSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping also needs the protocol agreement; once it is given, the box is ticked
                // and navigation goes on without an SMS login.
                final Runnable action = new Runnable() {
                    @Override
                    public void run() {
                        binding.tvUser.setChecked(true);
                        navigateNext();
                    }
                };

                if (!binding.tvUser.isChecked()) {
                    checkProtocolAgreement(action);
                } else {
                    action.run();
                }
            }
        });
        // 显隐关闭按钮
        binding.menuBack.setVisibility(showClose ? View.VISIBLE : View.INVISIBLE);
        // Closing reports RESULT_CANCELED to a caller that used launchForResult. The back key is
        // honoured only while this button is visible, so hiding it also disables back.
        binding.menuBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        // The area code is fixed; only the number is typed.
        areaCode = "+86";
        // 监听手机号输入
        binding.etCard.addTextChangedListener(new PhoneNumberFormattingTextWatcher(Locale.CHINA.getCountry()) {
            @Override
            public synchronized void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The formatter inserts spaces, so they are stripped before the length check. For
                // example, "123 4567 8901" becomes 11 digits and enables submit. phone is written
                // only at exactly 11 digits, so a shorter edit keeps the old value but disables
                // the button.
                String unFormattedNumber = s.toString().replaceAll(" ", "");
                if (unFormattedNumber.length() == 11) {
                    phone = unFormattedNumber;
                    binding.tvSubmit.setEnabled(true);
                    binding.tvSubmit.setTextColor(getColor(ColorRes2.color_F7D3A1));
                } else {
                    binding.tvSubmit.setEnabled(false);
                    binding.tvSubmit.setTextColor(Color.parseColor("#8fF7D3A1"));
                }
            }
        });

        binding.etCard.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Send action is consumed. It acts like tapping submit when submit is
                // enabled, and it still returns true when submit is disabled.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (binding.tvSubmit.isEnabled()) {
                        binding.tvSubmit.callOnClick();
                    }
                    return true;
                }
                return false;
            }
        });

        // Focus and the keyboard are requested half a second after setup rather than at once.
        binding.etCard.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.etCard.setFocusable(true);
                binding.etCard.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(binding.etCard, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 500);

        // 发送验证码
        binding.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting with the box unticked first shows the agreement dialog; agreeing
                // ticks the box and starts the region lookup, which leads on to sendSmsCode.
                final Runnable action = new Runnable() {
                    @Override
                    public void run() {
                        binding.tvUser.setChecked(true);
                        requestRegion();
                    }
                };

                if (!binding.tvUser.isChecked()) {
                    checkProtocolAgreement(action);
                } else {
                    action.run();
                }
            }
        });
        // 输入4位验证码后自动登录
        binding.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly four characters trigger login; verifyCode then clears the field, which
                // fires this watcher again with length 0.
                if (s.length() == 4) {
                    verifyCode(s.toString());
                }
            }
        });
        // setup protocol action
        String allTips = getString(StringResources.user_protocol_login_title);
        SpannableString spannableString = new SpannableString(allTips);
        // 用户协议
        String userProtocol = getString(StringResources.user_protocol_key01);
        int start1 = allTips.indexOf(userProtocol);
        // Tapping either protocol phrase opens its page in the in-app web view.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                InnerWebViewActivity.openUrl(SMSLoginActivity.this, getString(StringResources.setting_user_protocol),
                        "https://www.sample-app.example/user.html");
            }
        }, start1, start1 + userProtocol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 隐私协议
        String privateProtocol = getString(StringResources.user_protocol_key02);
        int start2 = allTips.indexOf(privateProtocol);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                InnerWebViewActivity.openUrl(SMSLoginActivity.this, getString(StringResources.setting_user_private),
                        "https://www.sample-app.example/privacy.html");
            }
        }, start2, start2 + privateProtocol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for the ClickableSpan ranges to receive taps.
        binding.tvUser.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvUser.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    @Override
    public void onBackPressed() {
        // 支持返回键
        if (binding.menuBack.getVisibility() == View.VISIBLE) {
            // When the close button is hidden, the back key is ignored entirely.
            super.onBackPressed();
            CallbackRegistry.getInstance().getDispatcher().onPause();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is set before setupViews, which reads it throughout.
        binding = SmsLoginBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        setupViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != countdownHandler) {
            // Removes pending countdown ticks so that none run against the views after destroy.
            countdownHandler.removeCallbacksAndMessages(null);
        }
    }
}
