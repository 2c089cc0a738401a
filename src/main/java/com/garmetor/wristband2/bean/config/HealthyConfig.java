/*
 * A plain holder for the automatic measurement schedule: a switch, a time window and an interval,
 * read and written through getters and setters with no checks.
 */
package com.garmetor.wristband2.bean.config;

/**
 * The hours (minutes of the day) the wristband measures on its own, whether it does, and how often (minutes).
 */
public class HealthyConfig {

    private boolean enable;
    /**
     * Minutes of the day, so 09:00 is stored as 9 * 60 = 540. Neither bound is range-checked, and
     * start may exceed end.
     */
    private int start;
    private int end;
    /**
     * In minutes; a value of 30 means one reading every half hour. Zero or negative values are
     * stored as given.
     */
    private int interval;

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

    @Override
    public String toString() {
        return "HealthyConfig{" +
                "enable=" + enable +
                ", start=" + start +
                ", end=" + end +
                ", interval=" + interval +
                '}';
    }
}
