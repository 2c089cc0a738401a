/*
 * Dispatches each parsed wristband message by its runtime type, turns it into app entities and
 * passes the result to static callbacks, often also caching a JSON copy in the shared local data
 * store. handleData is the single entry point. Measurement, control, set-result, device-info and
 * other-function messages go to private helpers, while battery, step, sleep and MAC messages are
 * handled inline. Real-time values are stamped with the current time in seconds, while history
 * parts get per-minute timestamps built from their own date fields. Detailed sleep is reported
 * only when the database returns no detail rows for that day's start.
 */
package com.syrenor.mactivepro.libble.protocol.analysistjd;

import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.callback.BatteryCallBack;
import com.syrenor.mactivepro.libble.callback.DeviceInfoCallBack;
import com.syrenor.mactivepro.libble.callback.FindPhoneCallback;
import com.syrenor.mactivepro.libble.callback.HistoryBloodPressureCallBack;
import com.syrenor.mactivepro.libble.callback.HistoryHeartRateCallBack;
import com.syrenor.mactivepro.libble.callback.HistoryOxyCallBack;
import com.syrenor.mactivepro.libble.callback.HistorySleepInfoCallBack;
import com.syrenor.mactivepro.libble.callback.HistoryStepCallBack;
import com.syrenor.mactivepro.libble.callback.Mac3CallBack;
import com.syrenor.mactivepro.libble.callback.RealTimeBloodPressureCallBack;
import com.syrenor.mactivepro.libble.callback.RealTimeHeartRateCallBack;
import com.syrenor.mactivepro.libble.callback.RealTimeOxyDataCallBack;
import com.syrenor.mactivepro.libble.callback.RealTimeSleepDataCallBack;
import com.syrenor.mactivepro.libble.callback.RealTimeStepCallBack;
import com.syrenor.mactivepro.libble.callback.SyncDataCallBack;
import com.syrenor.mactivepro.libble.callback.TakePhotoCallback;
import com.syrenor.mactivepro.libble.protocol.analysis.WatchCmdCalUtil;
import com.syrenor.mactivepro.libble.protocol.entity.DeviceInfo;
import com.syrenor.mactivepro.libble.utils.FormateUtil;
import com.syrenor.mactivepro.libcommon.utils.GsonUtils;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libdatabase.DbHelper;
import com.syrenor.mactivepro.libdatabase.entity.BloodOxyData;
import com.syrenor.mactivepro.libdatabase.entity.BloodPressure;
import com.syrenor.mactivepro.libdatabase.entity.HeartData;
import com.syrenor.mactivepro.libdatabase.entity.SleepDetail;
import com.syrenor.mactivepro.libdatabase.entity.SleepInfo;
import com.syrenor.mactivepro.libdatabase.entity.StepData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import lib.tjd.tjd_data_lib.data.wristband.WristbandData;
import lib.tjd.tjd_data_lib.data.wristband.WristbandSetResult;
import lib.tjd.tjd_data_lib.data.wristband.battery.WristbandBattery;
import lib.tjd.tjd_data_lib.data.wristband.controlCommand.WristbandControl;
import lib.tjd.tjd_data_lib.data.wristband.device.WristbandInfo;
import lib.tjd.tjd_data_lib.data.wristband.mac30.WristbandMac30;
import lib.tjd.tjd_data_lib.data.wristband.measure.WristbandMeasureHistory;
import lib.tjd.tjd_data_lib.data.wristband.measure.WristbandMeasureHistoryPart;
import lib.tjd.tjd_data_lib.data.wristband.measure.WristbandMeasureResult;
import lib.tjd.tjd_data_lib.data.wristband.otherFunction.WristbandOtherFunction;
import lib.tjd.tjd_data_lib.data.wristband.screenPara.WristbandScreenPara;
import lib.tjd.tjd_data_lib.data.wristband.sleep.WristbandSleepDetail;
import lib.tjd.tjd_data_lib.data.wristband.sleep.WristbandSleepPartData;
import lib.tjd.tjd_data_lib.data.wristband.sleep.WristbandSleepTotal;
import lib.tjd.tjd_data_lib.data.wristband.step.WristbandStepDetail;
import lib.tjd.tjd_data_lib.data.wristband.step.WristbandStepPartData;
import lib.tjd.tjd_data_lib.data.wristband.step.WristbandStepTotal;
import lib.tjd.tjd_data_lib.data.wristband.userinfo.WristbandUserInfo;
import lib.tjd.tjd_data_lib.enums.wristband.WristbandCommandEnum;
import lib.tjd.tjd_data_lib.enums.wristband.WristbandControlEnum;
import lib.tjd.tjd_data_lib.enums.wristband.WristbandMeasureEnum;

