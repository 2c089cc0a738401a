package com.syrenor.mactivepro.libdatabase.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;

@Entity
public class SleepInfo {
    private int timeMill;
    private long userId;
    private String mac;
    private String user_key; // user key
    private String date;
    private int sleep_time;
    private int deep_sleep_time;
    private int end_time; // the ending time stamp of sleep
    private String sleep_quality;
    private boolean isUpload;
    private int light_sleep_time;
    private int weekTimes;

    @Generated(hash = 634940059)
    public SleepInfo(int timeMill, long userId, String mac, String user_key,
            String date, int sleep_time, int deep_sleep_time, int end_time,
            String sleep_quality, boolean isUpload, int light_sleep_time,
            int weekTimes) {
        this.timeMill = timeMill;
        this.userId = userId;
        this.mac = mac;
        this.user_key = user_key;
        this.date = date;
        this.sleep_time = sleep_time;
        this.deep_sleep_time = deep_sleep_time;
        this.end_time = end_time;
        this.sleep_quality = sleep_quality;
        this.isUpload = isUpload;
        this.light_sleep_time = light_sleep_time;
        this.weekTimes = weekTimes;
    }

    public boolean isUpload() {
        return isUpload;
    }

    public void setUpload(boolean upload) {
        isUpload = upload;
    }

    @Generated(hash = 2028197365)
    public SleepInfo() {
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getDeep_sleep_time() {
        return deep_sleep_time;
    }

    public void setDeep_sleep_time(int deep_sleep_time) {
        this.deep_sleep_time = deep_sleep_time;
    }

    public String getSleep_quality() {
        return sleep_quality;
    }

    public void setSleep_quality(String sleep_quality) {
        this.sleep_quality = sleep_quality;
    }

    public int getSleep_time() {
        return sleep_time;
    }

    public void setSleep_time(int sleep_time) {
        this.sleep_time = sleep_time;
    }

    public String getUser_key() {
        return user_key;
    }

    public void setUser_key(String user_key) {
        this.user_key = user_key;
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

    public int getLight_sleep_time() {
        return light_sleep_time;
    }

    public void setLight_sleep_time(int light_sleep_time) {
        this.light_sleep_time = light_sleep_time;
    }

    @Override
    public String toString() {
        return "SleepInfo{" +
                "timeMill=" + timeMill +
                ", user_key='" + user_key + '\'' +
                ", date='" + date + '\'' +
                ", sleep_time=" + sleep_time +
                ", deep_sleep_time=" + deep_sleep_time +
                ", end_time=" + end_time +
                ", sleep_quality='" + sleep_quality + '\'' +
                ", isUpload='" + isUpload + '\'' +
                '}';
    }

    public int getWeekTimes() {
        return weekTimes;
    }

    public void setWeekTimes(int weekTimes) {
        this.weekTimes = weekTimes;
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
