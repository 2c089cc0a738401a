/*
 * Parses a screen description from a received packet into a WristbandScreenPara. The shape comes
 * from byte 3. Width, height and maximum push length each come from a pair of bytes, at offsets 4
 * to 5, 6 to 7 and 8 to 9, combined by BtUtil.byte2IntLR.
 */
package lib.tjd.tjd_data_lib.dataProcessor.wristband;

import java.util.HashMap;
import java.util.List;

import lib.tjd.tjd_data_lib.data.wristband.screenPara.WristbandScreenPara;
import lib.tjd.tjd_data_lib.enums.wristband.WristbandScreenShapeEnum;
import lib.tjd.tjd_utils_lib.utils.BtUtil;

class WristbandScreenProcessor implements BaseWristbandParser<WristbandScreenPara> {

	private static WristbandScreenProcessor INSTANCE = new WristbandScreenProcessor();

	private WristbandScreenProcessor() {
	}

	public static WristbandScreenProcessor getInstance() {
		return INSTANCE;
	}

	private HashMap<String, List<byte[]>> pendingData = new HashMap<>();

	@Override
	public WristbandScreenPara parserReadData(byte[] data) {
		WristbandScreenPara screenPara = new WristbandScreenPara();
		int screenType = BtUtil.byte2IntLR(data[3]);
		// Only type 2 is treated as a circle; every other value, including unknown ones, yields
		// Square.
		if (screenType == 2) {
			screenPara.setWristbandScreenShapeEnum(WristbandScreenShapeEnum.Circle);
		} else {
			screenPara.setWristbandScreenShapeEnum(WristbandScreenShapeEnum.Square);
		}

		int width = BtUtil.byte2IntLR(data[4], data[5]);
		screenPara.setScreenWidth(width);
		int height = BtUtil.byte2IntLR(data[6], data[7]);
		screenPara.setScreenHeight(height);

		int pushLen = BtUtil.byte2IntLR(data[8], data[9]);
		screenPara.setMaxPushLength(pushLen);
		return screenPara;
	}

}
