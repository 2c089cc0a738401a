/*
 * Converts an incoming wristband frame into a result object, with one static method per command
 * and no state of its own. Commands that can be both read and written map byte 3 to an operation
 * type. A READ frame is handed whole to that command's processor or parser singleton through
 * parserReadData. A WRITE reply becomes a WristbandSetResult holding the command enum and one
 * status byte, and any other operation yields null. Simple replies read a single byte directly,
 * and control and measurement frames switch on a code at byte 3. None of these methods checks the
 * frame length, so each frame must reach the highest index read.
 */
package lib.tjd.tjd_data_lib.dataProcessor.wristband;

import lib.tjd.tjd_data_lib.ble.wristband.WristbandDataOpsType;
import lib.tjd.tjd_data_lib.data.wristband.WristbandData;
import lib.tjd.tjd_data_lib.data.wristband.WristbandSetResult;
import lib.tjd.tjd_data_lib.data.wristband.battery.WristbandBattery;
import lib.tjd.tjd_data_lib.data.wristband.contacts.WristbandContactsPushSizeResult;
import lib.tjd.tjd_data_lib.data.wristband.controlCommand.WristbandControl;
import lib.tjd.tjd_data_lib.data.wristband.dialOrWallpaper.WristbandDialPushSizeResult;
import lib.tjd.tjd_data_lib.data.wristband.dialOrWallpaper.WristbandWallpaperPushSizeResult;
import lib.tjd.tjd_data_lib.data.wristband.mac30.WristbandMac30;
import lib.tjd.tjd_data_lib.data.wristband.measure.WristbandMeasureHistory;
import lib.tjd.tjd_data_lib.data.wristband.measure.WristbandMeasureResult;
import lib.tjd.tjd_data_lib.data.wristband.measure.WristbandMeasureStartResult;
import lib.tjd.tjd_data_lib.data.wristband.screenPara.WristbandScreenPara;
import lib.tjd.tjd_data_lib.enums.wristband.WristbandCommandEnum;
import lib.tjd.tjd_data_lib.enums.wristband.WristbandControlEnum;
import lib.tjd.tjd_data_lib.enums.wristband.WristbandMeasureEnum;
import lib.tjd.tjd_data_lib.utils.wristband.WristbandStepPatchUtils;
import lib.tjd.tjd_utils_lib.utils.BtUtil;

/**
 * 数据解析工具类
 */
public class WristbandDataParserUtils {
    /**
     * 绑定认证结果
     */
    public static WristbandData codeAuthBind(byte[] receiveData) {
        // The bind result is read from byte 2, while most replies in this class keep their status
        // at byte 3 or later.
        return new WristbandSetResult(WristbandCommandEnum.AUTH_BIND, BtUtil.byte2IntLR(receiveData[2]));
    }

    /**
     * 相机操作
     */
    public static WristbandData codeCameraOption(byte[] receiveData) {
        // Byte 3 is checked first and masked to 0–255, so codes 0 and 1 are the reply to a
        // camera-mode request and a byte with the high bit set can never match them.
        int thisCommand = receiveData[3] & 0xFF;
        switch (thisCommand) {
            case 0:
                return new WristbandControl(WristbandControlEnum.CameraOption_Fail);
            case 1:
                return new WristbandControl(WristbandControlEnum.CameraOption_Success);
            default:
                // Any other byte 3 is a photo request only when byte 2 is 0x0E. For example, byte
                // 2 = 0x0E with byte 3 = 5 gives Device_TakePhoto, while byte 2 = 0x0D with byte 3
                // = 5 returns null, which callers must handle.
                int command2 = receiveData[2] & 0xFF;
                if (command2 == 0x0E) {
                    return new WristbandControl(WristbandControlEnum.Device_TakePhoto);
                } else {
                    return null;
                }
        }
    }

