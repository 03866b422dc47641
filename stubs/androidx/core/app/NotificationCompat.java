// Stand-in for androidx.core:core's NotificationCompat (androidx.core is not served here): the
// builder the screen recorder uses, built on the platform Notification.Builder with the channel.
package androidx.core.app;

import android.app.Notification;
import android.content.Context;

import androidx.annotation.NonNull;

public class NotificationCompat {
    private NotificationCompat() {
    }

    public static class Builder {
        private final Notification.Builder mBuilder;

        public Builder(@NonNull Context context, @NonNull String channelId) {
            mBuilder = new Notification.Builder(context, channelId);
        }

        public Builder setContentTitle(CharSequence title) {
            mBuilder.setContentTitle(title);
            return this;
        }

        public Builder setSmallIcon(int icon) {
            mBuilder.setSmallIcon(icon);
            return this;
        }

        public Notification build() {
            return mBuilder.build();
        }
    }
}
