/*
 * Bundles one day's step record: the date, three day sums and a list of WristbandStepPartData
 * parts. The sums are stored as set and are never computed from the list, so whoever fills the
 * record must keep the two consistent. toString prints the whole list through each part's own
 * toString.
 */
package lib.tjd.tjd_data_lib.data.wristband.step;

import java.util.ArrayList;
import java.util.List;
import lib.tjd.tjd_data_lib.data.wristband.WristbandData;

/**
 * The steps of one day, part by part, with their sums.
 */
public class WristbandStepDetail extends WristbandData {

    private int year;
    private int month;
    private int day;
    private int beforeToday;
    /**
     * Set independently of minuteDetails; adding steps to the parts does not change this sum.
     */
    private int stepSum;
    private int distanceSum;
    private int calorieSum;
    /**
     * Starts as an empty ArrayList, so a fresh object never returns null from getMinuteDetails;
     * the getter hands back the live list, so adding to it changes this record.
     */
    private List<WristbandStepPartData> minuteDetails = new ArrayList<>();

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

    public int getBeforeToday() {
        return beforeToday;
    }

    public void setBeforeToday(int beforeToday) {
        this.beforeToday = beforeToday;
    }

    public int getStepSum() {
        return stepSum;
    }

    public void setStepSum(int stepSum) {
        this.stepSum = stepSum;
    }

    public int getDistanceSum() {
        return distanceSum;
    }

    public void setDistanceSum(int distanceSum) {
        this.distanceSum = distanceSum;
    }

    public int getCalorieSum() {
        return calorieSum;
    }

    public void setCalorieSum(int calorieSum) {
        this.calorieSum = calorieSum;
    }

    public List<WristbandStepPartData> getMinuteDetails() {
        return minuteDetails;
    }

    /**
     * Stores the reference as given, null included, after which getMinuteDetails returns null and
     * toString prints "null" for the list.
     */
    public void setMinuteDetails(List<WristbandStepPartData> minuteDetails) {
        this.minuteDetails = minuteDetails;
    }

    @Override
    public String toString() {
        return "WristbandStepDetail{" +
                "year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", beforeToday=" + beforeToday +
                ", stepSum=" + stepSum +
                ", distanceSum=" + distanceSum +
                ", calorieSum=" + calorieSum +
                ", minuteDetails=" + minuteDetails +
                '}';
    }
}
