/*
 * Turns raw sport-record byte arrays into comma-separated text. Each builder reads dataLength
 * samples from its array and joins them with commas, with no trailing comma. A sample is one byte,
 * two little-endian bytes, or, for coordinates, a signed delta from the previous point.
 * isSportData checks a type code against CmdConst.sportTypeValue. The methods share no state and
 * can be called in any order.
 */
package com.syrenor.mactivepro.libble.protocol.utils;

import com.syrenor.mactivepro.libcommon.constants.CmdConst;

/**
 * 可以在这里定义一些数据标签的解析的工具类
 */
@SuppressWarnings("unused")
public class CommandUtil {
    /**
     * Linear scan that returns true on the first equal value and false if none matches.
     */
    public static boolean isSportData(int sportType) {
        for (int i : CmdConst.sportTypeValue) {
            if (sportType == i) {
                return true;
            }
        }
        return false;
    }

    /**
     * 拼接16位两个字节的步频信息
     */
    public static StringBuilder getStepFreqStringBuidler(byte[] data, int dataLength) {
        StringBuilder stepFreqSb = new StringBuilder();
        // data must hold at least 2 * dataLength bytes; a dataLength of 0 gives an empty builder.
        for (int i = 0; i < dataLength; i++) {
            // Low byte first and both bytes unsigned, so 0x10, 0x01 give 16 + 256 = 272, in the
            // range 0 to 65535.
            int stepFreq = (data[i * 2] & 0xFF) + ((data[i * 2 + 1] & 0xFF) << 8);
            stepFreqSb.append(stepFreq);
            if (i != dataLength - 1) {
                stepFreqSb.append(",");
            }
        }
        return stepFreqSb;
    }

    /**
     * 获取经纬度StringBuilder
     */
    public static StringBuilder getLaLoSB(byte[] latArr, byte[] longArr, int firstLa, int firstLo, int dataLength) {
        int[] laArr = new int[dataLength];
        int[] loArr = new int[dataLength];

        int la = firstLa;
        int lo = firstLo;
        // Each byte is a signed delta from the previous point, starting at firstLa/firstLo, so a
        // running sum rebuilds absolute values; e.g. firstLa 3000000 with deltas 5 and -3 gives
        // 3000005 then 3000002.
        for (int i = 0; i < dataLength; i++) {
            la += latArr[i];
            lo += longArr[i];
            laArr[i] = la;
            loArr[i] = lo;
        }

        StringBuilder laLoSB = new StringBuilder();

        for (int i = 0; i < dataLength; i++) {
            // Each accumulated value is scaled by 0.00001 (3000005 becomes about 30.00005), passed
            // through Utils.getFloatScale with 5, and written as {lat,lon}.
            laLoSB.append("{")
                .append(Utils.getFloatScale(5, laArr[i] * 0.00001f))
                .append(",")
                .append(Utils.getFloatScale(5, loArr[i] * 0.00001f))
                .append("}");
            if (i != dataLength - 1) {
                laLoSB.append(",");
            }
        }
        return laLoSB;
    }

    /**
     * 组装海拔StringBuilder
     */
    public static StringBuilder getAltitudeStringBuilder(byte[] data, int dataLength) {
        StringBuilder altitudeSb = new StringBuilder();
        for (int i = 0; i < dataLength; i++) {
            int a1 = data[i * 2] & 0xFF;
            // The high byte is not masked, so the sample is a signed 16-bit value: 0x10, 0xFF give
            // 16 + (-1 << 8) = -240.
            int a2 = data[i * 2 + 1];
            int a3 = a2 << 8;
            int number = a1 + a3;
            altitudeSb.append(number);
            if (i != dataLength - 1) {
                altitudeSb.append(",");
            }
        }
        return altitudeSb;
    }

    public static StringBuilder getSpeedStringBuilder(byte[] data, int dataLength) {
        StringBuilder speedSb = new StringBuilder();
        for (int i = 0; i < dataLength; i++) {
            // One unsigned byte per sample (0 to 255), passed through Utils.getFloatScale with 1
            // and appended as a double.
            int b = data[i] & 0xFF;
            double speed = Utils.getFloatScale(1, b) * 1.0;
            speedSb.append(speed);
            if (i != dataLength - 1) speedSb.append(",");
        }
        return speedSb;
    }

    public static StringBuilder getHeartStringBuilder(byte[] data, int dataLength) {
        StringBuilder heartSb = new StringBuilder();
        for (int i = 0; i < dataLength; i++) {
            // One unsigned byte per sample, so 0xC8 is appended as 200.
            int heart = data[i] & 0xFF;
            heartSb.append(heart);
            if (i != dataLength - 1) heartSb.append(",");
        }
        return heartSb;
    }

    /**
     * 拼接配速StringBuilder，每个配速由两个字节组成（低字节在前）
     */
    public static StringBuilder getPaceStringBuilder(byte[] data, int dataLength) {
        StringBuilder paceSb = new StringBuilder();
        for (int i = 0; i < dataLength; i++) {
            int b1 = data[i * 2] & 0xFF;
            int b2 = data[i * 2 + 1] & 0xFF;
            // Both bytes are masked, so pace ranges 0 to 65535, unlike altitude, whose high byte
            // keeps its sign.
            paceSb.append(b1 + (b2 << 8));
            if (i != dataLength - 1) paceSb.append(",");
        }
        return paceSb;
    }

    /**
     * 拼接温度StringBuilder
     */
    public static StringBuilder getTempStringBuilder(byte[] data, int dataLength) {
        StringBuilder tempStrSb = new StringBuilder();
        //取出温度数据
        for (int i = 0; i < dataLength; i++) {
            // Read as unsigned, so a byte 0xF6 appends 246.
            int b = data[i] & 0xFF;
            tempStrSb.append(b);
            if (i != dataLength - 1) {
                tempStrSb.append(",");
            }
        }
        return tempStrSb;
    }
}
