package lib.tjd.tjd_data_lib.utils.wristband;

import lib.tjd.tjd_data_lib.cfg.BtUserCfg;
import lib.tjd.tjd_data_lib.data.wristband.step.WristbandStepPartData;
import lib.tjd.tjd_data_lib.data.wristband.step.WristbandStepTotal;

/**
 * Works out the distance (metres) and calories (kcal) of a step count from the wearer's height and
 * weight, where the wristband sends steps alone: a stride of 0.45 times the height, and 1.036 kcal
 * per kilogram and kilometre.
 */
public class WristbandStepPatchUtils {

    private WristbandStepPatchUtils() {
    }

    static int distance(int steps, BtUserCfg cfg) {
        return Math.round(steps * cfg.getHeight() * 0.45f / 100f);
    }

    static int calorie(int distance, BtUserCfg cfg) {
        return Math.round(cfg.getWeight() * distance / 1000f * 1.036f);
    }

    /**
     * Fills in the day's distance and calories where the wristband sent none.
     */
    public static WristbandStepTotal patchTotalStep(WristbandStepTotal total, BtUserCfg cfg) {
        if (total.getDistanceTotal() == 0) {
            total.setDistanceTotal(distance(total.getStepTotal(), cfg));
        }
        if (total.getCalorieTotal() == 0) {
            total.setCalorieTotal(calorie(total.getDistanceTotal(), cfg));
        }
        return total;
    }

    /**
     * Sets the distance and calories of one part of the day from its steps.
     */
    public static WristbandStepPartData patchPartStep(WristbandStepPartData part, BtUserCfg cfg) {
        part.setDistance(distance(part.getStep(), cfg));
        part.setCalorie(calorie(part.getDistance(), cfg));
        return part;
    }
}
