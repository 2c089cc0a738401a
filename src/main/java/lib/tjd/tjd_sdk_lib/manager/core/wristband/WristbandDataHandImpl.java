/*
 * Turns one received wristband frame into a WristbandData record. onHandReceiveData reads the
 * command byte, resolves it through the shared WristbandCommandContainer, and hands the whole
 * frame to parse. The switch in parse maps each command to its parser in WristbandDataParserUtils,
 * and commands without a case go to the generic parser that takes the command. The handler keeps
 * no state of its own, so one instance can serve any number of frames.
 */
package lib.tjd.tjd_sdk_lib.manager.core.wristband;

import lib.tjd.tjd_data_lib.ble.wristband.WristbandCommandContainer;
import lib.tjd.tjd_data_lib.data.wristband.WristbandData;
import lib.tjd.tjd_data_lib.data.wristband.controlCommand.WristbandControl;
import lib.tjd.tjd_data_lib.dataProcessor.wristband.WristbandDataParserUtils;
import lib.tjd.tjd_data_lib.enums.wristband.WristbandCommandEnum;
import lib.tjd.tjd_data_lib.enums.wristband.WristbandControlEnum;
import lib.tjd.tjd_utils_lib.log.BtLogManager;
import lib.tjd.tjd_utils_lib.utils.BtUtil;

/**
 * Reads a wristband frame (header, length, command, ...) with the parser of its command, and marks
 * the record with that command. Frames too short, of an unknown command or still incomplete give
 * null.
 */
public class WristbandDataHandImpl {

    public WristbandData onHandReceiveData(byte[] data) {
        // The command sits at index 2, so at least four bytes are required; a null or shorter
        // frame is dropped without logging.
        if (data == null || data.length < 4) {
            return null;
        }
        // The single byte is read unsigned, so 0xA5 looks up 165 rather than -91.
        WristbandCommandEnum command = WristbandCommandContainer.getInstance().get(BtUtil.byte2IntLR(data[2]));
        if (command == null) {
            // The whole frame is logged in hex before it is dropped.
            BtLogManager.log("未知指令:" + BtUtil.byte2HexStr(data));
            return null;
        }
        WristbandData result = parse(command, data);
        // The command is stamped only when the parser left it unset, so a parser that chose its
        // own command keeps it. A null from the parser is returned as null.
        if (result != null && result.getWristbandCommandEnum() == null) {
            result.setWristbandCommandEnum(command);
        }
        return result;
    }

    private WristbandData parse(WristbandCommandEnum command, byte[] data) {
        switch (command) {
            case DEVICE_BASE_INFO: return WristbandDataParserUtils.codeDeviceInfo(data);
            case AUTH_BIND: return WristbandDataParserUtils.codeAuthBind(data);
            case DEVICE_STANDARD: return WristbandDataParserUtils.codeDeviceStandard(data);
            case DEVICE_BATTERY: return WristbandDataParserUtils.codeDeviceBattery(data);
            case DATE_TIME: return WristbandDataParserUtils.codeDeviceDateTime(data);
            case ALARM_CLOCK: return WristbandDataParserUtils.codeDeviceAlarmClock(data);
            case USER_INFO: return WristbandDataParserUtils.codeDeviceUserInfo(data);
            case DEVICE_UI_SETTINGS: return WristbandDataParserUtils.codeDeviceUI(data);
            case DEVICE_FUNCTION: return WristbandDataParserUtils.codeDeviceFuncState(data);
            case FIND_DEVICE: return WristbandDataParserUtils.codeFindDevice(data);
            // The payload is not read; every such frame yields a new control record.
            case FIND_PHONE: return new WristbandControl(WristbandControlEnum.FindPhone);
            case LONG_SIT: return WristbandDataParserUtils.codeDeviceLongSit(data);
            case DRINK_WATER: return WristbandDataParserUtils.codeDeviceDrinkWater(data);
            case MEASURE_MODE: return WristbandDataParserUtils.codeMeasureMode(data);
            case MEASURE_RESULT: return WristbandDataParserUtils.codeMeasureResult(data);
            case SYNC_MEASURE_DATA: return WristbandDataParserUtils.codeMeasureHistory(data);
            case TOTAL_STEP_DATA: return WristbandDataParserUtils.codeDeviceTotalStep(data);
            case DETAILS_STEP_DATA: return WristbandDataParserUtils.codeDeviceDetailStep(data);
            case TOTAL_SLEEP_DATA: return WristbandDataParserUtils.codeDeviceTotalSleep(data);
            case DETAILS_SLEEP_DATA: return WristbandDataParserUtils.codeDeviceDetailSleep(data);
            case DEVICE_LANG: return WristbandDataParserUtils.codeLang(data);
            case MUSIC_CONTROL: return WristbandDataParserUtils.codeMusicCtr(data);
            case SCREEN_PARA: return WristbandDataParserUtils.codeScreenPara(data);
            case DIAL_PUSH_SIZE: return WristbandDataParserUtils.codeDialPushSize(data);
            case WALLPAPER_PUSH_SIZE: return WristbandDataParserUtils.codeWallpaperPushSize(data);
            case WEATHER_DATA: return WristbandDataParserUtils.codeWeather(data);
            case MAC_ADDRESS_30: return WristbandDataParserUtils.codeMac30(data);
            case CONTACTS_PUSH_SIZE: return WristbandDataParserUtils.codeContactsPushSize(data);
            case LAYOUT_PARA: return WristbandDataParserUtils.codeLayoutPara(data);
            case OTHER_FUNCTION: return WristbandDataParserUtils.codeOtherFunction(data);
            case STEP_TARGET: return WristbandDataParserUtils.codeDeviceStepTarget(data);
            // Both camera commands share one parser, with CAMARE_OPTION falling through to the
            // DEVICE_TAKEPHOTO case.
            case CAMARE_OPTION:
            case DEVICE_TAKEPHOTO: return WristbandDataParserUtils.codeCameraOption(data);
            // Every command found in the container but without its own case goes to the overload
            // that also takes the command.
            default: return WristbandDataParserUtils.codeFindDevice(command, data);
        }
    }
}
