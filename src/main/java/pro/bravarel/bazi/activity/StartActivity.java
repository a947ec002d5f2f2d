/*
 * Launch screen that holds the user until three flags are set: privacy consent, a region
 * configuration and API readiness. Gaining window focus either runs the consent path directly,
 * when UserManager already records consent, or shows the protocol dialog; this activity is that
 * dialog's ProtocolCallback. onAgree starts a main-thread poll that rechecks the flags every 100
 * ms, sets the consent flag and requests the region config. A cached or fetched region sets the
 * region flag and then the API flag. Once all three are set, the poll opens the main or login
 * screen; running out of retries or declining consent finishes the activity.
 */
package pro.bravarel.bazi.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.selbedex.sdk.http.RegionHttpManager;
import com.selbedex.sdk.http.bean.HTTPResponse;
import com.selbedex.sdk.http.bean.HttpRegionBean;
import com.selbedex.sdk.http.bean.HttpRegionReqBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import pro.bravarel.bazi.fragment.UserProtocolDialogFragment;

import unnamed.AppContextHolder;
import unnamed.DeviceIdHelper;
import unnamed.DeviceInfo;
import unnamed.DeviceUtils;
import unnamed.DiffUtilManager;
import unnamed.HttpCallback;
import unnamed.Logger2;
import unnamed.StringResources;
import unnamed.ToastHelper;
import unnamed.UserManager;
import unnamed.VipNavigator;

/**
 * 启动页
 */
public class StartActivity extends AppCompatActivity implements UserProtocolDialogFragment.ProtocolCallback {

