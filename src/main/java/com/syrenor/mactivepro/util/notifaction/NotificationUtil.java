/*
 * Tells whether NJJNoticeService is an enabled notification listener by parsing a secure setting.
 * It also registers the channel a MockNotificationData describes and returns that channel's id for
 * building notifications.
 */
package com.syrenor.mactivepro.util.notifaction;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.syrenor.mactivepro.ble.notification.NJJNoticeService;

public class NotificationUtil {

    /** Whether the user let the app read notifications (NJJNoticeService is an enabled listener). */
    public static boolean isEnabled(Context context) {
        // The setting lists the enabled listeners as flattened component names joined by ':'; an
        // empty or missing value means none is enabled.
        String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (TextUtils.isEmpty(listeners)) {
            return false;
        }
        ComponentName service = new ComponentName(context, NJJNoticeService.class);
        for (String name : listeners.split(":")) {
            // Comparing ComponentName objects matches the short and full class forms of the same
            // name alike; an entry that cannot be parsed gives null and does not match.
            if (service.equals(ComponentName.unflattenFromString(name))) {
                return true;
            }
        }
        return false;
    }

    /** Creates the data's channel where the system has channels, and gives its id. */
    public static String createNotificationChannel(Context context, MockDatabase.MockNotificationData data) {
        // Channels exist from Android O on; below that nothing is created, but the id is still
        // returned so callers can pass it to a notification builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(data.getChannelId(), data.getChannelName(), data.getChannelImportance());
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        return data.getChannelId();
    }
}
