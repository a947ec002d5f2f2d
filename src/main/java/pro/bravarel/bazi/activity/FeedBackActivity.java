/*
 * Collects free-text feedback with an optional contact field, posts both to the server and closes
 * the screen on success. On creation it also loads the client config. If that config carries a
 * feedback JSON string, the string is parsed and a FAQ entry is shown that opens its zh URL in the
 * in-app web view. The submit button is enabled only while the feedback text is non-empty, and
 * each outcome of the post ends in onFeedbackCompleted.
 */
package pro.bravarel.bazi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.selbedex.sdk.http.bean.HTTPEmptyBean;

import java.util.HashMap;
import java.util.Map;

import pro.bravarel.bazi.base.BaseActivity;
import pro.bravarel.bazi.bean.MixClientRespBean;

import unnamed.ActivityFeedbackBinding;
import unnamed.ApiCallback;
import unnamed.ApiClient;
import unnamed.GsonHolder;
import unnamed.StringResources;

public class FeedBackActivity extends BaseActivity {
    public static void start(Context context) {
        Intent i = new Intent(context, FeedBackActivity.class);
        context.startActivity(i);
    }

    public ActivityFeedbackBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivityFeedbackBinding.inflate(LayoutInflater.from(this));
        setContentView(this.binding.getRoot());
        setupListeners();
        loadClientConfig();
    }

    /**
     * Failures and errors are ignored, as are a null body and an empty feedback string; in those
     * cases the FAQ views are left untouched.
     */
    public final void loadClientConfig() {
        ApiClient client = ApiClient.getShared();
        client.getNoParams(MixClientRespBean.class, "mix/client", new ApiCallback<MixClientRespBean>() {
            @Override
            public void onSuccess(int code, String msg, MixClientRespBean body, String tag) {
                if (body == null) {
                    return;
                }
                String feedback = body.feedback;
                if (TextUtils.isEmpty(feedback)) {
                    return;
                }
                // The feedback field is a JSON string nested inside the response, so it is parsed
                // a second time into FeedbackConfigInfo; only its zh URL is used.
                MixClientRespBean.FeedbackConfigInfo configInfo = GsonHolder.getGson().fromJson(feedback, MixClientRespBean.FeedbackConfigInfo.class);
                // The FAQ title, button and icon are made visible together, and only after the
                // config has parsed.
                binding.faqTitle.setVisibility(View.VISIBLE);
                binding.faqButton.setVisibility(View.VISIBLE);
                binding.faqIcon.setVisibility(View.VISIBLE);
                binding.faqButton.setOnClickListener(view -> {
                    InnerWebViewActivity.openUrl(FeedBackActivity.this, getString(StringResources.setting_feed_back_faq), configInfo.zh);
                });
            }

            @Override
            public void onFailure(int httpCode, String msg, MixClientRespBean body, String tag) {

            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }


    public final void setupListeners() {
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.feedbackInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the button state in step with the text, so an empty box cannot be
                // submitted.
                binding.submitButton.setEnabled(s.length() > 0);
            }
        });
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The length is checked again on click. The contact field may be empty and is then
                // sent as an empty string.
                if (binding.feedbackInput.getText().length() > 0) {
                    FeedBackActivity.this.submitFeedback(
                            binding.feedbackInput.getText().toString(),
                            binding.contactInput.getText().toString()
                    );
                }
            }
        });
    }

    public final void submitFeedback(String content, String contact) {
        // The text and the contact go into one map as the request parameters, keyed feedback and
        // contact.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("feedback", content);
        params.put("contact", contact);
        ApiClient client = ApiClient.getShared();
        client.post(HTTPEmptyBean.class, "mix/feedback", params, new ApiCallback<HTTPEmptyBean>() {
            @Override
            public void onSuccess(int code, String msg, HTTPEmptyBean body, String tag) {
                onFeedbackCompleted(true, msg);
            }

            @Override
            public void onFailure(int httpCode, String msg, HTTPEmptyBean body, String tag) {
                onFeedbackCompleted(false, msg);
            }

            @Override
            public void onError(Throwable throwable) {
                // An exception passes a null message, so onFeedbackCompleted shows the default
                // failure text.
                onFeedbackCompleted(false, null);
            }
        });
    }

    /**
     * On success the input is cleared, a success toast is shown and the activity finishes. On
     * failure the server message is shown, or a default text when that message is null or empty;
     * the screen stays open so the user can retry.
     */
    public final void onFeedbackCompleted(boolean success, String err) {
        if (success) {
            binding.feedbackInput.setText("");
            Toast.makeText(FeedBackActivity.this, StringResources.setting_commit_success, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            String msg = err;
            if (TextUtils.isEmpty(msg)) {
                msg = getString(StringResources.setting_commit_fail);
            }
            Toast.makeText(FeedBackActivity.this, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