public class HandleTJDWatchData {
    /**
     * Branches are exclusive and checked in order. A message of any type not listed, and a
     * user-info message, produces no callback and no cache write.
     */
    public static void handleData(WristbandData data) {

        if (data instanceof WristbandSetResult) {//设置结果
            handCmdSetRes((WristbandSetResult) data);
        } else if (data instanceof WristbandBattery) {//电池 0--100
            WristbandBattery wristbandBattery = (WristbandBattery) data;
            int power = wristbandBattery.getBattery();
            // Buckets the reading into five levels. For example, 37 is below 40 and becomes 25,
            // and 85 becomes 100. Callbacks and the cache see only the bucketed value; the raw
            // reading appears only in the log.
            if (power < 20) {
                power = 0;
            } else if (power < 40) {
                power = 25;
            } else if (power < 60) {
                power = 50;
            } else if (power < 80) {
                power = 75;
            } else {
                power = 100;
            }
            BatteryCallBack.onSuccess(power);
            BLESDKLocalData.getInstance().setBatteryLevel(power);
            LogUtil.d("tjd 得到设备电量:" + wristbandBattery.getBattery());

        } else if (data instanceof WristbandControl) {//控制类
            WristbandControl wristbandControl = (WristbandControl) data;
            handControlRes(wristbandControl);

        } else if (data instanceof WristbandScreenPara) {//手环屏幕尺寸
            WristbandScreenPara wristbandScreenPara = (WristbandScreenPara) data;
            LogUtil.d("tjd 手环屏幕尺寸..." + wristbandScreenPara.toString());

        } else if (data instanceof WristbandStepTotal) {//实时总计步
            WristbandStepTotal wristbandStepTotal = (WristbandStepTotal) data;

            StepData stepData = new StepData();

            stepData.setCalData(String.valueOf(wristbandStepTotal.getCalorieTotal()));
            // Seconds since the epoch, truncated to int.
            stepData.setTimeMill((int) (System.currentTimeMillis() / 1000));
            stepData.setStepNum(String.valueOf(wristbandStepTotal.getStepTotal()));
            stepData.setDistance(String.valueOf(wristbandStepTotal.getDistanceTotal()));
            // Duration is derived from distance, not steps, as distance / 1000 * 15 + 0.5. A
            // distance of 2000 gives 30.5 before FormateUtil formats it.
            stepData.setDuration(FormateUtil.formatedDoubleNum(Double.parseDouble(String.valueOf(wristbandStepTotal.getDistanceTotal())) / 1000 * 15 + 0.5));

            String save = GsonUtils.toJsonString(stepData);
            // Each real-time total overwrites the previously cached one.
            BLESDKLocalData.getInstance().setRealTimeStep(save);

            RealTimeStepCallBack.onStepData(stepData);
            LogUtil.d("tjd 实时计步:" + wristbandStepTotal.toString());

        } else if (data instanceof WristbandStepDetail) {//分段计步
            WristbandStepDetail wristbandStepDetail = (WristbandStepDetail) data;
            List<WristbandStepPartData> detailMinuteData = wristbandStepDetail.getMinuteDetails();
            // An empty detail list ends the sync and returns before the history callback, so no
            // step list is delivered. SyncEnd is signalled only here.
            if (detailMinuteData.size() == 0) {
                SyncDataCallBack.SyncEnd();
                LogUtil.d("tjd 分段计步不存在...");
                return;
            }
            List<StepData> listsFeatch = new ArrayList<StepData>();
            for (WristbandStepPartData wristbandStepPartData : detailMinuteData) {
                // Minutes with zero steps are dropped, so the delivered list can be empty if every
                // part had zero steps.
                if (wristbandStepPartData.getStep() != 0) {
                    NJJLog.d("tjd 保存分段计步：" + wristbandStepPartData.toString());
                    // The minute timestamp is built from the year, month, day, hour and minute
                    // joined by hyphens without zero padding, then converted by WatchCmdCalUtil.
                    int stepTime = WatchCmdCalUtil.getTimeMillMinute(wristbandStepPartData.getYear() + "-" + wristbandStepPartData.getMonth() + "-" + wristbandStepPartData.getDay() + "-" + wristbandStepPartData.getHour() + "-" + wristbandStepPartData.getMinute());
                    StepData stepData = new StepData();
                    stepData.setCalData(String.valueOf(wristbandStepPartData.getCalorie()));
                    stepData.setTimeMill(stepTime);
                    stepData.setStepNum(String.valueOf(wristbandStepPartData.getStep()));
                    stepData.setDistance(String.valueOf(wristbandStepPartData.getDistance()));
                    // Unlike the real-time total, this value is multiplied by 60 and truncated to
                    // int before formatting. A distance of 500 gives (0.5 * 15 + 0.5) * 60 = 480.
                    stepData.setDuration(FormateUtil.formatedDoubleNum((int) ((Double.parseDouble(String.valueOf(wristbandStepPartData.getDistance())) / 1000 * 15 + 0.5) * 60)));
                    listsFeatch.add(stepData);
                    NJJLog.d("tjd 保存分段计步save：" + stepData.toString());
                }

            }
            // Delivered once per detail message, after all non-zero minutes are collected.
            HistoryStepCallBack.onStepDataData(listsFeatch);


        } else if (data instanceof WristbandMeasureResult) {//实时测量数据
            WristbandMeasureResult wristbandMeasureResult = (WristbandMeasureResult) data;
            handMeasureResult(wristbandMeasureResult);

        } else if (data instanceof WristbandMeasureHistory) {//历史测量数据
            WristbandMeasureHistory wristbandMeasureHistory = (WristbandMeasureHistory) data;
            handMeasureHistory(wristbandMeasureHistory);

        } else if (data instanceof WristbandSleepTotal) {//总计睡眠
            WristbandSleepTotal wristbandSleepTotal = (WristbandSleepTotal) data;
            SleepInfo sleepInfo = new SleepInfo();
            // The total is sent to the callback raw, and it is also cached with today's date and
            // the current time. weekTimes is 0 on this path, while the detailed path below stores
            // the awake total there.
            sleepInfo.setSleep_time(wristbandSleepTotal.getTotalSleep());
            sleepInfo.setTimeMill((int) (System.currentTimeMillis() / 1000));
            RealTimeSleepDataCallBack.onSleepData(wristbandSleepTotal.getTotalSleep());
            sleepInfo.setDate(DateUtil.date2String(new Date()));
            sleepInfo.setWeekTimes(0);
            String save = GsonUtils.toJsonString(sleepInfo);
            BLESDKLocalData.getInstance().setRealTimeSleep(save);

            LogUtil.d("tjd 实时睡眠数据：" + sleepInfo.toString());

        } else if (data instanceof WristbandSleepDetail) {//分段睡眠
            WristbandSleepDetail wristbandSleepDetail = (WristbandSleepDetail) data;
            SleepInfo sleepInfo = new SleepInfo();
            // Details are processed only when the deep-sleep sum is non-zero. Otherwise the
            // message produces no callback.
            if (wristbandSleepDetail.getSumDeep() != 0) {
                List<WristbandSleepPartData> wristbandSleepPartDataList = wristbandSleepDetail.getBtSleepPartDataList();
                List<SleepDetail> sleepDetailList = new ArrayList<>(wristbandSleepPartDataList.size());

                // Month and day are zero-padded here, unlike the per-minute timestamps below, and
                // the same string is stored as the SleepInfo date.
                String time = wristbandSleepDetail.getYear() + "-" + String.format("%02d", wristbandSleepDetail.getMonth()) + "-" + String.format("%02d", wristbandSleepDetail.getDay());
                //当天 00:00:00 的秒数
                long timeMill0 = DateUtil.String2long((time + " 00:00:00")) / 1000;
                // This day-start in seconds keys the SleepInfo, every detail row and the database
                // lookup below.
                int TimeMillsAno = (int) timeMill0;
                sleepInfo.setTimeMill(TimeMillsAno);
                sleepInfo.setDate(time);
                long deepTemp = 0;
                long lowTemp = 0;
                long wackeTemp = 0;
                for (WristbandSleepPartData wristbandSleepPartData : wristbandSleepPartDataList) {
                    int stepTime = WatchCmdCalUtil.getTimeMillMinute(wristbandSleepPartData.getYear() + "-" + wristbandSleepPartData.getMonth() + "-" + wristbandSleepPartData.getDay() + "-" + wristbandSleepPartData.getHour() + "-" + wristbandSleepPartData.getMinute());
                    SleepDetail sleepDetail = new SleepDetail();
                    int state = wristbandSleepPartData.getState();
                    // Remaps device states to the app's order: device 1 (awake) becomes 3, device
                    // 3 (deep) becomes 1, and 2 stays 2. State 0 and any other value pass through
                    // unchanged and add to no total.
                    switch (state) {
                        case 0:
                            break;
                        case 1://清醒
                            wackeTemp += wristbandSleepPartData.getDuration();
                            state = 3;
                            break;
                        case 2://浅睡
                            lowTemp += wristbandSleepPartData.getDuration();
                            state = 2;
                            break;
                        case 3://深睡
                            deepTemp += wristbandSleepPartData.getDuration();
                            state = 1;
                            break;
                    }
                    //范围[1,3]，1深睡，2浅睡，3清醒
                    sleepDetail.setStatus(state);
                    sleepDetail.setDuration(wristbandSleepPartData.getDuration());
                    sleepDetail.setStartTime(stepTime);
                    sleepDetail.setEndTime(sleepDetail.getStartTime() + wristbandSleepPartData.getDuration());
                    sleepDetail.setIsUpload(false);
                    sleepDetail.setTimeMill(TimeMillsAno);
                    sleepDetailList.add(sleepDetail);
                    LogUtil.d("tjd 详细睡眠数据" + sleepDetail.getTimeMill() + " / " + sleepDetail.getEndTime());

                }
                //按开始时间排序
                Collections.sort(sleepDetailList, (o1, o2) -> (int) (o1.getStartTime() - o2.getStartTime()));
                // The awake total goes both into weekTimes and, as text, into sleep quality.
                // sleep_time is the sum of all three totals; for example, 120 deep + 200 light +
                // 15 awake gives 335.
                sleepInfo.setDeep_sleep_time((int) deepTemp);
                sleepInfo.setLight_sleep_time((int) lowTemp);
                sleepInfo.setWeekTimes((int) wackeTemp);
                sleepInfo.setSleep_quality("" + wackeTemp);
                sleepInfo.setSleep_time((int) (deepTemp + lowTemp + wackeTemp));
                sleepInfo.setIsUpload(false);
                // After sorting, the first entry gives the earliest start, stored as user-key
                // text, and the last entry gives the end. Both reads need at least one part in the
                // list.
                sleepInfo.setUser_key("" + (int) sleepDetailList.get(0).getStartTime());
                sleepInfo.setEnd_time((int) sleepDetailList.get(sleepDetailList.size() - 1).getEndTime());

                // Both callbacks fire only when no detail rows exist for this day start, so a day
                // that already has stored rows is not reported again.
                List<SleepDetail> sleepDetailListTemp = DbHelper.getInstance().getSleepDetail(timeMill0);
                if (sleepDetailListTemp == null || sleepDetailListTemp.size() == 0) {
                    HistorySleepInfoCallBack.onSleepInfoData(sleepInfo);
                    HistorySleepInfoCallBack.onSleepDetailData(sleepDetailList);
                    LogUtil.d("tjd 睡眠数据保存本地");
                }
            }

        } else if (data instanceof WristbandOtherFunction) {
            // Other-function data is only logged.
            handFunctionData((WristbandOtherFunction) data);

        } else if (data instanceof WristbandInfo) {//设备信息与version
            handDeviceInfo((WristbandInfo) data);

        } else if (data instanceof WristbandMac30) {//3.0 mac地址
            WristbandMac30 wristbandMac30 = (WristbandMac30) data;
            LogUtil.d("3.0mac地址：" + wristbandMac30.getMacAddress());
            Mac3CallBack.onSuccess(wristbandMac30.getMacAddress());
        } else if (data instanceof WristbandUserInfo) {
            //用户信息不处理
        }

    }

