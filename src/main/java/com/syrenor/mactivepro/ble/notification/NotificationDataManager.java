/*
 * Turns an Android Notification into a NotificationData and, when the user has chosen its app,
 * pushes its title and text to the watch. getNotificationData collects the package, tag, id, text
 * pair, message id, group, ticker and action titles. sendNotificationData then filters by the
 * saved app list and drops notifications that have neither a title nor text. It fills an empty
 * title with the app's label and then picks one of four send paths by the kind of watch. The only
 * state is the Context, which is used for the label lookup.
 */
package com.syrenor.mactivepro.ble.notification;

import android.app.Notification;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.syrenor.mactivepro.ble.notification.vo.NotificationData;
import com.syrenor.mactivepro.libble.manage.ht.HeTangSDKManage;
import com.syrenor.mactivepro.libble.manage.huiding.HuiDingSDKManage;
import com.syrenor.mactivepro.libble.manage.tjd.TJDSdkManage;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.util.AppPackageUtil;
import com.syrenor.mactivepro.util.StringUtils;
import com.syrenor.mactivepro.util.ps.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads phone notifications and forwards those of the apps chosen in the app list
 * ("SEND_MESSAGE_APPLIST") to the bound watch, as SmsReceiver does for SMS.
 */
public class NotificationDataManager {
    private static final String TAG = "NotificationDataManager";
    /**
     * Used only to reach the PackageManager in appName.
     */
    private final Context context;

    public NotificationDataManager(Context context) {
        this.context = context;
    }

    /** The title and the text of a notification; either may be empty. */
    public String[] getNotificationText(Notification notification) {
        Bundle extras = notification.extras;
        // When extras is null both lookups are skipped, leaving title and text null.
        CharSequence title = extras == null ? null : extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = extras == null ? null : extras.getCharSequence(Notification.EXTRA_TEXT);
        // Falls back to the ticker when the text extra is absent; the title has no such fallback.
        if (text == null) text = notification.tickerText;
        // Nulls become empty strings, so index 0 is the title and index 1 the text, and neither is
        // null. sendNotificationData reads them in that order.
        return new String[]{title == null ? "" : title.toString(), text == null ? "" : text.toString()};
    }

    public NotificationData getNotificationData(Notification notification, String packageName, String tag, int id) {
        NotificationData data = new NotificationData();
        data.setPackageName(packageName);
        data.setTag(tag);
        data.setId(id);
        data.setTextList(getNotificationText(notification));
        // Derived from the package name by StringUtils and later used by the HeTang, TJD and
        // default send paths.
        data.setMsgId(StringUtils.getIdbyPackageNames_ht2(packageName));
        data.appID = packageName;
        data.when = notification.when;
        data.setGroupKey(notification.getGroup());
        // Stored as a String, or null when the notification has no ticker.
        data.setTickerText(notification.tickerText == null ? null : notification.tickerText.toString());
        // A fresh list is created even when there are no actions, so actionsList is empty rather
        // than null.
        data.actionsList = new ArrayList<>();
        if (notification.actions != null) {
            for (Notification.Action action : notification.actions) {
                // A null action title becomes an empty string.
                data.actionsList.add(new NotificationActions(action.title == null ? "" : action.title.toString()));
            }
        }
        return data;
    }

    /** Sends the notification to the watch when its app is chosen and it has something to show. */
    public void sendNotificationData(NotificationData data) {
        // Reads the saved list of chosen package names again on every call.
        List<String> chosen = PreferencesHelper.getData("SEND_MESSAGE_APPLIST", List.class, String.class);
        // Notifications from apps outside the chosen list are dropped before any text is looked
        // at.
        if (!AppPackageUtil.isExistApp(data.getPackageName(), chosen)) {
            return;
        }
        String title = data.getTextList()[0];
        String text = data.getTextList()[1];
        // Nothing is sent when both strings are empty, as with a notification that has no title,
        // text or ticker.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(text)) {
            return;
        }
        if (TextUtils.isEmpty(title)) {
            // An empty title is replaced by the app's label, or by the package name itself when
            // the app is not found.
            title = appName(data.getPackageName());
        }
        NJJLog.i(TAG, "forward " + data.getPackageName() + " " + title);
        // The checks run in this order, so a watch that matches more than one kind takes the first
        // matching branch, and the last branch takes every other watch.
        if (ProtocolUtil.getInstance().isHuiDingWatch()) {
            HuiDingSDKManage.getInstance().setNotify(data.getPackageName(), title, text);
        } else if (ProtocolUtil.getInstance().isWatchForH()) {
            // This path takes its arguments in a different order: text first, then message id,
            // then title.
            HeTangSDKManage.getInstance().setNotify(text, data.getMsgId(), title);
        } else if (ProtocolUtil.getInstance().isTJDWatch()) {
            // This path gets one joined string with no separator, so title "Mail" and text "Hi"
            // are sent as "MailHi".
            TJDSdkManage.getInstance().pushMessage(data.getMsgId(), title + text);
        } else {
            ProtocolUtil.getInstance().setNotify(data.getMsgId(), title, text);
        }
    }

    private String appName(String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            // getApplicationInfo throws NameNotFoundException for an unknown package, which the
            // catch below turns into the package name.
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }
}
