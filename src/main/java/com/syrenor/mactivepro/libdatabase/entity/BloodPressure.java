package com.syrenor.mactivepro.libdatabase.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A blood pressure reading: systolic and diastolic pressure at one time.
 */
@Entity
public class BloodPressure {
    @Id(autoincrement = true)
    private Long id;
    private int timeMill;
    private long userId;
    private String mac;
    private String systolicPressure;
    private String diastolicPressure;
    private boolean isUpload;

    @Generated
    public BloodPressure(Long id, int timeMill, long userId, String mac, String systolicPressure, String diastolicPressure, boolean isUpload) {
        this.id = id;
        this.timeMill = timeMill;
        this.userId = userId;
        this.mac = mac;
        this.systolicPressure = systolicPressure;
        this.diastolicPressure = diastolicPressure;
        this.isUpload = isUpload;
    }

    @Generated
    public BloodPressure() {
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

    public String getSystolicPressure() {
        return this.systolicPressure;
    }

    public void setSystolicPressure(String systolicPressure) {
        this.systolicPressure = systolicPressure;
    }

    public String getDiastolicPressure() {
        return this.diastolicPressure;
    }

    public void setDiastolicPressure(String diastolicPressure) {
        this.diastolicPressure = diastolicPressure;
    }

    public boolean getIsUpload() {
        return this.isUpload;
    }

    public void setIsUpload(boolean isUpload) {
        this.isUpload = isUpload;
    }

    @Override
    public String toString() {
        return "BloodPressure{" +
                "id=" + id +
                ", timeMill=" + timeMill +
                ", userId=" + userId +
                ", mac='" + mac + '\'' +
                ", systolicPressure='" + systolicPressure + '\'' +
                ", diastolicPressure='" + diastolicPressure + '\'' +
                ", isUpload=" + isUpload +
                '}';
    }
}
