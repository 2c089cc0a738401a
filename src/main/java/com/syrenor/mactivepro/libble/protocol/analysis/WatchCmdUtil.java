/*
 * Builds the byte frames the app sends to the watch over BLE, one static method per command, each
 * returning a new array and keeping no state. Most frames start with 0xAB, 0x00, a length byte,
 * 0xFF, a command code and 0x80, followed by the payload. In most of them the length byte equals
 * the frame size minus three. Time, weather and phone-number payloads come from WatchCmdCalUtil.
 * The picture, dial and ECG frames use their own lead bytes (0xAD, 0xAE, 0xB0, 0xAF, 0xAC) and
 * write 16-bit fields big-endian as value / 256, then value % 256.
 */
package com.syrenor.mactivepro.libble.protocol.analysis;

import android.text.TextUtils;

import com.syrenor.mactivepro.libble.entity.SyncUserInfo;
import com.syrenor.mactivepro.libble.entity.SyncWeatherData;
import com.syrenor.mactivepro.libble.protocol.entity.AlarmClockInfo;
import com.syrenor.mactivepro.libble.protocol.entity.CommonSetEntity;
import com.syrenor.mactivepro.libble.protocol.entity.EmergencyContact;
import com.syrenor.mactivepro.libble.protocol.utils.ToolUtil;
import com.syrenor.mactivepro.libble.utils.ByteAndStringUtil;
import com.syrenor.mactivepro.libble.utils.CommonUtils;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;

import java.util.List;

public class WatchCmdUtil {
    public WatchCmdUtil() {

    }

    /**
     * 实时的获取电池信息
     * @return
     */
    public static byte[] getBatteryCmd() {
        // Six-byte frame with no payload; here the fourth byte is 0x00, where most frames carry
        // 0xFF.
        byte[] cmd = new byte[]{
                (byte)0xAB, 0x00, 0x03, 0x00
                , (byte)0x91, (byte)0x80
        };
        return cmd;
    }
    /**
     * 获取设备信息
     * 固件版本与硬件版本
     * @return
     */
    public static byte[] getDeviceInfoCmd(){
        // Here the length byte is 0x0D and the sixth byte is 0xC0, where most frames carry size
        // minus three and 0x80.
        byte[] cmd = new byte[]{
                (byte)0xAB, 0x00, 0x0D, (byte)0xFF
                , (byte)0x92, (byte)0xC0
        };

        return cmd;
    }

    /**
     * 寻回
     * @return
     */
    public static byte[] getFindMeCmd(){
    byte[] cmd = new byte[]{
            (byte)0xAB, 0x00, 0x03, (byte)0xFF
            , (byte)0x71, (byte)0x80
    };
    return cmd;
}


    /**
     * 设置数据同步时间
     * @return
     */
    public static byte[] getSyncTime(){
        // The 7 header bytes (byte 6 is a fixed 0xFF) plus the 7 time bytes from getNowTimeByte
        // fill the 14-byte array, and 0x0B = 14 - 3.
        byte[] cmd = new byte[14];
        cmd[0] = (byte)0xAB;
        cmd[1] = 0x00;
        cmd[2] = 0x0B;
        cmd[3] = (byte)0xff;
        cmd[4] = (byte)0x93;
        cmd[5] = (byte)0x80;
        cmd[6] = (byte)0xff;

        byte[] nowBytes = WatchCmdCalUtil.getNowTimeByte();
        int length2 = nowBytes.length;
        System.arraycopy(nowBytes, 0, cmd, 7, length2);

        return cmd;
    }


