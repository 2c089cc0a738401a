/*
 * Flags repeated status-bar notifications and tracks whether a voice call is active in two
 * messaging apps. isRepeat compares each notification's post time with the one it kept last, then
 * keeps the new one. The two call flags change only when a notification's package and id both
 * match the constants below. Every other notification leaves the flags as they are, and queries
 * about it return false. The stored notification and both flags live in one instance, so set,
 * remove and query calls must all go through the same helper.
 */
package com.syrenor.mactivepro.ble.notification.helper;

import android.service.notification.StatusBarNotification;
import android.util.Log;

public class RemovalDuplicateHelper {

    // 微信语音
    public final static int ID_WECHAT_VOICE = 40;

    /**
     * Package name that must match exactly, together with ID_WECHAT_VOICE, before the WeChat call
     * flag is touched.
     */
    public final static String APP_WECHAT = "com.tencent.mm";

    // QQ语音
    public final static int ID_MOBILE_QQ_VOICE = 235;

    /**
     * Package name matched with ID_MOBILE_QQ_VOICE, so id 235 from any other package never changes
     * qqCalling.
     */
    public final static String APP_MOBILE_QQ = "com.tencent.mobileqq";

    /**
     * 微信语音状态
     */
    private boolean wechatCalling;

    /**
     * QQ语音状态
     */
    private boolean qqCalling;

    /**
     * 储存最新的一个
     */
    private StatusBarNotification statusBarNotification;

    /**
     * 是否是重复数据
     */
    public boolean isRepeat(StatusBarNotification sbn) {
        // Returns true when sbn has the same post time as the stored one; the first notification
        // is no repeat. Either way sbn replaces the stored one. A null sbn, once one is stored,
        // throws inside the try, returns false and keeps the old one.
        try {
            if (statusBarNotification == null) {
                statusBarNotification = sbn;
                return false;
            } else {
                Log.e("TAG18", "statusBarNotification==" + statusBarNotification.getPostTime() + "  sbn==" + sbn.getPostTime());
                if (statusBarNotification.getPostTime() == sbn.getPostTime()) {
                    statusBarNotification = sbn;
                    return true;
                } else {
                    statusBarNotification = sbn;
                }
            }
        } catch (Exception e) {

        }
        return false;

    }

    public void setQQCalling(StatusBarNotification sbn) {
        if (APP_MOBILE_QQ.equals(sbn.getPackageName()) && sbn.getId() == ID_MOBILE_QQ_VOICE) {
            qqCalling = true;
        }
    }

    public void removeQQCalling(StatusBarNotification sbn) {
        if (APP_MOBILE_QQ.equals(sbn.getPackageName()) && sbn.getId() == ID_MOBILE_QQ_VOICE) {
            qqCalling = false;
        }
    }

    /**
     * Reports the flag only when asked about the QQ voice notification itself, so after
     * setQQCalling on it, any other notification still yields false.
     */
    public boolean isQqCalling(StatusBarNotification sbn) {
        if (APP_MOBILE_QQ.equals(sbn.getPackageName()) && sbn.getId() == ID_MOBILE_QQ_VOICE) {
            return qqCalling;
        }
        return false;
    }

    public void setWechatCalling(StatusBarNotification sbn) {
        if (APP_WECHAT.equals(sbn.getPackageName()) && sbn.getId() == ID_WECHAT_VOICE) {
            wechatCalling = true;
        }
    }

    public void removeWechatCalling(StatusBarNotification sbn) {
        if (APP_WECHAT.equals(sbn.getPackageName()) && sbn.getId() == ID_WECHAT_VOICE) {
            wechatCalling = false;
        }
    }

    /**
     * Same gating as isQqCalling, but for package com.tencent.mm with id 40.
     */
    public boolean isWechatCalling(StatusBarNotification sbn) {
        if (APP_WECHAT.equals(sbn.getPackageName()) && sbn.getId() == ID_WECHAT_VOICE) {
            return wechatCalling;
        }
        return false;
    }


}
