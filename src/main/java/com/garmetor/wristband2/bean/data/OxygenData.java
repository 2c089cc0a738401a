/*
 * A single int reading and a time, with plain getters and setters and a toString for logs.
 */
package com.garmetor.wristband2.bean.data;

/**
 * One blood oxygen reading and its time in milliseconds.
 */
public class OxygenData {

    private long timeStamp;
    /**
     * No range is enforced here, and the field is 0 on a fresh object.
     */
    private int oxygen;

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getOxygen() {
        return oxygen;
    }

    public void setOxygen(int oxygen) {
        this.oxygen = oxygen;
    }

    @Override
    public String toString() {
        return "OxygenData{" +
                "timeStamp=" + timeStamp +
                ", oxygen=" + oxygen +
                '}';
    }
}
