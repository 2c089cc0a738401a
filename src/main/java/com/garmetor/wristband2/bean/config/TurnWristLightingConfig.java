/*
 * A plain holder for the raise-to-wake settings: a switch and a time window, read and written
 * through getters and setters with no checks.
 */
package com.garmetor.wristband2.bean.config;

/**
 * Raise to wake: on or off and its hours (minutes of the day).
 */
public class TurnWristLightingConfig {

    private boolean enable;
    /**
     * Minutes of the day, so 07:00 is stored as 420. start may exceed end, and no check rejects
     * that.
     */
    private int start;
    private int end;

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

    @Override
    public String toString() {
        return "TurnWristLightingConfig{" +
                "enable=" + enable +
                ", start=" + start +
                ", end=" + end +
                '}';
    }
}
