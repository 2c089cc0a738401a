package lib.tjd.tjd_data_lib.data.wristband.day;

import lib.tjd.tjd_data_lib.data.wristband.WristbandData;

/**
 * Which day a history request is for: 0 for today, 1 for yesterday, and so on.
 */
public class WristbandDay extends WristbandData {

    private int day;

    public WristbandDay() {
    }

    public WristbandDay(int day) {
        this.day = day;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    @Override
    public String toString() {
        return "WristbandDay{" +
                "day=" + day +
                '}';
    }
}
