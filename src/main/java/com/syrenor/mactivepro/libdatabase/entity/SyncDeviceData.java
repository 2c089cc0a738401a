/*
 * Groups one heart, one step and one sleep record in a plain holder; each field stays null until
 * its setter runs, and toString prints null for any unset field.
 */
package com.syrenor.mactivepro.libdatabase.entity;

public class SyncDeviceData {
    private HeartData heartData;
    private StepData stepData;
    private SleepInfo sleepInfo;

    public HeartData getHeartData() {
        return heartData;
    }

    public void setHeartData(HeartData heartData) {
        this.heartData = heartData;
    }

    public StepData getStepData() {
        return stepData;
    }

    public void setStepData(StepData stepData) {
        this.stepData = stepData;
    }

    public SleepInfo getSleepInfo() {
        return sleepInfo;
    }

    public void setSleepInfo(SleepInfo sleepInfo) {
        this.sleepInfo = sleepInfo;
    }

    @Override
    public String toString() {
        return "SyncDeviceData{" +
                "heartData=" + heartData +
                ", stepData=" + stepData +
                ", sleepInfo=" + sleepInfo +
                '}';
    }
}
