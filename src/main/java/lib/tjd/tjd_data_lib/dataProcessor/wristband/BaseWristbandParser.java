package lib.tjd.tjd_data_lib.dataProcessor.wristband;

import lib.tjd.tjd_data_lib.data.wristband.WristbandData;

/**
 * Reads one record from a packet the wristband returns.
 */
interface BaseWristbandParser<T extends WristbandData> {
    T parserReadData(byte[] data);
}
