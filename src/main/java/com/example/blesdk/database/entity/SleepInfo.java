package com.example.blesdk.database.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

@Entity
public class SleepInfo {
    /**
     * 汇总睡眠数据，
     * id是时间类型可以直接作为id
     */

    @Id
    private int timeMill;
    private String user_key;
    @Unique
    private String date;

    /**
     * 总睡眠时间，清醒时间
     */
    private int sleep_time;

    /**
     * 深睡时长
     */
    private int deep_sleep_time;
    /**
     * 浅睡时间
     */
    private int light_sleep_time;
    /**
     * 清醒时刻.
     */
    private int end_time;

    /**
     * 睡眠品质，等级
     */
    private String sleep_quality;


    private boolean isUpload;

    private int weekTimes;

    @Generated(hash = 345247447)
    public SleepInfo(int timeMill, String user_key, String date, int sleep_time,
            int deep_sleep_time, int end_time, String sleep_quality,
            boolean isUpload, int light_sleep_time, int weekTimes) {
        this.timeMill = timeMill;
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
        return this.light_sleep_time;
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
        return this.weekTimes;
    }

    public void setWeekTimes(int weekTimes) {
        this.weekTimes = weekTimes;
    }
}
