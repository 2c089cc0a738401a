/*
 * Stores one history record as flat mutable fields: a measurement type, a timestamp split into six
 * integers and four integer readings. Nothing combines the time parts or checks their ranges, so
 * month 13 or minute 75 would be stored as given, and turning them into a date is left to callers.
 * All four readings live in the one record whatever the type is, and any not filled in stay at 0.
 */
package lib.tjd.tjd_data_lib.data.wristband.measure;

import lib.tjd.tjd_data_lib.data.wristband.WristbandData;
import lib.tjd.tjd_data_lib.enums.wristband.WristbandMeasureEnum;

/**
 * One measurement in the wristband's history: its time and values.
 */
public class WristbandMeasureHistoryPart extends WristbandData {

    private WristbandMeasureEnum measureType;
    /**
     * Each time field is set and read on its own with no calendar logic, so a caller that changes
     * the time must set all six to keep them consistent.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;
    /**
     * The readings sit side by side regardless of measureType; setting one leaves the others as
     * they were, and unset ones read 0.
     */
    private int heartRate;
    /**
     * bloodPressureH and bloodPressureL are independent; nothing enforces any order between them.
     */
    private int bloodPressureH;
    private int bloodPressureL;
    private int bloodOxygen;

    public WristbandMeasureEnum getMeasureType() {
        return measureType;
    }

    public void setMeasureType(WristbandMeasureEnum measureType) {
        this.measureType = measureType;
    }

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

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getBloodPressureH() {
        return bloodPressureH;
    }

    public void setBloodPressureH(int bloodPressureH) {
        this.bloodPressureH = bloodPressureH;
    }

    public int getBloodPressureL() {
        return bloodPressureL;
    }

    public void setBloodPressureL(int bloodPressureL) {
        this.bloodPressureL = bloodPressureL;
    }

    public int getBloodOxygen() {
        return bloodOxygen;
    }

    public void setBloodOxygen(int bloodOxygen) {
        this.bloodOxygen = bloodOxygen;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order on one line, with a null measureType printed as
        // null.
        return "WristbandMeasureHistoryPart{" +
                "measureType=" + measureType +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", hour=" + hour +
                ", minute=" + minute +
                ", second=" + second +
                ", heartRate=" + heartRate +
                ", bloodPressureH=" + bloodPressureH +
                ", bloodPressureL=" + bloodPressureL +
                ", bloodOxygen=" + bloodOxygen +
                '}';
    }
}
