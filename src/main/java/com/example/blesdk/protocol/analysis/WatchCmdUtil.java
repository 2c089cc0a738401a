/*
 * Builds the byte frames the app sends to the watch, one static method per command, with no fields
 * and no state shared between calls. Most frames begin 0xAB, then two length bytes, 0xFF, a
 * command byte and usually 0x80, with the payload after that. Picture and dial transfers instead
 * use the lead bytes 0xAD/0xAE and 0xB0/0xB1, and split their 16-bit fields big-endian with /256
 * and %256. Encoded time, weather, temperature and number bytes come from WatchCmdCalUtil, and the
 * contact-name and phone frames are assembled with ToolUtil.
 */
package com.example.blesdk.protocol.analysis;

import android.text.TextUtils;

import com.example.blesdk.entity.SyncUserInfo;
import com.example.blesdk.entity.SyncWeatherData;
import com.example.blesdk.protocol.entity.AlarmClockInfo;
import com.example.blesdk.protocol.entity.CommonSetEntity;
import com.example.blesdk.protocol.entity.EmergencyContact;
import com.example.blesdk.protocol.utils.ToolUtil;
import com.example.blesdk.utils.ByteAndStringUtil;
import com.example.blesdk.utils.CommonUtils;
import com.example.blesdk.utils.DateUtil;
import com.example.blesdk.utils.LogUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 描述:
 * 命令请求对应的工具类
 */
public class WatchCmdUtil {

    /**
     * Fills a 14-byte frame: 7 fixed header bytes, then the bytes from
     * WatchCmdCalUtil.getNowTimeByte() at offset 7. The arraycopy throws if that helper returns
     * more than 7 bytes. Byte 2 is 11, which is 14 minus the first three bytes.
     */
    public static byte[] getSyncTime() {
        byte[] bytes = new byte[14];
        bytes[0] = (byte) 0xAB;
        bytes[1] = (byte) 0x00;
        bytes[2] = (byte) 0x0B;
        bytes[3] = (byte) 0xFF;
        bytes[4] = (byte) 0x93;
        bytes[5] = (byte) 0x80;
        bytes[6] = (byte) 0xFF;
        byte[] nowTimeByte = WatchCmdCalUtil.getNowTimeByte();
        System.arraycopy(nowTimeByte, 0, bytes, 7, nowTimeByte.length);
        return bytes;
    }

    /**
     * The same sync-time bytes are written twice, at offsets 7 and 12. If the helper returns 5
     * bytes they fill 7–11 and 12–16 exactly, a shorter result leaves zeros in the gaps, and a
     * longer one makes the second copy throw.
     */
    public static byte[] getSyncData() {
        byte[] bytes = new byte[17];
        bytes[0] = (byte) 0xAB;
        bytes[1] = (byte) 0x00;
        bytes[2] = (byte) 0x0E;
        bytes[3] = (byte) 0xFF;
        bytes[4] = (byte) 0x51;
        bytes[5] = (byte) 0x80;
        bytes[6] = (byte) 0xFF;
        byte[] nowTimeByte = WatchCmdCalUtil.getSyncTimeByte();
        System.arraycopy(nowTimeByte, 0, bytes, 7, nowTimeByte.length);
        System.arraycopy(nowTimeByte, 0, bytes, 12, nowTimeByte.length);
        return bytes;
    }

    /**
     * Each field is narrowed to one byte, so values above 255 keep only their low 8 bits; a height
     * of 180 is sent as 0xB4.
     */
    public static byte[] getUserInfo(SyncUserInfo userInfo) {
        byte[] bytes = new byte[13];
        bytes[0] = (byte) 0xAB;
        bytes[1] = (byte) 0x00;
        bytes[2] = (byte) 0x0A;
        bytes[3] = (byte) 0xFF;
        bytes[4] = (byte) 0x74;
        bytes[5] = (byte) 0x80;
        bytes[6] = (byte) userInfo.getStepDistance();
        bytes[7] = (byte) userInfo.getAge();
        bytes[8] = (byte) userInfo.getHeight();
        bytes[9] = (byte) userInfo.getWeight();
        bytes[10] = (byte) userInfo.getDistanceUnit();
        // The target is sent in thousands with integer division: 8500 becomes 8, and 300000
        // becomes 300, which the byte cast wraps to 44.
        int step = userInfo.getTargetStep() / 1000;
        bytes[11] = (byte) step;
        bytes[12] = (byte) userInfo.getTemperatureUnit();
        return bytes;
    }

