/*
 * A mutable pair of reading and time, with getters, setters and a toString for logs; no value is
 * checked.
 */
package com.garmetor.wristband2.bean.data;

/**
 * One heart rate reading and its time in milliseconds.
 */
public class HeartRateData {

    private long timeStamp;
    /**
     * Defaults to 0 until setHeartRate is called, so an unset reading looks the same as a zero
     * one.
     */
    private int heartRate;

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    @Override
    public String toString() {
        return "HeartRateData{" +
                "timeStamp=" + timeStamp +
                ", heartRate=" + heartRate +
                '}';
    }
}
