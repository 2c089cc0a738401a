/*
 * Converts times, weather values and phone numbers into the small numeric and byte forms that
 * WatchCmdUtil puts into watch frames. The time helpers format a Date with SimpleDateFormat in the
 * default time zone, split the text on '-' and turn each field into a byte. getSyncTimeByte also
 * reads and updates the sync mark kept in BLESDKLocalData, so each call can change what the next
 * call returns. The weather and number helpers build binary strings and parse them back with radix
 * 2.
 */
package com.syrenor.mactivepro.libble.protocol.analysis;

import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class WatchCmdCalUtil {

    /**
     * Returns seven bytes: the year as a big-endian 16-bit value, then month, day, hour, minute
     * and second.
     */
    public static byte[] getNowTimeByte() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

        String time = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        String[] times = time.split("-");
        byte[] data = new byte[times.length + 1];
        for (int j = 0; j < times.length; j++) {
            if (j == 0) {
                // The year becomes four hex digits split into two bytes, e.g. 2024 gives "07e8",
                // so data[0]=0x07 and data[1]=0xE8; later fields shift by one slot, so the month
                // lands in data[2].
                String tmp = String.format("%04x", Integer.parseInt(times[0]));

                data[0] = (byte) Integer.parseInt(tmp.substring(0, 2), 16);

                data[1] = (byte) Integer.parseInt(tmp.substring(2, 4), 16);

            } else {
                data[j + 1] = (byte) Integer.parseInt(times[j]);
            }
        }

        return data;
    }

    /**
     * Returns the start of the sync range as five bytes: two-digit year, month, day, hour and
     * minute.
     */
    public static byte[] getSyncTimeByte() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yy-MM-dd-HH-mm");

        long lastSyncData = BLESDKLocalData.getInstance().getSyncDataTimeMill();
        // With no stored mark (0), the range starts seven days back (604,800,000 ms) and now is
        // stored. If the mark is older than an hour, it is kept as the start and the stored mark
        // moves to now. Within an hour, the start becomes now and the stored mark is left as is.
        if (0 == lastSyncData) {
            lastSyncData = System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000;
            BLESDKLocalData.getInstance().setSyncDataTimeMill(System.currentTimeMillis());
        } else {
            if ((System.currentTimeMillis() - lastSyncData) > 60 * 60 * 1000) {
                BLESDKLocalData.getInstance().setSyncDataTimeMill(System.currentTimeMillis());
            } else {
                lastSyncData = System.currentTimeMillis();
            }
        }
        String time = simpleDateFormat.format(new Date(lastSyncData));
        String[] times = time.split("-");
        byte[] data = new byte[times.length];
        for (int j = 0; j < times.length; j++) {
            data[j] = (byte) Integer.parseInt(times[j]);
        }

        return data;
    }

    /**
     * Parses "yyyy-MM-dd-HH" text and returns whole seconds since the epoch, cast to int.
     */
    public static int getTimeMill(String time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH");
        Date date = null;
        try {
            date = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return (int) (date.getTime() / 1000L);
    }

    /**
     * Same as getTimeMill, but the text also carries minutes.
     */
    public static int getTimeMillMinute(String time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        Date date = null;
        try {
            date = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return (int) (date.getTime() / 1000L);
    }


    /**
     * Joins the bits of weatherType, three zero bits and the bits of tempLimit. Because tempLimit
     * has no fixed width, the position of the type bits depends on it; e.g. type 2 with limit 1
     * gives "100001" = 33.
     */
    public static int getWeatherData(int weatherType, int tempLimit) {

        String result = Integer.toBinaryString(weatherType) + "000" + Integer.toBinaryString(tempLimit);

        LogUtil.d("天气类型和限制："+result);

        return Integer.parseInt(result, 2);
    }

    /**
     * Negatives become sign-magnitude: bit 6 is set and the magnitude sits in the low six bits.
     * For example, -5 gives "1"+"000101" = 69 (0x45), while zero and positive values pass through
     * unchanged. Magnitudes above 63 get no padding.
     */
    public static int getWeatherTempData(int temp) {

        if (temp < 0) {
            String result = Integer.toBinaryString(Math.abs(temp));
            StringBuilder s = new StringBuilder(result);

            for (int i = 0; i < 6 - result.length(); i++) {
                s.insert(0, "0");
            }

            String binaryString = "1" + s.toString();
            return Integer.parseInt(binaryString, 2);
        } else {
            return temp;
        }

    }

    /**
     * After spaces are removed, packs two characters per byte: the first goes in the low nibble,
     * the second in the high nibble. A '+' maps to 10 only as the first of a pair; any other
     * non-digit makes parseInt throw.
     */
    public static byte[] getNumberBytes(String number) {
        DecimalFormat df = new DecimalFormat("0000");
        number = number.replace(" ", "");
        int length = number.length();
        byte[] data;

        if (length % 2 != 0) {
            data = new byte[length / 2 + 1];
            String temp;
            for (int j = 0; j < length - 1; j += 2) {
                temp = number.substring(j, j + 1);
                String temp2 = number.substring(j + 1, j + 2);
                if (temp.equals("+")) {
                    temp = "10";
                }
                String s = Integer.toBinaryString(Integer.parseInt(temp));

                String s2 = Integer.toBinaryString(Integer.parseInt(temp2));

                // The digit's binary text is read as a decimal number and formatted with "0000" to
                // pad it to four bits, e.g. 5 → "101" → "0101".
                String result = s2 + df.format(Integer.valueOf(s));

                byte b = (byte) Integer.parseInt(result, 2);

                data[j / 2] = b;

            }

            // With an odd length, the last digit fills the low nibble of a final byte whose high
            // nibble is 0xA, so "123" gives 0x21, 0xA3.
            temp = number.substring(length - 1, length);
            String s = Integer.toBinaryString(Integer.parseInt(temp));
            String s2 = Integer.toBinaryString(Integer.parseInt("10"));//最后一位的高4位用A填充

            String result = s2 + df.format(Integer.valueOf(s));
            byte b = (byte) Integer.parseInt(result, 2);

            data[length / 2] = b;

        } else {
            data = new byte[length / 2];
            String temp;
            for (int j = 0; j < length; j += 2) {
                temp = number.substring(j, j + 1);
                String temp2 = number.substring(j + 1, j + 2);
                if (temp.equals("+")) {
                    temp = "10";
                }
                String s = Integer.toBinaryString(Integer.parseInt(temp));

                String s2 = Integer.toBinaryString(Integer.parseInt(temp2));

                String result = s2 + df.format(Integer.valueOf(s));
                byte b = (byte) Integer.parseInt(result, 2);

                data[j / 2] = b;

            }
        }

        return data;
    }
}
