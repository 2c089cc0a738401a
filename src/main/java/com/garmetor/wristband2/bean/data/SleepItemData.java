/*
 * A mutable record of one stretch, with getters, setters and a toString; nothing here checks that
 * endTime comes after startTime.
 */
package com.garmetor.wristband2.bean.data;

/**
 * One stretch of sleep in one state, between two times in milliseconds.
 */
public class SleepItemData {

    /**
     * The state is kept as a raw int, stored as given, and is never validated.
     */
    private int status;
    /**
     * Both times default to 0. A stretch's length is endTime minus startTime, so a stretch from
     * 1000 to 61000 spans 60000 ms.
     */
    private long startTime;
    private long endTime;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @Override
    public String toString() {
        return "SleepItemData{" +
                "status=" + status +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                '}';
    }
}
