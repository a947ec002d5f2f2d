// Stand-in for the maker's third-party sign-in SDK (Google sign-in, not to be had here).
package unnamed;

import com.selbedex.base.sdk.login.LoginType;

public interface ThirdPartyLoginCallback {
    /**
     * Sign-in with type did not happen.
     */
    default void onFailure(LoginType type, String message) {
    }
}