    private static void handDeviceInfo(WristbandInfo deviceInfoTjd) {
        // Every info message stores the software version with a V prefix and resets the
        // FOTA-finish flag to 0.
        BLESDKLocalData.getInstance().setDeviceVersion("V" + deviceInfoTjd.getSoftwareVersion());
        BLESDKLocalData.getInstance().setKeyFotaFinish(0);
        DeviceInfo deviceInfo = new DeviceInfo();
        // Heart-rate support is stored as 1 or 0.
        deviceInfo.setHeart_rate(deviceInfoTjd.isSupportHeart() ? 1 : 0);
        deviceInfo.setModule(deviceInfoTjd.getHardwareVersion());
        deviceInfo.setVersion(deviceInfoTjd.getSoftwareVersion());
        deviceInfo.setRawVersion(deviceInfoTjd.getDeviceInternalModelHex());

        String save = GsonUtils.toJsonString(deviceInfo);
        BLESDKLocalData.getInstance().setDeviceInfo(save);
        LogUtil.d("tjd device info =" + deviceInfoTjd);
        // The JSON copy is stored before the callback fires.
        DeviceInfoCallBack.onSuccess(deviceInfo);
    }

    private static void handFunctionData(WristbandOtherFunction wristbandOtherFunction) {
        LogUtil.d("tjd function: QrCode=" + wristbandOtherFunction.isSupportDeviceQrCode());
    }

