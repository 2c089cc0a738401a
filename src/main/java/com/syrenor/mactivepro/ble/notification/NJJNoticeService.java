/*
 * Listens for status-bar notifications and forwards them to NotificationDataManager for sending.
 * Each posted notification passes a chain of early-return filters in order: platform version,
 * missing Notification, duplicates, two calling-notification checks, and untagged notifications
 * from packages whose name contains the checked substring. Notifications that pass every filter
 * are converted and sent. On Android O and later the service also runs in the foreground with a
 * low-importance notification of its own.
 */
package com.syrenor.mactivepro.ble.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.ble.notification.helper.RemovalDuplicateHelper;
import com.syrenor.mactivepro.ble.notification.vo.NotificationData;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;

/**
 * The duplicate helper and the data manager are both created with the instance, so they exist
 * before any callback arrives.
 */
public class NJJNoticeService extends NotificationListenerService {
    private RemovalDuplicateHelper rdHelper = new RemovalDuplicateHelper(); //过滤重复通知
    private static final String TAG = "NJJNoticeService";
    private NotificationDataManager notificationDataManager;
    private static final String CHANNEL_ID = "com.syrenor.mactivepro.mcwear.server";
    private static final int NOTIFICATION_SERVER_ID = 1;

    @Override
    public void onCreate() {
        super.onCreate();
        // 创建通知通道并以前台服务运行
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The content intent opens the notification-listener settings screen;
            // FLAG_ACTIVITY_NEW_TASK is needed because it is started from a service context.
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            // Android S and later require an explicit mutability flag on PendingIntents, so
            // FLAG_IMMUTABLE is set there and no flag is set below S.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0);
            String id = CHANNEL_ID;
            String description = getResources().getString(R.string.server_channel_description);
            // Low importance keeps the foreground notification silent; the channel is created
            // before startForeground uses a notification that names it.
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel channel = new NotificationChannel(id, description, importance);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
            NotificationCompat.Builder notification = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID);
            String contentTitle = getString(R.string.server_notification_title);
            notification.setSmallIcon(R.mipmap.ic_launcher);
            notification.setContentTitle(contentTitle);
            notification.setContentIntent(pendingIntent);
            notification.setAutoCancel(true);
            // startForeground is called only on O and later, the same versions that create the
            // channel.
            startForeground(NOTIFICATION_SERVER_ID, notification.build());
        }
    }


    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        NJJLog.i(TAG, "Notification Posted, sbn: " + sbn);
        // NotificationListenerService was added in API 18, so earlier versions skip all
        // processing.
        if (Build.VERSION.SDK_INT < 18) {
            Log.i(TAG, "Android platform version is lower than 18.");
            return;
        }

        Notification Source = sbn.getNotification();
        if (Source == null) {
            Log.e(TAG, "Notification is null, return");
            return;
        }
        // 重复消息，返回。
        if (rdHelper.isRepeat(sbn)) {
            // Each check returns early, so a duplicate never reaches the call filters below.
            Log.e(TAG, "Notification is isRepeat, return");
            return;
        }
        // 过滤QQ通话通知
        if (rdHelper.isQqCalling(sbn)) {
            return;
        }

        // Each set call runs only after its matching check let the notification through;
        // onNotificationRemoved calls the matching remove methods.
        rdHelper.setQQCalling(sbn);
        // 过滤微信通话通知
        if (rdHelper.isWechatCalling(sbn)) {
            return;
        }
        rdHelper.setWechatCalling(sbn);
        // 没有tag的whatsapp通知忽略
        if (sbn.getTag() == null && sbn.getPackageName().contains("whatsapp")) {
            // Untagged notifications from such packages are dropped before conversion.
            return;
        }

        // Conversion receives the package, tag and id along with the Notification, and the result
        // goes straight to sendNotificationData.
        NotificationData notificationData = notificationDataManager.getNotificationData(Source, sbn.getPackageName(), sbn.getTag(), sbn.getId());
        notificationDataManager.sendNotificationData(notificationData);

    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        Log.i(TAG, "remove Notification Posted, sbn: " + sbn);
        if (sbn == null) {
            Log.i(TAG, "StatusBarNotification is null");
            return;
        }
        // Applies the same version and null guards as posting, and also checks sbn itself first.
        if (Build.VERSION.SDK_INT < 18) {
            Log.i(TAG, "Android platform version is lower than 18.");
            return;
        }

        Notification Source = sbn.getNotification();
        if (Source == null) {
            Log.e(TAG, "Notification is null, return");
            return;
        }

        rdHelper.removeQQCalling(sbn);

        rdHelper.removeWechatCalling(sbn);

        // Filled with the same identifying fields as posted data, plus the notification text
        // extracted by the manager.
        NotificationData notificationData = new NotificationData();
        notificationData.setId(sbn.getId());
        notificationData.setPackageName(sbn.getPackageName());
        notificationData.setTag(sbn.getTag());
        notificationData.setTextList(notificationDataManager.getNotificationText(Source));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.e("TAG18", "onTaskRemoved");
        super.onTaskRemoved(rootIntent);
        Log.e("TAG", "18 onTaskRemoved");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("TAG18", "onStartCommand");
        // START_NOT_STICKY means that if the process is killed, the system does not recreate the
        // service just to redeliver this start.
        return START_NOT_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.e("TAG18", "onStartCommand");
        Log.i(TAG, "onUnbind()");
        // Returning false means onRebind is not called when clients bind again.
        return false;
    }


    /**
     * The manager receives this service as its context before onCreate has run.
     */
    public NJJNoticeService() {
        notificationDataManager = new NotificationDataManager(this);
    }
}
