/*
 * Decodes the device information reply into a WristbandInfo. It reads three feature bitmasks
 * (bytes 3, 4 and 6), a four-byte internal model (bytes 7 to 10), hardware and software versions
 * (bytes 11 to 14) and a four-byte vendor number (bytes 15 to 18). The reply must therefore have
 * at least 19 bytes. After the fields are filled, applyPlatform picks the chip platform from the
 * hex form of the internal model.
 */
package lib.tjd.tjd_data_lib.dataProcessor.wristband;

import lib.tjd.tjd_data_lib.data.wristband.device.WristbandInfo;
import lib.tjd.tjd_data_lib.enums.wristband.WristbandPlatformEnum;
import lib.tjd.tjd_utils_lib.utils.BtUtil;

/**
 * 固件信息解析器
 * <p>
 * 单例模式
 */
class WristbandInfoParser implements BaseWristbandParser<WristbandInfo> {
    /**
     * 解析手环基本信息
     *
     * @param data 手环返回的数据包
     */
    @Override
    public WristbandInfo parserReadData(byte[] data) {
        WristbandInfo wristbandInfo = new WristbandInfo();
        // Byte 3 is a bitmask in which a set bit means supported.
        int dataType = BtUtil.byte2IntLR(data[3]);
        wristbandInfo.setSupportPowerOff((dataType & 0x01) == 0x01);//支持关机
        wristbandInfo.setSupportStep((dataType & 0x02) == 0x02);//支持步数
        wristbandInfo.setSupportHeart((dataType & 0x04) == 0x04);//支持心率
        wristbandInfo.setSupportBloodPressure((dataType & 0x08) == 0x08);//支持血压
        wristbandInfo.setSupportHandLigth((dataType & 0x10) == 0x10);//设备支持手势亮屏设置
        wristbandInfo.setSupportLongSitRemind((dataType & 0x20) == 0x20);//支持久坐提醒
        wristbandInfo.setSupportDrinkWaterRemind((dataType & 0x40) == 0x40);//支持喝水提醒
        wristbandInfo.setSupportShakePhoto((dataType & 0x80) == 0x80);//设备支持摇一摇拍照功能

        // Byte 4 is a second bitmask. Here a set bit means supported, except bit 0x40, which is
        // handled the other way.
        int deviceMode = BtUtil.byte2IntLR(data[4]);
        wristbandInfo.setSupportAntiLost((deviceMode & 0x01) == 0x01);//设备具有防丢功能
        wristbandInfo.setSupportFindPhone((deviceMode & 0x02) == 0x02);//设备支持查找手机功能
        wristbandInfo.setSupportIosPushSwitch((deviceMode & 0x04) == 0x04);//支持ios消息推送开关设置
        wristbandInfo.setSupportFlaseECG((deviceMode & 0x08) == 0x08);//伪健康ECG
        wristbandInfo.setSupportTrueECG((deviceMode & 0x10) == 0x10);//真ECG
        wristbandInfo.setSupportCommandBond((deviceMode & 0x20) == 0x20);//绑定方式，true：调用绑定命令进行绑定，否则为系统绑定方式
        // Inverted: the clock is supported when bit 0x40 is clear.
        wristbandInfo.setSupportClock((deviceMode & 0x40) != 0x40);//该位为0时表示支持
        wristbandInfo.setSupportDialPush((deviceMode & 0x80) == 0x80);//支持 表盘推送

        // 以下各位为0时表示支持
        int ffMode = BtUtil.byte2IntLR(data[6]);
        // In byte 6 every bit is inverted, so 0x00 means all eight features are supported.
        wristbandInfo.setSupportBloodOxygen((ffMode & 0x01) == 0);//血氧
        wristbandInfo.setSupportWeather((ffMode & 0x02) == 0);//天气
        wristbandInfo.setSupportAncsNew((ffMode & 0x04) == 0);
        wristbandInfo.setSupportWallPaper((ffMode & 0x08) == 0);//壁纸
        wristbandInfo.setSupport_P70_AppImageSpot((ffMode & 0x10) == 0);
        wristbandInfo.setSupportContacts((ffMode & 0x20) == 0);//联系人
        wristbandInfo.setSupport_F43V_AppImageSpot((ffMode & 0x40) == 0);
        wristbandInfo.setSupportDeviceOpenAppCameraFlag((ffMode & 0x80) == 0);

        // The model is kept both as a hex string of bytes 7 to 10 and as those same bytes turned
        // back into a String with the default charset.
        String deviceNumberHex = BtUtil.byte2HexStr(new byte[]{data[7], data[8], data[9], data[10]});
        wristbandInfo.setDeviceInternalModelHex(deviceNumberHex);
        wristbandInfo.setDeviceInternalModel(new String(BtUtil.hexStr2Byte(deviceNumberHex)));
        // Byte 10 is also split into bit fields. For 0x6D: G-sensor = 0x6D & 3 = 1, screen = (0x6D
        // >> 2) & 7 = 3, heart = (0x6D >> 5) & 3 = 3. Bit 7 is not used.
        int gsType = BtUtil.byte2IntLR(data[10]); //内部型号最后一个字节：低两位为G-sensor类型，2~4位为屏幕类型，5~6位为心率类型
        wristbandInfo.setDeviceInternalModel_Gsensor_Type(gsType & 0x03);
        wristbandInfo.setDeviceInternalModel_Screen_Type((gsType >> 2) & 0x07);
        wristbandInfo.setDeviceInternalModel_Heart_Type((gsType >> 5) & 0x03);
        // Major and minor are joined as decimal numbers, so bytes 1 and 10 give "1.10" and not
        // "1.1".
        wristbandInfo.setHardwareVersion(BtUtil.byte2IntLR(data[11]) + "." + BtUtil.byte2IntLR(data[12]));
        wristbandInfo.setSoftwareVersion(BtUtil.byte2IntLR(data[13]) + "." + BtUtil.byte2IntLR(data[14]));
        String vender = BtUtil.byte2HexStr(new byte[]{data[15], data[16], data[17], data[18]});
        wristbandInfo.setVendorNumberHex(vender);
        wristbandInfo.setVendorNumber(new String(BtUtil.hexStr2Byte(vender)));

        // This must run after setDeviceInternalModelHex, because the platform is chosen from that
        // string.
        applyPlatform(wristbandInfo);
        return wristbandInfo;
    }

