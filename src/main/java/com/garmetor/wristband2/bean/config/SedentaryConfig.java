/*
 * Holds the sedentary reminder settings: a switch, a time window, an interval and a separate
 * quiet-hours switch, all stored as given with no checks.
 */
package com.garmetor.wristband2.bean.config;

/**
 * The sedentary reminder: on or off, its hours (minutes of the day), its interval (minutes), and its quiet hours.
 */
public class SedentaryConfig {

    /**
     * Separate from notDisturbEnable; turning this off leaves the other fields unchanged.
     */
    private boolean enable;
    /**
     * Minutes of the day, so 09:00 to 18:00 is stored as 540 and 1080. Neither bound is validated.
     */
    private int start;
    private int end;
    /**
     * In minutes; a value of 60 means one reminder each hour inside the window. Zero is stored as
     * given.
     */
    private int interval;
    private boolean notDisturbEnable;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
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

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public boolean isNotDisturbEnable() {
        return notDisturbEnable;
    }

    public void setNotDisturbEnable(boolean notDisturbEnable) {
        this.notDisturbEnable = notDisturbEnable;
    }

    @Override
    public String toString() {
        return "SedentaryConfig{" +
                "enable=" + enable +
                ", start=" + start +
                ", end=" + end +
                ", interval=" + interval +
                ", notDisturbEnable=" + notDisturbEnable +
                '}';
    }
}
