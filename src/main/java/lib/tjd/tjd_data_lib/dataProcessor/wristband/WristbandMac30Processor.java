/*
 * Builds a colon-separated hexadecimal address string from the six bytes at offsets 3 to 8 of a
 * received packet and stores it in a WristbandMac30.
 */
package lib.tjd.tjd_data_lib.dataProcessor.wristband;

import java.util.Locale;

import lib.tjd.tjd_data_lib.data.wristband.mac30.WristbandMac30;
import lib.tjd.tjd_utils_lib.utils.BtUtil;

class WristbandMac30Processor implements BaseWristbandParser<WristbandMac30> {

	private static WristbandMac30Processor INSTANCE = new WristbandMac30Processor();

	private WristbandMac30Processor() {
	}

	public static WristbandMac30Processor getInstance() {
		return INSTANCE;
	}

	@Override
	public WristbandMac30 parserReadData(byte[] data) {
		WristbandMac30 mac30 = new WristbandMac30();
		StringBuilder macSb = new StringBuilder();
		// six address bytes starting at offset 3
		for (int i = 3, k = 9; i < k; i++) {
			// Each byte becomes two uppercase hex digits followed by a colon; Locale.US keeps the
			// digits the same whatever the device locale.
			macSb.append(String.format(Locale.US, "%02X", BtUtil.byte2IntLR(data[i])));
			macSb.append(":");
		}
		// Drops the colon left after the last byte, so six bytes give a 17-character string such
		// as 01:02:03:04:05:06.
		if (macSb.length() > 0) {
			macSb.deleteCharAt(macSb.length() - 1);
		}
		mac30.setMacAddress(macSb.toString());

		return mac30;
	}
}