    /**
     * Handles one history message, which carries a single measure type. Only the list that matches
     * that type gets entries.
     */
    private static void handMeasureHistory(WristbandMeasureHistory wristbandMeasureHistory) {
        WristbandMeasureEnum wristbandMeasureEnum = wristbandMeasureHistory.getMeasureType();
        List<WristbandMeasureHistoryPart> listsFeatch = wristbandMeasureHistory.getMeasureHistoryParts();
        // Empty history returns early, so none of the three history callbacks fire.
        if (listsFeatch.size() == 0) {
            LogUtil.d("tjd 历史测量数据为0...");
            return;
        }
        List<HeartData> heartDataList = new ArrayList<>();
        List<BloodPressure> bloodPressureList = new ArrayList<>();
        List<BloodOxyData> bloodOxyDataList = new ArrayList<>();
        for (int i = 0; i < listsFeatch.size(); i++) {
            WristbandMeasureHistoryPart wristbandStepPartData = listsFeatch.get(i);
            LogUtil.d("tjd 历史心率数据：" + wristbandStepPartData.toString());

            // Timestamps use the same unpadded minute string as the step history.
            int stepTime = WatchCmdCalUtil.getTimeMillMinute(wristbandStepPartData.getYear() + "-" + wristbandStepPartData.getMonth() + "-" + wristbandStepPartData.getDay() + "-" + wristbandStepPartData.getHour() + "-" + wristbandStepPartData.getMinute());
            if (wristbandMeasureEnum == WristbandMeasureEnum.HeartRate) {
                HeartData heartData = new HeartData();
                heartData.setHeartRate(String.valueOf(wristbandStepPartData.getHeartRate()));
                heartData.setTimeMill(stepTime);
                heartDataList.add(heartData);
                LogUtil.d("tjd 历史心率数据save：" + heartData.toString());

                // The last part is cached as the latest reading, so the order of parts from the
                // device decides which value is kept.
                if (i == listsFeatch.size() - 1) {
                    String save = GsonUtils.toJsonString(heartData);
                    BLESDKLocalData.getInstance().setRealTimeHeart(save);
                    LogUtil.d("tjd 最近一次心率：" + heartData.toString());
                }

            } else if (wristbandMeasureEnum == WristbandMeasureEnum.BloodPressure) {
                BloodPressure bloodPressure = new BloodPressure();
                bloodPressure.setSystolicPressure(String.valueOf(wristbandStepPartData.getBloodPressureH()));
                bloodPressure.setDiastolicPressure(String.valueOf(wristbandStepPartData.getBloodPressureL()));
                bloodPressure.setTimeMill(stepTime);
                bloodPressureList.add(bloodPressure);
                LogUtil.d("tjd 历史心率数据：" + bloodPressure.toString());

                if (i == listsFeatch.size() - 1) {
                    String save = GsonUtils.toJsonString(bloodPressure);
                    BLESDKLocalData.getInstance().setRealTimePressure(save);
                    LogUtil.d("tjd 最近一次血压：" + bloodPressure.toString());
                }

            } else if (wristbandMeasureEnum == WristbandMeasureEnum.BloodOxygen) {
                BloodOxyData bloodOxyData = new BloodOxyData();
                bloodOxyData.setBloodOxy(String.valueOf(wristbandStepPartData.getBloodOxygen()));
                bloodOxyData.setTimeMill(stepTime);
                bloodOxyDataList.add(bloodOxyData);
                LogUtil.d("tjd 历史血氧数据：" + bloodOxyData.toString());

                if (i == listsFeatch.size() - 1) {
                    String save = GsonUtils.toJsonString(bloodOxyData);
                    BLESDKLocalData.getInstance().setRealTimeOXData(save);
                    LogUtil.d("tjd 最近一次血氧：" + bloodOxyData.toString());
                }
            }
            // The lists are handed on once, after the last part. The two lists of the other types
            // are passed empty.
            if (i == listsFeatch.size() - 1) {
                HistoryHeartRateCallBack.onHeartRateData(heartDataList);
                HistoryBloodPressureCallBack.onBloodPressureData(bloodPressureList);
                HistoryOxyCallBack.onOxyData(bloodOxyDataList);
            }
        }

    }