    public static byte[] getSyncData(){
        // The 7 header bytes plus two 5-byte times give 17 bytes, and 0x0E = 17 - 3.
        byte[] cmd = new byte[17];
        cmd[0] = (byte)0xAB;
        cmd[1] = 0x00;
        cmd[2] = 0x0E;
        cmd[3] = (byte)0xff;
        cmd[4] = (byte)0x51;
        cmd[5] = (byte)0x80;
        cmd[6] = (byte)0xff;

        // One call feeds both copies, so the same start time lands at offsets 7 and 12. That call
        // may also move the stored sync mark, so successive frames can carry different times.
        byte[] nowBytes = WatchCmdCalUtil.getSyncTimeByte();
        int length2 = nowBytes.length;
        System.arraycopy(nowBytes, 0, cmd, 7, length2);
        System.arraycopy(nowBytes, 0, cmd, 12, length2);

        return cmd;
    }


    /**
     * 用户个人信息设置
     *
     * @param userInfo
     * @return
     */
    public static byte[] getUserInfo(SyncUserInfo userInfo) {
        // Each field is cast to one byte, so values above 255 keep only their low eight bits;
        // target steps go out in thousands, e.g. 8000 becomes 8.
        byte[] cmd = new byte[]{
                (byte) 0xAB, 0x00, 0x0A, (byte) 0xFF
                , 0x74, (byte) 0x80
                , //步幅
                (byte) userInfo.getStepDistance()
                , //年龄
                (byte) userInfo.getAge()
                , //身高
                (byte) userInfo.getHeight()
                , //体重
                (byte) userInfo.getWeight()
                , //距离单位
                (byte) userInfo.getDistanceUnit()
                , //目标运动，单位1000步
                (byte) (userInfo.getTargetStep() / 1000)
                , //体温单位
                (byte) userInfo.getTemperatureUnit()
        };

        return cmd;
    }

    public static byte[] getLongSitCmd(CommonSetEntity entity) {
        // Start and end are minutes since midnight split into hour and minute, e.g. 510 gives 8
        // and 30.
        byte[] cmd = new byte[]{
                (byte) 0xAB, 0x00, 0x08, (byte) 0xFF
                , 0x75, (byte) 0x80
                , //开关状态
                (byte) entity.getLongSitStatue()
                , //开始小时
                (byte) (entity.getStepStartTime() / 60)
                , //开始分钟
                (byte) (entity.getStepStartTime() % 60)
                , //停止小时
                (byte) (entity.getStepEndTime() / 60)
                , //停止分钟
                (byte) (entity.getStepEndTime() % 60)
                , //提醒频率，分钟
                (byte) entity.getNotifyRate()
        };

        return cmd;
    }


    public static byte[] getDrinkWaterNotify(CommonSetEntity entity) {
        // Same layout as getLongSitCmd under command 0x53, filled from the same long-sit status,
        // step start/end time and rate fields of the entity.
        byte[] cmd = new byte[]{
                (byte) 0xAB, 0x00, 0x08, (byte) 0xFF
                , 0x53, (byte) 0x80
                , //开关状态
                (byte) entity.getLongSitStatue()
                , //开始小时
                (byte) (entity.getStepStartTime() / 60)
                , //开始分钟
                (byte) (entity.getStepStartTime() % 60)
                , //停止小时
                (byte) (entity.getStepEndTime() / 60)
                , //停止分钟
                (byte) (entity.getStepEndTime() % 60)
                , //提醒频率，分钟
                (byte) entity.getNotifyRate()
        };

        return cmd;
    }


    public static byte[] getClockInfo(AlarmClockInfo entity, int index) {

        // The result of DateUtil.getHHmm is read as hour at index 0 and minute at index 1; index
        // is sent as the alarm slot id.
        int[] hourMinute = DateUtil.getHHmm(entity.getAlarmTime());
        byte[] cmd = new byte[]{
                (byte) 0xAB, 0x00, 0x08, (byte) 0xFF
                , 0x73, (byte) 0x80
                , //id
                (byte) index
                , //开关状态
                (byte) (entity.isAlarmState() ? 1 : 0)
                , //小时
                (byte) hourMinute[0]
                , //分钟
                (byte) hourMinute[1]
                , //周期
                (byte) entity.getAlarmCycle()
        };

        return cmd;
    }

