package com.syrenor.mactivepro.entity;

import lombok.Data;

/** a weekday of a fasting plan: its name (a string resource) and whether it is on */
@Data
public class WeekBean {
    private int label;
    private boolean checked;

    public WeekBean(int label, boolean checked) {
        this.label = label;
        this.checked = checked;
    }
}
