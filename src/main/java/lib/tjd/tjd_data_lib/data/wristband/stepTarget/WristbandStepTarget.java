/*
 * Carries the daily step goal as a single int, set through either the one-argument constructor or
 * the setter; the no-argument constructor leaves it 0.
 */
package lib.tjd.tjd_data_lib.data.wristband.stepTarget;

import lib.tjd.tjd_data_lib.data.wristband.WristbandData;

/**
 * The daily step goal kept on the wristband.
 */
public class WristbandStepTarget extends WristbandData {

    /**
     * No bounds check, so a zero or negative goal is stored as given.
     */
    private int stepTarget;

    public WristbandStepTarget() {
    }

    public WristbandStepTarget(int stepTarget) {
        this.stepTarget = stepTarget;
    }

    public int getStepTarget() {
        return stepTarget;
    }

    public void setStepTarget(int stepTarget) {
        this.stepTarget = stepTarget;
    }

    @Override
    public String toString() {
        return "WristbandStepTarget{" +
                "stepTarget=" + stepTarget +
                '}';
    }
}