    /**
     * Main-thread handler that drives the readiness poll and the delayed dialog post; onDestroy
     * clears everything queued on it.
     */
    public Handler mHandler;
    /**
     * Counts down once per markApiReady call: 2 becomes 1 and then 0, and both are accepted, so
     * only a third call finds -1 and closes the screen.
     */
    public final AtomicInteger mApiRetries = new AtomicInteger(2);
    /**
     * Budget for network fetches of the region config. The first two calls of requestRegionConfig
     * drop it to 1 and 0 and send a request; a third drops it to -1 and ends the screen. A cache
     * hit returns before touching it.
     */
    public final AtomicInteger mConfigRetries = new AtomicInteger(2);
    /**
     * The three flags the poll in mHandler checks together; the code here only ever sets them from
     * false to true.
     */
    public final AtomicBoolean mApiReady = new AtomicBoolean(false);
    public final AtomicBoolean mPrivacyAgreed = new AtomicBoolean(false);
    public final AtomicBoolean mRegionReady = new AtomicBoolean(false);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A window feature has to be requested before any content is added to the window.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);

        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                //检查隐私协议、区域配置和API是否都已准备完成
                if (mApiReady.get() && mPrivacyAgreed.get() && mRegionReady.get()){
                    goToMain();
                }else {
                    // Not ready yet, so the same message is queued again and the check repeats
                    // every 100 ms. The chain ends at goToMain, which does not queue again, or
                    // when onDestroy removes pending messages.
                    sendEmptyMessageDelayed(100, 100);
                }
            }
        };

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending poll message and any delayed dialog post, so neither runs after the
        // activity is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // This runs on every focus gain. Once privacy is agreed, later focus gains are ignored so
        // that onAgree starts only one poll chain and one pass through requestRegionConfig.
        if (hasFocus && !mPrivacyAgreed.get()){
            //之前同意过隐私协议，不需要再次提示
            if (UserManager.getInstance().isPrivacyAgreed()){
                onAgree();
            }else {
                //检查隐私协议，如果检测到没有同意，就弹出弹窗
                mHandler.postDelayed( ()-> {
                    showProtocolDialog();
                }, 300);
            }
        }
    }

    @Override
    public void onDisagree() {
        Logger2.log("disagree");
        // Declining consent closes the launch screen without changing any readiness flag.
        finish();
    }

    /**
     * The first poll waits 1 s, so the screen stays up at least that long even when every flag is
     * set at once, as happens with a cached region.
     */
    @Override
    public void onAgree() {
        //开始定时检查是否可以进入下一页
        mHandler.sendEmptyMessageDelayed(100,1000);
        DiffUtilManager.getInstance().init(AppContextHolder.getContext(), DeviceInfo.appChannel);
        //用户同意了隐私协议
        markPrivacyAgreed();
        //用户同意隐私协议后，再请求区域配置   区域配置成功后再调用API
        requestRegionConfig();
    }
    /**
     * 标记隐私已同意
     */
    public final void markPrivacyAgreed() {
        mPrivacyAgreed.set(true);
    }

    public final void markApiReady(){
        // The log shows the attempt number: a result of 1 prints 1, and 0 prints 2.
        int result = mApiRetries.decrementAndGet();
        Logger2.log("api 尝试次数：" + (2 - result));
        if (result < 0){
            ToastHelper.showToast(getString(StringResources.api_net_error));
            finish();
        }else {
            mApiReady.set(true);
        }
    }

    public final void showProtocolDialog() {
        //去除DialogFragment重叠
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Flushing pending transactions first makes a dialog committed moments ago visible to the
        // tag lookup below.
        fragmentManager.executePendingTransactions();
        // 如果之前没有弹过窗  并且没有同意协议 就弹窗
        if (fragmentManager.findFragmentByTag("UserProtocol") == null && !UserManager.getInstance().isPrivacyAgreed()) {
            UserProtocolDialogFragment.showDialog(getSupportFragmentManager());
        }

    }

    /**
     * 打开主页面
     */
    public final void goToMain() {
        // Login state picks the destination; finish removes the launch screen either way.
        if (UserManager.getInstance().isLogin()) {
            VipNavigator.openMainActivity(this);
        } else {
            LoginActivity.start(this);
        }
        finish();
    }

    /**
     * 请求区域配置信息
     * 使用DeviceUtils工具类更新缓存
     * 请求成功后标记API就绪
     */
    public final void requestRegionConfig() {
        //检查是否已有区域配置
        if (UserManager.getInstance().hasRegionCache()) {
            // A cached region skips the network and leaves the retry budget untouched.
            handleRegionResult(true);
            return;
        }
        int result = mConfigRetries.decrementAndGet();
        Logger2.log("config 尝试次数："  + (2 - result));
        if (result < 0){
            handleRegionResult(false);
            return;
        }

        //创建请求体
        HttpRegionReqBean request = new HttpRegionReqBean();
        // Logged-in users are sent as idType 1 with no id set here; guests are sent as idType 2
        // with the Android ID.
        if (UserManager.getInstance().isLogin()) {
            request.idType = 1;
        } else {
            request.idType = 2;
            request.id = DeviceIdHelper.getAndroidId();
        }
        //异步请求区域配置
        RegionHttpManager.fetchRegion(request, new HttpCallback<>() {
            @Override
            public Type getType() {
                // TypeToken keeps the full generic type HTTPResponse<HttpRegionBean>, so Gson can
                // build the nested bean.
                return new TypeToken<HTTPResponse<HttpRegionBean>>() {}.getType();
            }

            @Override
            public void onSuccess(int code, String msg, HttpRegionBean data, String extra) {
                // A response missing region or domain counts as a failed attempt. It calls
                // requestRegionConfig again, which uses one more retry or ends the screen.
                if(data == null || TextUtils.isEmpty(data.region) || TextUtils.isEmpty(data.domain)){
                    Logger2.log("response.body() == null");
                    requestRegionConfig();
                    return;
                }
                //使用DeviceUtils静态方法保存区域配置
                DeviceUtils.saveRegion(data.region, data.domain);
                handleRegionResult(true);
            }

            @Override
            public void onError(int code, String msg, HttpRegionBean data, String extra) {
                // Server errors retry the same way and also show the server's message.
                requestRegionConfig();
                ToastHelper.showToast(msg);
            }

            @Override
            public void onFailure(Throwable t) {
                requestRegionConfig();
            }
        });
    }
    /**
     * 处理区域配置结果
     */
    public final void handleRegionResult(boolean success) {
        // Success sets the region flag and then the API flag through markApiReady, whose counter
        // starts at 2, so a first call sets the flag.
        if (success){
            mRegionReady.set(true);
            markApiReady();
        }else {
            // Failure shows a network error toast and ends the launch screen; the poll stops with
            // it through onDestroy.
            ToastHelper.showToast(getString(StringResources.api_net_error));
            finish();
        }
    }
}