    /**
     * 通讯录是否可推送
     */
    public static WristbandContactsPushSizeResult codeContactsPushSize(byte[] receiveData) {
        WristbandContactsPushSizeResult wristbandContactsPushSizeResult = new WristbandContactsPushSizeResult();
        // Only a byte 3 value of exactly 1 enables pushing; 0, 2 or any other value reads as not
        // allowed. The dial and wallpaper checks below follow the same rule.
        wristbandContactsPushSizeResult.setEnablePush(BtUtil.byte2IntLR(receiveData[3]) == 1);
        return wristbandContactsPushSizeResult;
    }

    /**
     * 处理闹钟数据
     */
    public static WristbandData codeDeviceAlarmClock(byte[] receiveData) {
        // Byte 3 selects the operation. READ passes the whole frame to the alarm clock processor,
        // WRITE reports a status, and any other value returns null.
        WristbandDataOpsType wristbandDataOpsType = WristbandDataOpsType.mapping(BtUtil.byte2IntLR(receiveData[3]));
        if (wristbandDataOpsType == WristbandDataOpsType.READ) {
            return WristbandAlarmClockProcessor.getInstance().parserReadData(receiveData);
        } else if (wristbandDataOpsType == WristbandDataOpsType.WRITE) {
            // The alarm write status sits at byte 5, one byte further than the other write replies
            // here, which all read byte 4.
            return new WristbandSetResult(WristbandCommandEnum.ALARM_CLOCK, BtUtil.byte2IntLR(receiveData[5]));
        }
        return null;
    }

    /**
     * 电池电量
     */
    public static WristbandData codeDeviceBattery(byte[] receiveData) {
        int batt = BtUtil.byte2IntLR(receiveData[3]);
        WristbandData result = new WristbandBattery(batt);
        result.setWristbandCommandEnum(WristbandCommandEnum.DEVICE_BATTERY);
        return result;
    }

    /**
     * 处理时间数据
     */
    public static WristbandData codeDeviceDateTime(byte[] receiveData) {
        WristbandDataOpsType wristbandDataOpsType = WristbandDataOpsType.mapping(BtUtil.byte2IntLR(receiveData[3]));
        if (wristbandDataOpsType == WristbandDataOpsType.READ) {
            return WristbandDateTimeProcessor.getInstance().parserReadData(receiveData);
        } else if (wristbandDataOpsType == WristbandDataOpsType.WRITE) {
            return new WristbandSetResult(WristbandCommandEnum.DATE_TIME, BtUtil.byte2IntLR(receiveData[4]));
        }
        return null;
    }

    /**
     * 设备详细睡眠
     */
    public static WristbandData codeDeviceDetailSleep(byte[] receiveData) {
        // No operation byte is checked for detail sleep or detail steps. Every frame goes straight
        // to the processor singleton, and its result, null included, is returned unchanged.
        return WristbandSleepDetailProcessor.getInstance().parserReadData(receiveData);
    }

    /**
     * 设备详细计步数据
     */
    public static WristbandData codeDeviceDetailStep(byte[] receiveData) {
        return WristbandStepDetailProcessor.getInstance().parserReadData(receiveData);
    }

    /**
     * 喝水数据
     */
    public static WristbandData codeDeviceDrinkWater(byte[] receiveData) {
        WristbandDataOpsType wristbandDataOpsType = WristbandDataOpsType.mapping(BtUtil.byte2IntLR(receiveData[3]));
        if (wristbandDataOpsType == WristbandDataOpsType.READ) {
            return WristbandDrinkWaterProcessor.getInstance().parserReadData(receiveData);
        } else if (wristbandDataOpsType == WristbandDataOpsType.WRITE) {
            return new WristbandSetResult(WristbandCommandEnum.DRINK_WATER, BtUtil.byte2IntLR(receiveData[4]));
        }
        return null;
    }

    /**
     * 设备功能状态
     */
    public static WristbandData codeDeviceFuncState(byte[] receiveData) {
        WristbandDataOpsType wristbandDataOpsType = WristbandDataOpsType.mapping(BtUtil.byte2IntLR(receiveData[3]));
        if (wristbandDataOpsType == WristbandDataOpsType.READ) {
            return WristbandFuncStateProcessor.getInstance().parserReadData(receiveData);
        } else if (wristbandDataOpsType == WristbandDataOpsType.WRITE) {
            return new WristbandSetResult(WristbandCommandEnum.DEVICE_FUNCTION, BtUtil.byte2IntLR(receiveData[4]));
        }
        return null;
    }

