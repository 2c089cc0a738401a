/*
 * Byte and string helpers for binary messages and image data. They trim text to a byte budget,
 * concatenate arrays, split long packets into numbered 20-byte frames, convert bytes to and from
 * number strings, and turn ARGB pixels into RGB565 hex. The pixel outputs fit together:
 * getHexPixels gives one 4-digit hex string per pixel, hexString_16_to_8 splits such strings into
 * byte-sized hex strings, and getByteArray parses a row of hex strings into bytes. No method keeps
 * state between calls.
 */
package com.syrenor.mactivepro.util;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class ToolUtil {

    /**
     * 按字节截取字符串过滤乱码
     */
    public static String cut(String souce, int wantLen) {
        // Walks the encoded bytes by UTF-8 lead-byte patterns, assuming the default charset
        // produces UTF-8. It counts one Java char for each 1-, 2- or 3-byte sequence and two (a
        // surrogate pair) for each 4-byte one, and stops before any sequence that would cross
        // wantLen. Example: "a中b" with wantLen 3 keeps 'a' and stops at 中, whose 3 bytes would end
        // past byte 3, so it returns "a".
        byte[] bh = souce.getBytes();
        int nCutPosition = 0;
        int nLength = (bh.length < wantLen) ? bh.length : wantLen;
        for (int i = 0; i < nLength; i++) {
            if ((bh[i] & 0x80) == 0x00) {
                nCutPosition += 1;
            } else if ((bh[i] & 0xE0) == 0xC0) {
                if (i + 2 > nLength) {
                    break;
                }
                nCutPosition += 1;
                i += 1;
            } else if ((bh[i] & 0xF0) == 0xE0) {
                if (i + 3 > nLength) {
                    break;
                }
                nCutPosition += 1;
                i += 2;
            } else {
                if (i + 4 > nLength) {
                    break;
                }
                nCutPosition += 2;
                i += 3;
            }
        }
        return souce.substring(0, nCutPosition);
    }


    public static byte[] addBytes(byte[] data1, byte[] data2) {
        // With nothing to append, data1 itself is returned, not a copy. Otherwise a new array
        // holds data1 followed by data2.
        if (data2 == null || data2.length == 0) {
            return data1;
        }

        byte[] data3 = new byte[data1.length + data2.length];
        System.arraycopy(data1, 0, data3, 0, data1.length);
        System.arraycopy(data2, 0, data3, data1.length, data2.length);
        return data3;
    }

    //以0xab开头且超过20字节的消息拆分为带序号的20字节分包
    @SuppressWarnings("unused")
    public static byte[] handleMessageBytes(byte [] messageBytes){

        // Messages that start with 0xab and are longer than 20 bytes are rewritten; all others
        // come back unchanged. The first 20 bytes stay as they are. The rest is cut into 19-byte
        // chunks, and each chunk is prefixed with its index as one byte, making 20-byte frames
        // plus a shorter final frame. An empty array makes get(0) throw.
        if (bytesToArrayList(messageBytes).get(0) == 0xab && messageBytes.length > 20){

            byte [] messageInfo = new byte[20];                         // 消息第一包
            System.arraycopy(messageBytes,0,messageInfo,0,20);

            byte [] messageContent = new byte[messageBytes.length - 20];// 消息内容(除第一包)
            System.arraycopy(messageBytes,20,messageContent,0,messageBytes.length - 20);

            List<byte[]> arr = new ArrayList<>();
            //将消息体分成19byte一份的数据
            for (int i = 0; i < messageContent.length / 19 + 1; i++) {
                byte [] elementContent = new byte[19];              //一份数据
                // Holds the remainder chunk. When the content length is a multiple of 19 it is
                // empty, so the last frame is only its sequence byte.
                byte [] elementContent_last = new byte[messageContent.length % 19];//最后一包数据
                if (i < messageContent.length / 19) {
                    System.arraycopy(messageContent, i*19, elementContent, 0, 19);
                    arr.add(elementContent);
                } else {
                    System.arraycopy(messageContent, i*19, elementContent_last, 0, messageContent.length % 19) ;
                    arr.add(elementContent_last);
                }
            }
            //添加上序号 0 ... n
            List<byte []> messages = new ArrayList<>();
            for (int i = 0; i < arr.size(); i++) {
                byte [] bytes = new byte[1];
                // (byte)i wraps past 127, so frame indexes above 127 appear negative and start
                // again at 0 after 255.
                bytes[0] = (byte)i;
                messages.add(addBytes(bytes,arr.get(i)));
            }

            //合并
            int count = messageContent.length % 19 + 1;//最后一包数据 + 序号
            // The size is the 20-byte head, 20 bytes per full chunk, and the remainder plus one
            // sequence byte. Example: a 45-byte message has 25 content bytes, which is one full
            // chunk with 6 bytes left, so the size is 20 + 20 + 7 = 47. Frame 0 goes at offset 20
            // and the 7-byte frame 1 at offset 40.
            byte[] newData = new byte[messageContent.length / 19 * 20 + 20 + messageContent.length % 19 + 1];
            System.arraycopy(messageInfo, 0, newData, 0, 20);
            for (int i = 0; i < messages.size(); i++) {
                if (i < messages.size()-1){
                    System.arraycopy(messages.get(i), 0, newData, (i+1)*20, 20);
                }else {
                    System.arraycopy(messages.get(i), 0, newData, (i+1)*20, count);
                }
            }
            return newData;
        }

        return messageBytes;
    }

    public static List<Integer> bytesToArrayList(byte[] bytes) {
        List<Integer> versionInt = new ArrayList<>();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF makes each value 0–255. The 0xab check in handleMessageBytes
            // matches only because of this, since the raw byte is -85.
            versionInt.add(((int) bytes[i]) & 0xFF);
        }
        return versionInt;
    }
    /**
     * 1.byte数组转List<String>
     * @param bytes
     * @return
     */
    public static List<String> bytesToArrayStrList(byte[] bytes) {
        List<String> versionInt = new ArrayList<>();
        for (int i = 0; i < bytes.length; i++) {
            // Keeps the signed value, so 0xFF is listed as "-1".
            versionInt.add(String.valueOf(bytes[i]));
        }
        return versionInt;
    }

    /**
     * 1.byte数组转16进制字符串 List<String>
     * @param bytes
     * @return
     */
    public static List<String> bytesToArrayStr2List(byte[] bytes) {
        List<String> versionInt = new ArrayList<>();
        for (int i = 0; i < bytes.length; i++) {
            // Produces unsigned hex without padding: 0x0A becomes "a", not "0a".
            int i1 = ((int) bytes[i]) & 0xFF;
            String s = Integer.toHexString(i1);
            versionInt.add(s);
        }
        return versionInt;
    }

    /**
     * 2.将String转成十六进制整型
     *
     * @param src
     * @return
     */
    public static int string2Int(String src) {
        // Each character is one hex digit, and the first character is the lowest. "+" stands for
        // 10, so "21" gives 2 + (1 << 4) = 18. Any character other than a decimal digit or "+"
        // throws NumberFormatException.
        int length = src.length();
        int ret = 0;
        int shift = 0;
        for (int i = 0; i < length; i++) {
            String s = src.substring(i, i + 1);
            int value = 0;
            if (s.equals("+")) {
                value = 10;
            } else {
                value = Integer.parseInt(s);
            }
            ret += value << (4 * shift++);

        }
        return ret;
    }

    /**
     * 3.将String转换成byte
     *
     * @param src
     * @return
     */
    public static byte bit2Byte(String src) {
        // Only 4- or 8-character binary strings are read; null or any other length gives 0. An
        // 8-bit string starting with 1 is taken as two's complement, so "11111111" gives 255 - 256
        // = -1. A 4-bit string gives 0 to 15.
        if (src == null)
            return 0;

        byte ret;
        int length = src.length();
        if (length != 4 && length != 8)
            ret = 0;
        else if (length == 8) {
            if (src.charAt(0) == '0') {
                ret = (byte) Integer.parseInt(src, 2);
            } else {
                ret = (byte) (Integer.parseInt(src, 2) - 256);
            }
        } else {
            ret = (byte) Integer.parseInt(src, 2);
        }

        return ret;
    }


    /**
     * 获取位图占用的字节数
     *
     * @param bitmap
     * @return
     */
    @SuppressLint("NewApi")
    public static int getBitmapSize(Bitmap bitmap) {
        // Prefers the allocation size on KitKat and later, which can exceed the pixel data of a
        // reused bitmap. Older releases fall back to getByteCount, then to row bytes times height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return bitmap.getAllocationByteCount();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getByteCount();
        }
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    /**
     * 将像素转换为rgb565十六进制字符串
     *
     * @param pixels 像素数组
     * @return 返回 String 十六进制序列
     */
    public static ArrayList<String> getHexPixels(int[] pixels, int length) {
        // length only sets the list's initial capacity; every entry of pixels is converted. Each
        // ARGB pixel keeps its top 5 red, 6 green and 5 blue bits, packed as RGB565 and padded to
        // four hex digits, and alpha is dropped. White 0xFFFFFF gives "ffff" and pure blue
        // 0x0000FF gives "001f".
        ArrayList<String> result = new ArrayList<String>(length);
        for (int i = 0; i < pixels.length; i++) {
            int castColor = pixels[i];
            int rr = (castColor & 0xFF0000) >> 16;
            int gg = (castColor & 0xFF00) >> 8;
            int bb = castColor & 0xFF;
            rr = rr >> 3;
            gg = gg >> 2;
            bb = bb >> 3;
            String hexString = Integer.toHexString((((rr << 11) + (gg << 5)) + bb));
            if (hexString.length() < 4) {
                while (hexString.length() < 4) {
                    hexString = "0" + hexString;
                }
            }
            result.add(hexString);
        }
        return result;
    }


    /**
     * 将4位的十六进制的字符串转换为8位
     *
     * @param hexString_16
     * @return
     */
    public static List<String> hexString_16_to_8(ArrayList<String> hexString_16) {
        // Splits each 16-bit value into its high and low bytes as unpadded hex: "0a1f" gives "a"
        // and "1f".
        List<String> result_8 = new ArrayList<String>();
        for (String str : hexString_16) {
            int value = Integer.parseInt(str, 16);
            int high = value / 256;
            int low = value % 256;
            result_8.add(Integer.toHexString(high));
            result_8.add(Integer.toHexString(low));
        }
        return result_8;
    }

    /**
     * 获取指定行的byte数组
     *
     * @param lists 像素点集合
     * @return 返回byte数组
     */
    public static byte[] getByteArray(List<List<String>> lists, int index) {
        // Parses the strings of row index as hex, so "ff" becomes (byte) -1.
        List<String> strings = lists.get(index);
        byte[] bytes = new byte[strings.size()];

        for (int i = 0; i < strings.size(); i++) {

            bytes[i] = (byte) Integer.parseInt(strings.get(i), 16);
        }
        return bytes;
    }
    /**
     * Decimal variant; the cast wraps, so "255" also becomes -1.
     */
    public static byte[] getByte2Array(List<List<String>> lists, int index) {
        List<String> strings = lists.get(index);
        byte[] bytes = new byte[strings.size()];

        for (int i = 0; i < strings.size(); i++) {
            bytes[i] = (byte) Integer.parseInt(strings.get(i));
        }
        return bytes;
    }
    /**
     * Byte.parseByte accepts only -128 to 127 and throws NumberFormatException for anything else.
     */
    public static byte[] getByte3Array(List<List<String>> lists, int index) {
        List<String> strings = lists.get(index);
        byte[] bytes = new byte[strings.size()];

        for (int i = 0; i < strings.size(); i++) {
            bytes[i] = Byte.parseByte(strings.get(i));
        }
        return bytes;
    }

}
