/*
 * Describes the app's status-bar notifications. A factory returns a MockNotificationData holding
 * the channel id, name and importance, which NotificationUtil.createNotificationChannel reads to
 * register the channel; title and text are set on it afterwards.
 */
package com.syrenor.mactivepro.util.notifaction;

import android.app.NotificationManager;

/**
 * The content of the app's own status-bar notifications and the channel each goes on.
 */
public class MockDatabase {

    /** The notification that shows the watch's connection. */
    public static MockNotificationData getTextNotificationData() {
        // Low importance shows the connection notification without sound.
        return new MockNotificationData("watch_connection", "Watch connection", NotificationManager.IMPORTANCE_LOW);
    }

    /**
     * The channel fields are fixed when the object is built; only the title and text can change
     * after that.
     */
    public static class MockNotificationData {
        private final String channelId;
        private final String channelName;
        private final int channelImportance;
        /**
         * Title and text stay null until their setters are called.
         */
        private String contentTitle;
        private String contentText;

        public MockNotificationData(String channelId, String channelName, int channelImportance) {
            this.channelId = channelId;
            this.channelName = channelName;
            this.channelImportance = channelImportance;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getChannelName() {
            return channelName;
        }

        public int getChannelImportance() {
            return channelImportance;
        }

        public String getContentTitle() {
            return contentTitle;
        }

        public void setContentTitle(String contentTitle) {
            this.contentTitle = contentTitle;
        }

        public String getContentText() {
            return contentText;
        }

        public void setContentText(String contentText) {
            this.contentText = contentText;
        }
    }
}
