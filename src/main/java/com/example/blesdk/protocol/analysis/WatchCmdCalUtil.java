/*
 * Converts between phone time and the watch's byte formats and packs small values into bit fields.
 * getNowTimeByte and getSyncTimeByte encode dates as bytes to send, while getTimeMill and
 * getTimeMillMinute turn the unpadded date strings built in HandleWatch6Data into epoch seconds.
 * The weather and number helpers build packed integers and nibble arrays. getSyncTimeByte reads
 * and updates the sync timestamp kept in BLESDKLocalData, so its result depends on earlier calls.
 */
package com.example.blesdk.protocol.analysis;

import com.example.blesdk.database.BLESDKLocalData;
import com.example.blesdk.utils.LogUtil;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class WatchCmdCalUtil
{

    /**
     * 获取当前时间
     */
    public static byte[] getNowTimeByte()
    {
        // Six fields give seven bytes because the year takes two. It is formatted as four hex
        // digits and split into a high byte then a low byte, and month through second follow at
        // one byte each, shifted up by one index.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        String timeData = sdf.format(new Date(System.currentTimeMillis()));
        String[] timeArray = timeData.split("-");
        byte[] data = new byte[timeArray.length + 1];
        for (int i = 0; i < timeArray.length; i++)
        {
            if (i == 0)
            {
                String hex_year = String.format("%04x", Integer.parseInt(timeArray[0]));
                data[0] = (byte) Integer.parseInt(hex_year.substring(0, 2), 16);
                data[1] = (byte) Integer.parseInt(hex_year.substring(2, 4), 16);
            } else
            {
                data[i + 1] = (byte) Integer.parseInt(timeArray[i]);
            }
        }
        return data;
    }
    public static byte[] getSyncTimeByte()
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd-HH-mm");
        // Picks the start time to encode. With no stored time, it uses 604800000 ms (seven days)
        // before now and stores now. If the stored time is more than an hour old, it uses that
        // time and then stores now. Otherwise it uses now and leaves the store unchanged. The
        // stored value is read before it is overwritten, so the old time is what gets encoded.
        long syncDataTime = BLESDKLocalData.getInstance().getSyncDataTimeMill();
        String timeData ;
        if (0 == syncDataTime){
            syncDataTime = System.currentTimeMillis() - 604800000;
            BLESDKLocalData.getInstance().setSyncDataTimeMill(System.currentTimeMillis());
        }else {
            if (System.currentTimeMillis() - syncDataTime > 60 * 60 * 1000){
                BLESDKLocalData.getInstance().setSyncDataTimeMill(System.currentTimeMillis());
            }else {
                syncDataTime = System.currentTimeMillis();
            }
        }
        timeData = sdf.format(new Date(syncDataTime));
        String[] timeArray = timeData.split("-");
        // Five bytes, with a two-digit year; each field's decimal value takes one byte.
        byte[] data = new byte[timeArray.length];
        for (int i = 0; i < timeArray.length; i++)
        {
            data[i] = (byte) Integer.parseInt(timeArray[i]);
        }
        return data;
    }

    public static int getTimeMill(String dateTime){
        // Returns epoch seconds for an hour-precision string in the default time zone. Unpadded
        // fields parse because dashes separate them.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH");
        String time = dateTime;
        Date d1 = null;
        try {
            d1 = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int msecond = (int) (d1.getTime() / 1000);
        return msecond;
    }

    public static int getTimeMillMinute(String dateTime){
        // Same as getTimeMill with an added minute field; used for real-time heart, oxygen and
        // pressure readings.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        String time = dateTime;
        Date d1 = null;
        try {
            d1 = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int msecond = (int) (d1.getTime() / 1000);
        return msecond;
    }

    public static int getWeatherData(int type,int windLevel){
        // Joins the type bits, three zero bits and the wind bits: type 5 ("101") and wind 3 ("11")
        // give "10100011" = 163. The wind part is not padded, so where the type bits land depends
        // on the wind value's bit length.
        String str_type = Integer.toBinaryString(type);
        String str_wind = Integer.toBinaryString(windLevel) ;
        String dataStr = str_type + "000" + str_wind;
        LogUtil.d("天气类型和限制："  + dataStr);
        return Integer.parseInt(dataStr,2);
    }

    public static int getWeatherTempData(int tempData){
        // For example, -5 gives "101", padded to "000101", then "1000101" = 69. Non-negative
        // values are returned unchanged.
        if (tempData < 0){
            // sign bit followed by the 6-bit magnitude
            String tempStr = Integer.toBinaryString(-tempData);
            int tempDataLength = tempStr.length();
            for (int i = 0; i < 6 - tempDataLength; i++) {
                tempStr = "0" + tempStr;
            }
            tempStr = "1" + tempStr;
            int tem  = Integer.parseInt(tempStr,2);
            return tem;
        }
        return tempData;
    }

    public static byte[] getNumberBytes(String data_str)
    {
        byte[] data;
        // Pads a binary string that has been read as a decimal number: "101" becomes 101,
        // formatted as "0101", giving a 4-bit nibble.
        DecimalFormat df = new DecimalFormat("0000");
        // Spaces are removed first. Each pair of characters then becomes one byte, with the first
        // character in the low nibble and the second in the high nibble; a "+" in the first
        // position counts as 10.
        data_str = data_str.replace(" ", "");
        int dataStrLength = data_str.length();
        if (dataStrLength % 2 != 0)
        {
            data = new byte[dataStrLength / 2 + 1];
            int index = 0;
            for (int i = 0; i < dataStrLength - 1; i++)
            {
                String preData = data_str.substring(i, i + 1);
                String nextData = data_str.substring(i + 1, i + 2);
                if (preData.equals("+"))
                {
                    preData = "10";
                }
                int preDataInt = Integer.parseInt(preData);
                int nextDataInt = Integer.parseInt(nextData);
                String nextDataStr = Integer.toBinaryString(nextDataInt);
                String preDataStr = Integer.toBinaryString(preDataInt);
                String fullStr = df.format(Integer.valueOf(preDataStr));
                fullStr = nextDataStr + fullStr;
                // For "12", the low nibble is "0001" and the high is "10", joined as "100001" =
                // 0x21.
                int saveInt = Integer.parseInt(fullStr, 2);
                data[index] = (byte) saveInt;
                i++;
                index++;
            }
            // last digit goes in the low nibble, 10 fills the high nibble
            String endData = data_str.substring(dataStrLength - 1, dataStrLength);
            String endDataStr = Integer.toBinaryString(Integer.parseInt(endData));
            endDataStr = df.format(Integer.valueOf(endDataStr));
            endDataStr = Integer.toBinaryString(Integer.parseInt("10")) + endDataStr;
            // A trailing "5" gives "1010" + "0101" = 0xA5.
            int end = Integer.parseInt(endDataStr, 2);
            data[index] = (byte) end;
        } else
        {
            data = new byte[dataStrLength / 2];
            for (int i = 0; i < dataStrLength; i++)
            {

                String preData = data_str.substring(i, i + 1);
                String nextData = data_str.substring(i + 1, i + 2);
                if (preData.equals("+"))
                {
                    preData = "10";
                }
                int preDataInt = Integer.parseInt(preData);
                int nextDataInt = Integer.parseInt(nextData);
                String nextDataStr = Integer.toBinaryString(nextDataInt);
                String preDataStr = Integer.toBinaryString(preDataInt);
                String fullStr = df.format(Integer.valueOf(preDataStr));
                fullStr = nextDataStr + fullStr;
                int saveInt = Integer.parseInt(fullStr, 2);
                // i advances by two per pass (the loop step plus the i++ below), so i / 2 is the
                // output index.
                data[i / 2] = (byte) saveInt;
                i++;
            }
        }
        return data;
    }


}
