package lib.tjd.tjd_data_lib.data.wristband.device;

import lib.tjd.tjd_data_lib.data.wristband.WristbandData;

/**
 * The wristband's UI settings; the protocol sends them as four empty bytes.
 */
public class WristbandUiInfo extends WristbandData {
}
