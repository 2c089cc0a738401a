/*
 * Groups a night's stretches under one time. The list is read and replaced through getItems and
 * setItems, and toString prints each stretch through SleepItemData.toString.
 */
package com.garmetor.wristband2.bean.data;

import java.util.ArrayList;
import java.util.List;

/**
 * One night: its time in milliseconds and its stretches.
 */
public class SleepData {

    private long timeStamp;
    /**
     * Empty on construction. setItems keeps the caller's list itself, so later changes to that
     * list show up here.
     */
    private List<SleepItemData> items = new ArrayList<>();

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public List<SleepItemData> getItems() {
        return items;
    }

    public void setItems(List<SleepItemData> items) {
        this.items = items;
    }

    @Override
    public String toString() {
        return "SleepData{" +
                "timeStamp=" + timeStamp +
                ", items=" + items +
                '}';
    }
}
