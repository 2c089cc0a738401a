/*
 * Holds one day's sleep sum as four ints, with the date split into year, month and day, each with
 * a getter and setter, and a toString that prints them all; no field's range is checked.
 */
package lib.tjd.tjd_data_lib.data.wristband.sleep;

import lib.tjd.tjd_data_lib.data.wristband.WristbandData;

/**
 * The sleep of one day: the date and the total in minutes.
 */
public class WristbandSleepTotal extends WristbandData {

    private int year;
    private int month;
    private int day;
    /**
     * A plain int; 0 is both the default and a day with no sleep, so the two can't be told apart
     * here.
     */
    private int totalSleep;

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

    public int getTotalSleep() {
        return totalSleep;
    }

    public void setTotalSleep(int totalSleep) {
        this.totalSleep = totalSleep;
    }

    @Override
    public String toString() {
        return "WristbandSleepTotal{" +
                "year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", totalSleep=" + totalSleep +
                '}';
    }
}
