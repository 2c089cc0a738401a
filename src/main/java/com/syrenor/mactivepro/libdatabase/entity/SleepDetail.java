package com.syrenor.mactivepro.libdatabase.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * One stretch of a night's sleep: its start and end (seconds), minutes and state (0 awake, 1 light, 2 deep).
 */
@Entity
public class SleepDetail {
    @Id(autoincrement = true)
    private Long id;
    private int timeMill;
    private long userId;
    private String mac;
    private long startTime;
    private long endTime;
    private int status;
    private int duration;
    private boolean isUpload;

    @Generated
    public SleepDetail(Long id, int timeMill, long userId, String mac, long startTime, long endTime, int status, int duration, boolean isUpload) {
        this.id = id;
        this.timeMill = timeMill;
        this.userId = userId;
        this.mac = mac;
        this.startTime = startTime;
        this.endTime = endTime;
        this.status = status;
        this.duration = duration;
        this.isUpload = isUpload;
    }

    @Generated
    public SleepDetail() {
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

    public long getStartTime() {
        return this.startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDuration() {
        return this.duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean getIsUpload() {
        return this.isUpload;
    }

    public void setIsUpload(boolean isUpload) {
        this.isUpload = isUpload;
    }

    @Override
    public String toString() {
        return "SleepDetail{" +
                "id=" + id +
                ", timeMill=" + timeMill +
                ", userId=" + userId +
                ", mac='" + mac + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", status=" + status +
                ", duration=" + duration +
                ", isUpload=" + isUpload +
                '}';
    }
}
