/*
 * Holds three display settings as mutable fields: an int language code with no default beyond 0,
 * and time and unit enums that start at TIME_24 and Metric.
 */
package lib.tjd.tjd_data_lib.data.wristband.device;

import lib.tjd.tjd_data_lib.data.wristband.WristbandData;
import lib.tjd.tjd_data_lib.enums.wristband.WristbandTimeEnum;
import lib.tjd.tjd_data_lib.enums.wristband.WristbandUnitEnum;

/**
 * The wristband's language code, 12 or 24 hour time and units.
 */
public class WristbandStandardInfo extends WristbandData {

    /**
     * Stored with no range check; an instance nobody configured reports 0.
     */
    private int lang;
    /**
     * Unlike lang, both format fields are initialised, so a fresh instance never reports them as
     * null.
     */
    private WristbandTimeEnum timeFormat = WristbandTimeEnum.TIME_24;
    private WristbandUnitEnum unitFormat = WristbandUnitEnum.Metric;

    public int getLang() {
        return lang;
    }

    public void setLang(int lang) {
        this.lang = lang;
    }

    public WristbandTimeEnum getTimeFormat() {
        return timeFormat;
    }

    /**
     * Stores null if given, which replaces the TIME_24 default; toString then prints
     * timeFormat=null.
     */
    public void setTimeFormat(WristbandTimeEnum timeFormat) {
        this.timeFormat = timeFormat;
    }

    public WristbandUnitEnum getUnitFormat() {
        return unitFormat;
    }

    public void setUnitFormat(WristbandUnitEnum unitFormat) {
        this.unitFormat = unitFormat;
    }

    @Override
    public String toString() {
        return "WristbandStandardInfo{" +
                "lang=" + lang +
                ", timeFormat=" + timeFormat +
                ", unitFormat=" + unitFormat +
                '}';
    }
}
