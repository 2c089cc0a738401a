/*
 * A mutable set of the day's totals, with getters, setters and a toString that prints all five.
 */
package com.garmetor.wristband2.bean.data;

/**
 * Today's totals: steps, distance, calories and sleep (minutes).
 */
public class TodayTotalData {

    private int step;
    /**
     * Unlike the float distances of StepData and SportData, distance and calorie here are ints. A
     * caller must round or truncate any fractional value before setting it.
     */
    private int distance;
    private int calorie;
    /**
     * Deep and light sleep are separate minute counts, and total sleep is their sum; for example,
     * 120 deep and 300 light give 420 minutes.
     */
    private int deepSleep;
    private int lightSleep;

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public int getDeepSleep() {
        return deepSleep;
    }

    public void setDeepSleep(int deepSleep) {
        this.deepSleep = deepSleep;
    }

    public int getLightSleep() {
        return lightSleep;
    }

    public void setLightSleep(int lightSleep) {
        this.lightSleep = lightSleep;
    }

    @Override
    public String toString() {
        return "TodayTotalData{" +
                "step=" + step +
                ", distance=" + distance +
                ", calorie=" + calorie +
                ", deepSleep=" + deepSleep +
                ", lightSleep=" + lightSleep +
                '}';
    }
}