    /**
     * 设备信息
     */
    public static WristbandData codeDeviceInfo(byte[] receiveData) {
        return WristbandInfoParser.getInstance().parserReadData(receiveData);
    }

    /**
     * 久坐提醒数据
     */
    public static WristbandData codeDeviceLongSit(byte[] receiveData) {
        WristbandDataOpsType wristbandDataOpsType = WristbandDataOpsType.mapping(BtUtil.byte2IntLR(receiveData[3]));
        if (wristbandDataOpsType == WristbandDataOpsType.READ) {
            return WristbandLongSitProcessor.getInstance().parserReadData(receiveData);
        } else if (wristbandDataOpsType == WristbandDataOpsType.WRITE) {
            return new WristbandSetResult(WristbandCommandEnum.LONG_SIT, BtUtil.byte2IntLR(receiveData[4]));
        }
        return null;
    }

    /**
     * 设备标准参数
     */
    public static WristbandData codeDeviceStandard(byte[] receiveData) {
        WristbandDataOpsType wristbandDataOpsType = WristbandDataOpsType.mapping(BtUtil.byte2IntLR(receiveData[3]));
        if (wristbandDataOpsType == WristbandDataOpsType.READ) {
            return WristbandStandardInfoProcessor.getInstance().parserReadData(receiveData);
        } else if (wristbandDataOpsType == WristbandDataOpsType.WRITE) {
            return new WristbandSetResult(WristbandCommandEnum.DEVICE_STANDARD, BtUtil.byte2IntLR(receiveData[4]));
        }
        return null;
    }

    /**
     * 目标步数
     */
    public static WristbandData codeDeviceStepTarget(byte[] receiveData) {
        WristbandDataOpsType wristbandDataOpsType = WristbandDataOpsType.mapping(BtUtil.byte2IntLR(receiveData[3]));
        if (wristbandDataOpsType == WristbandDataOpsType.READ) {
            return WristbandStepTargetProcessor.getInstance().parserReadData(receiveData);
        } else if (wristbandDataOpsType == WristbandDataOpsType.WRITE) {
            return new WristbandSetResult(WristbandCommandEnum.STEP_TARGET, BtUtil.byte2IntLR(receiveData[4]));
        }
        return null;
    }

    /**
     * 总睡眠数据
     */
    public static WristbandData codeDeviceTotalSleep(byte[] receiveData) {
        return WristbandSleepTotalProcessor.getInstance().parserReadData(receiveData);
    }

    /**
     * 计步总数据
     */
    public static WristbandData codeDeviceTotalStep(byte[] receiveData) {
        // The total-step parser singleton is used twice: once to parse the frame and once for
        // whatever getUserCfg returns. Both values go to patchTotalStep, and its return value is
        // the result.
        return WristbandStepPatchUtils.patchTotalStep(WristbandStepTotalParser.getInstance().parserReadData(receiveData),
                WristbandStepTotalParser.getInstance().getUserCfg());
    }

    /**
     * 设备UI信息
     */
    public static WristbandData codeDeviceUI(byte[] receiveData) {
        WristbandDataOpsType wristbandDataOpsType = WristbandDataOpsType.mapping(BtUtil.byte2IntLR(receiveData[3]));
        if (wristbandDataOpsType == WristbandDataOpsType.READ) {
            return WristbandUiInfoProcessor.getInstance().parserReadData(receiveData);
        } else if (wristbandDataOpsType == WristbandDataOpsType.WRITE) {
            return new WristbandSetResult(WristbandCommandEnum.DEVICE_UI_SETTINGS, BtUtil.byte2IntLR(receiveData[4]));
        }
        return null;
    }

