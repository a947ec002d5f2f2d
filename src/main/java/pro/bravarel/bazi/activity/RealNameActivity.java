/*
 * Collects a real name and ID card number, enables submit only when both fields pass their checks,
 * and posts them for verification. Each field's TextWatcher sets its own flag and calls
 * refreshSubmitButton, so the button follows the latest pair of results. On success a toast is
 * shown and exitToLogin opens the main screen and finishes; on error or network failure
 * handleSubmitResult shows the server code or a generic failure text. Extras from start decide
 * whether the skip and back controls appear.
 */
package pro.bravarel.bazi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import com.selbedex.sdk.http.bean.HTTPEmptyBean;
import com.selbedex.sdk.http.bean.HTTPResponse;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import pro.bravarel.bazi.base.BaseActivity;
import pro.bravarel.bazi.util.Utils;

import unnamed.ApiClient2;
import unnamed.HttpCallback;
import unnamed.RealNameBinding;
import unnamed.StringResources;
import unnamed.VipNavigator;

public class RealNameActivity extends BaseActivity {

    public RealNameBinding binding;
    public boolean showClose;
    public boolean showSkip = false;
    /**
     * Written by the text watchers and read together in refreshSubmitButton; both start false, so
     * submit is disabled until both fields pass.
     */
    public volatile boolean nameValid = false;
    public volatile boolean idCardValid = false;

    public static void start(Activity activity, boolean showClose, boolean showSkip) {
        Intent intent = new Intent(activity, RealNameActivity.class);
        intent.putExtra("showClose", showClose);
        intent.putExtra("showSkip", showSkip);
        activity.startActivity(intent);
    }

    /**
     * Opens the main screen through VipNavigator, then finishes so this form is not left on the
     * back stack.
     */
    public final void exitToLogin() {
        VipNavigator.openMainActivity(this);
        finish();
    }

    /**
     * showLoading is paired with hideLoading in each of the three callbacks, so the indicator
     * clears on success, error and failure.
     */
    public final void submitRealName(String realName, String idCard) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("realName", realName);
        params.put("idCard", idCard);
        ApiClient2.getInstance().postMap("account/realVerfiy", params, new HttpCallback<HTTPEmptyBean>() {

            @Override
            public void onFailure(Throwable t) {
                hideLoading();
                handleSubmitResult(null);
            }

            @Override
            public void onError(int status, String code, HTTPEmptyBean data, String message) {
                hideLoading();
                handleSubmitResult(code);
            }

            @Override
            public void onSuccess(int status, String code, HTTPEmptyBean data, String message) {
                hideLoading();
                showToast(StringResources.real_name_pass);
                exitToLogin();
            }

            @Override
            public Type getType() {
                // Gives the HTTP client the full generic response type, which erasure would
                // otherwise lose.
                return new TypeToken<HTTPResponse<HTTPEmptyBean>>() {}.getType();
            }
        });
    }

    public final void initViews() {
        Intent intent = getIntent();
        // Without an intent the flags keep their field defaults: showClose false and showSkip
        // false.
        if (intent != null) {
            showClose = getIntent().getBooleanExtra("showClose", true);
            showSkip = getIntent().getBooleanExtra("showSkip", false);
        }
        binding.menuSkip.setVisibility(showSkip ? View.VISIBLE : View.GONE);
        binding.menuSkip.setOnClickListener(v -> exitToLogin());
        // INVISIBLE keeps the back button's space in the layout, while the skip button is removed
        // with GONE.
        binding.menuBack.setVisibility(showClose ? View.VISIBLE : View.INVISIBLE);
        binding.menuBack.setOnClickListener(v -> {
            setResult(Activity.RESULT_CANCELED);
            finish();
        });

        binding.nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text or text that fails Utils.matchesPattern clears the flag; both
                // branches refresh the button.
                if(TextUtils.isEmpty(s.toString()) || !Utils.matchesPattern(s.toString())){
                    nameValid = false;
                    refreshSubmitButton();
                }else {
                    nameValid = true;
                    refreshSubmitButton();
                }
            }
        });

        binding.cardEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(TextUtils.isEmpty(s.toString()) || !Utils.isValidCode(s.toString())){
                    idCardValid = false;
                    refreshSubmitButton();
                }else {
                    idCardValid = true;
                    refreshSubmitButton();
                }
            }
        });

        // Sends the fields' current text; the button is only enabled while both flags are true.
        binding.submitText.setOnClickListener(v -> {
            submitRealName(binding.nameEdit.getText().toString(), binding.cardEdit.getText().toString());
        });
    }

    public final void handleSubmitResult(String code) {
        // onFailure passes null, so network failures and errors without a code both show the
        // generic message.
        if(TextUtils.isEmpty(code)){
            showToast(StringResources.real_name_fail);
        }else {
            showToast(code);
        }
    }

    public final void refreshSubmitButton(){
        binding.submitText.setEnabled(nameValid && idCardValid);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RealNameBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initViews();
    }
}
