package lib.tjd.tjd_data_lib.dataProcessor.wristband;

import java.util.ArrayList;
import java.util.List;

import lib.tjd.tjd_data_lib.ble.wristband.WristbandDataOpsType;
import lib.tjd.tjd_data_lib.data.wristband.WristbandData;
import lib.tjd.tjd_data_lib.data.wristband.clock.WristbandAlarmClock;
import lib.tjd.tjd_data_lib.data.wristband.datetime.WristbandDateTime;
import lib.tjd.tjd_data_lib.data.wristband.device.WristbandFuncState;
import lib.tjd.tjd_data_lib.data.wristband.device.WristbandStandardInfo;
import lib.tjd.tjd_data_lib.data.wristband.device.WristbandUiInfo;
import lib.tjd.tjd_data_lib.data.wristband.dialOrWallpaper.WristbandLayoutPara;
import lib.tjd.tjd_data_lib.data.wristband.drinkWater.WristbandDrinkWater;
import lib.tjd.tjd_data_lib.data.wristband.lang.WristbandLang;
import lib.tjd.tjd_data_lib.data.wristband.longSit.WristbandLongSit;
import lib.tjd.tjd_data_lib.data.wristband.notifyMsg.WristbandMessage;
import lib.tjd.tjd_data_lib.data.wristband.qrCode.WristbandQrCode;
import lib.tjd.tjd_data_lib.data.wristband.stepTarget.WristbandStepTarget;
import lib.tjd.tjd_data_lib.data.wristband.userinfo.WristbandUserInfo;
import lib.tjd.tjd_data_lib.data.wristband.weather.WristbandWeather;
import lib.tjd.tjd_data_lib.enums.wristband.WristbandCommandEnum;

/**
 * The packing side of the wristband protocol for the SDK: each call gives the whole frames (header,
 * length, command, operation, body, check byte) to write for one command.
 */
public class WristbandDataPackerUtils {

    private WristbandDataPackerUtils() {
    }

    /**
     * The first byte of every frame the app sends; some products use their own.
     */
    public static void setRequestHead(byte requestHead) {
        WristbandCommandPacker.setFrameHeader(requestHead);
    }

    /**
     * A frame asking the wristband for a value, with the request's own bytes (a day, a kind).
     */
    public static byte[] packRead(WristbandCommandEnum command, byte... payload) {
        return WristbandCommandPacker.buildCommand(command, WristbandDataOpsType.READ, payload);
    }

    /**
     * A frame writing the given bytes to the wristband.
     */
    public static byte[] packWrite(WristbandCommandEnum command, byte... payload) {
        return WristbandCommandPacker.buildCommand(command, WristbandDataOpsType.WRITE, payload);
    }

    /**
     * A frame with no operation byte (commands that only ask, such as find device).
     */
    public static byte[] packCommand(WristbandCommandEnum command, byte... payload) {
        return WristbandCommandPacker.buildCommand(command, payload);
    }

    /**
     * The frame writing a record, packed by the record's own packer.
     */
    public static byte[] packWrite(WristbandCommandEnum command, WristbandData data) {
        return packWrite(command, body(data));
    }

    static byte[] body(WristbandData data) {
        if (data instanceof WristbandAlarmClock) return WristbandAlarmClockProcessor.getInstance().packWriteData((WristbandAlarmClock) data);
        if (data instanceof WristbandDateTime) return WristbandDateTimeProcessor.getInstance().packWriteData((WristbandDateTime) data);
        if (data instanceof WristbandDrinkWater) return WristbandDrinkWaterProcessor.getInstance().packWriteData((WristbandDrinkWater) data);
        if (data instanceof WristbandFuncState) return WristbandFuncStateProcessor.getInstance().packWriteData((WristbandFuncState) data);
        if (data instanceof WristbandLang) return WristbandLangProcessor.getInstance().packWriteData((WristbandLang) data);
        if (data instanceof WristbandLayoutPara) return WristbandLayoutProcessor.getInstance().packWriteData((WristbandLayoutPara) data);
        if (data instanceof WristbandLongSit) return WristbandLongSitProcessor.getInstance().packWriteData((WristbandLongSit) data);
        if (data instanceof WristbandStandardInfo) return WristbandStandardInfoProcessor.getInstance().packWriteData((WristbandStandardInfo) data);
        if (data instanceof WristbandStepTarget) return WristbandStepTargetProcessor.getInstance().packWriteData((WristbandStepTarget) data);
        if (data instanceof WristbandUiInfo) return WristbandUiInfoProcessor.getInstance().packWriteData((WristbandUiInfo) data);
        if (data instanceof WristbandUserInfo) return WristbandUserInfoParser.getInstance().packWriteData((WristbandUserInfo) data);
        if (data instanceof WristbandWeather) return WristbandWeatherPacker.getInstance().packWriteData((WristbandWeather) data);
        throw new IllegalArgumentException("no packer for " + data);
    }

    /**
     * The frame announcing a message (its kind and count), sent before its content.
     */
    public static byte[] packMsgCount(WristbandMessage message) {
        return packWrite(WristbandCommandEnum.MSG_PUSH_COUNT, WristbandNotifyMsgPacker.getInstance().packMsgCount(message));
    }

    /**
     * The frames of a message's content; they carry their own header and check byte.
     */
    public static List<byte[]> packMsgContent(WristbandMessage message) {
        return new ArrayList<>(WristbandNotifyMsgPacker.getInstance().packMsgContent(message));
    }

    /**
     * The frames of a QR code's content.
     */
    public static List<byte[]> packQrCodeContent(WristbandQrCode qrCode) {
        return new ArrayList<>(WristbandQrCodePacker.getInstance().packQrCodeContent(qrCode));
    }
}
