/*
 * Pairs a WristbandMessageType with the message text as two independent mutable fields; both start
 * null and are stored exactly as given, with no length limit or null check.
 */
package lib.tjd.tjd_data_lib.data.wristband.notifyMsg;

import lib.tjd.tjd_data_lib.data.wristband.WristbandData;

/**
 * A message pushed to the wristband: its kind (call, SMS, an app) and its text.
 */
public class WristbandMessage extends WristbandData {

    private WristbandMessageType wristbandMessageType;
    /**
     * An empty string and null are both kept as given; toString prints the word null for the
     * latter.
     */
    private String messageContent;

    public WristbandMessageType getWristbandMessageType() {
        return wristbandMessageType;
    }

    public void setWristbandMessageType(WristbandMessageType wristbandMessageType) {
        this.wristbandMessageType = wristbandMessageType;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    @Override
    public String toString() {
        return "WristbandMessage{" +
                "wristbandMessageType=" + wristbandMessageType +
                ", messageContent=" + messageContent +
                '}';
    }
}
