package unnamed;

import android.app.Notification;

/**
 * Provides a {@link Notification.Builder}.
 */
public interface NotificationBuilderProvider {

    Notification.Builder createBuilder();
}
