/*
 * Holds a date and time in the separate fields the wristband uses, with months counted from 1.
 * getCurrentDateTime fills one from the phone's clock in the default time zone. The no-arg
 * constructor leaves every field 0, which is not a valid date.
 */
package lib.tjd.tjd_data_lib.data.wristband.datetime;

import java.util.Calendar;
import lib.tjd.tjd_data_lib.data.wristband.WristbandData;

/**
 * A date and time as the wristband keeps it, field by field.
 */
public class WristbandDateTime extends WristbandData {

    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;

    public WristbandDateTime() {
    }

    public WristbandDateTime(int year, int month, int day, int hour, int minute, int second) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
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

    /**
     * The phone's date and time now.
     */
    public static WristbandDateTime getCurrentDateTime() {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added: March gives 2 and is stored as 3.
        // HOUR_OF_DAY yields 0 to 23, so 3 pm is stored as 15.
        return new WristbandDateTime(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND));
    }

    @Override
    public String toString() {
        return "WristbandDateTime{" +
                "year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", hour=" + hour +
                ", minute=" + minute +
                ", second=" + second +
                '}';
    }
}