    /**
     * 设备用户信息
     */
    public static WristbandData codeDeviceUserInfo(byte[] receiveData) {
        WristbandDataOpsType wristbandDataOpsType = WristbandDataOpsType.mapping(BtUtil.byte2IntLR(receiveData[3]));
        if (wristbandDataOpsType == WristbandDataOpsType.READ) {
            return WristbandUserInfoParser.getInstance().parserReadData(receiveData);
        } else if (wristbandDataOpsType == WristbandDataOpsType.WRITE) {
            return new WristbandSetResult(WristbandCommandEnum.USER_INFO, BtUtil.byte2IntLR(receiveData[4]));
        }
        return null;
    }

    /**
     * 表盘是否可推送
     */
    public static WristbandDialPushSizeResult codeDialPushSize(byte[] receiveData) {
        WristbandDialPushSizeResult wristbandDialPushSizeResult = new WristbandDialPushSizeResult();
        wristbandDialPushSizeResult.setEnablePush(BtUtil.byte2IntLR(receiveData[3]) == 1);
        return wristbandDialPushSizeResult;
    }

    /**
     * 查找设备
     */
    public static WristbandData codeFindDevice(byte[] receiveData) {
        // Find device and language replies take their status from byte 3 and are not routed
        // through the operation type.
        return new WristbandSetResult(WristbandCommandEnum.FIND_DEVICE, BtUtil.byte2IntLR(receiveData[3]));
    }

    /**
     * 设备语言设置结果
     */
    public static WristbandData codeLang(byte[] receiveData) {
        return new WristbandSetResult(WristbandCommandEnum.DEVICE_LANG, BtUtil.byte2IntLR(receiveData[3]));
    }

    /**
     * 处理表盘界面参数
     */
    public static WristbandData codeLayoutPara(byte[] receiveData) {
        WristbandDataOpsType wristbandDataOpsType = WristbandDataOpsType.mapping(BtUtil.byte2IntLR(receiveData[3]));
        if (wristbandDataOpsType == WristbandDataOpsType.READ) {
            return WristbandLayoutProcessor.getInstance().parserReadData(receiveData);
        } else if (wristbandDataOpsType == WristbandDataOpsType.WRITE) {
            return new WristbandSetResult(WristbandCommandEnum.LAYOUT_PARA, BtUtil.byte2IntLR(receiveData[4]));
        }
        return null;
    }

    /**
     * 处理MAC地址数据
     */
    public static WristbandMac30 codeMac30(byte[] receiveData) {
        return WristbandMac30Processor.getInstance().parserReadData(receiveData);
    }

    /**
     * 测量历史数据
     */
    public static WristbandData codeMeasureHistory(byte[] receiveData) {
        // The parser returns null for every frame of a batch except the last one and the
        // empty-batch frame. So this method yields a history only at those points, and partial
        // batches reach the parser's callback instead.
        WristbandMeasureHistory wristbandMeasureHistory = WristbandMeasureHistoryParser.getInstance().parserReadData(receiveData);
        //不满足时直接返回一个null
        if (wristbandMeasureHistory == null) return null;
        return wristbandMeasureHistory;
    }

    /**
     * 处理测量模式数据
     */
    public static WristbandData codeMeasureMode(byte[] receiveData) {
        WristbandMeasureStartResult wristbandMeasureStartResult = new WristbandMeasureStartResult();
        // Byte 3 goes through the array overload of byte2IntLR while byte 4 uses the single-byte
        // form. Byte 4 equal to 1 marks success, and any other value marks failure.
        int thisCommand = BtUtil.byte2IntLR(new byte[]{receiveData[3]});
        boolean isSuccess = BtUtil.byte2IntLR(receiveData[4]) == 1;
        // Codes 1, 2 and 4 set heart rate, blood pressure and blood oxygen. Any other code leaves
        // the type unset, but success is still recorded below.
        switch (thisCommand) {
            case 1:
                wristbandMeasureStartResult.setMeasureType(WristbandMeasureEnum.HeartRate);
                break;
            case 2:
                wristbandMeasureStartResult.setMeasureType(WristbandMeasureEnum.BloodPressure);
                break;
            case 4:
                wristbandMeasureStartResult.setMeasureType(WristbandMeasureEnum.BloodOxygen);
                break;
        }
        wristbandMeasureStartResult.setSuccess(isSuccess);
        return wristbandMeasureStartResult;
    }

