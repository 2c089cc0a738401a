package com.syrenor.mactivepro.libble.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Bytes to and from upper-case hex text ("0A1B", no separators), and text to hex.
 */
public class ByteAndStringUtil {

    public static String bytesToHexString(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(data.length * 2);
        for (byte b : data) {
            builder.append(bytesToHexString(b));
        }
        return builder.toString();
    }

    public static String bytesToHexString(byte b) {
        return String.format("%02X", b & 0xFF);
    }

    /** "0A1B" gives {0x0A, 0x1B}; an odd last digit is dropped. */
    public static byte[] hexStringToByte(String hex) {
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return data;
    }

    /** The UTF-8 text whose bytes the hex spells. */
    public static String hexStringToString(String hex) {
        return new String(hexStringToByte(hex), StandardCharsets.UTF_8);
    }

    /** The hex of the text's UTF-8 bytes. */
    public static String str2HexStr(String text) {
        return bytesToHexString(text.getBytes(StandardCharsets.UTF_8));
    }

    /** The whole content of a file. */
    public static byte[] toByteArray(String filePath) throws IOException {
        try (InputStream in = new FileInputStream(filePath)) {
            return in.readAllBytes();
        }
    }
}
