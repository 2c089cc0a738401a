/*
 * Holds one sport session: its totals plus a list of per-stretch SportItem entries. Each field has
 * a getter and setter, and toString prints the totals followed by every item. Nothing in this
 * class ties the totals to the items, so a total need not equal the sum over its stretches.
 */
package com.garmetor.wristband2.bean.data;

import java.util.ArrayList;
import java.util.List;

/**
 * One sport: its kind, start in milliseconds, duration (seconds), steps, distance (km), calories and stretches.
 */
public class SportData {

    private long timeStamp;
    /**
     * The kind is a raw int code, and this class gives it no meaning.
     */
    private int sportType;
    /**
     * Seconds as an int, so a 90-minute session is stored as 5400.
     */
    private int duration;
    private int steps;
    /**
     * Distance and calories are floats, so fractional values such as 3.5 km are kept.
     */
    private float distance;
    private float calories;
    /**
     * Starts empty. setItems swaps in the caller's list itself, and getItems returns that list for
     * in-place edits.
     */
    private List<SportItem> items = new ArrayList<>();

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getCalories() {
        return calories;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public List<SportItem> getItems() {
        return items;
    }

    public void setItems(List<SportItem> items) {
        this.items = items;
    }

    @Override
    public String toString() {
        return "SportData{" +
                "timeStamp=" + timeStamp +
                ", sportType=" + sportType +
                ", duration=" + duration +
                ", steps=" + steps +
                ", distance=" + distance +
                ", calories=" + calories +
                ", items=" + items +
                '}';
    }
}
