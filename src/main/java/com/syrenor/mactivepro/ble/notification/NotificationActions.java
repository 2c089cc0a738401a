package com.syrenor.mactivepro.ble.notification;

import java.io.Serializable;

/**
 * One action button of a phone notification.
 */
public class NotificationActions implements Serializable {
    public String title;

    public NotificationActions(String title) {
        this.title = title;
    }
}
