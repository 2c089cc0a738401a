package com.syrenor.mactivepro.libdatabase.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A step record: the steps, calories, distance and duration of one time slot.
 */
@Entity
public class StepData {
    @Id(autoincrement = true)
    private Long id;
    private int timeMill;
    private long userId;
    private String mac;
    private String calData;
    private String duration;
    private String stepNum;
    private String distance;
    private boolean isUpload;

    @Generated
    public StepData(Long id, int timeMill, long userId, String mac, String calData, String duration, String stepNum, String distance, boolean isUpload) {
        this.id = id;
        this.timeMill = timeMill;
        this.userId = userId;
        this.mac = mac;
        this.calData = calData;
        this.duration = duration;
        this.stepNum = stepNum;
        this.distance = distance;
        this.isUpload = isUpload;
    }

    @Generated
    public StepData() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getTimeMill() {
        return this.timeMill;
    }

    public void setTimeMill(int timeMill) {
        this.timeMill = timeMill;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getMac() {
        return this.mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getCalData() {
        return this.calData;
    }

    public void setCalData(String calData) {
        this.calData = calData;
    }

    public String getDuration() {
        return this.duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getStepNum() {
        return this.stepNum;
    }

    public void setStepNum(String stepNum) {
        this.stepNum = stepNum;
    }

    public String getDistance() {
        return this.distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public boolean getIsUpload() {
        return this.isUpload;
    }

    public void setIsUpload(boolean isUpload) {
        this.isUpload = isUpload;
    }

    @Override
    public String toString() {
        return "StepData{" +
                "id=" + id +
                ", timeMill=" + timeMill +
                ", userId=" + userId +
                ", mac='" + mac + '\'' +
                ", calData='" + calData + '\'' +
                ", duration='" + duration + '\'' +
                ", stepNum='" + stepNum + '\'' +
                ", distance='" + distance + '\'' +
                ", isUpload=" + isUpload +
                '}';
    }
}
