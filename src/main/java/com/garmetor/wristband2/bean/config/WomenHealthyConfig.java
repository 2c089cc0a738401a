/*
 * Holds the women's health settings: a mode, reminder settings and cycle figures, including the
 * most recent period start as a Date. Every member is a plain getter or setter with no validation
 * or date math, so how the values relate to one another is left to callers.
 */
package com.garmetor.wristband2.bean.config;

import java.util.Date;

/**
 * Women's health: the mode (0 off) and the cycle figures the wristband reminds of.
 */
public class WomenHealthyConfig {

    /**
     * With 0 meaning off, the other fields are still kept and still print, so switching the mode
     * does not clear them.
     */
    private int mode;
    private int remindTime;
    private int remindType;
    private int menstruationAdvance;
    private int menstruationCycle;
    private int menstruationDuration;
    private int menstruationEndDay;
    /**
     * Starts as null until a setter provides a value; the object is stored by reference, not
     * copied.
     */
    private Date menstruationLatest;
    private int pregnancyRemindType;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(int remindTime) {
        this.remindTime = remindTime;
    }

    public int getRemindType() {
        return remindType;
    }

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    public int getMenstruationAdvance() {
        return menstruationAdvance;
    }

    public void setMenstruationAdvance(int menstruationAdvance) {
        this.menstruationAdvance = menstruationAdvance;
    }

    public int getMenstruationCycle() {
        return menstruationCycle;
    }

    public void setMenstruationCycle(int menstruationCycle) {
        this.menstruationCycle = menstruationCycle;
    }

    public int getMenstruationDuration() {
        return menstruationDuration;
    }

    public void setMenstruationDuration(int menstruationDuration) {
        this.menstruationDuration = menstruationDuration;
    }

    public int getMenstruationEndDay() {
        return menstruationEndDay;
    }

    public void setMenstruationEndDay(int menstruationEndDay) {
        this.menstruationEndDay = menstruationEndDay;
    }

    /**
     * Returns the stored Date itself, so calling setTime on the result changes this config's value
     * as well.
     */
    public Date getMenstruationLatest() {
        return menstruationLatest;
    }

    public void setMenstruationLatest(Date menstruationLatest) {
        this.menstruationLatest = menstruationLatest;
    }

    public int getPregnancyRemindType() {
        return pregnancyRemindType;
    }

    public void setPregnancyRemindType(int pregnancyRemindType) {
        this.pregnancyRemindType = pregnancyRemindType;
    }

    /**
     * The Date prints through its own toString, in the default time zone, or as "null" when it was
     * never set.
     */
    @Override
    public String toString() {
        return "WomenHealthyConfig{" +
                "mode=" + mode +
                ", remindTime=" + remindTime +
                ", remindType=" + remindType +
                ", menstruationAdvance=" + menstruationAdvance +
                ", menstruationCycle=" + menstruationCycle +
                ", menstruationDuration=" + menstruationDuration +
                ", menstruationEndDay=" + menstruationEndDay +
                ", menstruationLatest=" + menstruationLatest +
                ", pregnancyRemindType=" + pregnancyRemindType +
                '}';
    }
}