    /**
     * 根据内部型号的十六进制前缀设置手环平台
     *
     * @param wristbandInfo 手环通用信息对象
     */
    private void applyPlatform(WristbandInfo wristbandInfo) {
        // Prefixes are tested in order and the first match wins; if none matches, the platform is
        // left as it was. The comparison is case-sensitive, so the hex string from byte2HexStr
        // must use the same letter case as the prefixes. With the current values no prefix starts
        // another, so the order only matters if an overlapping prefix is added.
        String deviceModel = wristbandInfo.getDeviceInternalModelHex();
        if (deviceModel.startsWith(realtekPrefix)) {
            wristbandInfo.setWristbandPlatformEnum(WristbandPlatformEnum.Realtek);
        } else if (deviceModel.startsWith(jieLiPrefix)) {
            wristbandInfo.setWristbandPlatformEnum(WristbandPlatformEnum.JieLi);
        } else if (deviceModel.startsWith(fengJiaWeiPrefix)) {
            wristbandInfo.setWristbandPlatformEnum(WristbandPlatformEnum.FengJiaWei);
        } else if (deviceModel.startsWith(telinkPrefix)) {
            wristbandInfo.setWristbandPlatformEnum(WristbandPlatformEnum.Telink);
        } else if (deviceModel.startsWith(angRuiWeiPrefix)) {
            wristbandInfo.setWristbandPlatformEnum(WristbandPlatformEnum.AngRuiWei);
        }
    }

    // region ########### 平台识别前缀，注意判断顺序 ###########

    /**
     * 内部型号解析 - Realtek对应的开头特征码
     */
    private static final String realtekPrefix = "4D";

    /**
     * 内部型号解析 - JieLi对应的开头特征码
     */
    private static final String jieLiPrefix = "4131";

    /**
     * 内部型号解析 - FengJiaWei对应的开头特征码
     */
    private static final String fengJiaWeiPrefix = "50";

    /**
     * 内部型号解析 - Telink对应的开头特征码
     */
    private static final String telinkPrefix = "46";

    /**
     * 内部型号解析 - AngRuiWei对应的开头特征码
     */
    private static final String angRuiWeiPrefix = "4F";

    // endregion

    /**
     * 单例模式
     */
    private static WristbandInfoParser instance = new WristbandInfoParser();

    /**
     * The private constructor keeps the static instance as the only object.
     */
    private WristbandInfoParser() {
    }

    public static WristbandInfoParser getInstance() {
        return instance;
    }
}
