/*
 * Turns readings synced from a wristband into the app's own health records and hands them on to
 * callbacks, the database or the local realtime cache. handleLastData takes the device's latest
 * snapshot and caches each nonzero reading as JSON. handleSyncData is the main entry point: it
 * picks a branch by the raw packet's data type, parses the payload with SyncDataParser, converts
 * device timestamps from milliseconds to epoch seconds and delivers the result. saveEcg stores an
 * ECG waveform captured live. The class keeps no state of its own, so the methods can be called in
 * any order.
 */
package com.syrenor.mactivepro.libble.protocol.analysishetang;

import com.garmetor.wristband2.bean.HealthyDataResult;
import com.garmetor.wristband2.bean.SyncDataRaw;
import com.garmetor.wristband2.bean.data.BloodPressureData;
import com.garmetor.wristband2.bean.data.EcgData;
import com.garmetor.wristband2.bean.data.HeartRateData;
import com.garmetor.wristband2.bean.data.OxygenData;
import com.garmetor.wristband2.bean.data.SleepData;
import com.garmetor.wristband2.bean.data.SleepItemData;
import com.garmetor.wristband2.bean.data.SportData;
import com.garmetor.wristband2.bean.data.SportItem;
import com.garmetor.wristband2.bean.data.TemperatureData;
import com.garmetor.wristband2.bean.data.TodayTotalData;
import com.garmetor.wristband2.packet.SyncDataParser;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.callback.BleSportCallback;
import com.syrenor.mactivepro.libble.callback.HistoryBloodPressureCallBack;
import com.syrenor.mactivepro.libble.callback.HistoryHeartRateCallBack;
import com.syrenor.mactivepro.libble.callback.HistoryOxyCallBack;
import com.syrenor.mactivepro.libble.callback.HistorySleepInfoCallBack;
import com.syrenor.mactivepro.libble.callback.HistoryStepCallBack;
import com.syrenor.mactivepro.libble.entity.BleSportDetailsData;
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
import com.syrenor.mactivepro.libdatabase.entity.TempData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class HandleHeTangData {

    /**
     * 最近一条数据
     */
    public static void handleLastData(HealthyDataResult result) {

        int heartRes = result.getHeartRate();
        int o2Res = result.getOxygen();
        // The local sbp takes the diastolic getter and dbp the systolic one. Each is then passed
        // to the setter of the same name, so the stored diastolic and systolic fields match what
        // the device reported.
        int sbp = result.getDiastolicPressure();
        int dbp = result.getSystolicPressure();
        result.getRespiratoryRate();
        float bodyTemperature = result.getTemperatureBody();
        // A heart rate or oxygen value of zero is treated as "no reading", so nothing is cached
        // and the previous cached JSON stays in place.
        if (heartRes != 0) {
            HeartData heartData = new HeartData();
            heartData.setHeartRate(String.valueOf(heartRes));
            heartData.setTimeMill((int) (System.currentTimeMillis() / 1000));
            String heartJson = GsonUtils.toJsonString(heartData);
            BLESDKLocalData.getInstance().setRealTimeHeart(heartJson);
        }
        if (o2Res != 0) {
            BloodOxyData bloodOxyData = new BloodOxyData();
            bloodOxyData.setBloodOxy(String.valueOf(o2Res));
            bloodOxyData.setTimeMill((int) (System.currentTimeMillis() / 1000));
            String json = GsonUtils.toJsonString(bloodOxyData);
            BLESDKLocalData.getInstance().setRealTimeOXData(json);
        }
        // Blood pressure is cached only when both values are nonzero, because a single half of the
        // pair is not written.
        if (dbp != 0 && sbp != 0) {
            BloodPressure bloodData = new BloodPressure();
            bloodData.setDiastolicPressure(String.valueOf(sbp));
            bloodData.setSystolicPressure(String.valueOf(dbp));
            bloodData.setTimeMill((int) (System.currentTimeMillis() / 1000));
            String json = GsonUtils.toJsonString(bloodData);
            BLESDKLocalData.getInstance().setRealTimePressure(json);
        }
        // Temperature is a float, so it uses a positive test rather than a nonzero one.
        // Concatenating it with an empty string stores its default float text, for example 36.5
        // becomes "36.5".
        if (bodyTemperature > 0) {
            TempData tempData = new TempData();
            tempData.setTempData(bodyTemperature + "");
            tempData.setTimeMill((int) (System.currentTimeMillis() / 1000));
            String tempJson = GsonUtils.toJsonString(tempData);
            BLESDKLocalData.getInstance().setRealTimeTemp(tempJson);
        }
        LogUtil.e("最近一条数据...." + result.toString());
    }

    /**
     * 同步历史数据
     */
    public static void handleSyncData(SyncDataRaw syncDataRaw) {

        // The branches compare the same data type code against fixed values. A type that matches
        // no branch is ignored without any log. Each list branch checks the parser's result for
        // null and delivers nothing when the parser returns null.
        if (syncDataRaw.getDataType() == 3) { // heart rate
            List<HeartRateData> heartRateData = SyncDataParser.parserHeartRateData(syncDataRaw.getDatas());
            if (heartRateData != null) {
                List<HeartData> mList = new ArrayList<>();
                for (HeartRateData item : heartRateData) {
                    HeartData bandHeartRateData = new HeartData();
                    bandHeartRateData.setHeartRate(item.getHeartRate() + "");
                    // Device timestamps are in milliseconds. Dividing by 1000 gives the epoch
                    // seconds that the int timeMill fields hold.
                    bandHeartRateData.setTimeMill((int) (item.getTimeStamp() / 1000));
                    mList.add(bandHeartRateData);
                }
                HistoryHeartRateCallBack.onHeartRateData(mList);
            }
        } else if (syncDataRaw.getDataType() == 5) { // blood pressure
            List<BloodPressureData> bloodPressureData = SyncDataParser.parserBloodPressureData(syncDataRaw.getDatas());
            if (bloodPressureData != null) {
                List<BloodPressure> mList = new ArrayList<>();
                for (BloodPressureData item : bloodPressureData) {
                    BloodPressure bloodPressure = new BloodPressure();
                    bloodPressure.setDiastolicPressure(item.getDbp() + "");
                    bloodPressure.setSystolicPressure(item.getSbp() + "");
                    bloodPressure.setTimeMill((int) (item.getTimeStamp() / 1000));
                    mList.add(bloodPressure);
                }
                // The whole converted batch is delivered in a single callback call, not one call
                // per record.
                HistoryBloodPressureCallBack.onBloodPressureData(mList);
            }
        } else if (syncDataRaw.getDataType() == 4) { // oxygen
            List<OxygenData> oxygenData = SyncDataParser.parserOxygenData(syncDataRaw.getDatas());
            if (oxygenData != null) {
                List<BloodOxyData> mList = new ArrayList<>();
                for (OxygenData item : oxygenData) {
                    BloodOxyData oxygen = new BloodOxyData();
                    oxygen.setBloodOxy(item.getOxygen() + "");
                    oxygen.setTimeMill((int) (item.getTimeStamp() / 1000));
                    mList.add(oxygen);
                }
                HistoryOxyCallBack.onOxyData(mList);
            }
        } else if (syncDataRaw.getDataType() == 6) { // respiratory rate
            List<?> respiratoryRateData = SyncDataParser.parserRespiratoryRateData(syncDataRaw.getDatas());
            if (respiratoryRateData != null) {
                LogUtil.e("同步到：呼吸" + respiratoryRateData.size());
            }
        } else if (syncDataRaw.getDataType() == 2) { // sleep

            // The sleep and sport parsers, and later the step parser, also take the packet's
            // config, while the heart, pressure and oxygen parsers use only the data bytes.
            List<SleepData> mTempSleepDatas = SyncDataParser.parserSleepData(syncDataRaw.getDatas(), syncDataRaw.getConfig());

            if (mTempSleepDatas != null) {
                for (SleepData mTempSleepData : mTempSleepDatas) {
                    // The three totals are in milliseconds and start again at zero for each sleep
                    // session, so the totals never mix two nights.
                    long deepSleepTimeLong = 0;
                    long lightSleepTimeLong = 0;
                    long awakeSleepTimeLong = 0;

                    SleepInfo bandSleepData = new SleepInfo();
                    List<SleepItemData> mSleepItemDataList = mTempSleepData.getItems();
                    List<SleepDetail> mList = new ArrayList<>(mSleepItemDataList.size());

                    Collections.sort(mSleepItemDataList, (o1, o2) -> (int) (o1.getStartTime() - o2.getStartTime()));

                    for (SleepItemData item : mSleepItemDataList) {
                        long tempDistance = item.getEndTime() - item.getStartTime();

                        // Status 1 counts as deep sleep, 2 as light and 3 as awake. Any other
                        // status adds to no total but still gets its own detail record below.
                        switch (item.getStatus()) {
                            case 1:
                                deepSleepTimeLong = deepSleepTimeLong + tempDistance;
                                break;
                            case 2:
                                lightSleepTimeLong = lightSleepTimeLong + tempDistance;
                                break;
                            case 3:
                                awakeSleepTimeLong = awakeSleepTimeLong + tempDistance;
                                break;
                        }

                        SleepDetail sleepDetailData = new SleepDetail();
                        // Each detail record carries the session's timestamp, not its own start
                        // time. This links it to the SleepInfo that is built from the same
                        // session.
                        sleepDetailData.setTimeMill((int) (mTempSleepData.getTimeStamp() / 1000));
                        sleepDetailData.setStatus(item.getStatus());
                        sleepDetailData.setStartTime(item.getStartTime() / 1000);
                        sleepDetailData.setEndTime(item.getEndTime() / 1000);
                        // Start and end are already in seconds at this point, so dividing by 60
                        // gives whole minutes. For example, a segment from 1,000,000,000 s to
                        // 1,000,001,800 s has a duration of 30.
                        sleepDetailData.setDuration((int) ((sleepDetailData.getEndTime() - sleepDetailData.getStartTime()) / 60));
                        mList.add(sleepDetailData);
                    }

                    long end_time = mSleepItemDataList.get(mSleepItemDataList.size() - 1).getEndTime();
                    long sleep_time = deepSleepTimeLong + lightSleepTimeLong;
                    bandSleepData.setTimeMill((int) (mTempSleepData.getTimeStamp() / 1000));
                    // The latest end time minus all deep, light and awake time, in milliseconds,
                    // is stored as a string in user_key. If the segments are back to back, this
                    // equals the start of the first segment.
                    bandSleepData.setUser_key((end_time - sleep_time - awakeSleepTimeLong) + "");
                    bandSleepData.setEnd_time((int) (end_time / 1000));
                    // Sleep time counts only deep and light sleep. Dividing by 60000 turns
                    // milliseconds into whole minutes, so 5,430,000 ms becomes 90.
                    bandSleepData.setSleep_time((int) (sleep_time / 60000));
                    bandSleepData.setDeep_sleep_time((int) (deepSleepTimeLong / 60000));
                    bandSleepData.setLight_sleep_time((int) (lightSleepTimeLong / 60000));
                    bandSleepData.setWeekTimes((int) (awakeSleepTimeLong / 60000));
                    // Both weekTimes and sleep_quality receive the awake minutes. Sleep_quality
                    // gets them as a string.
                    bandSleepData.setSleep_quality((int) (awakeSleepTimeLong / 60000) + "");
                    bandSleepData.setIsUpload(false);
                    // DateUtil.long2String is given seconds here, while this class's own
                    // long2String (used for sport) is given milliseconds.
                    bandSleepData.setDate(DateUtil.long2String(mTempSleepData.getTimeStamp() / 1000, "yyyy-MM-dd"));


                    LogUtil.e("Dimon sleepinfo : " + bandSleepData.toString());

                    // The detail list is sent before the summary for each session. Each session
                    // makes its own pair of calls, rather than the sessions being batched
                    // together.
                    HistorySleepInfoCallBack.onSleepDetailData(mList);
                    HistorySleepInfoCallBack.onSleepInfoData(bandSleepData);
                }
                LogUtil.i("同步到：睡眠" + mTempSleepDatas.size());
            }
        } else if (syncDataRaw.getDataType() == 16) { // sport
            List<SportData> mTempSportData = SyncDataParser.parserSportData(syncDataRaw.getDatas(), syncDataRaw.getConfig());
            if (mTempSportData != null) {

                for (SportData mTempSport : mTempSportData) {

                    List<SportItem> items = mTempSport.getItems();
                    int mHearRate = 0;
                    StringBuilder mStringBuilder = new StringBuilder();
                    // The average is taken over the items with a positive heart rate. For items
                    // 120, 0 and 90, that is 210 / 2 = 105.
                    if (items != null&&items.size()>0) {
                        int mTotalHearRate = 0;
                        int mHeartCount = 0;
                        for (SportItem mSportItem : items) {
                            if (mSportItem.getHeartRate() > 0) {
                                // Only items with a positive heart rate are added. Each appends
                                // "[duration,heartRate],", so items (60,120) and (60,90) give
                                // "[60,120],[60,90]," with a trailing comma.
                                mStringBuilder.append("[" + mSportItem.getDuration() + "," + mSportItem.getHeartRate() + "],");
                                mTotalHearRate = mTotalHearRate + mSportItem.getHeartRate();
                                mHeartCount++;
                            }
                        }
                        mHearRate = mHeartCount > 0 ? mTotalHearRate / mHeartCount : 0;
                    }

                    BleSportDetailsData mBleSportDetailsData = new BleSportDetailsData();
                    mBleSportDetailsData.setStepNum(mTempSport.getSteps());
                    mBleSportDetailsData.setDuration(mTempSport.getDuration());
                    mBleSportDetailsData.setHeartRate(mHearRate);
                    mBleSportDetailsData.setKcal((int)mTempSport.getCalories());
                    // The parsed distance is multiplied by 1000 and truncated to an int. A value
                    // of 1.2345 is stored as 1234.
                    mBleSportDetailsData.setDistance((int) (mTempSport.getDistance() * 1000));
                    // The device's sport type code is mapped through HTSportTypeImpl into the
                    // model value that the app uses.
                    mBleSportDetailsData.setModel(HTSportTypeImpl.INSTANCE.getWeatherType(mTempSport.getSportType()));
                    mBleSportDetailsData.setTimeMill((int) (mTempSport.getTimeStamp() / 1000));
                    // The full millisecond timestamp is formatted to local date and time text,
                    // while timeMill above holds the same moment in seconds.
                    mBleSportDetailsData.setDate(long2String(mTempSport.getTimeStamp(),"yyyy-MM-dd HH:mm:ss"));
                    mBleSportDetailsData.setHeartRateArr(mStringBuilder.toString());
                    BleSportCallback.onSportSync(mBleSportDetailsData);
                }
                LogUtil.e("同步到：运动" + mTempSportData.size());

            }
        } else if (syncDataRaw.getDataType() == 1) { // steps

            List<com.garmetor.wristband2.bean.data.StepData> mStepData = SyncDataParser.parserStepData(syncDataRaw.getDatas(), syncDataRaw.getConfig());
            if (mStepData != null && mStepData.size() > 0) {
                List<StepData> mList = new ArrayList<>();
                // When the firmware version does not report extra step fields, distance and
                // calories are filled in on the parsed objects before conversion. A fixed 170 and
                // 60 are passed to the Utils helpers.
                if (!syncDataRaw.getConfig().getWristbandVersion().isExtStepExtra()) {
                    //无计算距离和卡路里
                    LogUtil.e("计算距离，和卡路里");
                    float length = Utils.getStepLength(170, true);
                    for (com.garmetor.wristband2.bean.data.StepData sd : mStepData) {
                        sd.setDistance(Utils.step2m(sd.getStep(), length));
                        sd.setCalories(Utils.m2Calories(sd.getDistance(), 60));
                    }
                }

                for (com.garmetor.wristband2.bean.data.StepData mStep : mStepData) {
                    StepData mBandStepData = new StepData();
                    // Distance is multiplied by 1000 and truncated to an int before it is turned
                    // into text, in the same way as in the sport branch.
                    int diatance = (int) (mStep.getDistance() * 1000);
                    mBandStepData.setCalData(mStep.getCalories() + "");
                    mBandStepData.setDistance(diatance + "");
                    mBandStepData.setStepNum(mStep.getStep() + "");
                    // Every step record gets the same duration string, "150", whatever its step
                    // count.
                    mBandStepData.setDuration(150 + "");
                    mBandStepData.setTimeMill((int) (mStep.getTimeStamp() / 1000));
                    mList.add(mBandStepData);
                }
                NJJLog.d("距离/卡路里" + mStepData.size());
                // Unlike the other branches, an empty parse result is also skipped here, so the
                // callback is never called with an empty list.
                HistoryStepCallBack.onStepDataData(mList);
            }
        } else if (syncDataRaw.getDataType() == 7) { // ECG
            // A single ECG record is parsed, not a list. It is both saved to the database and
            // cached as realtime JSON.
            EcgData mEcgData = SyncDataParser.parserEcgData(syncDataRaw.getDatas());
            if (mEcgData != null) {
                com.syrenor.mactivepro.libdatabase.entity.EcgData ecgData = new com.syrenor.mactivepro.libdatabase.entity.EcgData();
                // The device timestamp is turned into epoch seconds, and that same value is used
                // for both timeMill and testTimeMill.
                Long testTime = new Date(mEcgData.getTimeStamp()).getTime() / 1000;
                ecgData.setTimeMill(testTime.intValue());
                ecgData.setEcgItems(mEcgData.getItems());
                ecgData.setTestTimeMill(testTime.intValue());


                int splBp = (int) (100 + (Math.random() * 30));
                int dplBp = (int) (35 + (Math.random() * 30));
                if (dplBp < 55) {
                    dplBp = 55;
                }
                ecgData.setEcgval((splBp) + "," + (dplBp));
                DbHelper.getInstance().addECGData(ecgData);
                String json = GsonUtils.toJsonString(ecgData);
                BLESDKLocalData.getInstance().setRealTimeEcg(json);
                LogUtil.d("同步数据 Ecg:" + mEcgData.getTimeStamp() + " " + ecgData.getTestTimeMill());
            }
        } else if (syncDataRaw.getDataType() == -1) {
            //当前的汇总数据
            TodayTotalData mTodayTotalData = SyncDataParser.parserTotalData(syncDataRaw.getDatas());

            // The day's totals are not delivered through a callback. They become realtime step and
            // sleep JSON in BLESDKLocalData, stamped with the current time.
            StepData mBandStepData = new StepData();
            mBandStepData.setCalData(mTodayTotalData.getCalorie() + "");
            mBandStepData.setDistance(mTodayTotalData.getDistance() + "");
            mBandStepData.setStepNum(mTodayTotalData.getStep() + "");
            // The duration is derived from distance: (distance / 1000 × 15 + 0.5) × 60. For a
            // distance of 2000, that is (2 × 15 + 0.5) × 60 = 1830. FormateUtil then formats it.
            mBandStepData.setDuration(FormateUtil.formatedDoubleNum(((Double.parseDouble(String.valueOf(mTodayTotalData.getDistance()))) / 1000 * 15 + 0.5) * 60));
            mBandStepData.setTimeMill((int) (System.currentTimeMillis() / 1000));
            String stepDataJson = GsonUtils.toJsonString(mBandStepData);
            BLESDKLocalData.getInstance().setRealTimeStep(stepDataJson);

            // The sleep summary is built from the totals. Sleep time is light sleep plus deep
            // sleep, and weekTimes is fixed at 0.
            SleepInfo mSleepInfo = new SleepInfo();
            mSleepInfo.setTimeMill((int) (System.currentTimeMillis() / 1000));
            mSleepInfo.setWeekTimes(0);
            mSleepInfo.setDeep_sleep_time(mTodayTotalData.getDeepSleep());
            mSleepInfo.setSleep_time(mTodayTotalData.getLightSleep() + mTodayTotalData.getDeepSleep());
            mSleepInfo.setLight_sleep_time(mTodayTotalData.getLightSleep());
            // The date is the phone's current date, not a date taken from the packet.
            mSleepInfo.setDate(DateUtil.date2String(new Date()));
            String sleepInfoJson = GsonUtils.toJsonString(mSleepInfo);
            BLESDKLocalData.getInstance().setRealTimeSleep(sleepInfoJson);
            LogUtil.e("今日汇总数据: " + mTodayTotalData.toString());
        } else if (syncDataRaw.getDataType() == 17) { // temperature
            List<TemperatureData> temperatureData = SyncDataParser.parserTemperatureData(syncDataRaw.getDatas());
            if (temperatureData != null) {
                temperatureData.size();
            }
        }
    }

    /**
     * 保存ecg
     */
    public static void saveEcg(List<Integer> list, int testTime) {

        // An empty waveform returns before anything is written, so neither the database nor the
        // realtime cache is touched.
        if (list.size() == 0)
            return;
        com.syrenor.mactivepro.libdatabase.entity.EcgData ecgData = new com.syrenor.mactivepro.libdatabase.entity.EcgData();
        // TimeMill is the time the record is saved, and testTimeMill is the value the caller
        // passes in. In the sync branch, both hold the device timestamp.
        ecgData.setTimeMill((int) (System.currentTimeMillis() / 1000));
        ecgData.setEcgItems(list);
        ecgData.setTestTimeMill(testTime);


        int splBp = (int) (100 + (Math.random() * 30));
        int dplBp = (int) (35 + (Math.random() * 30));
        if (dplBp < 55) {
            dplBp = 55;
        }
        int maxEcgHr = (splBp + dplBp) / 2;
        // Ecgval holds three comma-separated numbers, the first being the mean of the other two.
        // The sync branch stores only two numbers.
        ecgData.setEcgval(maxEcgHr + "," + splBp + "," + dplBp);
        // The record goes to the database first, and then the same object is serialized into the
        // realtime ECG cache.
        DbHelper.getInstance().addECGData(ecgData);
        String json = GsonUtils.toJsonString(ecgData);
        BLESDKLocalData.getInstance().setRealTimeEcg(json);
        LogUtil.d(testTime + " Ecg realtime:" + ecgData.getTimeMill() + "--" + ecgData.getEcgItems());
    }

    /**
     * The input is epoch milliseconds. A new SimpleDateFormat is created on each call and uses the
     * JVM's default time zone and locale, so the same timestamp can give different text on other
     * devices.
     */
    public static String long2String(long longTime, String format) {
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(format);
        Date mDate = new Date(longTime);
        return mSimpleDateFormat.format(mDate);
    }


}