    public static byte[] getSleepRange(String startTime, String endTime, boolean isOpen){


        // If either string is empty, both become "0:0" so the split has two parts. When isOpen is
        // false, no part is parsed and all four time bytes are 0.
        if (TextUtils.isEmpty(startTime)||TextUtils.isEmpty(endTime)){
            startTime = "0:0";
            endTime = "0:0";
        }

        // The times are "H:m" text, e.g. "22:30" sends 22 and 30 when isOpen is true.
        String[] start = startTime.split(":");
        String[] end = endTime.split(":");


        byte[] cmd = new byte[]{
                (byte) 0xAB, 0x00, 0x08, (byte) 0xFF
                , 0x7F, (byte) 0x80
                , //开关状态
                (byte) (isOpen ? 1 : 0)
                , //开始小时
                (byte) (isOpen ? Integer.parseInt(start[0]) : 0)
                , //开始分钟
                (byte) (isOpen ? Integer.parseInt(start[1]) : 0)
                , //结束小时
                (byte) (isOpen ? Integer.parseInt(end[0]) : 0)
                , //结束分钟
                (byte) (isOpen ? Integer.parseInt(end[1]) : 0)
        };

        return cmd;
    }

    //设置天气类型
    public static byte[] getWeatherType(List<SyncWeatherData> data) {
        // The frame is 20 bytes: 6 header bytes plus two per entry, so at most seven entries fit.
        // An eighth would index past the array and throw, and fewer entries leave trailing zeros.
        // 0x11 = 20 - 3.
        byte[] cmd = new byte[20];
        cmd[0] = (byte) 0xAB;
        cmd[1] = 0x00;
        cmd[2] = 0x11;
        cmd[3] = (byte) 0xff;
        cmd[4] = (byte) 0x7E;
        cmd[5] = (byte) 0x80;

        int index = 0;
        for (SyncWeatherData weatherData : data) {
            // The first byte packs type and limit through getWeatherData; the second is the raw
            // temperature cut to its low eight bits.
            cmd[6+index] = (byte) WatchCmdCalUtil.getWeatherData(weatherData.getWeatherType(), weatherData.getTempLimit());
            cmd[7+index] = (byte) weatherData.getTempData();
            index+=2;
        }

        return cmd;
    }

//设置天气温度限制
    public static byte[] getWeatherLimit(List<SyncWeatherData> data) {
        // Same 20-byte layout and seven-entry limit as getWeatherType, under command 0x88.
        byte[] cmd = new byte[20];
        cmd[0] = (byte) 0xAB;
        cmd[1] = 0x00;
        cmd[2] = 0x11;
        cmd[3] = (byte) 0xff;
        cmd[4] = (byte) 0x88;
        cmd[5] = (byte) 0x80;

        int index = 0;
        for (SyncWeatherData weatherData : data) {
            // The highest and lowest temperatures go out in sign-magnitude form, e.g. -5 becomes
            // 0x45.
            cmd[6+index] = (byte) WatchCmdCalUtil.getWeatherTempData(weatherData.getHighestTemp());
            cmd[7+index] = (byte) WatchCmdCalUtil.getWeatherTempData(weatherData.getMinimumTemp());
            index+=2;
        }

        return cmd;
    }

    public static byte[] getNotify(int type, int infoId, String info) {
        // getBytes uses the platform default charset, and any message over 12 bytes is cut to its
        // first 12.
        byte[] inputInfo = info.getBytes();
        if (info.getBytes().length > 12) {//不能超过12个字节
            byte[] truncated = new byte[12];
            System.arraycopy(inputInfo, 0, truncated, 0, 12);
            inputInfo = truncated;
        } else {
            LogUtil.d("消息长度小于12");
        }
        int inputLength = inputInfo.length;

        // The frame is payload plus 8 bytes and the length byte is payload plus 5; e.g. a 12-byte
        // payload gives a 20-byte frame with 17 in byte 2.
        int length = inputLength + 5 + 3;


        byte[] cmd = new byte[length];
        cmd[0] = (byte) 0xAB;
        cmd[1] = 0x00;
        cmd[2] = (byte) (inputLength + 5);
        cmd[3] = (byte) 0xff;
        cmd[4] = (byte) 0x72;
        cmd[5] = (byte) 0x80;
        cmd[6] = (byte) type;
        cmd[7] = (byte) infoId;
        // Only inputLength bytes are copied from a new encoding, so a cut message still fits the
        // array.
        System.arraycopy(info.getBytes(), 0, cmd, 8, inputLength);

        return cmd;
    }

