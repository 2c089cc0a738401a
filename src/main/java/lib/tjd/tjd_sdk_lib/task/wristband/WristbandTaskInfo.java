/*
 * Carries one planned wristband operation: the command, whether it reads or writes, the record a
 * write sends and a free-text note. Only the record has a setter, so it can be swapped after the
 * task is built while the other three stay as given.
 */
package lib.tjd.tjd_sdk_lib.task.wristband;

import lib.tjd.tjd_data_lib.ble.wristband.WristbandDataOpsType;
import lib.tjd.tjd_data_lib.data.wristband.WristbandData;
import lib.tjd.tjd_data_lib.enums.wristband.WristbandCommandEnum;

/**
 * One step of a sync: the command, whether it reads or writes, the record it writes and a note.
 */
public class WristbandTaskInfo {

    private WristbandCommandEnum wristbandCommandEnum;
    private WristbandDataOpsType opsType;
    private WristbandData wristbandData;
    private String taskInfo;

    public WristbandTaskInfo(WristbandCommandEnum wristbandCommandEnum, WristbandDataOpsType opsType, WristbandData wristbandData, String taskInfo) {
        this.wristbandCommandEnum = wristbandCommandEnum;
        this.opsType = opsType;
        this.wristbandData = wristbandData;
        this.taskInfo = taskInfo;
    }

    public WristbandCommandEnum getWristbandCommandEnum() {
        return wristbandCommandEnum;
    }

    public WristbandDataOpsType getOpsType() {
        return opsType;
    }

    public WristbandData getWristbandData() {
        return wristbandData;
    }

    /**
     * A null record is accepted.
     */
    public void setWristbandData(WristbandData wristbandData) {
        this.wristbandData = wristbandData;
    }

    public String getTaskInfo() {
        return taskInfo;
    }

    @Override
    public String toString() {
        // Prints all four fields in order; null ones print as "null".
        return "WristbandTaskInfo{" + wristbandCommandEnum + ", " + opsType + ", " + wristbandData + ", " + taskInfo + '}';
    }
}