    /**
     * Real-time readings are stamped with the current time, but only the raw values reach the
     * callbacks. The built entities are only logged, and nothing is cached here.
     */
    private static void handMeasureResult(WristbandMeasureResult wristbandMeasureResult) {

        if (wristbandMeasureResult.getMeasureType() == WristbandMeasureEnum.HeartRate) {
            HeartData heartData = new HeartData();
            heartData.setHeartRate(String.valueOf(wristbandMeasureResult.getHeartRate()));
            heartData.setTimeMill((int) (System.currentTimeMillis() / 1000));
            RealTimeHeartRateCallBack.onHeartRateData(wristbandMeasureResult.getHeartRate());
            LogUtil.d("tjd 实时心率：" + heartData.toString());
        } else if (wristbandMeasureResult.getMeasureType() == WristbandMeasureEnum.BloodPressure) {
            BloodPressure bloodPressure = new BloodPressure();
            bloodPressure.setSystolicPressure(String.valueOf(wristbandMeasureResult.getBloodPressureH()));
            bloodPressure.setDiastolicPressure(String.valueOf(wristbandMeasureResult.getBloodPressureL()));
            bloodPressure.setTimeMill((int) (System.currentTimeMillis() / 1000));
            RealTimeBloodPressureCallBack.onBloodPressureData(wristbandMeasureResult.getBloodPressureH(), wristbandMeasureResult.getBloodPressureL());
            LogUtil.d("tjd 实时血压：" + bloodPressure.toString());
        } else if (wristbandMeasureResult.getMeasureType() == WristbandMeasureEnum.BloodOxygen) {
            BloodOxyData bloodOxyData = new BloodOxyData();
            bloodOxyData.setBloodOxy(String.valueOf(wristbandMeasureResult.getBloodOxygen()));
            bloodOxyData.setTimeMill((int) (System.currentTimeMillis() / 1000));
            RealTimeOxyDataCallBack.onOxyData(wristbandMeasureResult.getBloodOxygen());
            LogUtil.d("tjd 实时血氧：" + bloodOxyData.toString());
        }
    }

