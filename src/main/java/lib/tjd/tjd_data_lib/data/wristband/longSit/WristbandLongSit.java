/*
 * Keeps one int interval that the one-argument constructor or the setter fills; it is a separate
 * type from the drink-water reminder even though both hold the same single field, so each reminder
 * travels as its own object.
 */
package lib.tjd.tjd_data_lib.data.wristband.longSit;

import lib.tjd.tjd_data_lib.data.wristband.WristbandData;

/**
 * The sedentary reminder: its interval in minutes (0 turns it off).
 */
public class WristbandLongSit extends WristbandData {

    private int remindInterval;

    /**
     * Leaves remindInterval at its default of 0.
     */
    public WristbandLongSit() {
    }

    public WristbandLongSit(int remindInterval) {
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
        return "WristbandLongSit{" +
                "remindInterval=" + remindInterval +
                '}';
    }
}
