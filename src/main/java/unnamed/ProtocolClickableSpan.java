/*
 * A clickable span for consent texts that opens an in-app web page with a titled agreement. Clicks
 * are ignored once the activity is gone or finishing.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.text.style.ClickableSpan;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import pro.bravarel.bazi.activity.InnerWebViewActivity;

/**
 * Link inside a consent text: type 1 opens the user agreement, 2 the privacy policy. The
 * activity is held weakly, so the text does not keep it alive.
 */
public class ProtocolClickableSpan extends ClickableSpan {
    public static final String USER_PROTOCOL_URL = "https://www.app.example/user.html";
    public static final String PRIVACY_URL = "https://www.app.example/privacy.html";

    private final int type;
    private final WeakReference<? extends Activity> activityRef;

    public ProtocolClickableSpan(int type, WeakReference<? extends Activity> activityRef) {
        this.type = type;
        this.activityRef = activityRef;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // A null reference is treated like a collected activity.
        Activity activity = activityRef == null ? null : activityRef.get();
        // Opening a page from a finishing activity is skipped, so no new screen starts on top of a
        // closing one.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A type other than 1 or 2 makes the click do nothing.
        if (type == 1) {
            InnerWebViewActivity.openUrl(activity, activity.getString(StringResources.setting_user_protocol), USER_PROTOCOL_URL);
        } else if (type == 2) {
            InnerWebViewActivity.openUrl(activity, activity.getString(StringResources.setting_user_private), PRIVACY_URL);
        }
    }
}
