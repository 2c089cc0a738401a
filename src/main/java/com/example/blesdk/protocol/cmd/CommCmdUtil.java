/*
 * Builds zero-filled command buffers whose first 8 bytes are a fixed header: head byte, type, low
 * byte of extlen, 0x00, then four 0xf0 bytes. The length must be at least 8.
 */
package com.example.blesdk.protocol.cmd;

public class CommCmdUtil {
    public CommCmdUtil() {
    }

    public static byte[] createCmdBytes(byte cmdHead, byte cmdType, int length, int extlen) {
        byte[] data = new byte[length];
        data[0] = cmdHead;
        data[1] = cmdType;
        data[2] = (byte) (extlen & 0xff);
        data[3] = (byte) 0x00;
        data[4] = (byte) 0xf0;
        data[5] = (byte) 0xf0;
        data[6] = (byte) 0xf0;
        data[7] = (byte) 0xf0;
        return data;
    }

    /**
     * This overload fixes the head byte at 0xaa.
     */
    public static byte[] createCmdBytes(byte cmdType, int length, int extlen) {
        return createCmdBytes((byte) 0xaa, cmdType, length, extlen);
    }
}
