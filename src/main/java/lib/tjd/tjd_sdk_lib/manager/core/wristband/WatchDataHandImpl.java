package lib.tjd.tjd_sdk_lib.manager.core.wristband;

import lib.tjd.tjd_data_lib.data.wristband.WristbandData;
import lib.tjd.tjd_utils_lib.log.BtLogManager;

/**
 * Reads the text frames ("$...#") of a TJD watch. The SDK reads none of them into a wristband
 * record; an app that needs them puts its own BaseDataHandService in front.
 */
public class WatchDataHandImpl {

    public WristbandData onHandReceiveData(String data) {
        BtLogManager.log("手表数据:" + data);
        return null;
    }
}
