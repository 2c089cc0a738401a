/*
 * Wraps a command code and optional payload into a complete frame. The frame holds the header, the
 * total length, the command, an optional data-operation type byte, the payload and a trailing
 * CRC8. The overloads narrow down to buildFrame. The header byte is static and shared by every
 * frame built after setFrameHeader is called.
 */
package lib.tjd.tjd_data_lib.dataProcessor.wristband;

import lib.tjd.tjd_data_lib.ble.wristband.WristbandCommandContainer;
import lib.tjd.tjd_data_lib.ble.wristband.WristbandDataOpsType;
import lib.tjd.tjd_data_lib.enums.wristband.WristbandCommandEnum;
import lib.tjd.tjd_data_lib.exception.WristbandCommandNotFoundException;
import lib.tjd.tjd_data_lib.utils.wristband.WristbandCRCUtil;

/**
 * 数据包打包器
 */
class WristbandCommandPacker {
    /**
     * 帧头，默认【0xAB】，可动态配置
     */
    private static byte frameHeader = (byte) 0xAB;

    /**
     * 配置帧头，默认【0xAB】
     *
     * @param frameHeader 帧头
     */
    public static void setFrameHeader(byte frameHeader) {
        // The new header applies to every later call on any thread, because the field is static
        // and not per frame.
        WristbandCommandPacker.frameHeader = frameHeader;
    }

    /**
     * 打包无负载命令（会自动标注长度、CRC校验）
     *
     * @param wcEnum 命令枚举
     */
    public static byte[] buildCommand(WristbandCommandEnum wcEnum) {
        // The cast to byte[] selects the varargs overload with a null array, which buildFrame
        // treats as no payload.
        return buildCommand(wcEnum, (byte[]) null);
    }

    /**
     * 打包命令（会自动标注长度、CRC校验）
     *
     * @param wcEnum      命令枚举
     * @param payloadData 负载字节数组
     */
    public static byte[] buildCommand(WristbandCommandEnum wcEnum, byte... payloadData) {
        return buildCommand(wcEnum, null, payloadData);
    }

    /**
     * 打包命令（会自动标注长度、CRC校验）
     *
     * @param wcEnum      命令枚举
     * @param wdot        数据操作类型，null则不加
     * @param payloadData 负载字节数组
     */
    public static byte[] buildCommand(WristbandCommandEnum wcEnum, WristbandDataOpsType wdot, byte... payloadData) {
        // The enum is looked up in the command container and cast to a single byte. If the command
        // is not registered, the stack trace is printed and null is returned, so callers must
        // handle a null frame.
        try {
            return buildFrame((byte) WristbandCommandContainer.getInstance().get(wcEnum), wdot, payloadData);
        } catch (WristbandCommandNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 生成【帧头|数据包长度|命令码|[数据操作类型]|负载数据|CRC校验】格式的数据包
     *
     * @param command     命令码
     * @param wdot        数据操作类型
     * @param payloadData 负载数据
     * @return 字节数组
     */
    private static byte[] buildFrame(byte command, WristbandDataOpsType wdot, byte... payloadData) {
        // Base size is header + length + command + CRC = 4, plus 1 when an ops type is present,
        // plus the payload. With an ops type and 3 payload bytes the frame is 8 bytes: [hdr, 8,
        // cmd, type, p0, p1, p2, crc].
        int respondLength;
        if (wdot != null) {
            respondLength = 5;
        } else {
            respondLength = 4;
        }
        if (payloadData != null && payloadData.length > 0) {
            respondLength += payloadData.length;
        }
        byte[] sendCmd = new byte[respondLength];
        sendCmd[0] = frameHeader;//帧头
        // The length byte counts the whole frame, including header and CRC, and keeps only the low
        // 8 bits of the int.
        sendCmd[1] = (byte) respondLength;//数据包长度
        sendCmd[2] = command;//命令码
        if (wdot != null) {
            sendCmd[3] = (byte) wdot.getType(); // 数据操作类型
            if (payloadData != null && payloadData.length > 0) {
                System.arraycopy(payloadData, 0, sendCmd, 4, payloadData.length);//第四个参数是复制到数组的起始位置
            }
        } else {
            if (payloadData != null && payloadData.length > 0) {
                System.arraycopy(payloadData, 0, sendCmd, 3, payloadData.length);//第四个参数是复制到数组的起始位置
            }
        }
        // getCrc8 is called while the last slot is still 0, and its result is then written into
        // that slot.
        sendCmd[sendCmd.length - 1] = WristbandCRCUtil.getCrc8(sendCmd);//校验位
        return sendCmd;
    }
}
