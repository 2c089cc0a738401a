/*
 * Six on/off flags for the wristband's functions, filled by setters and all false on a new
 * instance. toString prints every flag under its field name for logging.
 */
package lib.tjd.tjd_data_lib.data.wristband.device;

import lib.tjd.tjd_data_lib.data.wristband.WristbandData;

/**
 * Which functions are switched on on the wristband.
 */
public class WristbandFuncState extends WristbandData {

    private boolean selectliangpin;
    private boolean selectsed;
    private boolean selectDrink;
    private boolean selectCamera;
    private boolean selectGuaduan;
    private boolean selectAntilost;

    public boolean isSelectliangpin() {
        return selectliangpin;
    }

    public void setSelectliangpin(boolean selectliangpin) {
        this.selectliangpin = selectliangpin;
    }

    public boolean isSelectsed() {
        return selectsed;
    }

    public void setSelectsed(boolean selectsed) {
        this.selectsed = selectsed;
    }

    public boolean isSelectDrink() {
        return selectDrink;
    }

    public void setSelectDrink(boolean selectDrink) {
        this.selectDrink = selectDrink;
    }

    public boolean isSelectCamera() {
        return selectCamera;
    }

    public void setSelectCamera(boolean selectCamera) {
        this.selectCamera = selectCamera;
    }

    public boolean isSelectGuaduan() {
        return selectGuaduan;
    }

    public void setSelectGuaduan(boolean selectGuaduan) {
        this.selectGuaduan = selectGuaduan;
    }

    public boolean isSelectAntilost() {
        return selectAntilost;
    }

    public void setSelectAntilost(boolean selectAntilost) {
        this.selectAntilost = selectAntilost;
    }

    @Override
    public String toString() {
        return "WristbandFuncState{" +
                "selectliangpin=" + selectliangpin +
                ", selectsed=" + selectsed +
                ", selectDrink=" + selectDrink +
                ", selectCamera=" + selectCamera +
                ", selectGuaduan=" + selectGuaduan +
                ", selectAntilost=" + selectAntilost +
                '}';
    }
}
