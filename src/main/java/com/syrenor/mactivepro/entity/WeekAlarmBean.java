package com.syrenor.mactivepro.entity;

/**
 * One weekday of an alarm's repeat row: label is the day's string resource, checked whether the
 * alarm rings on it.
 */
public class WeekAlarmBean {
    private int label;
    private boolean checked;

    public WeekAlarmBean(int label, boolean checked) {
        this.label = label;
        this.checked = checked;
    }

    public int getLabel() {
        return label;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
