/*
 * Serializable value object for one notification event. Lombok @Data generates accessors, equals,
 * hashCode and toString for every field, including the public appID, when and actionsList.
 */
package com.syrenor.mactivepro.ble.notification.vo;

import com.syrenor.mactivepro.ble.notification.NotificationActions;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;

/**
 * 消息事件的数据对象。
 */
@Data
public class NotificationData implements Serializable {
    private String packageName;
    private String tag;
    private int id;
    private String[] textList;
    private int msgId;
    public String appID;
    public long when;
    public ArrayList<NotificationActions> actionsList;
    private String groupKey;
    private String tickerText;
}
