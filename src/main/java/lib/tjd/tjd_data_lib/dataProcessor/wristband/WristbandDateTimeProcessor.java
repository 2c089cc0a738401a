/*
 * Converts between the device clock format and a date-time object. The device format is six single
 * bytes for year-since-2000, month, day, hour, minute and second, placed at bytes 4 to 9 of a
 * reply. A single shared instance handles both directions.
 */
package lib.tjd.tjd_data_lib.dataProcessor.wristband;

import lib.tjd.tjd_data_lib.data.wristband.datetime.WristbandDateTime;
import lib.tjd.tjd_utils_lib.utils.BtUtil;

/**
 * 手环时间解析/打包器
 * <p>
 * 单例模式
 */
class WristbandDateTimeProcessor implements BaseWristbandParser<WristbandDateTime>, BaseWristbandPacker<WristbandDateTime> {
    /**
     * 解析手环时间
     *
     * @param data 手环返回的数据包
     */
    @Override
    public WristbandDateTime parserReadData(byte[] data) {
        // The year byte is an offset, so 24 becomes 2024; bytes are read as unsigned values.
        int year = BtUtil.byte2IntLR(data[4]) + 2000;
        int month = BtUtil.byte2IntLR(data[5]);
        int day = BtUtil.byte2IntLR(data[6]);
        int hour = BtUtil.byte2IntLR(data[7]);
        int minute = BtUtil.byte2IntLR(data[8]);
        int second = BtUtil.byte2IntLR(data[9]);
        return new WristbandDateTime(year, month, day, hour, minute, second);
    }

    /**
     * 打包手环时间
     *
     * @param dateTime 时间对象
     * @return 数据包正文（除去帧头、帧长、命令码、CRC校验）
     */
    @Override
    public byte[] packWriteData(WristbandDateTime dateTime) {
        byte[] result = new byte[6];
        // The caller's object is changed in place. A second pack of the same object sees year 24,
        // does not reduce it again, and sends 24 again.
        if (dateTime.getYear() > 2000) {
            dateTime.setYear(dateTime.getYear() - 2000);
        }
        // Each field keeps only its low 8 bits.
        result[0] = (byte) dateTime.getYear();
        result[1] = (byte) dateTime.getMonth();
        result[2] = (byte) dateTime.getDay();
        result[3] = (byte) dateTime.getHour();
        result[4] = (byte) dateTime.getMinute();
        result[5] = (byte) dateTime.getSecond();
        return result;
    }

    private static WristbandDateTimeProcessor instance = new WristbandDateTimeProcessor();

    private WristbandDateTimeProcessor() {
    }

    public static WristbandDateTimeProcessor getInstance() {
        return instance;
    }
}
