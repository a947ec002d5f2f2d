/*
 * Application entry point that records the singleton instance, then runs two initialization phases
 * in a fixed order. beforeCreateInit initializes MMKV first, passes the saved ticket to HttpConfig
 * and sets DeviceInfo.isLogin from the saved login. afterCreateInit reads that flag to mark the
 * user logged in, then installs a host provider and a login-state listener.
 */
package pro.bravarel.bazi;

import androidx.annotation.Keep;

import com.selbedex.sdk.http.HttpConfig;
import com.tencent.mmkv.MMKV;

import org.litepal.LitePalApplication;

import unnamed.ApiHosts;
import unnamed.DeviceInfo;
import unnamed.LoginManager;
import unnamed.LoginStateListener;
import unnamed.UserManager;

@Keep
public class APP extends LitePalApplication {


    @Override
    public void onCreate() {
        super.onCreate();
        if (instance == null) {
            instance = this;
        }
        beforeCreateInit();
        afterCreateInit();
    }


    public static APP getInstance() {
        return instance;
    }

    private static APP instance;


    /**
     * 在创建之前预先加载好数据
     */
    public void beforeCreateInit() {

        MMKV.initialize(this);

        HttpConfig.setTicket(UserManager.getInstance().getTicket());

        if (UserManager.getInstance().isLoginSaved()) {
            DeviceInfo.isLogin = true;
        }
    }

    /**
     * 在基本功能初始化之后执行
     */
    public void afterCreateInit() {

        if (DeviceInfo.isLogin) {
            UserManager.getInstance().setLogin(true);
        }

        // A lambda, so UserManager is asked for the host on each call to the provider rather than
        // once at startup.
        ApiHosts.setHostProvider(() -> UserManager.getInstance().getHost());

        LoginManager.getInstance().setListener(new LoginStateListener());
    }


}
