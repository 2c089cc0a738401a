/*
 * The wristband's reply to a write command: the inherited command field says which write it was,
 * and result holds its outcome code. The no-arg constructor leaves the command null and the result
 * 0.
 */
package lib.tjd.tjd_data_lib.data.wristband;

import lib.tjd.tjd_data_lib.enums.wristband.WristbandCommandEnum;

/**
 * The wristband's answer to a write: which command, and its result (1 for success).
 */
public class WristbandSetResult extends WristbandData {

    private int result;

    public WristbandSetResult() {
    }

    public WristbandSetResult(WristbandCommandEnum wristbandCommandEnum, int result) {
        setWristbandCommandEnum(wristbandCommandEnum);
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "WristbandSetResult{" +
                "result=" + result +
                '}';
    }
}
