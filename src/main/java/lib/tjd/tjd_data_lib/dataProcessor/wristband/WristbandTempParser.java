/*
 * Decodes a wristband temperature reading into a WristbandTemp: the value as separate integer and
 * fractional parts, then the year, month, day, hour, minute and second of the measurement. Each
 * field is one byte at a fixed offset, read through BtUtil.byte2IntLR.
 */
package lib.tjd.tjd_data_lib.dataProcessor.wristband;

import java.util.HashMap;
import java.util.List;

import lib.tjd.tjd_data_lib.data.wristband.temp.WristbandTemp;
import lib.tjd.tjd_utils_lib.utils.BtUtil;

class WristbandTempParser implements BaseWristbandParser<WristbandTemp> {

    private static WristbandTempParser mWristbandTempParser = new WristbandTempParser();

    private WristbandTempParser() {}

    public static WristbandTempParser getInstance() {
        return mWristbandTempParser;
    }

    private HashMap<String, List<byte[]>> mCache = new HashMap<>();

    @Override
    public WristbandTemp parserReadData(byte[] data) {

        WristbandTemp mWristbandTemp = new WristbandTemp();

        // Reading runs from index 4 to index 11, so the array needs at least 12 bytes. The two
        // temperature parts are stored separately and are not combined here.
        int tempIntPart = BtUtil.byte2IntLR(data[4]);
        int tempFloatPart = BtUtil.byte2IntLR(data[5]);

        mWristbandTemp.setTempIntPart(tempIntPart);
        mWristbandTemp.setTempFloatPart(tempFloatPart);

        //测量日期时间
        int year = BtUtil.byte2IntLR(data[6]);
        int month = BtUtil.byte2IntLR(data[7]);
        int day = BtUtil.byte2IntLR(data[8]);

        int hour = BtUtil.byte2IntLR(data[9]);
        int minute = BtUtil.byte2IntLR(data[10]);
        int second = BtUtil.byte2IntLR(data[11]);

        mWristbandTemp.setYear(year);
        mWristbandTemp.setMonth(month);
        mWristbandTemp.setDay(day);

        mWristbandTemp.setHour(hour);
        mWristbandTemp.setMinute(minute);
        mWristbandTemp.setSecond(second);

        return mWristbandTemp;

    }

}
