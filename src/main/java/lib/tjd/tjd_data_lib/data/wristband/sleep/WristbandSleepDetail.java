/*
 * Collects one night's sleep: a date split into year, month and day, an int beforeToday, three
 * summed counts and a list of WristbandSleepPartData stretches. The sums are plain fields that
 * setters fill; nothing here adds up the stretches, so sums and list agree only if the code that
 * fills them makes them agree. The list starts empty and its getter hands back the live list, not
 * a copy.
 */
package lib.tjd.tjd_data_lib.data.wristband.sleep;

import java.util.ArrayList;
import java.util.List;
import lib.tjd.tjd_data_lib.data.wristband.WristbandData;

/**
 * The sleep of one night: its date, its stretches and the minutes in each state.
 */
public class WristbandSleepDetail extends WristbandData {

    private int year;
    private int month;
    private int day;
    /**
     * An int kept beside the date with no link to it; setting one never changes the other.
     */
    private int beforeToday;
    /**
     * The three sums start at 0 and are independent of each other and of the list.
     */
    private int sumDeep;
    private int sumLight;
    private int sumAwake;
    private List<WristbandSleepPartData> btSleepPartDataList = new ArrayList<>();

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

    public int getSumDeep() {
        return sumDeep;
    }

    public void setSumDeep(int sumDeep) {
        this.sumDeep = sumDeep;
    }

    public int getSumLight() {
        return sumLight;
    }

    public void setSumLight(int sumLight) {
        this.sumLight = sumLight;
    }

    public int getSumAwake() {
        return sumAwake;
    }

    public void setSumAwake(int sumAwake) {
        this.sumAwake = sumAwake;
    }

    public List<WristbandSleepPartData> getBtSleepPartDataList() {
        return btSleepPartDataList;
    }

    /**
     * Replaces the list reference; if null is stored, adding through getBtSleepPartDataList
     * afterwards throws NullPointerException.
     */
    public void setBtSleepPartDataList(List<WristbandSleepPartData> btSleepPartDataList) {
        this.btSleepPartDataList = btSleepPartDataList;
    }

    @Override
    public String toString() {
        // Prints the list through its own toString, so each part appears inline and the default
        // empty ArrayList shows as [].
        return "WristbandSleepDetail{" +
                "year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", beforeToday=" + beforeToday +
                ", sumDeep=" + sumDeep +
                ", sumLight=" + sumLight +
                ", sumAwake=" + sumAwake +
                ", btSleepPartDataList=" + btSleepPartDataList +
                '}';
    }
}
