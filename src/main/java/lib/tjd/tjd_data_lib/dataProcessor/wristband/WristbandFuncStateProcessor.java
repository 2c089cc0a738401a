/*
 * Converts between a 16-bit field of function switch flags and an object of six booleans. The
 * parse reads bytes 4 and 5 as one value and tests the bits 0x01 to 0x20. The pack builds a
 * two-byte payload whose first byte is always zero and whose second byte holds the six flags in
 * bits 0 to 5, using packWeeks. Raw replies are logged as hex.
 */
package lib.tjd.tjd_data_lib.dataProcessor.wristband;

import android.util.Log;

import lib.tjd.tjd_data_lib.data.wristband.device.WristbandFuncState;
import lib.tjd.tjd_utils_lib.utils.BtUtil;

/**
 * 手环功能开关状态解析/打包器
 * <p>
 * 单例模式
 */
class WristbandFuncStateProcessor implements BaseWristbandParser<WristbandFuncState>, BaseWristbandPacker<WristbandFuncState> {
    /**
     * 将byte数组转化为十六进制的数据
     *
     * @param data 原始数据
     * @return 十六进制数据
     */
    public static final String toHexString(byte[] data) {
        // Null input yields null. Each byte becomes two uppercase hex digits with no separator, so
        // {0x0A, (byte) 0xFF} gives "0AFF"; the 0xFF mask stops sign extension of negative bytes.
        if (data == null)
            return null;

        StringBuffer sb = new StringBuffer(data.length);
        String temp;
        for (int i = 0; i < data.length; i++) {
            temp = Integer.toHexString(0xFF & data[i]);
            if (temp.length() < 2)
                sb.append(0);
            sb.append(temp.toUpperCase());
        }
        return sb.toString();
    }

    /**
     * 把8个开关的状态打包为1个字节
     *
     * @param weeks 8个开关状态，0或1，weeks[0]为最低位
     * @return 打包后的字节
     */
    public static byte packWeeks(byte[] weeks) {
        // weeks[0] ends in bit 0 and weeks[7] in bit 7. The array must hold at least eight
        // entries, and only the value 1 sets a bit.
        byte result = 0;
        for (int i = 7; i >= 0; i--) {
            byte state = weeks[i];
            result <<= 1;
            result = state == 1 ? ((byte) (result | ((byte) 0x01))) : ((byte) (result | ((byte) 0x00)));
        }
        return result;
    }

    /**
     * 解析手环功能开关状态
     *
     * @param data 手环返回的数据包
     */
    @Override
    public WristbandFuncState parserReadData(byte[] data) {
        Log.e("WristbandLog", "WristbandFuncState---parserReadData返回的数据为：" + toHexString(data));

        int liangpin = 0;
        int sed = 0;
        int drink = 0;
        int camera = 0;
        int guaduan = 0;
        int antilost = 0;
        // BtUtil combines bytes 4 and 5 into one int. Only its low six bits are examined below;
        // higher bits are ignored.
        int open_flag = BtUtil.byte2IntLR(data[4], data[5]);
        Log.e("WristbandLog", "WristbandFuncState---parserReadData开关状态值为：" + open_flag);

        // Each mask isolates one bit, and the checks below compare the result against that same
        // mask to produce a boolean.
        liangpin = open_flag & 0x01;
        sed = open_flag & 0x02;
        drink = open_flag & 0x04;
        camera = open_flag & 0x08;
        guaduan = open_flag & 0x10;
        antilost = open_flag & 0x20;
        WristbandFuncState state = new WristbandFuncState();
        state.setSelectliangpin(liangpin == 0x01);
        state.setSelectsed(sed == 0x02);
        state.setSelectDrink(drink == 0x04);
        state.setSelectCamera(camera == 0x08);
        state.setSelectGuaduan(guaduan == 0x10);
        state.setSelectAntilost(antilost == 0x20);

        return state;
    }

    /**
     * 打包手环功能开关状态，第一个字节为0，开关位在第二个字节
     *
     * @param wristbandFuncState 功能状态对象
     * @return 数据包正文（除去帧头、帧长、命令码、CRC校验）
     */
    @Override
    public byte[] packWriteData(WristbandFuncState wristbandFuncState) {
        // The flags go into state[0..5] in the same order as the parse masks, so packWeeks puts
        // them in bits 0x01 to 0x20. With drink and anti-lost on, data[1] = 0x04 | 0x20 = 0x24 and
        // the payload is {0x00, 0x24}.
        byte[] data = new byte[2];
        byte liangpin = wristbandFuncState.isSelectliangpin() ? (byte) 0x01 : (byte) 0x00;
        byte sed = wristbandFuncState.isSelectsed() ? (byte) 0x01 : (byte) 0x00;
        byte drink = wristbandFuncState.isSelectDrink() ? (byte) 0x01 : (byte) 0x00;//喝水
        byte camera = wristbandFuncState.isSelectCamera() ? (byte) 0x01 : (byte) 0x00;//摇一摇
        byte guaduan = wristbandFuncState.isSelectGuaduan() ? (byte) 0x01 : (byte) 0x00;   //挂断
        byte antilost = wristbandFuncState.isSelectAntilost() ? (byte) 0x01 : (byte) 0x00;   //防丢
        byte[] state = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};// 初始值为0
        state[0] = liangpin;
        state[1] = sed;
        state[2] = drink;
        state[3] = camera;
        state[4] = guaduan;
        state[5] = antilost;
        state[6] = 0x00;
        state[7] = 0x00;
        data[1] = packWeeks(state);
        // The array is cleared and packed again, so data[0] is always 0.
        state[0] = 0x00;
        state[1] = 0x00;
        state[2] = 0x00;
        state[3] = 0x00;
        state[4] = 0x00;
        state[5] = 0x00;
        state[6] = 0x00;
        state[7] = 0x00;
        data[0] = packWeeks(state);
        return data;
    }

    private static WristbandFuncStateProcessor instance = new WristbandFuncStateProcessor();

    private WristbandFuncStateProcessor() {
    }

    public static WristbandFuncStateProcessor getInstance() {
        return instance;
    }
}