    public static byte[] getLongSitCmd(CommonSetEntity commonSetEntity) {
        byte[] bytes = new byte[12];
        bytes[0] = (byte) 0xAB;
        bytes[1] = (byte) 0x00;
        bytes[2] = (byte) 0x08;
        bytes[3] = (byte) 0xFF;
        bytes[4] = (byte) 0x75;
        bytes[5] = (byte) 0x80;
        // Start and end times are minutes since midnight, split into hour and minute bytes: 510
        // becomes 8 and 30.
        bytes[6] = (byte) commonSetEntity.getLongSitStatue();
        bytes[7] = (byte) (commonSetEntity.getStepStartTime() / 60);
        bytes[8] = (byte) (commonSetEntity.getStepStartTime() % 60);
        bytes[9] = (byte) (commonSetEntity.getStepEndTime() / 60);
        bytes[10] = (byte) (commonSetEntity.getStepEndTime() % 60);
        bytes[11] = (byte) commonSetEntity.getNotifyRate();

        return bytes;
    }

    /**
     * Uses the same layout and the same entity fields (long-sit status, step start/end times,
     * notify rate) as getLongSitCmd; only command byte 0x53 differs.
     */
    public static byte[] getDrinkWaterNotify(CommonSetEntity commonSetEntity) {
        byte[] bytes = new byte[12];
        bytes[0] = (byte) 0xAB;
        bytes[1] = (byte) 0x00;
        bytes[2] = (byte) 0x08;
        bytes[3] = (byte) 0xFF;
        bytes[4] = (byte) 0x53;
        bytes[5] = (byte) 0x80;
        bytes[6] = (byte) commonSetEntity.getLongSitStatue();
        bytes[7] = (byte) (commonSetEntity.getStepStartTime() / 60);
        bytes[8] = (byte) (commonSetEntity.getStepStartTime() % 60);
        bytes[9] = (byte) (commonSetEntity.getStepEndTime() / 60);
        bytes[10] = (byte) (commonSetEntity.getStepEndTime() % 60);
        bytes[11] = (byte) commonSetEntity.getNotifyRate();//频率

        return bytes;
    }

    public static byte[] getClockInfo(AlarmClockInfo alarmClockInfo, int index) {
        byte[] bytes = new byte[11];
        bytes[0] = (byte) 0xAB;
        bytes[1] = (byte) 0x00;
        bytes[2] = (byte) 0x08;
        bytes[3] = (byte) 0xFF;
        bytes[4] = (byte) 0x73;
        bytes[5] = (byte) 0x80;
        // The caller supplies the slot index; it is not checked against any range.
        bytes[6] = (byte) index;
        bytes[7] = (byte) (alarmClockInfo.isAlarmState() ? 1 : 0);
        // DateUtil.getHHmm returns the hour at [0] and the minute at [1], each sent as one byte.
        int[] hmTime = DateUtil.getHHmm(alarmClockInfo.getAlarmTime());
        bytes[8] = (byte) hmTime[0];//小时
        bytes[9] = (byte) hmTime[1];//分钟
        bytes[10] = (byte) alarmClockInfo.getAlarmCycle();

        return bytes;
    }