    //紧急联系人的名字
    public static byte[] getEmergencyContactName(EmergencyContact contact) {

        // The name is not cut: the frame is name bytes + 7 long and the length byte holds name
        // bytes + 4, cast to one byte.
        byte[] inputInfo = contact.getContactName().getBytes();

        int inputLength = inputInfo.length;

        byte[] cmd = new byte[3 + inputLength + 4];
        cmd[0] = (byte) 0xAB;
        cmd[1] = 0x00;
        cmd[2] = (byte) (inputLength + 4);//inputLength+3 +后面一个字节
        cmd[3] = (byte) 0xff;
        cmd[4] = (byte) 0xA2;
        cmd[5] = (byte) 0x80;
        cmd[6] = (byte) contact.getContactId();//联系人id
        System.arraycopy(inputInfo, 0, cmd, 7, inputLength);

        return cmd;
    }

    //紧急联系人电话号码
    public static byte[] getEmergencyContactNumber(EmergencyContact contact) {

        // e.g. "123" packs into 2 bytes (0x21, 0xA3), giving a 10-byte frame with 7 in byte 2.
        byte[] numberBytes = WatchCmdCalUtil.getNumberBytes(contact.getPhoneNumber());
        int length = numberBytes.length + 3 + 5;

        byte[] cmd = new byte[length];
        cmd[0] = (byte) 0xAB;
        cmd[1] = 0x00;
        cmd[2] = (byte) (numberBytes.length + 3 + 2);
        cmd[3] = (byte) 0xff;
        cmd[4] = (byte) 0xA3;
        cmd[5] = (byte) 0x80;
        cmd[6] = (byte) contact.getContactId();//联系人id
        // This count is the raw string length, spaces included, while getNumberBytes strips spaces
        // before packing.
        cmd[7] = (byte) contact.getPhoneNumber().length();
        System.arraycopy(numberBytes, 0, cmd, 8, numberBytes.length);

        return cmd;
    }

    //设置紧急联系人数量
    public static byte[] getContactNum(EmergencyContact contact) {

        // Fixed 8-byte frame under 0xA5 whose count byte is always 1; setContactNum sends the same
        // command with values from the caller.
        byte[] cmd = new byte[8];
        cmd[0] = (byte) 0xAB;
        cmd[1] = 0x00;
        cmd[2] = (byte) (3 + 2);
        cmd[3] = (byte) 0xff;
        cmd[4] = (byte) 0xA5;
        cmd[5] = (byte) 0x80;
        cmd[6] = (byte) contact.getContactId();//联系人id
        cmd[7] = (byte) 1;

        return cmd;
    }



    /**
     * 设置勿扰模式
     *
     * @param status
     * @param startTimeMn
     * @param endTimeMn
     * @return
     */
    public static byte[] getNoDisturbBytes(int status, int startTimeMn, int endTimeMn) {
        // Start and end are minutes since midnight, e.g. 1380 gives 23:00 and 420 gives 7:00.
        byte[] cmd = new byte[]{
                (byte) 0xAB, 0x00, 0x08, (byte) 0xFF
                , 0x76, (byte) 0x80
                , //开关状态
                (byte) status
                , //开始小时
                (byte) (startTimeMn / 60)
                , //开始分钟
                (byte) (startTimeMn % 60)
                , //停止小时
                (byte) (endTimeMn / 60)
                , //停止分钟
                (byte) (endTimeMn % 60)
        };

        return cmd;
    }


