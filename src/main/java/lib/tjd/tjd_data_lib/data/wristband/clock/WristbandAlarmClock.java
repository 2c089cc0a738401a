/*
 * Holds one alarm's settings as plain mutable fields that are read and written through getters and
 * setters, with toString printing them all. Without any setter calls, the id, switch, interval,
 * hour and minute are 0, the repeat count is 1 and the weeks array is null.
 */
package lib.tjd.tjd_data_lib.data.wristband.clock;

import java.util.Arrays;

import lib.tjd.tjd_data_lib.data.wristband.WristbandData;

/**
 * 手环 WristbandAlarmClock<br/>
 * 是 闹钟的数据结构
 */
public class WristbandAlarmClock extends WristbandData {

    /**
     * 闹钟id
     */
    private int clockId_int = 0;

    /**
     * 闹钟开关
     */
    private int clock_switch = 0;

    /**
     * 闹钟重复次数
     */
    private int repeattime = 1;

    /**
     * 闹钟间隔
     */
    private int interval = 0;

    /**
     * 星期几
     */
    private byte[] weeks;

    /**
     * 小时
     */
    private int hours = 0;

    /**
     * 分钟
     */
    private int minutes = 0;

    /**
     * Keeps every default, including a null weeks array.
     */
    public WristbandAlarmClock() {
    }

    /**
     * Sets only the id; all other fields keep their defaults.
     */
    public WristbandAlarmClock(int clockId_int) {
        this.clockId_int = clockId_int;
    }

    public int getClockId_int() {
        return clockId_int;
    }

    public int getClock_switch() {
        return clock_switch;
    }

    public int getHours() {
        return hours;
    }

    public int getInterval() {
        return interval;
    }

    public int getMinutes() {
        return minutes;
    }

    public int getRepeattime() {
        return repeattime;
    }

    /**
     * Returns the stored array itself, not a copy, so changes the caller makes to it alter this
     * object.
     */
    public byte[] getWeeks() {
        return weeks;
    }

    public void setClockId_int(int clockId_int) {
        this.clockId_int = clockId_int;
    }

    public void setClock_switch(int clock_switch) {
        this.clock_switch = clock_switch;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public void setRepeattime(int repeattime) {
        this.repeattime = repeattime;
    }

    /**
     * Stores the caller's array reference without copying, so later changes to that array show up
     * here.
     */
    public void setWeeks(byte[] weeks) {
        this.weeks = weeks;
    }

    @Override
    public String toString() {
        // Arrays.toString prints "null" for weeks when it has never been set, so an unset weeks
        // array does not throw here.
        return "WristbandAlarmClock{" +
                "clockId_int=" + clockId_int +
                ", clock_switch=" + clock_switch +
                ", repeattime=" + repeattime +
                ", interval=" + interval +
                ", weeks=" + Arrays.toString(weeks) +
                ", hours=" + hours +
                ", minutes=" + minutes +
                '}';
    }
}
