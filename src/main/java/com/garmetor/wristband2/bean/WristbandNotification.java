/*
 * A plain holder for one notification pushed to the wristband: a one-byte kind and two strings.
 */
package com.garmetor.wristband2.bean;

/**
 * A notification pushed to the wristband: its kind, sender and text.
 */
public class WristbandNotification {

    /**
     * Stored as a signed byte, so a kind of 0x80 reads back from getType as -128, and toString
     * prints it that way too.
     */
    private byte type;
    /**
     * Starts as null; nothing here limits its length or encodes it.
     */
    private String name;
    private String content;

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "WristbandNotification{" +
                "type=" + type +
                ", name=" + name +
                ", content=" + content +
                '}';
    }
}
