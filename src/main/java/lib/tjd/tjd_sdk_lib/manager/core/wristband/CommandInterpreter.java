/*
 * Turns a queued wristband task into the matching WristbandCommandManager request.
 * explainTranslation logs the task description and then switches on the task's command enum. For
 * commands that can be both read and written, it also branches on the ops type. It casts the
 * task's attached data to the type each setter or query needs. Commands without a case send
 * nothing, and so do read/write cases whose ops type is neither READ nor WRITE.
 */
package lib.tjd.tjd_sdk_lib.manager.core.wristband;

import android.text.TextUtils;

import lib.tjd.tjd_data_lib.ble.wristband.WristbandDataOpsType;
import lib.tjd.tjd_data_lib.data.wristband.datetime.WristbandDateTime;
import lib.tjd.tjd_data_lib.data.wristband.day.WristbandDay;
import lib.tjd.tjd_data_lib.data.wristband.device.WristbandStandardInfo;
import lib.tjd.tjd_data_lib.data.wristband.drinkWater.WristbandDrinkWater;
import lib.tjd.tjd_data_lib.data.wristband.lang.WristbandLang;
import lib.tjd.tjd_data_lib.data.wristband.longSit.WristbandLongSit;
import lib.tjd.tjd_data_lib.data.wristband.measure.WristbandMeasureType;
import lib.tjd.tjd_data_lib.data.wristband.stepTarget.WristbandStepTarget;
import lib.tjd.tjd_data_lib.data.wristband.userinfo.WristbandUserInfo;
import lib.tjd.tjd_data_lib.enums.wristband.WristbandCommandEnum;
import lib.tjd.tjd_sdk_lib.task.wristband.WristbandTaskInfo;
import lib.tjd.tjd_utils_lib.log.BtLogManager;

public class CommandInterpreter {

    /**
     * taskInfo and its command enum must be non-null, since switching on a null enum throws
     * NullPointerException. Attached data of the wrong class throws ClassCastException at the
     * cast, while null data passes the cast and reaches the manager as null.
     */
    public static void explainTranslation(WristbandTaskInfo taskInfo) {


        WristbandCommandEnum wristbandCommandEnum = taskInfo.getWristbandCommandEnum();

        String commandInfo = taskInfo.getTaskInfo();
        if (TextUtils.isEmpty(commandInfo)) {
            BtLogManager.log("任务描述信息：null");
        } else {
            BtLogManager.log("任务描述信息：" + commandInfo);
        }


        // Some cases ignore the ops type: DEVICE_BASE_INFO, MAC_ADDRESS_30, SCREEN_PARA,
        // LAYOUT_PARA, OTHER_FUNCTION and DEVICE_BATTERY always read, and DEVICE_LANG always
        // writes.
        switch (wristbandCommandEnum) {
            case DATE_TIME:
                if (taskInfo.getOpsType() == WristbandDataOpsType.READ) {
                    WristbandCommandManager.getDeviceDateTime();
                } else if (taskInfo.getOpsType() == WristbandDataOpsType.WRITE) {
                    // The time is taken at dispatch rather than when the task was queued, and it
                    // is stored back on the task, replacing any data the task carried.
                    WristbandDateTime wristbandDateTime = WristbandDateTime.getCurrentDateTime();
                    taskInfo.setWristbandData(wristbandDateTime);
                    WristbandCommandManager.setDeviceDateTime(wristbandDateTime);
                }
                break;

            case DEVICE_BASE_INFO:
                WristbandCommandManager.getDeviceInfo();
                break;

            // In the read/write cases, WRITE tasks must carry the value to send, while READ tasks
            // may carry none because their data is never read.
            case DEVICE_STANDARD:
                if (taskInfo.getOpsType() == WristbandDataOpsType.READ) {
                    WristbandCommandManager.getDeviceUnitAndTimeFormat();
                } else if (taskInfo.getOpsType() == WristbandDataOpsType.WRITE) {
                    WristbandCommandManager.setDeviceUnitAndTimeFormat((WristbandStandardInfo) taskInfo.getWristbandData());
                }
                break;


            case LONG_SIT:
                if (taskInfo.getOpsType() == WristbandDataOpsType.READ) {
                    WristbandCommandManager.getDeviceLongSit();
                } else if (taskInfo.getOpsType() == WristbandDataOpsType.WRITE) {
                    WristbandCommandManager.setDeviceLongSit((WristbandLongSit) taskInfo.getWristbandData());
                }
                break;

            case USER_INFO:
                if (taskInfo.getOpsType() == WristbandDataOpsType.READ) {
                    WristbandCommandManager.getDeviceUserInfo();
                } else if (taskInfo.getOpsType() == WristbandDataOpsType.WRITE) {
                    WristbandCommandManager.setDeviceUserInfo((WristbandUserInfo) taskInfo.getWristbandData());
                }
                break;

            case DRINK_WATER:
                if (taskInfo.getOpsType() == WristbandDataOpsType.READ) {
                    WristbandCommandManager.getDeviceDrinkWater();
                } else if (taskInfo.getOpsType() == WristbandDataOpsType.WRITE) {
                    WristbandCommandManager.setDeviceDrinkWater((WristbandDrinkWater) taskInfo.getWristbandData());
                }
                break;

            case DEVICE_LANG:
                WristbandCommandManager.setDeviceLang((WristbandLang) taskInfo.getWristbandData());
                break;

            case MAC_ADDRESS_30:
                WristbandCommandManager.getMac30();
                break;

            case SCREEN_PARA:
                WristbandCommandManager.getDeviceScreenPara();
                break;

            case LAYOUT_PARA:
                WristbandCommandManager.getLayoutPara();
                break;

            case OTHER_FUNCTION:
                WristbandCommandManager.getOtherFunction();
                break;

            case SYNC_MEASURE_DATA:
                // The task data must be a WristbandMeasureType; it is passed straight to
                // syncMeasureHistory.
                WristbandCommandManager.syncMeasureHistory((WristbandMeasureType) taskInfo.getWristbandData());
                break;


            case DEVICE_BATTERY:
                WristbandCommandManager.getBattery();
                break;


            case STEP_TARGET:

                if (taskInfo.getOpsType() == WristbandDataOpsType.READ) {
                    WristbandCommandManager.getStepTarget();
                } else if (taskInfo.getOpsType() == WristbandDataOpsType.WRITE) {
                    WristbandCommandManager.setStepTarget((WristbandStepTarget) taskInfo.getWristbandData());
                }
                break;


            // Each of the four sleep and step queries takes a WristbandDay from the task data, so
            // a task built for one of them with any other data fails at its cast.
            case TOTAL_SLEEP_DATA:
                WristbandDay sleepTotalWristbandDay = (WristbandDay) taskInfo.getWristbandData();
                WristbandCommandManager.getDeviceSleepTotal(sleepTotalWristbandDay);
                break;

            case DETAILS_SLEEP_DATA:
                WristbandDay wristSleepDetailBandDay = (WristbandDay) taskInfo.getWristbandData();
                WristbandCommandManager.getDeviceSleepDetail(wristSleepDetailBandDay);
                break;

            case TOTAL_STEP_DATA:
                WristbandDay stepTotalWristbandDay = (WristbandDay) taskInfo.getWristbandData();
                WristbandCommandManager.getDeviceStepTotal(stepTotalWristbandDay);
                break;

            case DETAILS_STEP_DATA:
                WristbandDay wristStepDetailsday = (WristbandDay) taskInfo.getWristbandData();
                WristbandCommandManager.getDeviceStepDetail(wristStepDetailsday);
                break;

        }
    }
}
