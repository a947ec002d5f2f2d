package unnamed;

import android.content.Context;
import android.content.Intent;

import pro.bravarel.bazi.activity.LoginActivity;

/**
 * The app's reaction to a lost session: the screens in use are closed and sign-in opens.
 */
public class LoginStateListener {

    public void onLogout() {
        openLogin();
    }

    public void onLoginRequired() {
        openLogin();
    }

    private void openLogin() {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
