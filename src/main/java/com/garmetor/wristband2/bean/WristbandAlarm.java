package com.garmetor.wristband2.bean;

/**
 * An alarm kept on the wristband: its number, time, label, whether it is on, and the weekdays it repeats on (one bit each, Monday first).
 */
public class WristbandAlarm {

    private int alarmId;
    private boolean enable;
    private int hour;
    private int minute;
    private String label;
    private int repeat;

    public int getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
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

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getRepeat() {
        return repeat;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    /**
     * Whether the repeat bits have that weekday (0 Monday .. 6 Sunday).
     */
    public static boolean isRepeatEnableIndex(int repeat, int index) {
        return (repeat & (1 << index)) != 0;
    }

    /**
     * The repeat bits with that weekday set or cleared.
     */
    public static int setRepeatEnableIndex(int repeat, int index, boolean enable) {
        return enable ? repeat | (1 << index) : repeat & ~(1 << index);
    }

    @Override
    public String toString() {
        return "WristbandAlarm{" +
                "alarmId=" + alarmId +
                ", enable=" + enable +
                ", hour=" + hour +
                ", minute=" + minute +
                ", label=" + label +
                ", repeat=" + repeat +
                '}';
    }
}
