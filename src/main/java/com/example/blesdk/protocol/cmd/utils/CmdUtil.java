/*
 * Builds the byte frames sent to the device, and turns device bytes back into text. Each frame
 * starts with an eight-byte header: 0xAA, a command id, the payload length as a little-endian
 * 16-bit value, and the current Unix time in seconds as four little-endian bytes. The payload
 * follows from index 8. Most builders get that header from createCmdBytes and then fill their
 * payload slots, while getLongSitCmd writes the same layout by hand. All members are static and
 * share no state, so calls need no order, but every frame carries the time of the call that built
 * it.
 */
package com.example.blesdk.protocol.cmd.utils;

import com.example.blesdk.protocol.cmd.CmdConst;
import com.example.blesdk.protocol.entity.AlarmClockInfo;
import com.example.blesdk.protocol.entity.CommonSetEntity;
import com.example.blesdk.utils.DateUtil;
import com.example.blesdk.utils.LogUtil;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class CmdUtil {


    /**
     * Scans CmdConst.sportTypeValue in order and returns true at the first equal entry; an empty
     * table gives false.
     */
    public static boolean isSportCmd(int cmd){
        int[] sportCmds = CmdConst.sportTypeValue;
        for (int i = 0; i < sportCmds.length; i++) {
            if(cmd == sportCmds[i]){
                return true;
            }
        }
        return false;
    }

    //---------------------------------------------------------------------------------
    //描述:当前日期时间 [年,月,日,时,分,秒,时区]，时区固定为 8
    //---------------------------------------------------------------------------------
    public static int[] getNowDate() {
        // The pattern puts '-' between every field, so one split yields six numeric strings, year
        // through second, in the default time zone; Integer.valueOf accepts leading zeros, so "07"
        // becomes 7.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        String strTimeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
        String[] string = formatter.format(new Date(System.currentTimeMillis())).split("-");
        strTimeZone.substring(3, strTimeZone.length());
        // One slot beyond the six parsed fields holds the zone, which is why the loop runs while i
        // <= string.length and fills that last index with 8 instead of a parsed value.
        int[] date = new int[string.length + 1];
        for (int i = 0; i <= string.length; i++) {
            if (i == string.length) {
                date[i] = Integer.valueOf("8");
            } else {
                date[i] = Integer.valueOf(string[i]);
            }
        }
        return date;
    }

    //---------------------------------------------------------------------------------
    //描述:同步设置久坐的指令
    //---------------------------------------------------------------------------------
    public static byte[] getLongSitCmd(CommonSetEntity commonSetEntity) {
        // A null entity is logged and yields null instead of a frame, so callers must check the
        // result before sending it.
        if (commonSetEntity == null) {
            LogUtil.e("要同步的久坐实体类为空");
            return null;
        }

        // Unix time in seconds; only its low 32 bits reach bytes 4 to 7.
        long date = (System.currentTimeMillis() / 1000);
        byte sit_sn = (byte) (commonSetEntity.getLongSitStatue() & 0xFF);
        byte remand_sn = (byte) (commonSetEntity.getNoDisturbStatue() & 0xFF);
        // Each 16-bit setting is split low byte first, then high byte; a rate of 300 (0x012C)
        // gives 0x2C then 0x01, and any bits above 16 are dropped.
        byte rest_sn = (byte) ((commonSetEntity.getNotifyRate() & 0xFF));                    //低位
        byte rest_sn_h = (byte) ((commonSetEntity.getNotifyRate() >> 8) & 0xFF);             //高位

        byte step_sn = (byte) ((commonSetEntity.getStepThreshold() & 0xFF));
        byte step_sn_h = (byte) ((commonSetEntity.getStepThreshold() >> 8) & 0xFF);

        byte time_start = (byte) ((commonSetEntity.getStepStartTime() & 0xFF));
        byte time_start_h = (byte) ((commonSetEntity.getStepStartTime() >> 8) & 0xFF);

        byte time_end = (byte) ((commonSetEntity.getStepEndTime() & 0xFF));
        byte time_end_h = (byte) ((commonSetEntity.getStepEndTime() >> 8) & 0xFF);

        byte notDis_start = (byte) (commonSetEntity.getNoDisturbStartTime() & 0xFF);
        byte notDis_start_h = (byte) ((commonSetEntity.getNoDisturbStartTime() >> 8) & 0xFF);

        byte notDis_end = (byte) ((commonSetEntity.getNoDisturbpEndTime() & 0xFF));
        byte notDis_end_h = (byte) ((commonSetEntity.getNoDisturbpEndTime() >> 8) & 0xFF);

        byte breakModeStatue = 0;

        // The header has the same shape createCmdBytes makes: the one-byte length 15 at index 2
        // with 0 at index 3 equals a little-endian length of 15, and the payload runs from index 8
        // to 22, 23 bytes in all.
        byte[] sit = new byte[]{
                (byte) 0xAA,//协议    0起始符
                0x39,        //命令    1
                (byte) 15,   //命令长度 2

                0,        //类型    3
                (byte) (date & 0xFF),               //时间戳    4
                (byte) ((date >> 8) & 0xFF),        //时间戳    5
                (byte) ((date >> 16) & 0xFF),       //时间戳    6
                (byte) ((date >> 24) & 0xFF),       //时间戳    7

                sit_sn,          //8
                remand_sn,       //9
                rest_sn,         //10低
                rest_sn_h,       //11高

                step_sn,         //12
                step_sn_h,       //13
                time_start,      //14
                time_start_h,    //15
                time_end,        //16
                time_end_h,      //17

                notDis_start,    //18
                notDis_start_h,  //19
                notDis_end,      //20
                notDis_end_h,    //21
                breakModeStatue, //22
        };
        return sit;
    }

    //---------------------------------------------------------------------------------
    //描述:搭建喝水提醒的指令
    //---------------------------------------------------------------------------------
    public static byte[] getDrinkWaterNotify(CommonSetEntity commonSetEntity) {
        // Header plus 13 payload bytes gives a 21-byte frame; there is no step-threshold pair
        // here, so the start time lands at index 12, and a null entity throws NullPointerException
        // at the first getter.
        byte[] byteCmds = createCmdBytes(0x3A, 13);

        byte sit_sn = (byte) (commonSetEntity.getLongSitStatue() & 0xFF);
        byte remand_sn = (byte) (commonSetEntity.getNoDisturbStatue() & 0xFF);
        byte rest_sn = (byte) ((commonSetEntity.getNotifyRate() & 0xFF));                    //低位
        byte rest_sn_h = (byte) ((commonSetEntity.getNotifyRate() >> 8) & 0xFF);             //高位

        byte time_start = (byte) ((commonSetEntity.getStepStartTime() & 0xFF));
        byte time_start_h = (byte) ((commonSetEntity.getStepStartTime() >> 8) & 0xFF);

        byte time_end = (byte) ((commonSetEntity.getStepEndTime() & 0xFF));
        byte time_end_h = (byte) ((commonSetEntity.getStepEndTime() >> 8) & 0xFF);

        byte notDis_start = (byte) (commonSetEntity.getNoDisturbStartTime() & 0xFF);
        byte notDis_start_h = (byte) ((commonSetEntity.getNoDisturbStartTime() >> 8) & 0xFF);

        byte notDis_end = (byte) ((commonSetEntity.getNoDisturbpEndTime() & 0xFF));
        byte notDis_end_h = (byte) ((commonSetEntity.getNoDisturbpEndTime() >> 8) & 0xFF);

        byte breakModeStatue = 0;

        // The running index writes the slots in strict order, so inserting or removing one line
        // shifts every later field; after the last write currentIndex is 21, the array length.
        int currentIndex = 8;
        byteCmds[currentIndex++] = sit_sn;          //8
        byteCmds[currentIndex++] = remand_sn;       //9
        byteCmds[currentIndex++] = rest_sn;         //10低
        byteCmds[currentIndex++] = rest_sn_h;       //11高
        byteCmds[currentIndex++] = time_start;      //12
        byteCmds[currentIndex++] = time_start_h;    //13
        byteCmds[currentIndex++] = time_end;        //14
        byteCmds[currentIndex++] = time_end_h;      //15
        byteCmds[currentIndex++] = notDis_start;    //16
        byteCmds[currentIndex++] = notDis_start_h;  //17
        byteCmds[currentIndex++] = notDis_end;      //18
        byteCmds[currentIndex++] = notDis_end_h;    //19
        byteCmds[currentIndex++] = breakModeStatue; //20
        return byteCmds;
    }

    public static byte[] noDisturbSetting(CommonSetEntity commonSetEntity) {
        // Thirteen-byte frame whose time window comes from the entity's step start and end times
        // and whose switch comes from the long-sit status, not from the no-disturb fields, so the
        // values meant for this frame must be placed in those fields.
        byte[] myCmd = createCmdBytes(0x3B, 5);

        byte notDis_start = (byte) (commonSetEntity.getStepStartTime() & 0xFF);
        byte notDis_start_h = (byte) ((commonSetEntity.getStepStartTime() >> 8) & 0xFF);
        byte notDis_end = (byte) ((commonSetEntity.getStepEndTime() & 0xFF));
        byte notDis_end_h = (byte) ((commonSetEntity.getStepEndTime() >> 8) & 0xFF);
        byte noDisturb = (byte) (commonSetEntity.getLongSitStatue() & 0xFF);

        myCmd[8] = notDis_start;
        myCmd[9] = notDis_start_h;
        myCmd[10] = notDis_end;
        myCmd[11] = notDis_end_h;
        myCmd[12] = noDisturb;
        return myCmd;
    }

    //---------------------------------------------------------------------------------
    //描述:同步实时心率的开关指令
    //---------------------------------------------------------------------------------
    public static byte[] syncHeartMonitor(CommonSetEntity commonSetEntity) {
        // Eleven-byte frame: heartRateFunc as a little-endian pair at indexes 8 and 9, then the
        // low byte of the long-sit status at index 10.
        byte[] myCmd = createCmdBytes(0x3C, 0x3);
        byte time = (byte) (commonSetEntity.getHeartRateFunc() & 0xFF);
        byte time1 = (byte) ((commonSetEntity.getHeartRateFunc() >> 8) & 0xFF);
        byte startTime = (byte) (commonSetEntity.getLongSitStatue() & 0xFF);
        myCmd[8] = time;
        myCmd[9] = time1;
        myCmd[10] = startTime;
        return myCmd;
    }

    // 同步设置抬腕亮屏
    public static byte[] getUpHandleScreenOnCmd(boolean isOpen) {
        // A nine-byte frame with one payload byte at index 8: 1 turns the setting on and 0 turns
        // it off.
        byte[] byteCmds = createCmdBytes(0x38, 1);
        if (isOpen) {
            byteCmds[8] = 0x01;
        } else {
            byteCmds[8] = 0x00;
        }
        return byteCmds;
    }


    //闹钟设置
    public static byte[] getAlarmClockType(AlarmClockInfo alarmClockInfo,int count) {
        // Builds a 13-byte frame for one alarm slot: the low byte of count goes to index 8, the
        // cycle or 0xFF to index 9, two time values to indexes 10 and 11, and index 12 stays 0.
        int type = alarmClockInfo.getAlarmCycle();//周期
        int[] HHmm = DateUtil.getHHmm(alarmClockInfo.getAlarmTime());//时间
        boolean isOpen = alarmClockInfo.isAlarmState();//是否开启

        byte[] byteCmds = createCmdBytes(0x37, 5);
        byteCmds[8] = (byte) count;
        // A disabled alarm sends 0xFF in place of its cycle; an enabled one sends the cycle's low
        // byte, except that 127 is sent as 128, so cycle 127 goes out as 0x80.
        if (!isOpen) {
            byteCmds[9] = (byte) 0xff;
        } else {
            if (type == 127) {
                type = 128;
            }
            byteCmds[9] = (byte) type;
        }
        // Bytes 10 and 11 take elements 0 and 1 of the array DateUtil.getHHmm returns for the
        // alarm time, each cut to its low byte.
        byteCmds[10] = (byte) HHmm[0];
        byteCmds[11] = (byte) HHmm[1];
        byteCmds[12] = 0x0;
        return byteCmds;
    }


    //----------------------------------------------------------------------------------
    //描述:来电指令，号码最多24字节写在第9位起，联系人(UTF-8)最多24字节写在第33位起
    //----------------------------------------------------------------------------------
    public static byte[] getIncallbyteArray(String contact, String phoneNum, int statue) {
        try {
            // Fixed 24-byte slots: the number fills indexes 9 to 32 and the name fills 33 to 56 of
            // the 57-byte frame, and unused bytes stay 0.
            byte[] phoneBuf = new byte[24];
            byte[] nameBuf = new byte[24];
            // The number is encoded with the platform default charset and the name with UTF-8; a
            // null contact or number throws NullPointerException here, which the catch below does
            // not handle.
            byte[] phone = phoneNum.getBytes();
            byte[] name = contact.getBytes("utf-8");
            int phoneLen = phone.length, nameLen = name.length;

            byte[] byteCmds = createCmdBytes(0x34, 49);
            byteCmds[8] = (byte) statue;
            // A number longer than 24 bytes keeps only its first 24; a shorter one is copied
            // whole.
            if (phoneLen > 24) {
                System.arraycopy(phone, 0, phoneBuf, 0, 24);
                phoneLen = 24;
            } else {
                System.arraycopy(phone, 0, phoneBuf, 0, phone.length);
                phoneLen = phone.length;
            }

            for (int i = 0; i < phoneLen; i++) {
                // The offset of 9 skips the eight header bytes and the status byte at index 8.
                byteCmds[i + 9] = (byte) (phoneBuf[i] & 0xff);
            }

            // Truncation counts bytes, not characters: a name of 30 UTF-8 bytes keeps its first
            // 24, which can split a multi-byte character, and a shorter name leaves the rest of
            // its slot zero.
            if (nameLen > 24) {
                System.arraycopy(name, 0, nameBuf, 0, 24);
                nameLen = 24;
            } else {
                System.arraycopy(name, 0, nameBuf, 0, name.length);
                nameLen = name.length;
            }

            for (int i = 0; i < nameLen; i++) {
                byteCmds[33 + i] = (byte) (nameBuf[i] & 0xff);
            }
            return byteCmds;
        } catch (UnsupportedEncodingException e) {
            // If the UTF-8 encoding is reported unsupported, the stack trace is printed and the
            // method returns null.
            e.printStackTrace();
        }
        return null;
    }


    //----------------------------------------------------------------------------------------------
    //描述:创建手环指令的基础数据
    //参数:cmdID 指令类型
    //----------------------------------------------------------------------------------------------
    private static byte[] createCmdBytes(int cmdID, int cmdLength) {
        // Allocates 8 + cmdLength bytes, so every payload slot is 0 until the caller fills it. The
        // length goes low byte first: cmdLength 49 gives 0x31 at index 2 and 0x00 at index 3.
        // Seconds are stored as their low 32 bits, little-endian.
        long time = System.currentTimeMillis() / 1000;
        byte[] byteCmds = new byte[8 + cmdLength];
        byteCmds[0] = (byte) 0xAA;
        byteCmds[1] = (byte) cmdID;
        byteCmds[2] = (byte) (cmdLength & 0xFF);
        byteCmds[3] = (byte) (cmdLength >> 8 & 0xFF);
        byteCmds[4] = (byte) (time & 0xFF);
        byteCmds[5] = (byte) (time >> 8 & 0xFF);
        byteCmds[6] = (byte) (time >> 16 & 0xFF);
        byteCmds[7] = (byte) (time >> 24 & 0xFF);
        return byteCmds;
    }


    public static String byte2String(byte[] b) {
        // Converts the bytes to uppercase hex and back, which gives the same bytes, then decodes
        // them with the platform default charset and trims. Trim drops leading and trailing
        // characters at or below U+0020, NUL padding included, so {0x41, 0x42, 0x00} yields "AB".
        String logStr = byte2HexStr(b);
        String targetStr = hexStr2Str(logStr).trim();
        return targetStr;
    }

    //字节(byte[])转字符串(Hex)
    private static String byte2HexStr(byte[] b) {
        String stmp = "";
        StringBuilder sb = new StringBuilder("");
        for (int n = 0; n < b.length; n++) {
            // Masking with 0xFF maps negative bytes to 0 through 255, and a single-digit result
            // gets a leading 0, so 0x0A becomes "0A" and -1 becomes "FF"; a null array throws
            // NullPointerException.
            stmp = Integer.toHexString(b[n] & 0xFF);
            sb.append((stmp.length() == 1) ? "0" + stmp : stmp);
        }
        return sb.toString().toUpperCase().trim();
    }

    //字符串(Hex)转字符串(String)
    private static String hexStr2Str(String hexStr) {
        // The lookup holds only uppercase digits, and byte2HexStr always uppercases its output;
        // the byte array is half the string length, so an odd trailing digit is ignored.
        String str = "0123456789ABCDEF";
        char[] hexs = hexStr.toCharArray();
        byte[] bytes = new byte[hexStr.length() / 2];
        int n;
        for (int i = 0; i < bytes.length; i++) {
            // Each pair makes one byte as high digit times 16 plus low digit, so "4A" gives 4 * 16
            // + 10 = 74.
            n = str.indexOf(hexs[2 * i]) * 16;
            n += str.indexOf(hexs[2 * i + 1]);
            bytes[i] = (byte) (n & 0xff);
        }
        return new String(bytes);
    }


    //描述:同步表盘，使用 data 的前4个字节
    public static byte[] syncDial(byte[] data) {
        // Twelve-byte frame that copies data[0] through data[3] into indexes 8 to 11; data shorter
        // than four bytes throws ArrayIndexOutOfBoundsException, and bytes after the fourth are
        // ignored.
        byte[] cmdValue = createCmdBytes(0x3D, 0x04);
        cmdValue[8] = data[0];
        cmdValue[9] = data[1];
        cmdValue[10] = data[2];
        cmdValue[11] = data[3];
        return cmdValue;
    }

}
