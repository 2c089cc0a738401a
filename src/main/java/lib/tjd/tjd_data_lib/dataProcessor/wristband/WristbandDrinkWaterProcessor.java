/*
 * Reads and writes the drink-water reminder as a single byte. On a read, that byte sits at index 4
 * of the reply, and on a write it is the whole payload.
 */
package lib.tjd.tjd_data_lib.dataProcessor.wristband;

import lib.tjd.tjd_data_lib.data.wristband.drinkWater.WristbandDrinkWater;
import lib.tjd.tjd_utils_lib.utils.BtUtil;

/**
 * 手环喝水解析/打包器
 * <p>
 * 单例模式
 */
class WristbandDrinkWaterProcessor implements BaseWristbandParser<WristbandDrinkWater>, BaseWristbandPacker<WristbandDrinkWater> {
    /**
     * 解析手环喝水
     *
     * @param data 手环返回的数据包
     */
    @Override
    public WristbandDrinkWater parserReadData(byte[] data) {
        // Byte 4 is read as an unsigned value from 0 to 255.
        int drinkWater = BtUtil.byte2IntLR(data[4]);
        return new WristbandDrinkWater(drinkWater);
    }

    /**
     * 打包手环喝水
     *
     * @param drinkWater 喝水对象
     * @return 数据包正文（除去帧头、帧长、命令码、CRC校验）
     */
    @Override
    public byte[] packWriteData(WristbandDrinkWater drinkWater) {
        // Only the low 8 bits of the interval are sent, so 300 would go out as 44.
        return new byte[]{
                (byte) drinkWater.getRemindInterval(),
        };
    }

    private static WristbandDrinkWaterProcessor instance = new WristbandDrinkWaterProcessor();

    private WristbandDrinkWaterProcessor() {
    }

    public static WristbandDrinkWaterProcessor getInstance() {
        return instance;
    }
}
