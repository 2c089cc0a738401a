/*
 * Builds command frames of a header byte, a command byte and one data byte, padded by a zero byte
 * and four 0xF0 bytes.
 */
package com.syrenor.mactivepro.libble.protocol.cmd;

public class CommCmdUtil {

    /*
     * @param case_header   包头
     * @param cmd_byte  指令
     * @param length    指令总长度
     * @param rawData   数据
     * */
    public static byte[] createCmdBytes(byte case_header, byte cmd_byte, int length, int rawData) {

        // A length below 8 throws ArrayIndexOutOfBoundsException, and any bytes past index 7 stay
        // zero.
        byte[] bytes = new byte[length];

        bytes[0] = case_header;
        bytes[1] = cmd_byte;
        // Only the low 8 bits are kept, so 300 becomes 44.
        bytes[2] = (byte) rawData;
        bytes[3] = (byte) 0x00;
        bytes[4] =  (byte) 0xF0;
        bytes[5] =  (byte) 0xF0;
        bytes[6] = (byte) 0xF0;
        bytes[7] = (byte) 0xF0;

        return bytes;
    }

    public static byte[] createCmdBytes(byte cmd_byte, int length, int rawData) {

        // Uses 0xAA as the header.
        return createCmdBytes( (byte) 0xAA,  cmd_byte, length, rawData);
    }

}
