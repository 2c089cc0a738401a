package lib.tjd.tjd_data_lib.dataProcessor.wristband;

import lib.tjd.tjd_data_lib.data.wristband.WristbandData;

/**
 * Packs one record into the body of a packet to the wristband (no header, length, command or CRC).
 */
interface BaseWristbandPacker<T extends WristbandData> {
    byte[] packWriteData(T data);
}
