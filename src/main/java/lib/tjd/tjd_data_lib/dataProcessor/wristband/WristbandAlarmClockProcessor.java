/*
 * Packs an alarm clock into the seven-byte payload that goes between the frame header and CRC, and
 * turns a device reply into an alarm object that carries only its index. A single shared instance
 * serves both directions.
 */
package lib.tjd.tjd_data_lib.dataProcessor.wristband;

import lib.tjd.tjd_data_lib.data.wristband.clock.WristbandAlarmClock;
import lib.tjd.tjd_utils_lib.utils.BtUtil;

/**
 * 闹钟解析/打包器
 * <p>
 * 单例模式
 */
class WristbandAlarmClockProcessor implements BaseWristbandParser<WristbandAlarmClock>, BaseWristbandPacker<WristbandAlarmClock> {
    /**
     * 把8个开关状态打包为1byte
     *
     * @param weeks 8个开关状态，0或1
     * @return 1byte，weeks[0]为最低位，weeks[7]为最高位
     */
    public static byte packWeeks(byte[] weeks) {
        byte result = 0;
        // Walks from weeks[7] down to weeks[0] and shifts left before each OR, so weeks[0] ends in
        // bit 0; {1,0,0,0,0,0,0,1} gives 0x81. The array needs at least eight entries, and any
        // value other than 1 counts as off.
        for (int i = 7; i >= 0; i--) {
            byte state = weeks[i];
            result <<= 1;
            result = state == 1 ? ((byte) (result | ((byte) 0x01))) : ((byte) (result | ((byte) 0x00)));
        }
        return result;
    }

    /**
     * 打包闹钟
     *
     * @param clock 闹钟对象
     * @return 数据包正文（除去帧头、帧长、命令码、CRC校验）
     */
    @Override
    public byte[] packWriteData(WristbandAlarmClock clock) {
        // Field order is fixed: id, switch, repeat, interval, weekday mask, hour, minute. Each int
        // keeps only its low 8 bits, and a null weekday array is sent as 0.
        return new byte[]{
                (byte) clock.getClockId_int(),
                (byte) clock.getClock_switch(),
                (byte) clock.getRepeattime(),
                (byte) clock.getInterval(),
                clock.getWeeks() == null ? (byte) 0x00 : packWeeks(clock.getWeeks()),
                (byte) clock.getHours(),
                (byte) clock.getMinutes(),
        };
    }

    /**
     * 仅解析单个闹钟编号
     *
     * @param data 手环返回的数据包
     */
    @Override
    public WristbandAlarmClock parserReadData(byte[] data) {
        // Byte 4 of the full reply is read as an unsigned index; the rest of the packet is
        // ignored.
        int clockIndex = BtUtil.byte2IntLR(data[4]);
        return new WristbandAlarmClock(clockIndex);
    }

    private static WristbandAlarmClockProcessor instance = new WristbandAlarmClockProcessor();

    private WristbandAlarmClockProcessor() {
    }

    public static WristbandAlarmClockProcessor getInstance() {
        return instance;
    }
}
