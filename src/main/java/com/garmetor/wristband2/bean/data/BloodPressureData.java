/*
 * A plain mutable holder with a getter and setter per field and a toString for logs; nothing
 * checks the values, so a zero reading and an unset one look the same.
 */
package com.garmetor.wristband2.bean.data;

/**
 * One blood pressure reading: systolic, diastolic, and its time in milliseconds.
 */
public class BloodPressureData {

    private long timeStamp;
    /**
     * sbp holds the systolic value and dbp the diastolic one, and both stay 0 until they are set.
     */
    private int sbp;
    private int dbp;

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getSbp() {
        return sbp;
    }

    public void setSbp(int sbp) {
        this.sbp = sbp;
    }

    public int getDbp() {
        return dbp;
    }

    public void setDbp(int dbp) {
        this.dbp = dbp;
    }

    @Override
    public String toString() {
        return "BloodPressureData{" +
                "timeStamp=" + timeStamp +
                ", sbp=" + sbp +
                ", dbp=" + dbp +
                '}';
    }
}
