/*
 * Static, stateless byte and string helpers for outgoing messages. cut trims a string to a UTF-8
 * byte budget, and addBytes joins two arrays. handleMessageBytes splits long messages that start
 * with 0xAB into numbered 20-byte packets, using bytesToArrayList and addBytes. The remaining
 * methods convert between bytes, integer lists, digit strings and bit strings.
 */
package com.syrenor.mactivepro.libble.protocol.utils;

import java.util.ArrayList;
import java.util.List;

// 工具类
public class ToolUtil {

    // 按字节数截取字符串，不截断多字节字符
    public static String cut(String str, int size) {
        int index = 0, num = 0;
        // Uses the platform default charset; the lead-byte checks below assume UTF-8.
        byte[] bStr = str.getBytes();
        int min = bStr.length < size ? bStr.length : size;
        while (index < min) {
            // 4字节字符在Java字符串中占两个char
            int charCount = 1;
            // UTF-8 lead-byte patterns: 0xxxxxxx starts 1 byte, 110xxxxx 2, 1110xxxx 3, otherwise
            // 4.
            if ((bStr[index] & 0x80) == 0x00) {
                index++;
            } else if ((bStr[index] & 0xe0) == 0xc0) {
                index += 2;
            } else if ((bStr[index] & 0xf0) == 0xe0) {
                index += 3;
            } else {
                index += 4;
                charCount = 2;
            }
            // A character whose bytes run past the limit is not counted, so "a中" with size 3 keeps
            // only "a", since 1 + 3 bytes exceeds 3.
            if (index <= min) {
                num += charCount;
            }
        }
        return str.substring(0, num);
    }

    // 数组拼接
    public static byte[] addBytes(byte[] bt1, byte[] bt2) {
        byte[] bt3 = null;
        // An empty or null second array returns bt1 itself rather than a copy; on the copy path
        // bt1 must not be null.
        if (bt2 != null && bt2.length != 0) {
            bt3 = new byte[bt1.length + bt2.length];
            System.arraycopy(bt1, 0, bt3, 0, bt1.length);
            System.arraycopy(bt2, 0, bt3, bt1.length, bt2.length);
        } else {
            bt3 = bt1;
        }

        return bt3;
    }

    // 以0xAB开头且超过20字节的数据：保留前20字节，其余每19字节一包，每包前加上包序号
    // 其它数据保持不变
    public static byte[] handleMessageBytes(byte[] bytes) {
        // Example: a 40-byte message starting 0xAB keeps bytes 0-19 and splits the other 20 into
        // chunks of 19 and 1, prefixed 0 and 1. It returns 42 bytes, with the packets at offsets
        // 20 and 40.
        if (bytesToArrayList(bytes).get(0) == 0xAB &&
                bytes.length > 20) {
            byte[] head = new byte[20];
            System.arraycopy(bytes, 0, head, 0, 20);
            int length = bytes.length - 20;
            byte[] other = new byte[length];
            System.arraycopy(bytes, 20, other, 0, bytes.length - 20);
            ArrayList<byte[]> bytesList = new ArrayList<>();
            // (n + 18) / 19 is the ceiling of n / 19; the last chunk holds the remainder when n is
            // not a multiple of 19.
            for (int i = 0; i < (other.length + 18) / 19; i++) {
                byte[] b = new byte[19];
                byte[] b2 = new byte[other.length % 19];
                if (i < other.length / 19) {
                    System.arraycopy(other, i * 19, b, 0, 19);
                    bytesList.add(b);
                } else {
                    System.arraycopy(other, i * 19, b2, 0, other.length % 19);
                    bytesList.add(b2);
                }
            }
            ArrayList<byte[]> bytesList2 = new ArrayList<>();
            for (int i = 0; i < bytesList.size(); i++) {
                byte[] b = new byte[1];
                // Sequence numbers start at 0 for the first packet after the 20-byte head.
                b[0] = (byte) i;
                bytesList2.add(addBytes(b, bytesList.get(i)));
            }
            byte[] bytes1 = new byte[20 + other.length + bytesList2.size()];
            System.arraycopy(head, 0, bytes1, 0, 20);
            for (int i = 0; i < bytesList2.size(); i++) {
                if (i < bytesList2.size() - 1) {
                    // Every packet except the last is 1 + 19 = 20 bytes, so packet i starts at (i
                    // + 1) * 20.
                    System.arraycopy(bytesList2.get(i), 0, bytes1, (i + 1) * 20, 20);
                } else {
                    System.arraycopy(bytesList2.get(i), 0, bytes1, (i + 1) * 20, bytesList2.get(i).length);
                }
            }
            return bytes1;
        }
        return bytes;
    }

    // 将字节数组转换为List集合
    public static List<Integer> bytesToArrayList(byte[] bytes) {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < bytes.length; i++) {
            // Masking keeps each element in 0 to 255, so the 0xAB check compares against a
            // positive int.
            list.add(i, bytes[i] & 0xFF);
        }
        return list;
    }

    // 将字符串转换成整型数据
    public static int string2Int(String s) {
        int len = s.length();
        int result = 0;

        for (int i = 0; i < len; i++) {
            String tmp = s.substring(i, i + 1);
            // Each character is a digit value, with '+' standing for 10; any other non-digit makes
            // parseInt throw NumberFormatException.
            int data = tmp.equals("+") ? 10 : Integer.parseInt(tmp);

            // Character i fills 4-bit group i, first character lowest: "12" gives 1 + (2 << 4) =
            // 33.
            result += data << (4 * i);
        }

        return result;

    }

    // 将bit字符串转换为byte字节
    public static byte bit2Byte(String bit) {
        if (bit == null) {
            return 0;
        }

        int length = bit.length();

        // Only 4- or 8-character strings convert; null and other lengths give 0.
        if (length != 4 && length != 8) {
            return 0;
        }

        // An 8-bit string with a leading 1 is read as two's complement, so "11111111" is 255 - 256
        // = -1; a 4-bit string parses to 0 through 15.
        int i = length == 8 ? (bit.charAt(0) == '0' ? Integer.parseInt(bit, 2)
                : (Integer.parseInt(bit, 2) - 256)) : Integer
                .parseInt(bit, 2);
        return (byte) i;
    }

}
