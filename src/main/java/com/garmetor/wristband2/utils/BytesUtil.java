package com.garmetor.wristband2.utils;

/**
 * Byte helpers of the wristband protocol.
 */
public class BytesUtil {

    private BytesUtil() {
    }

    /**
     * The unsigned number in length bytes from offset, most significant first when bigEndian.
     */
    public static int bytes2Int(byte[] bytes, int offset, int length, boolean bigEndian) {
        int value = 0;
        for (int i = 0; i < length; i++) {
            int b = bytes[bigEndian ? offset + i : offset + length - 1 - i] & 0xFF;
            value = (value << 8) | b;
        }
        return value;
    }
}
