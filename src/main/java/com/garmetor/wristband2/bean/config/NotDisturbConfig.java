/*
 * Holds the do-not-disturb settings: an all-day switch, a timed switch and the time window. The
 * two switches are separate booleans, and this class does not stop both from being true together.
 */
package com.garmetor.wristband2.bean.config;

/**
 * Do-not-disturb: on or off all day, or between two times (minutes of the day).
 */
public class NotDisturbConfig {

    /**
     * Set independently of enablePeriodTime; nothing here clears one when the other is set.
     */
    private boolean enableAllDay;
    private boolean enablePeriodTime;
    /**
     * Minutes of the day, so 22:00 is stored as 22 * 60 = 1320. No check compares start with end.
     */
    private int start;
    private int end;

    public boolean isEnableAllDay() {
        return enableAllDay;
    }

    public void setEnableAllDay(boolean enableAllDay) {
        this.enableAllDay = enableAllDay;
    }

    public boolean isEnablePeriodTime() {
        return enablePeriodTime;
    }

    public void setEnablePeriodTime(boolean enablePeriodTime) {
        this.enablePeriodTime = enablePeriodTime;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    @Override
    public String toString() {
        return "NotDisturbConfig{" +
                "enableAllDay=" + enableAllDay +
                ", enablePeriodTime=" + enablePeriodTime +
                ", start=" + start +
                ", end=" + end +
                '}';
    }
}