    // 每天两个字节：天气类型与温度
    public static byte[] getWeatherType(List<SyncWeatherData> list) {
        // The 20-byte frame leaves 14 payload bytes after the 6-byte header, so it holds 7 entries
        // of 2 bytes. An 8th entry has index 14, and writing index+6 = 20 throws
        // ArrayIndexOutOfBoundsException. Fewer entries leave trailing zeros.
        byte[] bytes = new byte[20];
        int index = 0;
        bytes[0] = (byte) 0xAB;
        bytes[1] = (byte) 0x00;
        bytes[2] = (byte) 0x11;
        bytes[3] = (byte) 0xFF;
        bytes[4] = (byte) 0x7E;
        bytes[5] = (byte) 0x80;
        for (SyncWeatherData data : list) {
            // The first byte of each pair combines weather type and temperature limit through
            // WatchCmdCalUtil.getWeatherData.
            bytes[index + 6] = (byte) WatchCmdCalUtil.getWeatherData(data.getWeatherType(), data.getTempLimit());
            bytes[index + 7] = (byte) data.getTempData();
            index += 2;
        }
        return bytes;
    }

    // 每天两个字节：最高温度与最低温度
    public static byte[] getWeatherLimit(List<SyncWeatherData> list) {
        // Same 7-entry capacity and overflow rule as getWeatherType. Both temperatures pass
        // through WatchCmdCalUtil.getWeatherTempData before narrowing.
        byte[] bytes = new byte[20];
        int index = 0;
        bytes[0] = (byte) 0xAB;
        bytes[1] = (byte) 0x00;
        bytes[2] = (byte) 0x11;
        bytes[3] = (byte) 0xFF;
        bytes[4] = (byte) 0x88;
        bytes[5] = (byte) 0x80;
        for (SyncWeatherData data : list) {
            bytes[index + 6] = (byte) WatchCmdCalUtil.getWeatherTempData(data.getHighestTemp());
            bytes[index + 7] = (byte) WatchCmdCalUtil.getWeatherTempData(data.getMinimumTemp());
            index += 2;
        }
        return bytes;
    }

    //APP 发送获取设备信息的指令
    public static byte[] getDeviceInfoCmd() {
        // A fixed 6-byte frame with no payload.
        return new byte[]{(byte) 0xAB, 0x00, 0x0D, (byte) 0xFF, (byte) 0x92, (byte) 0xC0};

    }


    //APP 发送查找手表的指令
    public static byte[] getFindMeCmd() {
        return new byte[]{(byte) 0xAB, 0x00, 0x03, (byte) 0xFF, (byte) 0x71, (byte) 0x80};

    }


    //APP 发送获取手表电池的指令
    public static byte[] getBatteryCmd() {
        // Unlike the other fixed frames, byte 3 here is 0x00 rather than 0xFF.
        return new byte[]{(byte) 0xAB, 0x00, 0x03, 0x00, (byte) 0x91, (byte) 0x80};

    }


    /***
     * @param sort     序号
     * @param accept   提示开关
     * @param notifyID 消息内容
     * @return
     */
    public static byte[] getNotify(int sort, int accept, String notifyID) {
        // getBytes() uses the platform default charset. The 12-byte limit counts bytes, not
        // characters.
        byte[] notifyBytes = notifyID.getBytes();


        if (notifyID.getBytes().length > 12) {
            notifyBytes = Arrays.copyOf(notifyBytes, 12);
        } else {
            LogUtil.d("消息长度小于12");
        }

        // The frame is payload plus 8 header bytes, and byte 2 holds payload + 5, the total minus
        // three. "Hello" gives 5 bytes, a 13-byte frame and byte 2 = 10. A 15-byte text is cut to
        // 12, giving 20 bytes and byte 2 = 17.
        byte[] data = new byte[notifyBytes.length + 8];
        data[0] = (byte) 0xAB;
        data[1] = (byte) 0x00;
        data[2] = (byte) (notifyBytes.length + 5);
        data[3] = (byte) 0xFF;
        data[4] = (byte) 0x72;
        data[5] = (byte) 0x80;
        data[6] = (byte) sort;
        data[7] = (byte) accept;
        // The string is encoded again here, but only notifyBytes.length bytes are copied, so a cut
        // message sends just its first 12 bytes.
        System.arraycopy(notifyID.getBytes(), 0, data, 8, notifyBytes.length);

        return data;

    }