    //TJD 设置指令结果回调
    private static void handCmdSetRes(WristbandSetResult wristbandSetResult) {//事件回调
        LogUtil.d("tjd 设备设置结果：" + wristbandSetResult.getWristbandCommandEnum());
        // Only DEVICE_FUNCTION and STEP_TARGET check the result flag, where 1 means success. The
        // other listed commands log success regardless of the result, and unlisted commands
        // produce only the first log line.
        if (WristbandCommandEnum.DEVICE_FUNCTION == wristbandSetResult.getWristbandCommandEnum()) {
            if (wristbandSetResult.getResult() == 1) {
                LogUtil.d("tjd 功能设置成功，(抬手亮屏,久坐，喝水,同步时间)");

            } else {
                LogUtil.e("tjd 功能设置失败，(抬手亮屏，久坐，喝水,同步时间)");
            }

        } else if (WristbandCommandEnum.LONG_SIT == wristbandSetResult.getWristbandCommandEnum()) {
            LogUtil.d("tjd 久坐提醒设置成功...");

        } else if (WristbandCommandEnum.DRINK_WATER == wristbandSetResult.getWristbandCommandEnum()) {
            LogUtil.d("tjd 饮水提醒设置成功...");

        } else if (WristbandCommandEnum.DEVICE_LANG == wristbandSetResult.getWristbandCommandEnum()) {
            LogUtil.d("tjd 语言设置成功...");


        } else if (WristbandCommandEnum.STEP_TARGET == wristbandSetResult.getWristbandCommandEnum()) {
            if (wristbandSetResult.getResult() == 1) {
                LogUtil.d("tjd 目标计步设置成功...");
            } else {
                LogUtil.e("tjd 目标计步设置失败...");
            }

        } else if (WristbandCommandEnum.WEATHER_DATA == wristbandSetResult.getWristbandCommandEnum()) {
            LogUtil.d("tjd 天气设置成功...");

        } else if (WristbandCommandEnum.DATE_TIME == wristbandSetResult.getWristbandCommandEnum()) {
            LogUtil.d("tjd 时间同步成功...");

        } else if (WristbandCommandEnum.DEVICE_STANDARD == wristbandSetResult.getWristbandCommandEnum()) {
            LogUtil.d("tjd 时间·公英制设置成功...");

        }
    }

    /**
     * Only the find-phone and take-photo controls trigger callbacks. Every other control type is
     * only logged.
     */
    private static void handControlRes(WristbandControl wristbandControl) {//事件回调
        LogUtil.d("tjd 设备控制： " + wristbandControl.getWristbandControlEnum());
        if (wristbandControl.getWristbandControlEnum() == WristbandControlEnum.FindPhone) {
            FindPhoneCallback.onReceiveData();
            LogUtil.d("tjd 查找手机");

        } else if (wristbandControl.getWristbandControlEnum() == WristbandControlEnum.Device_TakePhoto) {
            TakePhotoCallback.onTakePhoto();
            LogUtil.d("tjd 控制拍照");
        }

    }

}
