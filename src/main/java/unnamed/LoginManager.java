package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.selbedex.sdk.http.HttpConfig;

/**
 * Ends the session and sends the user to sign in. Both may be called from a network thread; the
 * listener always runs on the main thread.
 */
public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LoginStateListener listener;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void setListener(LoginStateListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the ticket, uid and VIP state here and in the request headers, then tells the
     * listener.
     */
    public void logout() {
        clearSession();
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onLogout();
            }
        });
    }

    /**
     * The server refused the ticket: it is dropped (a stored one would let the sign-in screens
     * skip straight back) and the listener opens sign-in.
     */
    public void toLogin() {
        clearSession();
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onLoginRequired();
            }
        });
    }

    private void clearSession() {
        UserManager.getInstance().setLogin(false);
        DeviceInfo.isLogin = false;
        HttpConfig.updateTicket("");
    }
}
