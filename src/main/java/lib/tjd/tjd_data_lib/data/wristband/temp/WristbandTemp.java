/*
 * Holds one temperature reading as two int parts plus a timestamp split down to the second, each
 * with a getter and setter, and a toString that prints all fields. The two parts are never
 * combined into one number here, so readers must join them themselves.
 */
package lib.tjd.tjd_data_lib.data.wristband.temp;

import lib.tjd.tjd_data_lib.data.wristband.WristbandData;

/**
 * One body temperature reading: whole degrees, the decimal part, and when it was taken.
 */
public class WristbandTemp extends WristbandData {

    /**
     * Kept apart from tempFloatPart; this class does not fix how many decimal digits the second
     * part stands for, so that is up to whoever fills it.
     */
    private int tempIntPart;
    private int tempFloatPart;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    /**
     * Stored with no range check, like every other time field in this record; defaults to 0 when
     * unset.
     */
    private int second;

    public int getTempIntPart() {
        return tempIntPart;
    }

    public void setTempIntPart(int tempIntPart) {
        this.tempIntPart = tempIntPart;
    }

    public int getTempFloatPart() {
        return tempFloatPart;
    }

    public void setTempFloatPart(int tempFloatPart) {
        this.tempFloatPart = tempFloatPart;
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

    @Override
    public String toString() {
        return "WristbandTemp{" +
                "tempIntPart=" + tempIntPart +
                ", tempFloatPart=" + tempFloatPart +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", hour=" + hour +
                ", minute=" + minute +
                ", second=" + second +
                '}';
    }
}
