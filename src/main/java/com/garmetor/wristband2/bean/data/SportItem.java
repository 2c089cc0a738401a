/*
 * A mutable per-stretch sample belonging to a SportData session, with a getter and setter per
 * field and a toString for logs.
 */
package com.garmetor.wristband2.bean.data;

/**
 * One stretch of a sport: its duration (seconds), heart rate, steps, distance and calories.
 */
public class SportItem {

    /**
     * Seconds, as in SportData. Summing duration over a session's items gives the time those items
     * cover, so three stretches of 60 give 180.
     */
    private int duration;
    /**
     * A whole int per stretch, unlike the float distance and calories below; it defaults to 0.
     */
    private int heartRate;
    private int steps;
    /**
     * Floats keep fractions, and no unit is enforced here.
     */
    private float distance;
    private float calories;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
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

    @Override
    public String toString() {
        return "SportItem{" +
                "duration=" + duration +
                ", heartRate=" + heartRate +
                ", steps=" + steps +
                ", distance=" + distance +
                ", calories=" + calories +
                '}';
    }
}