    /**
     * The name is not shortened. Byte 2 is length + 4, so names over 251 bytes wrap that byte.
     */
    public static byte[] getEmergencyContactName(EmergencyContact contact) {
        byte[] chineseBytes = contact.getContactName().getBytes();
        byte[] data = new byte[chineseBytes.length + 7];
        data[0] = (byte) 0xAB;
        data[1] = (byte) 0x00;
        data[2] = (byte) (chineseBytes.length + 4);
        data[3] = (byte) 0xFF;
        data[4] = (byte) 0xA2;
        data[5] = (byte) 0x80;
        data[6] = (byte) contact.getContactId();
        System.arraycopy(chineseBytes, 0, data, 7, chineseBytes.length);
        return data;

    }

    // 编号、电话号码长度、电话号码
    public static byte[] getEmergencyContactNumber(EmergencyContact contact) {
        // WatchCmdCalUtil.getNumberBytes supplies the encoded number. Byte 2 is its length + 5,
        // the frame total minus three.
        byte[] phoneNumber = WatchCmdCalUtil.getNumberBytes(contact.getPhoneNumber());

        byte[] data = new byte[phoneNumber.length + 8];
        data[0] = (byte) 0xAB;
        data[1] = (byte) 0x00;
        data[2] = (byte) (phoneNumber.length + 5);
        data[3] = (byte) 0xFF;
        data[4] = (byte) 0xA3;
        data[5] = (byte) 0x80;
        data[6] = (byte) contact.getContactId();
        // Byte 7 is the character count of the original string, not the encoded byte count, so the
        // two can differ.
        data[7] = (byte) contact.getPhoneNumber().length();
        System.arraycopy(phoneNumber, 0, data, 8, phoneNumber.length);
        return data;


    }

    /**
     * Same frame as setContactNum, but the phone index in byte 7 is fixed at 1.
     */
    public static byte[] getContactNum(EmergencyContact contact) {
        byte[] data = new byte[8];
        data[0] = (byte) 0xAB;
        data[1] = (byte) 0x00;
        data[2] = (byte) 5;
        data[3] = (byte) 0xFF;
        data[4] = (byte) 0xA5;
        data[5] = (byte) 0x80;
        data[6] = (byte) contact.getContactId();// 编号
        data[7] = (byte) 1;
        return data;
    }

    public static byte[] getSleepRange(String start, String end, boolean sleepAnalysis) {
        String[] starts;
        String[] ends;
        // If either string is empty, both times become zero instead of being parsed.
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            starts = new String[]{"0", "0"};
            ends = new String[]{"0", "0"};
        } else {
            starts = start.split(":");
            ends = end.split(":");
        }

        byte[] data = new byte[11];
        data[0] = (byte) 0xAB;
        data[1] = (byte) 0x00;
        data[2] = (byte) 8;
        data[3] = (byte) 0xFF;
        data[4] = (byte) 0x7F;
        data[5] = (byte) 0x80;
        data[6] = (byte) (sleepAnalysis ? 1 : 0);
        // Times are "HH:mm" strings: "22:30" gives 22 and 30. They are parsed only when
        // sleepAnalysis is true, so with analysis off any text is ignored and zeros are sent. With
        // it on, a non-numeric part throws NumberFormatException, and a string without ':' throws
        // on index [1].
        data[7] = (byte) (sleepAnalysis ? Integer.parseInt(starts[0]) : 0);
        data[8] = (byte) (sleepAnalysis ? Integer.parseInt(starts[1]) : 0);
        data[9] = (byte) (sleepAnalysis ? Integer.parseInt(ends[0]) : 0);
        data[10] = (byte) (sleepAnalysis ? Integer.parseInt(ends[1]) : 0);


