/*
 * Holds the steps, distance and calories of one part of a day, keyed by a start date and time
 * split into ints, with a getter and setter per field and a toString that lists them all.
 * WristbandStepDetail collects these in its list, and WristbandStepPatchUtils.patchPartStep
 * overwrites distance and calorie from the step count.
 */
package lib.tjd.tjd_data_lib.data.wristband.step;

import lib.tjd.tjd_data_lib.data.wristband.WristbandData;

/**
 * The steps of one part of a day, from its start.
 */
public class WristbandStepPartData extends WristbandData {

    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int step;
    /**
     * When filled by patchPartStep, this is round(step × height × 0.45 / 100); 1000 steps at
     * height 170 give 765.
     */
    private int distance;
    /**
     * When filled by patchPartStep, this is round(weight × distance / 1000 × 1.036) from the
     * distance just set; 765 at weight 60 gives round(47.55) = 48.
     */
    private int calorie;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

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

    @Override
    public String toString() {
        return "WristbandStepPartData{" +
                "year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", hour=" + hour +
                ", minute=" + minute +
                ", step=" + step +
                ", distance=" + distance +
                ", calorie=" + calorie +
                '}';
    }
}
