/*
 * Converts the device's language, time format and unit settings between bytes and a
 * WristbandStandardInfo. Packing writes them to bytes 0 to 2 of a three-byte payload, and parsing
 * reads them from bytes 4 to 6 of a received packet, using the same coding in both directions.
 */
package lib.tjd.tjd_data_lib.dataProcessor.wristband;

import lib.tjd.tjd_data_lib.data.wristband.device.WristbandStandardInfo;
import lib.tjd.tjd_data_lib.enums.wristband.WristbandTimeEnum;
import lib.tjd.tjd_data_lib.enums.wristband.WristbandUnitEnum;
import lib.tjd.tjd_utils_lib.utils.BtUtil;

class WristbandStandardInfoProcessor implements BaseWristbandParser<WristbandStandardInfo>,
		BaseWristbandPacker<WristbandStandardInfo> {

	private static WristbandStandardInfoProcessor INSTANCE = new WristbandStandardInfoProcessor();

	private WristbandStandardInfoProcessor() {
	}

	public static WristbandStandardInfoProcessor getInstance() {
		return INSTANCE;
	}

	@Override
	public byte[] packWriteData(WristbandStandardInfo standardInfo) {
		byte[] data = new byte[3];
		// The cast keeps only the low 8 bits of the language code.
		data[0] = (byte) standardInfo.getLang();
		// 0 means 24-hour time and metric units; any other value, including a null format, is
		// written as 1.
		data[1] = (byte) (standardInfo.getTimeFormat() == WristbandTimeEnum.TIME_24 ? 0 : 1);
		data[2] = (byte) (standardInfo.getUnitFormat() == WristbandUnitEnum.Metric ? 0 : 1);
		return data;
	}

	@Override
	public WristbandStandardInfo parserReadData(byte[] data) {
		WristbandStandardInfo standardInfo = new WristbandStandardInfo();
		standardInfo.setLang(BtUtil.byte2IntLR(data[4]));
		// Any nonzero byte reads as 12-hour time or imperial units, matching the 1 that
		// packWriteData writes.
		if (BtUtil.byte2IntLR(data[5]) == 0) {
			standardInfo.setTimeFormat(WristbandTimeEnum.TIME_24);
		} else {
			standardInfo.setTimeFormat(WristbandTimeEnum.TIME_12);
		}
		if (BtUtil.byte2IntLR(data[6]) == 0) {
			standardInfo.setUnitFormat(WristbandUnitEnum.Metric);
		} else {
			standardInfo.setUnitFormat(WristbandUnitEnum.Imperial);
		}
		return standardInfo;
	}
}