    /**
     * 发送联系人名字
     *
     * @param num
     * @param content ：联系人名字
     * @return
     */
    public static byte[] sendContactName(int num, String content) {
        // A null name returns null; otherwise the text goes through ToolUtil.cut with 21, and its
        // default-charset bytes become the payload.
        if (content == null) {
            return null;
        }
        int length = 0;
        byte[] nameHex = null;
        content = ToolUtil.cut(content, 21);

        if (!TextUtils.isEmpty(content)) {
            nameHex = content.getBytes();
            length = nameHex.length;
        }
        // The length (payload + 3) is a big-endian 16-bit value in bytes 1–2, and byte 5 holds num
        // where most frames have 0x80. The joined frame then goes through
        // ToolUtil.handleMessageBytes.
        byte[] headerBytes = new byte[]{(byte) 0xAB, (byte) ((length + 3) / 256),
                (byte) ((length + 3) % 256),
                (byte) 0xFF, (byte) 0xA2, (byte) num};

        byte[] nameBytes = ToolUtil.addBytes(headerBytes, nameHex);
        return ToolUtil.handleMessageBytes(nameBytes);
    }

    /**
     * 发送联系人电话号码
     *
     * @param num
     * @param content ：联系人电话号码
     * @return
     */
    public static byte[] sendContactPhone(int num, String content) {
        // A null number returns null; spaces are removed before the length is taken.
        if (content == null) {
            return null;
        }
        byte[] datas = null;
        content = content.replace(" ", "");
        if (content.contains("+")) {
            content.replace("+", "A");
            int length = content.length();
            // Characters are taken two at a time and each pair goes through ToolUtil.string2Int.
            // With an odd length, the last character stands alone in a final byte, e.g. 7
            // characters give 4 bytes.
            if (length % 2 == 0) {
                datas = new byte[length / 2];
                for (int i = 0; i < datas.length; i++) {
                    //取相邻两个字符
                    String subStr = content.substring(i * 2, i * 2 + 2);
                    int value = ToolUtil.string2Int(subStr);
                    datas[i] = (byte) value;
                }
            } else {
                datas = new byte[length / 2 + 1];
                for (int i = 0; i < datas.length; i++) {
                    String subStr;
                    if (i < datas.length - 1) {
                        subStr = content.substring(i * 2, i * 2 + 2);
                    } else {
                        subStr = content.substring(i * 2, i * 2 + 1);
                    }
                    int value = ToolUtil.string2Int(subStr);
                    datas[i] = (byte) value;
                }
            }

        } else {
            // This branch pairs the characters exactly as the '+' branch above does.
            int length = content.length();
            if (length % 2 == 0) {
                datas = new byte[length / 2];
                for (int i = 0; i < datas.length; i++) {
                    //取相邻两个字符
                    String subStr = content.substring(i * 2, i * 2 + 2);
                    int value = ToolUtil.string2Int(subStr);
                    datas[i] = (byte) value;
                }
            } else {
                datas = new byte[length / 2 + 1];
                for (int i = 0; i < datas.length; i++) {
                    String subStr;
                    if (i < datas.length - 1) {
                        subStr = content.substring(i * 2, i * 2 + 2);
                    } else {
                        subStr = content.substring(i * 2, i * 2 + 1);
                    }
                    int value = ToolUtil.string2Int(subStr);
                    datas[i] = (byte) value;
                }
            }

        }


        // The header is 7 bytes: a 16-bit length (payload + 4), command 0xA3, num, then the
        // space-free character count. Unlike sendContactName, the result does not go through
        // handleMessageBytes.
        byte[] headerBytes = new byte[]{(byte) 0xAB, (byte) ((datas.length + 4) / 256),
                (byte) ((datas.length + 4) % 256), (byte) 0xFF,
                (byte) 0xA3, (byte) num, (byte) content.length()};
        return ToolUtil.addBytes(headerBytes, datas);
    }


