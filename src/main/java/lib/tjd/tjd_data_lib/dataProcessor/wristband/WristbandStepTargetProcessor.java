/*
 * Converts the daily step target between a WristbandStepTarget and bytes: packing writes the value
 * as four bytes, most significant first, and parsing combines bytes 4 to 7 of a received packet
 * with BtUtil.byte2IntLR.
 */
package lib.tjd.tjd_data_lib.dataProcessor.wristband;

import lib.tjd.tjd_data_lib.data.wristband.stepTarget.WristbandStepTarget;
import lib.tjd.tjd_utils_lib.utils.BtUtil;

class WristbandStepTargetProcessor implements
		BaseWristbandParser<WristbandStepTarget>,
		BaseWristbandPacker<WristbandStepTarget> {

	private static WristbandStepTargetProcessor INSTANCE = new WristbandStepTargetProcessor();

	private WristbandStepTargetProcessor() {
	}

	public static WristbandStepTargetProcessor getInstance() {
		return INSTANCE;
	}

	@Override
	public byte[] packWriteData(WristbandStepTarget stepTarget) {
		byte[] data = new byte[4];
		int step = stepTarget.getStepTarget();
		// Example: a target of 10000, which is 0x00002710, is written as 0x00, 0x00, 0x27, 0x10.
		data[0] = (byte) ((step >> 24) & 0xFF);
		data[1] = (byte) ((step >> 16) & 0xFF);
		data[2] = (byte) ((step >>  8) & 0xFF);
		data[3] = (byte) ((step >>  0) & 0xFF);
		return data;
	}

	@Override
	public WristbandStepTarget parserReadData(byte[] data) {
		int stepTarget = BtUtil.byte2IntLR(data[4], data[5], data[6],
				data[7]);
		return new WristbandStepTarget(stepTarget);
	}
}
