/*
 * Carries step, distance and calorie totals together with the year, month and day they belong to.
 * All six fields are ints that start at 0 and are set one by one through setters, so an object
 * filled only partly still reports 0 for the rest. toString prints every field for logging.
 */
package lib.tjd.tjd_data_lib.data.wristband.step;

import lib.tjd.tjd_data_lib.data.wristband.WristbandData;

/**
 * 手环 WristbandStepTotal<br/>
 * 是 手环总计步数数据的数据结构
 */
public class WristbandStepTotal extends WristbandData {
    /**
     * Values are stored exactly as given; this class applies no unit conversion or range checks.
     */
    private int calorieTotal = 0;
    private int day = 0;
    private int distanceTotal = 0;
    private int month = 0;
    private int stepTotal = 0;
    private int year = 0;

    public int getCalorieTotal() {
        return this.calorieTotal;
    }

    public int getDay() {
        return this.day;
    }

    public int getDistanceTotal() {
        return this.distanceTotal;
    }

    public int getMonth() {
        return this.month;
    }

    public int getStepTotal() {
        return this.stepTotal;
    }

    public int getYear() {
        return this.year;
    }

    public void setCalorieTotal(int calorieTotal) {
        this.calorieTotal = calorieTotal;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setDistanceTotal(int distanceTotal) {
        this.distanceTotal = distanceTotal;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    /**
     * The parameter is named step, but it sets the stepTotal field.
     */
    public void setStepTotal(int step) {
        this.stepTotal = step;
    }

    public void setYear(int year) {
        this.year = year;
    }

    @Override
    public String toString() {
        // The printed label is BtStepTotal rather than the class name, which matters when
        // searching logs for this object.
        return "BtStepTotal{" +
                "year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", stepTotal=" + stepTotal +
                ", distanceTotal=" + distanceTotal +
                ", calorieTotal=" + calorieTotal +
                '}';
    }
}
