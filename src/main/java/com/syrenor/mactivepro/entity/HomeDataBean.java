package com.syrenor.mactivepro.entity;

import lombok.Data;

/**
 * One card of the Home tab: the metric code (0 steps … 7 sport records) and its value as text,
 * empty when there is no data.
 */
@Data
public class HomeDataBean {
    private int type;
    private String data;

    public HomeDataBean(int type, String data) {
        this.type = type;
        this.data = data;
    }

    /**
     * HomeAdapter picks the metric of a row by this code.
     */
    public int getItemType() {
        return type;
    }
}
