/*
 * Builds the byte arrays for commands sent to the device, plus a few byte and text helpers. Every
 * command builder except getLongSitCmd calls createCmdBytes. That method sizes the array as eight
 * header bytes plus the payload and fills the header: marker 0xAA, the command type, a two-byte
 * little-endian payload length, and four little-endian bytes of Unix seconds. The builder then
 * writes its payload starting at index 8. getLongSitCmd writes the same header inline. Multi-byte
 * payload values go low byte first; shortToByteBig is the one helper that returns the high byte
 * first.
 */
package com.syrenor.mactivepro.libble.protocol.cmd.utils;

import com.syrenor.mactivepro.libble.entity.SyncWeatherData;
import com.syrenor.mactivepro.libble.protocol.entity.AlarmClockInfo;
import com.syrenor.mactivepro.libble.protocol.entity.CommonSetEntity;
import com.syrenor.mactivepro.libcommon.constants.CmdConst;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CmdUtil {

    /**
     * Linear scan of CmdConst.sportTypeValue; returns false when the array is empty or holds no
     * equal value.
     */
    public static boolean isSportCmd(int currentCmdType){
        for(int i=0;i<CmdConst.sportTypeValue.length;i++) {
            if (currentCmdType == CmdConst.sportTypeValue[i]) {
               return true;
            }
        }
        return false;
    }

    /***
     * 获取当前的日期，时间，年月日时分秒
     * @return
     */
    public static int[] getNowDate(){
        // Changes the default locale for the whole JVM, not just this call, so the formatter
        // created next uses US conventions and its digits parse with Integer.valueOf.
        Locale.setDefault(Locale.US);
        // The pattern yields six dash-separated numeric fields, so the split below gives six
        // strings: year, month (1 to 12), day, 24-hour hour, minute and second.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        String nowHour = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
        String timeStamp = formatter.format(new Date(System.currentTimeMillis()));
        String[] dateArr = timeStamp.split("-");
        String area = nowHour.substring(3, nowHour.length());
        // One slot beyond the six parsed fields holds a trailing constant, so the array always has
        // seven entries.
        int[] arrDate = new int[dateArr.length+1];
        for (int i=0;i<=dateArr.length;i++){
            if (i==dateArr.length) {
                // The last entry is always 8, whatever the default time zone is.
                arrDate[i] = Integer.valueOf("8");
            } else {
                // Leading zeros vanish in parsing, e.g. "05" minutes becomes 5.
                arrDate[i] = Integer.valueOf(dateArr[i]);
            }
        }
        return arrDate;
    }

    /***
     * (0xAA)（0x39）（长度：2Byte）（长坐提醒：1Byte）（勿扰时段：1Byte）（提醒频率：2Byte）（步数门限：2Byte）
     * （步数开始时间：2Byte）（步数结束时间：2Byte）（勿扰模式开始时间：2Byte）（勿扰模式结束时间：2Byte）（保留：1Byte）
     * @param
     */
    public static byte[] getLongSitCmd(CommonSetEntity commonSet){
        // A null entity yields a null command after logging, so callers must check the result
        // before sending.
        if (commonSet == null){
            LogUtil.e("要同步的久坐实体类为空");
            return null;
        }
        // A 15-byte payload gives a 23-byte array, with header bytes 0x0F and 0x00 as the length.
        int byteLen = 15;
        // Only the low 32 bits of the seconds count are written, in bytes 4 to 7.
        long seconds = System.currentTimeMillis() / 1000;
        byte[] sendData = new byte[byteLen + 8];
        sendData[0] = (byte) 0xAA;
        sendData[1] = 0x39;
        sendData[2] = (byte) (byteLen & 0xFF);
        sendData[3] = (byte) ((byteLen >> 8) & 0xFF);
        sendData[4] = (byte) (seconds & 0xFF);
        sendData[5] = (byte) ((seconds >> 8) & 0xFF);
        sendData[6] = (byte) ((seconds >> 16) & 0xFF);
        sendData[7] = (byte) ((seconds >> 24) & 0xFF);
        // Status fields keep only their low 8 bits.
        sendData[8] = (byte) (commonSet.getLongSitStatue() & 0xFF);
        sendData[9] = (byte) (commonSet.getNoDisturbStatue() & 0xFF);
        // Two-byte fields are little-endian, e.g. a rate of 300 (0x012C) gives 0x2C then 0x01.
        sendData[10] = (byte) (commonSet.getNotifyRate() & 0xFF);
        sendData[11] = (byte) ((commonSet.getNotifyRate() >> 8) & 0xFF);
        sendData[12] = (byte) (commonSet.getStepThreshold() & 0xFF);
        sendData[13] = (byte) ((commonSet.getStepThreshold() >> 8) & 0xFF);
        sendData[14] = (byte) (commonSet.getStepStartTime() & 0xFF);
        sendData[15] = (byte) ((commonSet.getStepStartTime() >> 8) & 0xFF);
        sendData[16] = (byte) (commonSet.getStepEndTime() & 0xFF);
        sendData[17] = (byte) ((commonSet.getStepEndTime() >> 8) & 0xFF);
        sendData[18] = (byte) (commonSet.getNoDisturbStartTime() & 0xFF);
        sendData[19] = (byte) ((commonSet.getNoDisturbStartTime() >> 8) & 0xFF);
        sendData[20] = (byte) (commonSet.getNoDisturbpEndTime() & 0xFF);
        sendData[21] = (byte) ((commonSet.getNoDisturbpEndTime() >> 8) & 0xFF);
        // Trailing reserved byte; the array is already zero here, so this only makes the layout
        // explicit.
        sendData[22] = (byte) 0;
        return sendData;
    }

    /***
     * 饮水提醒功能 (0xAA)(0x3A)(长度:2Byte)(喝水状态:1Byte)(勿扰状态:1Byte)(提醒频率:2Byte)
     *(步数开始时间:2Byte)(步数结束时间:2Byte)(勿扰开始时间:2Byte)(勿扰结束时间:2Byte)(保留:1Byte)
     * @param commonSet
     */
    public static byte[] getDrinkWaterNotify(CommonSetEntity commonSet){
        // A 13-byte payload gives 21 bytes. There is no null check, so a null entity throws
        // NullPointerException. Byte 8 is filled from getLongSitStatue, and with no step-threshold
        // field every later field sits two bytes earlier than in getLongSitCmd.
        byte[] sendData = createCmdBytes(0X3A,13);
        sendData[8] = (byte) (commonSet.getLongSitStatue() & 0xFF);
        sendData[9] = (byte) (commonSet.getNoDisturbStatue() & 0xFF);
        sendData[10] = (byte) (commonSet.getNotifyRate() & 0xFF);
        sendData[11] = (byte) ((commonSet.getNotifyRate() >> 8) & 0xFF);
        sendData[12] = (byte) (commonSet.getStepStartTime() & 0xFF);
        sendData[13] = (byte) ((commonSet.getStepStartTime() >> 8) & 0xFF);
        sendData[14] = (byte) (commonSet.getStepEndTime() & 0xFF);
        sendData[15] = (byte) ((commonSet.getStepEndTime() >> 8) & 0xFF);
        sendData[16] = (byte) (commonSet.getNoDisturbStartTime() & 0xFF);
        sendData[17] = (byte) ((commonSet.getNoDisturbStartTime() >> 8) & 0xFF);
        sendData[18] = (byte) (commonSet.getNoDisturbpEndTime() & 0xFF);
        sendData[19] = (byte) ((commonSet.getNoDisturbpEndTime() >> 8) & 0xFF);
        sendData[20] = (byte) 0;
        return sendData;
    }

    /***
     * (0xAA)(0x3B)(长度:2Byte)(计划开始时间:2Byte)(计划结束时间:2Byte)(计划状态:1Byte)
     * @param commonSet
     */
    public static byte[] noDisturbSetting(CommonSetEntity commonSet){
        // A 5-byte payload gives 13 bytes: two two-byte times from the step start and end fields,
        // then one status byte taken from getLongSitStatue.
        byte[] sendData = createCmdBytes(0x3B,5);
        sendData[8] = (byte) (commonSet.getStepStartTime() & 0xFF);
        sendData[9] = (byte) ((commonSet.getStepStartTime() >> 8) & 0xFF);
        sendData[10] = (byte) (commonSet.getStepEndTime() & 0xFF);
        sendData[11] = (byte) ((commonSet.getStepEndTime() >> 8) & 0xFF);
        sendData[12] = (byte) (commonSet.getLongSitStatue() & 0xFF);
        return sendData;
    }

    /***
     *(0xAA)(0x3C)(长度:2Byte)(开关状态:2Byte)(状态:1Byte)
     * @param commonSet
     */
    public static byte[] syncHeartMonitor(CommonSetEntity commonSet){

        // A 3-byte payload gives 11 bytes: heartRateFunc as two little-endian bytes, then the low
        // byte of getLongSitStatue.
        byte[] sendData = createCmdBytes(0x3C,3);
        sendData[8] = (byte) (commonSet.getHeartRateFunc() & 0xFF);
        sendData[9] = (byte) ((commonSet.getHeartRateFunc() >> 8) & 0xFF);
        sendData[10] = (byte) (commonSet.getLongSitStatue() & 0xFF);
        return sendData;
    }

    /***
     * 抬腕亮屏功能
     */
    public static byte[] getUpHandleScreenOnCmd(boolean isOpen){

        // A one-byte payload gives a 9-byte command whose only payload byte is 1 or 0.
        byte[] sendData = createCmdBytes(0x38,1);
        if (isOpen) {
            sendData[8] = (byte) 1;
        } else {
            sendData[8] = (byte) 0;
        }
        return sendData;
    }

    /**
     * 闹钟设置
     *
     * @param info
     * @return (长度) (开关状态：1bit)/闹钟Index (闹钟有效周)(闹钟时间)/保留（1Byte）
     */
    public static byte[] getAlarmClockType(AlarmClockInfo info,int operationType) {
        int alarmRepeatDate = info.getAlarmCycle();
        int[] times = DateUtil.getHHmm(info.getAlarmTime());
        boolean isON = info.isAlarmState();

        byte[] sendData = createCmdBytes(0x37,5);
        // The cast keeps only the low 8 bits of operationType.
        sendData[8] = (byte) operationType;

        // 判断该闹钟状态是否开启
        if (isON) {
            // 周期为127时改为128
            if (alarmRepeatDate == 127) {
                alarmRepeatDate = 128;
            }
        } else {//闹钟处于关闭状态
            alarmRepeatDate = 255;// 0xFF表示关闭
        }
        // Casting 255 stores byte -1 (0xFF); other cycle values keep their low 8 bits.
        sendData[9] = (byte) alarmRepeatDate;
        // Bytes 10 and 11 are the first two entries of the array returned by DateUtil.getHHmm,
        // each cut to one byte; byte 12 stays zero.
        sendData[10] = (byte) times[0];
        sendData[11] = (byte) times[1];
        sendData[12] = (byte) 0;
        return sendData;
    }

    /***
     * 发送来电消息
     */
    public static byte[] getIncallbyteArray(String  phobe, String name, int stateflag) {

        try {

            // Fixed 24-byte buffers cap each text field at 24 bytes.
            byte phoneArray[] = new byte[24];
            // The name uses the platform default charset, while the phone number is encoded
            // explicitly as UTF-8.
            byte[] namebyteArray = name.getBytes();
            byte[] name1 = new byte[24];
            int result_name = 0;

            // This is the only call here declared to throw UnsupportedEncodingException; the catch
            // turns that into a null result.
            byte phoneArraybyte[] = phobe.getBytes("UTF-8");

            int nameLength = namebyteArray.length;
            int phoneLength = phoneArraybyte.length;

            // The payload is 1 state byte, 24 name bytes and 24 phone bytes, 49 in all, for a
            // 57-byte command.
            byte[] sendData = createCmdBytes(0x34,49);
            sendData[8] = (byte)stateflag;
            // Truncation counts bytes, not characters, so a multibyte character at the 24-byte cut
            // can be split.
            if (nameLength > 24) {
                result_name = 24;
                System.arraycopy(namebyteArray, 0, name1, 0, 24);
            } else {
                result_name = namebyteArray.length;
                System.arraycopy(namebyteArray, 0, name1, 0, namebyteArray.length);
            }
            // The name fills indexes 9 to 32; a shorter name leaves zeros, e.g. a 3-byte name
            // fills 9 to 11 and 12 to 32 stay 0.
            for (int i = 0; i < result_name; i++) {
                sendData[9+i] = (byte) (name1[i] & 0xFF);
            }
            int result = 0;
            if (phoneLength > 24) {
                result = 24;
                System.arraycopy(phoneArraybyte, 0, phoneArray, 0, 24);
            } else {
                result = phoneArraybyte.length;
                System.arraycopy(phoneArraybyte, 0, phoneArray, 0, phoneArraybyte.length);
            }
            // The phone bytes fill indexes 33 to 56, zero-padded the same way.
            for (int i = 0; i < result; i++) {
                sendData[33+i] = (byte) (phoneArray[i] & 0xFF);
            }
            return sendData;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Payload bytes are left zero for the caller to fill. Example: byteLen 49 gives length bytes
     * 0x31 and 0x00 and an array of 57.
     */
    private static byte[] createCmdBytes(int type,int byteLen) {
        long seconds = System.currentTimeMillis() / 1000;
        int wholeByteLen = byteLen+8;
        byte[] sendData = new byte[wholeByteLen];
        sendData[0] = (byte) 0xAA;
        sendData[1] = (byte) type;
        sendData[2] = (byte) (byteLen & 0xFF);
        sendData[3] = (byte) ((byteLen >> 8) & 0xFF);
        sendData[4] = (byte) (seconds & 0xFF);
        sendData[5] = (byte) ((seconds >> 8) & 0xFF);
        sendData[6] = (byte) ((seconds >> 16) & 0xFF);
        sendData[7] = (byte) ((seconds >> 24) & 0xFF);
        return sendData;
    }

    /**
     * The hex round trip returns the same byte values, which are decoded with the default charset
     * and trimmed. Since trim strips characters up to U+0020, including NUL, bytes 0x41 0x42 0x00
     * become "AB".
     */
    public static String byte2String(byte[] data){
        return hexStr2Str(byte2HexStr(data)).trim();
    }

    /**
     * Each byte becomes exactly two upper-case hex digits, e.g. 0x0A gives "0A". Upper case
     * matters because hexStr2Str looks digits up in an upper-case table.
     */
    private static String byte2HexStr(byte[] b) {
        String stmp = "";
        StringBuilder sb = new StringBuilder("");
        for (int n = 0; n < b.length; n++) {
            stmp = Integer.toHexString(b[n] & 0xFF);
            sb.append((stmp.length() == 1) ? "0" + stmp : stmp);

        }
        return sb.toString().toUpperCase().trim();
    }

    /**
     * Reads the string two characters at a time; an odd trailing character is ignored. Only the
     * characters 0-9 and A-F are in the table, and indexOf returns -1 for any other character.
     */
    private static String hexStr2Str(String hexStr) {
        String str = "0123456789ABCDEF";
        char[] hexs = hexStr.toCharArray();
        byte[] bytes = new byte[hexStr.length() / 2];
        int n;
        for (int i = 0; i < bytes.length; i++) {
            n = str.indexOf(hexs[2 * i]) * 16;
            n += str.indexOf(hexs[2 * i + 1]);
            bytes[i] = (byte) (n & 0xff);
        }
        return new String(bytes);
    }

    /**
     * The input must hold at least four bytes, or indexing throws ArrayIndexOutOfBoundsException.
     * The first four are copied unchanged into bytes 8 to 11, and any extra bytes are ignored.
     */
    public static byte[] syncDial(byte[] bytes){
        byte[] sendData = createCmdBytes(0x3D,4);
        sendData[8] = bytes[0];
        sendData[9] = bytes[1];
        sendData[10] = bytes[2];
        sendData[11] = bytes[3];
        return sendData;
    }



    public static byte[] getWeatherCmd(SyncWeatherData weatherData){
        // The 5-byte payload makes a 13-byte command whose payload is the same every call.
        byte[] sendData = createCmdBytes(0x33,5);
        sendData[8] = 0x00;//天气类型
        // 以下字节为固定值，未使用weatherData
        sendData[9] = -1;
        sendData[10] = -1;
        sendData[11] = -90;
        sendData[12] = 1;
        return sendData;
    }

    /**
     * Big-endian: 0x1234 gives {0x12, 0x34}. For -2, sign extension of temp gives {0xFF, 0xFE}.
     */
    public static byte[] shortToByteBig(short number) {
        int temp = number;
        byte[] b = new byte[2];
        for (int i = 1; i >= 0; i--) {
            b[i] = Integer.valueOf(temp & 0xff).byteValue();//低位字节存放在高索引
            temp = temp >> 8; // 向右移8位
        }
        return b;
    }

}
