/*
 * A plain holder for the drink-water reminder settings: a switch, a time window and an interval,
 * stored with no checks.
 */
package com.garmetor.wristband2.bean.config;

/**
 * The drink-water reminder: on or off, its hours (minutes of the day) and interval.
 */
public class DrinkWaterConfig {

    private boolean enable;
    /**
     * Minutes of the day, so 08:30 is stored as 8 * 60 + 30 = 510. No range check is applied, and
     * start may exceed end.
     */
    private int start;
    private int end;
    /**
     * Any int is accepted, including 0, as nothing here validates it.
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
        return "DrinkWaterConfig{" +
                "enable=" + enable +
                ", start=" + start +
                ", end=" + end +
                ", interval=" + interval +
                '}';
    }
}
