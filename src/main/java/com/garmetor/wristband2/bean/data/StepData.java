/*
 * A mutable record of the step count, distance and calories of one stretch, with getters, setters
 * and a toString for logs.
 */
package com.garmetor.wristband2.bean.data;

/**
 * The steps of one stretch, their distance (km) and calories, from its time in milliseconds.
 */
public class StepData {

    private long timeStamp;
    /**
     * The count defaults to 0 until setStep is called.
     */
    private int step;
    /**
     * Kilometres as a float, stored as given; nothing here computes it from the step count.
     */
    private float distance;
    /**
     * Kept as a float, with no unit or range check.
     */
    private float calories;

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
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

    @Override
    public String toString() {
        return "StepData{" +
                "timeStamp=" + timeStamp +
                ", step=" + step +
                ", distance=" + distance +
                ", calories=" + calories +
                '}';
    }
}
