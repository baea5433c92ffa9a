package channels;

import android.app.NotificationChannel;

/**
 * Makes the notification channel that a notification is posted on (API 26 and later).
 */
public final class NotificationChannelFactory {
    private NotificationChannelFactory() {}

    public static NotificationChannel create(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
