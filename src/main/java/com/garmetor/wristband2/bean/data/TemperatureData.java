/*
 * A mutable pair of temperature readings and their time, with getters, setters and a toString for
 * logs.
 */
package com.garmetor.wristband2.bean.data;

/**
 * One temperature reading (body and wrist) and its time in milliseconds.
 */
public class TemperatureData {

    private long timeStamp;
    /**
     * body and wrist are separate floats that are both 0 until set, so one can be filled without
     * the other, for example body 36.5 with wrist left at 0.0.
     */
    private float body;
    private float wrist;

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public float getBody() {
        return body;
    }

    public void setBody(float body) {
        this.body = body;
    }

    public float getWrist() {
        return wrist;
    }

    public void setWrist(float wrist) {
        this.wrist = wrist;
    }

    @Override
    public String toString() {
        return "TemperatureData{" +
                "timeStamp=" + timeStamp +
                ", body=" + body +
                ", wrist=" + wrist +
                '}';
    }
}
