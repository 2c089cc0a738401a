/*
 * Decodes the feature flags held in byte 3 of a received packet into the boolean support fields of
 * a WristbandOtherFunction.
 */
package lib.tjd.tjd_data_lib.dataProcessor.wristband;

import lib.tjd.tjd_data_lib.data.wristband.otherFunction.WristbandOtherFunction;
import lib.tjd.tjd_utils_lib.utils.BtUtil;

class WristbandOtherFunctionProcessor implements BaseWristbandParser<WristbandOtherFunction> {

	private static WristbandOtherFunctionProcessor INSTANCE = new WristbandOtherFunctionProcessor();

	private WristbandOtherFunctionProcessor() {
	}

	public static WristbandOtherFunctionProcessor getInstance() {
		return INSTANCE;
	}

	@Override
	public WristbandOtherFunction parserReadData(byte[] data) {
		WristbandOtherFunction otherFunction = new WristbandOtherFunction();
		int para = BtUtil.byte2IntLR(data[3]);
		// Bits 0 to 3 each mark one feature and higher bits are ignored; for example a byte of
		// 0b0101 sets SupportDeviceQrCode and SupportDoubleBakOTA and clears the other two.
		otherFunction.setSupportDeviceQrCode((para & 0b1) == 0b1);
		otherFunction.setSupportMusicTransport((para & 0b10) == 0b10);
		otherFunction.setSupportDoubleBakOTA((para & 0b100) == 0b100);
		otherFunction.setSupportEndCallRemind((para & 0b1000) == 0b1000);
		return otherFunction;
	}
}
