/*
 * Thin static wrappers around the platform Notification.MediaStyle: creating it, attaching a media
 * session token, picking compact-view actions and setting it on a builder.
 */
package unnamed;

import android.app.Notification;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat;

public class MediaStyleHelper {

    /**
     * A null actions array or a null token leaves that setting untouched; the same style object is
     * returned for chaining.
     */
    public static Notification.MediaStyle setupMediaStyle(Notification.MediaStyle style, int[] actions, MediaSessionCompat.Token token) {
        if(actions != null) {
            setCompactActions(style, actions);
        }

        if (token != null) {
            // The compat token's wrapped object is cast to the framework token, so this fails if
            // it holds anything else.
            setMediaSession(style, (MediaSession.Token)token.getToken());
        }

        return style;
    }

    public static Notification.MediaStyle createMediaStyle() {
        return new Notification.MediaStyle();
    }

    public static void setMediaSession(Notification.MediaStyle style, MediaSession.Token token) {
        style.setMediaSession(token);
    }

    public static void setStyle(Notification.Builder builder, Notification.MediaStyle style) {
        builder.setStyle(style);
    }

    public static void setCompactActions(Notification.MediaStyle style, int... actions) {
        style.setShowActionsInCompactView(actions);
    }

}
