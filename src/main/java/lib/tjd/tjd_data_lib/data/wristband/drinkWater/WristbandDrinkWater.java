/*
 * Holds one int interval, set through the one-argument constructor or later through the setter;
 * the no-argument constructor leaves it at 0.
 */
package lib.tjd.tjd_data_lib.data.wristband.drinkWater;

import lib.tjd.tjd_data_lib.data.wristband.WristbandData;

/**
 * The drink-water reminder: its interval in minutes (0 turns it off).
 */
public class WristbandDrinkWater extends WristbandData {

    private int remindInterval;

    public WristbandDrinkWater() {
    }

    /**
     * Stores the value unchecked, so negative or very large numbers are kept as given.
     */
    public WristbandDrinkWater(int remindInterval) {
        this.remindInterval = remindInterval;
    }

    public int getRemindInterval() {
        return remindInterval;
    }

    public void setRemindInterval(int remindInterval) {
        this.remindInterval = remindInterval;
    }

    @Override
    public String toString() {
        return "WristbandDrinkWater{" +
                "remindInterval=" + remindInterval +
                '}';
    }
}
