package lib.tjd.tjd_data_lib.data.wristband.device;

import lib.tjd.tjd_data_lib.data.wristband.WristbandData;

public class WristbandUiInfo extends WristbandData {
}
