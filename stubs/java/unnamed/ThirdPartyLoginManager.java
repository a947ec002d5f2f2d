// Stand-in for the maker's third-party sign-in SDK: Google sign-in needs Play services, which
// this host does not have, so every sign-in reports that it is unavailable.
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.selbedex.base.sdk.login.LoginType;

public class ThirdPartyLoginManager {
    private static final ThirdPartyLoginManager INSTANCE = new ThirdPartyLoginManager();

    public static ThirdPartyLoginManager getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity, LoginType type, Object options, ThirdPartyLoginCallback callback) {
        Logger2.warn("third-party sign-in unavailable: " + type);
        if (callback != null) {
            callback.onFailure(type, "sign-in with " + type + " is not available");
        }
    }

    /**
     * No sign-in screen is ever started, so there is no result to take.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