    /**
     * 开始发送图片
     * @param packCount
     * @param uint16CRC
     * @param offsetAddress
     * @param addrDiffFlag
     * @return
     */
    public static byte[] startSendPic(int packCount, int uint16CRC, int offsetAddress, int
            addrDiffFlag) {

        // Each field is a big-endian 16-bit pair meant for 0..65535, e.g. packCount 300 gives
        // 0x01, 0x2C. Larger values lose their high bits in the cast.
        byte[] cmd = new byte[]{
                (byte) 0xad
                , (byte) (packCount / 256)
                , (byte) (packCount % 256)

                , (byte) (uint16CRC / 256)
                , (byte) (uint16CRC % 256)

                , (byte) (offsetAddress / 256)
                , (byte) (offsetAddress % 256)

                , (byte) addrDiffFlag
        };
        LogUtil.d("startSendPic发送的数据："+ByteAndStringUtil.bytesToHexString(cmd));
        return cmd;
    }

//发送图片
    public static byte[] sendImageContent(int package_no, byte[] realData) {
        // The length is one byte (payload + 2), so a payload over 253 bytes wraps; the package
        // number follows as a big-endian 16-bit value.
        byte[] headData = new byte[]{

                (byte) 0xae

                , (byte) (realData.length + 2)

                , (byte) (package_no / 256)

                , (byte) (package_no % 256)

        };

        byte[] cmd = CommonUtils.addBytes(headData, realData);
        LogUtil.d("发送的数据："+ByteAndStringUtil.bytesToHexString(cmd));
        return cmd;

    }

//开始发送表盘
    public static byte[] startSendDial(int packCount, int uint16CRC, int offsetAddress, int
            addrDiffFlag, int len) {

        // Same fields as startSendPic under 0xB0, plus len as a 32-bit big-endian value, e.g.
        // 0x12345 gives 00 01 23 45.
        byte[] cmd = new byte[]{
                (byte) 0xb0
                , (byte) (packCount / 256)
                , (byte) (packCount % 256)

                , (byte) (uint16CRC / 256)
                , (byte) (uint16CRC % 256)

                , (byte) (offsetAddress / 256)
                , (byte) (offsetAddress % 256)

                , (byte) addrDiffFlag
                , (byte) ((len >> 24) & 0xFF)
                , (byte) ((len >> 16) & 0xFF)
                , (byte) ((len >> 8) & 0xFF)
                , (byte) (len & 0xFF)
        };

        LogUtil.d("startSendDial发送的数据："+ByteAndStringUtil.bytesToHexString(cmd));
        return cmd;
    }

//发送表盘数据
    public static byte[] sendDialContent(int package_no, byte[] realData) {
        // The length is a 16-bit big-endian value counting the 5 header bytes plus the payload,
        // e.g. 240 data bytes give 0x00, 0xF5.
        byte[] headData = new byte[]{

                (byte) 0xaf

                , (byte) ((realData.length + 5) / 256)

                , (byte) ((realData.length + 5) % 256)

                , (byte) (package_no / 256)

                , (byte) (package_no % 256)

        };

        byte[] cmd = CommonUtils.addBytes(headData, realData);
        LogUtil.d("sendDialContent发送的数据："+ByteAndStringUtil.bytesToHexString(cmd));
        return cmd;

    }



    /**
     * 摄像头
     * @param isOpen
     * @return
     */
    public static byte[] getCameraBytes(boolean isOpen) {
        // One flag byte: 1 opens the camera mode, 0 closes it.
        byte[] cmd = new byte[]{
                (byte) 0xAB, 0x00, 0x04, (byte) 0xFF
                , 0x79, (byte) 0x80
                , (byte) (isOpen ? 1 : 0)
        };

        return cmd;
    }


