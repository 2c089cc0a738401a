/*
 * Reads a day's total sleep from a received packet: year, month and day from the single bytes at
 * offsets 4 to 6, and the duration from bytes 7 and 8.
 */
package lib.tjd.tjd_data_lib.dataProcessor.wristband;

import lib.tjd.tjd_data_lib.data.wristband.sleep.WristbandSleepTotal;
import lib.tjd.tjd_utils_lib.utils.BtUtil;

class WristbandSleepTotalProcessor implements BaseWristbandParser<WristbandSleepTotal> {

	private static WristbandSleepTotalProcessor INSTANCE = new WristbandSleepTotalProcessor();

	private WristbandSleepTotalProcessor() {
	}

	public static WristbandSleepTotalProcessor getInstance() {
		return INSTANCE;
	}

	@Override
	public WristbandSleepTotal parserReadData(byte[] data) {
		WristbandSleepTotal sleepTotal = new WristbandSleepTotal();

		// Unlike WristbandSleepDetailProcessor, no 2000 is added to the year byte; it is stored as
		// read.
		int year = BtUtil.byte2IntLR(data[4]);
		int month = BtUtil.byte2IntLR(data[5]);
		int day = BtUtil.byte2IntLR(data[6]);
		int duration = BtUtil.byte2IntLR(data[7], data[8]);

		sleepTotal.setYear(year);
		sleepTotal.setMonth(month);
		sleepTotal.setDay(day);

		sleepTotal.setTotalSleep(duration);
		return sleepTotal;
	}
}
