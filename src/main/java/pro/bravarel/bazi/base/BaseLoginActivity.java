/*
 * Drives sign-in. doLogin can first resolve the server region from an ID token, then register
 * posts the remaining map to account/register. When a ticket comes back, it is stored with the uid
 * and pushed to HttpConfig, a login event is sent, and DiffUtilManager is initialised.
 * navigateNext then opens the screen chosen by loginStep and finishes this activity. Every failure
 * hides the loading dialog and shows either the server message or the generic login-failure text.
 */
package pro.bravarel.bazi.base;

import android.app.Activity;
import android.text.TextUtils;

import com.selbedex.sdk.http.HttpConfig;
import com.selbedex.sdk.http.RegionHttpManager;
import com.selbedex.sdk.http.bean.HTTPResponse;
import com.selbedex.sdk.http.bean.HttpRegionBean;
import com.selbedex.sdk.http.bean.HttpRegionReqBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

import pro.bravarel.bazi.activity.RealNameActivity;
import pro.bravarel.bazi.bean.HTTPUserLogin;

import unnamed.ApiClient2;
import unnamed.CallbackRegistry;
import unnamed.DeviceParams;
import unnamed.DeviceUtils;
import unnamed.DiffUtilManager;
import unnamed.EventBuilder;
import unnamed.HttpCallback;
import unnamed.Logger2;
import unnamed.StringResources;
import unnamed.UserManager;
import unnamed.VipNavigator;

public class BaseLoginActivity extends BaseActivity {
    /**
     * Selects what navigateNext does: 20 and 21 open the real-name screen with different flags, 30
     * opens the main screen, and any other value returns RESULT_OK.
     */
    public int loginStep;

    public final void showLoginError(String msg) {
        Logger2.log(msg);
        // A null or empty message falls back to the generic login-failure string resource.
        if (TextUtils.isEmpty(msg)) {
            showToast(StringResources.login_fail);
            return;
        }
        showToast(msg);
    }

    public final void register(Map<String, Object> data) {
        ApiClient2.getInstance().postMap("account/register", data, new HttpCallback<HTTPUserLogin>() {
            @Override
            public Type getType() {
                // The Gson TypeToken keeps the full generic type HTTPResponse<HTTPUserLogin> at
                // runtime, so the body can be parsed into it.
                return new TypeToken<HTTPResponse<HTTPUserLogin>>() {
                }.getType();
            }

            @Override
            public void onFailure(Throwable throwable) {
                hideLoading();
                showLoginError(null);
            }

            @Override
            public void onServerError(int responseCode, String message, HTTPUserLogin userLogin, String requestUrl) {
                hideLoading();
                showLoginError(message);
            }

            @Override
            public void onSuccess(int responseCode, String message, HTTPUserLogin userLogin, String requestUrl) {
                // A success response that has no ticket is treated as a failed login.
                if (userLogin == null || TextUtils.isEmpty(userLogin.getTicket())) {
                    hideLoading();
                    showLoginError(null);
                    return;
                }
                UserManager.getInstance().saveTicket(userLogin.getTicket());
                UserManager.getInstance().saveUid(userLogin.getUid());
                HttpConfig.updateTicket(userLogin.getTicket());
                /**
                 * 需要登录的上报
                 */
                EventBuilder.send("login");
                DiffUtilManager.getInstance().init(getApplicationContext(), DeviceParams.create());
                hideLoading();
                // Setting step 30 makes navigateNext open the main activity, whatever loginStep
                // held before.
                loginStep = 30;
                navigateNext();
            }
        });
    }

    public void doLogin(boolean fetchRegion, final Map<String, Object> data) {
        showLoading();
        if (fetchRegion) {
            // The token is taken out of the map, so only the remaining fields reach
            // account/register. A missing or empty token fails at once.
            Object idToken = data.remove("idToken");
            if (idToken == null || TextUtils.isEmpty(idToken.toString())) {
                hideLoading();
                showLoginError(null);
                return;
            }
            HttpRegionReqBean reqBean = new HttpRegionReqBean();
            reqBean.idType = 4;
            reqBean.id = idToken.toString();
            RegionHttpManager.fetchRegion(reqBean, new HttpCallback<HttpRegionBean>() {
                @Override
                public Type getType() {
                    return new TypeToken<HTTPResponse<HttpRegionBean>>() {
                    }.getType();
                }

                @Override
                public void onFailure(Throwable throwable) {
                    hideLoading();
                    showLoginError(null);
                }

                @Override
                public void onServerError(int responseCode, String message, HttpRegionBean regionBean, String requestUrl) {
                    hideLoading();
                    showLoginError(message);
                }

                @Override
                public void onSuccess(int responseCode, String message, HttpRegionBean regionBean, String requestUrl) {
                    // Both region and domain must be non-empty. Otherwise the server message is
                    // shown, or the generic text if that message is empty.
                    if (regionBean == null || TextUtils.isEmpty(regionBean.region) || TextUtils.isEmpty(regionBean.domain)) {
                        Logger2.log("response.body() == null");
                        hideLoading();
                        showLoginError(message);
                        return;
                    }
                    // The region is stored first, and register runs only on this success path.
                    DeviceUtils.setRegionDomain(regionBean.region, regionBean.domain);
                    register(data);
                }
            });
            return;
        }
        // On success register hides the loading dialog before navigateNext finishes the
        // activity.
        register(data);
    }

    /**
     * Account login skips the region lookup and posts the map straight to register.
     */
    public void loginWithAccount(Map<String, Object> data) {
        doLogin(false, data);
    }

    /**
     * Every branch ends in finish(), so this activity always closes. Steps 30 and the default case
     * first call onPause on the registry's dispatcher.
     */
    public void navigateNext() {
        switch (loginStep) {
            case 20:
                RealNameActivity.start(BaseLoginActivity.this, false, false);
                break;
            case 21:
                RealNameActivity.start(BaseLoginActivity.this, false, true);
                break;
            case 30:
                CallbackRegistry.getInstance().getDispatcher().onPause();
                VipNavigator.openMainActivity(BaseLoginActivity.this);
                break;
            default:
                CallbackRegistry.getInstance().getDispatcher().onPause();
                // RESULT_OK tells a caller that started this screen for a result that login
                // completed.
                setResult(Activity.RESULT_OK);
                break;
        }
        finish();
    }
}