    /**
     * 设置女性健康
     * @param isOpen
     * @param period
     * @return
     */
    public static byte[] getFemaleHealthCmd(boolean isOpen, int period) {
        // Byte 2 is fixed at 0xFF here, and the cycle length goes out as one byte, so only 0..255
        // survives.
        byte[] cmd = new byte[]{
                (byte) 0xAB, 0x00, (byte) 0xFF, (byte) 0xFF
                , 0x24, (byte) 0x80
                , (byte) (isOpen ? 1 : 0)
                , (byte) period //生理周期

        };

        return cmd;
    }

    /**
     * 亮屏指令
     *
     * @param open
     * @return
     */
    public static byte[] getHandScreenOn(boolean open) {
        // One flag byte: 1 turns the feature on, 0 turns it off.
        byte[] cmd = new byte[]{
                (byte) 0xAB, 0x00, 0x04, (byte) 0xFF
                , 0x77, (byte) 0x80
                , (byte) (open ? 1 : 0)
        };

        return cmd;
    }

    /**
     * 设置mtu
     * @param mtu
     * @return
     */
    public static byte[] getMtu(int mtu) {
        // The MTU is cast to one byte, so only 0..255 survives, e.g. 247 fits.
        byte[] cmd = new byte[]{
                (byte) 0xAB, 0x00, 0x04, (byte) 0xFF
                , (byte) 0xA7, (byte) 0x80, (byte) mtu
        };

        return cmd;
    }


    /**
     * 实时获取心电图
     * @param open
     * @return
     */
    public static byte[] getRealTimeECG(boolean open) {
        // Two-byte frame with its own lead byte 0xAC and a 1/0 flag, outside the 0xAB layout.
        byte[] cmd = new byte[]{
                (byte) 0xAC, (byte) (open ? 1 : 0)
        };

        return cmd;
    }


    /**
     * 获取睡眠详情
     * @param hour
     * @param minute
     * @param second
     * @return
     */
    public static byte[] getSleepDetail(int hour, int minute, int second) {
        // The payload is a fixed 0x00, then hour, minute and second, one byte each.
        byte[] cmd = new byte[]{
                (byte) 0xAB, 0x00, 0x07, (byte) 0xFF
                , 0x52, (byte) 0x80
                , 0x00
                , (byte)hour
                , (byte)minute
                , (byte)second
        };

        return cmd;
    }


    /**
     * 设置12/24小时制
     * @param is24
     * @return
     */
    public static byte[] getTimeFormat(boolean is24) {
        // The flag is inverted against the parameter: 0 selects 24-hour time, 1 selects 12-hour.
        byte[] cmd = new byte[]{
                (byte) 0xAB, 0x00, 0x04, (byte) 0xFF
                , 0x7C, (byte) 0x80
                , (byte) (is24 ? 0 : 1)
        };

        return cmd;
    }


    /**
     * 男性按摩/女性按摩
     * @return
     */
    public static byte[] sendStyle(int index,int time1, int time2, int time3, int time4) {
        // index fills byte 5, where most frames carry 0x80, followed by four one-byte durations.
        byte[] cmd = new byte[]{
                (byte) 0xAB, 0x00, 0x07, (byte) 0xFF
                , (byte) 0x9C, (byte) index
                , (byte) time1
                , (byte) time2
                , (byte) time3
                , (byte) time4
        };

        return cmd;
    }


    /**
     *  通知的电话和短信的个数设置
     * @return
     */
    public static byte[] setContactNum(int type,int num){
        // Same command 0xA5 as getContactNum, with type and count chosen by the caller.
        byte[] cmd = new byte[]{
                (byte) 0xAB, 0x00, 0x05, (byte) 0xFF
                , (byte) 0xA5, (byte) 0x80
                , (byte) type
                , (byte) num
        };

        return cmd;
    }
    /**
     *  切换速度
     * @return
     */
    public static byte[] switchSpeed(int type){
        // type is sent as a single byte under command 0x87, so only its low eight bits reach the
        // watch.
        byte[] cmd = new byte[]{
                (byte) 0xAB, 0x00, 0x04, (byte) 0xFF
                , (byte) 0x87, (byte) 0x80
                , (byte) type
        };

        return cmd;
    }

}
