/*
 * Holds one sleep segment as plain mutable fields: a start date and time split into separate ints,
 * a state code and a duration. Each field has a getter and setter, and toString prints every
 * field. Nothing checks ranges or how the fields relate, so whoever fills the record decides what
 * the values mean.
 */
package lib.tjd.tjd_data_lib.data.wristband.sleep;

import lib.tjd.tjd_data_lib.data.wristband.WristbandData;

/**
 * One stretch of sleep in one state, from its start, in minutes.
 */
public class WristbandSleepPartData extends WristbandData {

    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    /**
     * The state is a raw int with no mapping to named states here, so any meaning comes from
     * whoever sets it.
     */
    private int state;
    /**
     * Defaults to 0 until set; nothing checks that start plus duration stays within the day.
     */
    private int duration;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public String toString() {
        return "WristbandSleepPartData{" +
                "year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", hour=" + hour +
                ", minute=" + minute +
                ", state=" + state +
                ", duration=" + duration +
                '}';
    }
}
