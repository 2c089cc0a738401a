package com.syrenor.mactivepro.libdatabase.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 心率诊断
 */
@Entity
public class HeartData {
    @Id(autoincrement = true)
    private Long id;
    private int timeMill; // the time stamp
    private long userId;
    private String mac;
    private String heartRate;
    private boolean isUpload;

    @Generated(hash = 1210572433)
    public HeartData(Long id, int timeMill, long userId, String mac,
            String heartRate, boolean isUpload) {
        this.id = id;
        this.timeMill = timeMill;
        this.userId = userId;
        this.mac = mac;
        this.heartRate = heartRate;
        this.isUpload = isUpload;
    }

    @Generated(hash = 284466857)
    public HeartData() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(String heartRate) {
        this.heartRate = heartRate;
    }

    @Override
    public String toString() {
        return "HeartData{" +
                "id=" + id +
                ", timeMill=" + timeMill +
                ", heartRate='" + heartRate + '\'' +
                ", isUpload=" + isUpload +
                '}';
    }

    public int getTimeMill() {
        return timeMill;
    }

    public void setTimeMill(int timeMill) {
        this.timeMill = timeMill;
    }

    public boolean getIsUpload() {
        return this.isUpload;
    }

    public void setIsUpload(boolean isUpload) {
        this.isUpload = isUpload;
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
}
