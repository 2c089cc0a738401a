/*
 * Translates the wristband's dial layout settings between raw bytes and a WristbandLayoutPara.
 * parserReadData reads time position, top content, bottom content and color from bytes 4 to 7 of a
 * received packet. packWriteData writes the same four fields, in the same order, to bytes 0 to 3
 * of a six-byte payload. Each field goes through a code-to-enum parse method and an enum-to-code
 * method, and the two numberings must stay in step so a written value reads back unchanged.
 */
package lib.tjd.tjd_data_lib.dataProcessor.wristband;

import lib.tjd.tjd_data_lib.data.wristband.dialOrWallpaper.WristbandLayoutPara;
import lib.tjd.tjd_data_lib.enums.wristband.WristbandLayoutColorEnum;
import lib.tjd.tjd_data_lib.enums.wristband.WristbandLayoutContentEnum;
import lib.tjd.tjd_data_lib.enums.wristband.WristbandLayoutPositionEnum;
import lib.tjd.tjd_utils_lib.utils.BtUtil;

class WristbandLayoutProcessor implements
		BaseWristbandParser<WristbandLayoutPara>,
		BaseWristbandPacker<WristbandLayoutPara>{

	/**
	 * Created once when the class loads and handed out by getInstance; the private constructor
	 * prevents any other instance.
	 */
	private static WristbandLayoutProcessor INSTANCE = new WristbandLayoutProcessor();

	private WristbandLayoutProcessor() {
	}

	public static WristbandLayoutProcessor getInstance() {
		return INSTANCE;
	}

	/**
	 * Codes 1 to 4 give DATE, SLEEP, HR and STEP; 0 and every other code fall back to NONE, which
	 * contentToCode writes back as 0.
	 */
	WristbandLayoutContentEnum parseContent(int code) {
		switch (code) {
			case 1:
				return WristbandLayoutContentEnum.DATE;
			case 2:
				return WristbandLayoutContentEnum.SLEEP;
			case 3:
				return WristbandLayoutContentEnum.HR;
			case 4:
				return WristbandLayoutContentEnum.STEP;
			default:
				return WristbandLayoutContentEnum.NONE;
		}
	}

	/**
	 * Only code 1 gives BOTTOM; 0 and any unknown code give TOP.
	 */
	WristbandLayoutPositionEnum parsePosition(int code) {
		switch (code) {
			case 0:
				return WristbandLayoutPositionEnum.TOP;
			case 1:
				return WristbandLayoutPositionEnum.BOTTOM;
			default:
				return WristbandLayoutPositionEnum.TOP;
		}
	}

	@Override
	public WristbandLayoutPara parserReadData(byte[] data) {
		WristbandLayoutPara para = new WristbandLayoutPara();
		para.setTimePosition(parsePosition(BtUtil.byte2IntLR(data[4])));
		para.setTimeTopContent(parseContent(BtUtil.byte2IntLR(data[5])));
		para.setTimeBottomContent(parseContent(BtUtil.byte2IntLR(data[6])));
		para.setColor(parseColor(BtUtil.byte2IntLR(data[7])));
		return para;
	}

	@Override
	public byte[] packWriteData(WristbandLayoutPara para) {
		byte[] data = new byte[6];
		// position
		// top content
		// bottom content
		// color
		data[0] = (byte) positionToCode(para.getTimePosition());
		data[1] = (byte) contentToCode(para.getTimeTopContent());
		data[2] = (byte) contentToCode(para.getTimeBottomContent());
		data[3] = (byte) colorToCode(para.getColor());
		// The two trailing bytes are the same constants for every layout and do not depend on
		// para.
		data[4] = 0;
		data[5] = 1;
		return data;
	}

	/**
	 * A null position is written as 0, the same code as TOP.
	 */
	int positionToCode(WristbandLayoutPositionEnum position) {
		if ( null == position ) {
			return 0;
		}
		switch (position ) {
			case BOTTOM:
				return 1;
			case TOP:
				return 0;
		}
		return 0;
	}

	int contentToCode(WristbandLayoutContentEnum content) {
		if ( null == content ) {
			return 0;
		}
		switch (content) {
			case NONE:
				return 0;
			case DATE:
				return 1;
			case SLEEP:
				return 2;
			case HR:
				return 3;
			case STEP:
				return 4;
		}
		return 0;
	}

	/**
	 * Codes run 0 to 8 in the order WHITE, BLACK, YELLOW, ORANGE, RED, PURPLE, BLUE, LIGHT_BLUE,
	 * GREEN, matching parseColor; a null color is written as 0, which reads back as WHITE.
	 */
	int colorToCode(WristbandLayoutColorEnum color) {
		if ( null == color ) {
			return 0;
		}
		switch (color) {
			case WHITE:
				return 0;
			case BLACK:
				return 1;
			case YELLOW:
				return 2;
			case ORANGE:
				return 3;
			case RED:
				return 4;
			case PURPLE:
				return 5;
			case BLUE:
				return 6;
			case LIGHT_BLUE:
				return 7;
			case GREEN:
				return 8;
		}
		return 0;
	}

	/**
	 * Any code outside 1 to 8, including 0, reads as WHITE.
	 */
	WristbandLayoutColorEnum parseColor(int code) {
		switch (code) {
			case 1:
				return WristbandLayoutColorEnum.BLACK;
			case 2:
				return WristbandLayoutColorEnum.YELLOW;
			case 3:
				return WristbandLayoutColorEnum.ORANGE;
			case 4:
				return WristbandLayoutColorEnum.RED;
			case 5:
				return WristbandLayoutColorEnum.PURPLE;
			case 6:
				return WristbandLayoutColorEnum.BLUE;
			case 7:
				return WristbandLayoutColorEnum.LIGHT_BLUE;
			case 8:
				return WristbandLayoutColorEnum.GREEN;
			default:
				return WristbandLayoutColorEnum.WHITE;
		}
	}
}