        return data;
    }

    public static byte[] getNoDisturbBytes(int open, int start, int end) {
        byte[] data = new byte[11];
        data[0] = (byte) 0xAB;
        data[1] = (byte) 0x00;
        data[2] = (byte) 8;
        data[3] = (byte) 0xFF;
        data[4] = (byte) 0x76;
        data[5] = (byte) 0x80;

        data[6] = (byte) open;
        // start and end are minutes since midnight; 1380 becomes hour 23, minute 0.
        data[7] = (byte) (start / 60);
        data[8] = (byte) (start % 60);
        data[9] = (byte) (end / 60);
        data[10] = (byte) (end % 60);
        return data;
    }


    public static byte[] sendContactName(int id, String contactName) {
        byte[] word = null;
        // A null name returns null, and no frame is built.
        if (contactName == null)
            return word;
        String name = ToolUtil.cut(contactName, 21);
        int valueLength = 0;
        // An empty cut result leaves word null and the length at 0, so only the header goes on to
        // addBytes.
        if (!TextUtils.isEmpty(name)) {
            word = name.getBytes();
            valueLength = word.length;
        }
        // Bytes 1–2 carry 3 + name length as a 16-bit big-endian value: 6 name bytes give 0x00,
        // 0x09. This frame has no 0x80 byte, and the id sits in byte 5.
        byte[] head = new byte[]{(byte) 0xAB,
                (byte) ((3 + valueLength) / 256), (byte) ((3 + valueLength) % 256),
                (byte) 0xFF,
                (byte) 0xA2,
                (byte) id};
        head = ToolUtil.addBytes(head, word);
        head = ToolUtil.handleMessageBytes(head);
        return head;
    }

    public static byte[] sendContactPhone(int id, String phone) {
        byte[] digits = null;
        if (phone == null)
            return digits;
        // Spaces are removed first, so both the length byte and the digit pairing ignore them.
        phone = phone.replace(" ", "");
        int phoneLenght = 0;
        // 每两位合为一个字节，奇数长度时最后一位单独成字节
        if (phone.contains("+")) {
            // '+' becomes 'A' before pairing. This keeps the character count and lets it go
            // through ToolUtil.string2Int with the digits.
            phone = phone.replace("+", "A");
            phoneLenght = phone.length();
            // Characters are taken two at a time, and an odd length sends the last one alone.
            // "A8613" (length 5) becomes 3 bytes from "A8", "61" and "3". The branch without '+'
            // does the same pairing.
            if (phone.length() % 2 == 0) {
                digits = new byte[phone.length() / 2];
                for (int j = 0; j < digits.length; j++)
                    digits[j] = (byte) ToolUtil.string2Int(phone.substring(2 * j, 2 * j + 2));
            } else {
                digits = new byte[phone.length() / 2 + 1];
                for (int j = 0; j < digits.length; j++)
                    if (j < digits.length - 1)
                        digits[j] = (byte) ToolUtil.string2Int(phone.substring(2 * j, 2 * j + 2));
                    else
                        digits[j] = (byte) ToolUtil.string2Int(phone.substring(2 * j, 2 * j + 1));
            }

        } else {
            phoneLenght = phone.length();
            if (phone.length() % 2 == 0) {
                digits = new byte[phone.length() / 2];
                for (int j = 0; j < digits.length; j++)
                    digits[j] = (byte) ToolUtil.string2Int(phone.substring(2 * j, 2 * j + 2));
            } else {
                digits = new byte[phone.length() / 2 + 1];
                for (int j = 0; j < digits.length; j++)
                    if (j < digits.length - 1)
                        digits[j] = (byte) ToolUtil.string2Int(phone.substring(2 * j, 2 * j + 2));
                    else
                        digits[j] = (byte) ToolUtil.string2Int(phone.substring(2 * j, 2 * j + 1));
            }
        }

        // Bytes 1–2 hold 4 + encoded length: 11 digits give 6 bytes and a value of 10. Byte 6 is
        // the character count after space removal.
        byte[] contactPhone = new byte[]{(byte) 0xAB, (byte) ((4 + digits.length) / 256), (byte) ((4 + digits.length) % 256),
                (byte) 0xFF,
                (byte) 0xA3,
                (byte) id,
                (byte) phoneLenght
        };

        contactPhone = ToolUtil.addBytes(contactPhone, digits);

        return contactPhone;

    }

    /**
     * Each 16-bit field is split big-endian: a dataLength of 1000 gives 0x03, 0xE8. Values above
     * 65535 keep only the low 8 bits of the high byte.
     */
    public static byte[] startSendPic(int dataLength, int req, int crc, int end) {
        byte[] head = new byte[]{
                (byte) 0xAD,
                (byte) (dataLength / 256),
                (byte) (dataLength % 256),

                (byte) (req / 256),
                (byte) (req % 256),

                (byte) (crc / 256),
                (byte) (crc % 256),

                (byte) end
        };

        LogUtil.d("startSendPic发送的数据：" + ByteAndStringUtil.bytesToHexString(head));
        return head;
    }


    public static byte[] sendImageContent(int picNo, byte[] packageDetail) {
        //总长度，
        int length = packageDetail.length + 2;
        byte[] packageBytes = new byte[]{
                (byte) 0xAE,
                (byte) length,
                (byte) (picNo / 256),
                (byte) (picNo % 256)
        };

        byte[] bytes = CommonUtils.addBytes(packageBytes, packageDetail);
        LogUtil.d("发送的数据：" + ByteAndStringUtil.bytesToHexString(bytes));
        return bytes;
    }

    /**
     * Same header as startSendPic, plus a 32-bit big-endian size. 70000 (0x00011170) gives 00 01
     * 11 70. The byte casts keep the low 8 bits, so a sign-extending shift does not affect the
     * result.
     */
    public static byte[] startSendDial(int dataLength, int req, int crc, int end, int size) {
        byte[] head = new byte[]{
                (byte) 0xB0,
                (byte) (dataLength / 256),
                (byte) (dataLength % 256),

                (byte) (req / 256),
                (byte) (req % 256),

                (byte) (crc / 256),
                (byte) (crc % 256),
                (byte) end,

                (byte) ((size & 0xFF000000) >> 24),
                (byte) ((size & 0x00FF0000) >> 16),
                (byte) ((size & 0x0000ff00) >> 8),
                (byte) (size & 0x000000FF)
        };

        LogUtil.d("startSendDial发送的数据：" + ByteAndStringUtil.bytesToHexString(head));
        return head;
    }

    public static byte[] sendDialContent(int packageNumber, byte[] packageDetail) {
        // lengthAll counts the 5 header bytes plus the payload, i.e. the whole frame: 240 payload
        // bytes give 245, sent as 0x00, 0xF5.
        int lengthAll = packageDetail.length + 5;
        byte[] packageBytes = new byte[]{
                (byte) 0xB1,  //命令类型
                (byte) (lengthAll / 256),
                (byte) (lengthAll % 256), // 数据长度

                (byte) (packageNumber / 256),
                (byte) (packageNumber % 256)
        };

        byte[] bytes = CommonUtils.addBytes(packageBytes, packageDetail);
        LogUtil.d("sendDialContent发送的数据：" + ByteAndStringUtil.bytesToHexString(bytes));

        return bytes;
    }

    /*
     * 相机控制指令
     * @param open true 打开相机，false 关闭相机
     * @return 发送的对应数据
     */
    public static byte[] getCameraBytes(boolean open) {
        // 0x01=打开 0x00=关闭
        byte[] data = new byte[7];
        // A 7-byte frame; byte 2 is 4, the total minus three.
        data[0] = (byte) 0xAB;
        data[1] = (byte) 0x00;
        data[2] = (byte) 4;
        data[3] = (byte) 0xFF;
        data[4] = (byte) 0x79;
        data[5] = (byte) 0x80;
        data[6] = (byte) (open ? 1 : 0);
        return data;
    }

    /**
     * This frame has no 0x80 byte: red, green and blue take bytes 5–7, and style and location
     * follow them.
     */
    public static byte[] sendStyle(int red, int green, int blue, int style, int location) {
        byte[] data = new byte[10];
        data[0] = (byte) 0xAB;
        data[1] = (byte) 0x00;
        data[2] = (byte) 7;
        data[3] = (byte) 0xFF;
        data[4] = (byte) 0x9C;
        data[5] = (byte) red;
        data[6] = (byte) green;
        data[7] = (byte) blue;
        data[8] = (byte) style;
        data[9] = (byte) location;
        return data;
    }

    public static byte[] switchSpeed(int speed) {
        byte[] data = new byte[7];
        data[0] = (byte) 0xAB;
        data[1] = (byte) 0x00;
        data[2] = (byte) 4;
        data[3] = (byte) 0xFF;
        data[4] = (byte) 0x87;
        data[5] = (byte) 0x80;
        // The speed is narrowed to one byte with no range check.
        data[6] = (byte) speed;

        return data;

    }

    /**
     * Same frame as getContactNum, but the caller chooses the phone index.
     */
    public static byte[] setContactNum(int id, int phoneIdex) {
        byte[] data = new byte[8];
        data[0] = (byte) 0xAB;
        data[1] = (byte) 0x00;
        data[2] = (byte) 5;
        data[3] = (byte) 0xFF;
        data[4] = (byte) 0xA5;
        data[5] = (byte) 0x80;
        data[6] = (byte) id; // 紧急联系人id
        data[7] = (byte) phoneIdex;// 电话号码index

        return data;

    }

    /*
     * 获取指定日期的睡眠数据
     */
    public static byte[] getSleepDetail(int year, int month, int day) {
        byte[] data = new byte[10];
        data[0] = (byte) 0xAB;
        data[1] = (byte) 0x00;
        data[2] = (byte) 7;
        data[3] = (byte) 0xFF;
        data[4] = (byte) 0x52;
        data[5] = (byte) 0x80;
        // Byte 6 is always 0 here.
        data[6] = (byte) 0;
        // Each date part is one byte, so a four-digit year wraps: 2024 is sent as 232.
        data[7] = (byte) year;
        data[8] = (byte) month;
        data[9] = (byte) day;

        return data;
    }

    /*     * 获取实时心电数据  * @param state  true=开，false=关*/
    public static byte[] getRealTimeECG(boolean state) {
        // A two-byte frame with lead byte 0xAC and no length field: 1 for on, 0 for off.
        byte[] cmds;
        if (state) {
            cmds = new byte[]{(byte) 0xAC, 0x01};
        } else {
            cmds = new byte[]{(byte) 0xAC, 0x00};
        }
        return cmds;
    }


    /*     * 获取24小时制度/12小时制      * @param state
              true=24小时制 ,false=12小时制 */
    public static byte[] getTimeFormat(boolean state) {
        byte[] cmds;
        int timeModel;
        // The flag is inverted on the wire: true (24-hour) sends 0, false sends 1.
        if (state) {
            timeModel = 0;//0x00=24小时制
        } else {
            timeModel = 1;//0x01=12小时制
        }
        cmds = new byte[]{(byte) 0xAB, 0x00, 0x04, (byte) 0xFF, 0x7c, (byte) 0x80, (byte) timeModel};
        return cmds;
    }

    /*    * 抬手亮屏开关  * open=true 开  open=false 关闭*/
    public static byte[] getHandScreenOn(boolean open) {
        byte[] hand;
        hand = new byte[]{(byte) 0xAB, 0x00, 0x04, (byte) 0xFF, 0x77, (byte) 0x80, (byte) (open ? 0x01 : 0x00)};
        return hand;
    }


    public static byte[] getMtu(int level) {
        byte[] hand;
        // level goes unchecked into the last byte.
        hand = new byte[]{(byte) 0xAB, 0x00, 0x04, (byte) 0xFF, (byte) 0xa7, (byte) 0x80, (byte) level};
        return hand;
    }


    /*
*    * 获取女性健康开关  * state=true 开  state=false 关闭
* @param state    *@return
*/
    public static byte[] getFemaleHealthCmd(boolean state, int sw) {
        // Unlike the other 0xAB frames, byte 2 here is 0xFF and not a length. state gives byte 6
        // and sw goes into byte 7.
        return new byte[]{(byte) 0xAB, 0x00, (byte) 0xFF, (byte) 0xFF, 0x24, (byte) 0x80, (byte) (state ? 0x01 : 0x00), (byte) sw};
    }


}
