/*
 * Callback contract through which notification events reach a listener: deletion by key, an action
 * by label and package, a full data reset, and a block-list change for one package.
 */
package com.syrenor.mactivepro.ble.notification.listener;

/**
 * 消息相关的监听
 */
public interface NotificationEventListener {

    /**
     * 消息信息删除
     * @param notificationKey 消息Key
     */
    public void notifyNotificationDeleted(String notificationKey);

    /**
     * 消息操作
     */
    public void notifyNotificationActionOperate(String actionLabel, String packageName);

    public void clearAllNotificationData();

    public void notifyBlockListChanged(String re_package);
}