    /**
     * 测量结果
     */
    public static WristbandData codeMeasureResult(byte[] receiveData) {
        WristbandMeasureResult wristbandMeasureResult = new WristbandMeasureResult();
        int thisCommand = BtUtil.byte2IntLR(receiveData[3]);
        // Heart rate and blood oxygen are read from byte 4, and blood pressure takes its high
        // value from byte 4 and its low value from byte 5. An unknown code at byte 3 returns an
        // empty result, not null.
        switch (thisCommand) {
            case 1:
                wristbandMeasureResult.setHeartRate(BtUtil.byte2IntLR(receiveData[4]));
                wristbandMeasureResult.setMeasureType(WristbandMeasureEnum.HeartRate);
                break;
            case 2:
                wristbandMeasureResult.setBloodPressureH(BtUtil.byte2IntLR(receiveData[4]));
                wristbandMeasureResult.setBloodPressureL(BtUtil.byte2IntLR(receiveData[5]));
                wristbandMeasureResult.setMeasureType(WristbandMeasureEnum.BloodPressure);
                break;
            case 4:
                wristbandMeasureResult.setBloodOxygen(BtUtil.byte2IntLR(receiveData[4]));
                wristbandMeasureResult.setMeasureType(WristbandMeasureEnum.BloodOxygen);
                break;
        }
        return wristbandMeasureResult;
    }

    /**
     * 音乐控制数据
     */
    public static WristbandData codeMusicCtr(byte[] receiveData) {
        int thisCommand = receiveData[3] & 0xFF;
        // Code 1 is play/pause, 2 is next and 3 is previous. Any other code returns null.
        switch (thisCommand) {
            case 1:
                return new WristbandControl(WristbandControlEnum.CtrMusicStartPause);
            case 3:
                return new WristbandControl(WristbandControlEnum.CtrMusicPrevious);
            case 2:
                return new WristbandControl(WristbandControlEnum.CtrMusicNext);
            default:
                return null;
        }
    }

    /**
     * 处理其他功能信息
     */
    public static WristbandData codeOtherFunction(byte[] receiveData) {
        return WristbandOtherFunctionProcessor.getInstance().parserReadData(receiveData);
    }

    /**
     * 获取屏幕信息
     */
    public static WristbandScreenPara codeScreenPara(byte[] receiveData) {
        return WristbandScreenProcessor.getInstance().parserReadData(receiveData);
    }

    /**
     * 壁纸是否可推送
     */
    public static WristbandWallpaperPushSizeResult codeWallpaperPushSize(byte[] receiveData) {
        WristbandWallpaperPushSizeResult wristbandWallpaperPushSizeResult = new WristbandWallpaperPushSizeResult();
        wristbandWallpaperPushSizeResult.setEnablePush(BtUtil.byte2IntLR(receiveData[3]) == 1);
        return wristbandWallpaperPushSizeResult;
    }

    /**
     * 天气信息
     */
    public static WristbandData codeWeather(byte[] receiveData) {
        WristbandDataOpsType wristbandDataOpsType = WristbandDataOpsType.mapping(BtUtil.byte2IntLR(receiveData[3]));
        // Only a WRITE reply gives a result, with its status at byte 4; a READ frame or any other
        // operation returns null.
        if (wristbandDataOpsType == WristbandDataOpsType.WRITE) {
            return new WristbandSetResult(WristbandCommandEnum.WEATHER_DATA, BtUtil.byte2IntLR(receiveData[4]));
        } else
            return null;
    }

    /**
     * 按指定命令返回设置结果
     * @param wristbandCommandEnum 命令类型
     */
    public static WristbandData codeFindDevice(WristbandCommandEnum wristbandCommandEnum,byte[] receiveData) {
        // This overload has the same name as the find-device reply but lets the caller choose the
        // command enum. The status is always taken from byte 3.
        return new WristbandSetResult(wristbandCommandEnum, BtUtil.byte2IntLR(receiveData[3]));
    }
}
