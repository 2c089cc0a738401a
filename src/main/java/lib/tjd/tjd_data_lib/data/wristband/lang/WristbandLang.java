/*
 * Wraps a single language enum that is set through the constructor or the setter and printed by
 * toString.
 */
package lib.tjd.tjd_data_lib.data.wristband.lang;

import lib.tjd.tjd_data_lib.data.wristband.WristbandData;
import lib.tjd.tjd_data_lib.enums.wristband.WristbandLangEnum;

/**
 * The language the wristband shows.
 */
public class WristbandLang extends WristbandData {

    private WristbandLangEnum wristbandLangEnum;

    /**
     * Leaves the enum null; a switch on it before it is set throws NullPointerException.
     */
    public WristbandLang() {
    }

    /**
     * Null is accepted here and stored unchanged.
     */
    public WristbandLang(WristbandLangEnum wristbandLangEnum) {
        this.wristbandLangEnum = wristbandLangEnum;
    }

    public WristbandLangEnum getWristbandLangEnum() {
        return wristbandLangEnum;
    }

    public void setWristbandLangEnum(WristbandLangEnum wristbandLangEnum) {
        this.wristbandLangEnum = wristbandLangEnum;
    }

    @Override
    public String toString() {
        return "WristbandLang{" +
                "wristbandLangEnum=" + wristbandLangEnum +
                '}';
    }
}
