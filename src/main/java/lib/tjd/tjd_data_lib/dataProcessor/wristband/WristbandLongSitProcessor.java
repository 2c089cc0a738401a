/*
 * Reads and writes the long-sit reminder interval: parsing takes the single byte at offset 4 of a
 * received packet, and packing produces a one-byte payload holding the interval.
 */
package lib.tjd.tjd_data_lib.dataProcessor.wristband;

import lib.tjd.tjd_data_lib.data.wristband.longSit.WristbandLongSit;
import lib.tjd.tjd_utils_lib.utils.BtUtil;

class WristbandLongSitProcessor implements BaseWristbandParser<WristbandLongSit>, BaseWristbandPacker<WristbandLongSit> {

	private static WristbandLongSitProcessor INSTANCE = new WristbandLongSitProcessor();

	private WristbandLongSitProcessor() {
	}

	public static WristbandLongSitProcessor getInstance() {
		return INSTANCE;
	}

	@Override
	public WristbandLongSit parserReadData(byte[] data) {
		int remindInterval = BtUtil.byte2IntLR(data[4]);
		return new WristbandLongSit(remindInterval);
	}

	@Override
	public byte[] packWriteData(WristbandLongSit longSit) {
		byte[] data = new byte[1];
		// Only the low 8 bits survive the cast, so an interval of 300 would be sent as 44.
		data[0] = (byte) longSit.getRemindInterval();
		return data;
	}
}
