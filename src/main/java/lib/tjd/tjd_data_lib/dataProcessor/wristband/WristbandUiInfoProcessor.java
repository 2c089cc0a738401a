/*
 * Handles the device UI information command. A read logs the reply as hex and returns a new UI
 * info object without reading any byte, and a write returns four zero bytes whatever the argument
 * is. It also holds the same hex and bit-packing helpers found in the function-state processor.
 */
package lib.tjd.tjd_data_lib.dataProcessor.wristband;

import android.util.Log;

import lib.tjd.tjd_data_lib.data.wristband.device.WristbandUiInfo;

/**
 * 手环UI信息解析/打包器
 * <p>
 * 单例模式
 */
class WristbandUiInfoProcessor implements BaseWristbandParser<WristbandUiInfo>, BaseWristbandPacker<WristbandUiInfo> {
    /**
     * 将byte数组转化为十六进制的数据
     *
     * @param data 原始数据
     * @return 十六进制数据
     */
    public static final String toHexString(byte[] data) {
        // Null gives null; each byte becomes two uppercase hex digits with no separator, for
        // example 0x05 gives "05".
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
     * 把8个开关状态打包为1byte
     *
     * @param weeks 8个开关状态，0或1
     * @return 1byte，weeks[0]为最低位，weeks[7]为最高位
     */
    public static byte packWeeks(byte[] weeks) {
        byte result = 0;
        // Iterates from weeks[7] down and shifts before each OR, so weeks[0] ends in bit 0. The
        // array must have at least eight entries.
        for (int i = 7; i >= 0; i--) {
            byte state = weeks[i];
            result <<= 1;
            result = state == 1 ? ((byte) (result | ((byte) 0x01))) : ((byte) (result | ((byte) 0x00)));
        }
        return result;
    }

    /**
     * 解析手环UI信息
     *
     * @param data 手环返回的数据包
     */
    @Override
    public WristbandUiInfo parserReadData(byte[] data) {
        Log.e("WristbandLog", "WristbandUserInfoWorker---parserReadData返回的数据为：" + toHexString(data));

        // No field is taken from the reply, so the result always holds default values.
        WristbandUiInfo wristbandUiInfo = new WristbandUiInfo();
        return wristbandUiInfo;
    }

    /**
     * 返回4字节的空数据
     *
     * @param wristbandUiInfo UI信息对象
     */
    @Override
    public byte[] packWriteData(WristbandUiInfo wristbandUiInfo) {
        // The argument is not read, so the payload is the same four zero bytes every time.
        byte[] data = new byte[4];
        return data;
    }

    /**
     * Created at class initialisation and shared by every caller of getInstance.
     */
    private static WristbandUiInfoProcessor instance = new WristbandUiInfoProcessor();

    private WristbandUiInfoProcessor() {
    }

    public static WristbandUiInfoProcessor getInstance() {
        return instance;
    }
}
