/*
 * A mutable holder of one recording, with a getter and setter per field and a toString that prints
 * every sample value.
 */
package com.garmetor.wristband2.bean.data;

import java.util.ArrayList;
import java.util.List;

/**
 * An ECG recording: its time in milliseconds, sample rate and values.
 */
public class EcgData {

    private long timeStamp;
    private int sample;
    /**
     * Starts as an empty ArrayList, so getItems returns a list rather than null on a fresh object.
     * setItems stores the list it is given, which may be null. getItems returns that same list, so
     * a caller that adds to it changes this object.
     */
    private List<Integer> items = new ArrayList<>();

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getSample() {
        return sample;
    }

    public void setSample(int sample) {
        this.sample = sample;
    }

    public List<Integer> getItems() {
        return items;
    }

    public void setItems(List<Integer> items) {
        this.items = items;
    }

    @Override
    public String toString() {
        return "EcgData{" +
                "timeStamp=" + timeStamp +
                ", sample=" + sample +
                ", items=" + items +
                '}';
    }
}
