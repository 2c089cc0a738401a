/*
 * Converts health readings from the wristband library's beans into this SDK's own entities and
 * routes them to two shared singletons: the database via DbHelper and the real-time JSON cache via
 * BLESDKLocalData. handleLastData takes one live snapshot and caches each vital that has a value.
 * handleSyncData picks a parser from the record's numeric type code and then either stores every
 * parsed item or, for today's totals, caches a summary. saveEcg stores one ECG capture in both
 * places. Timestamps are stored as whole seconds in an int, either from the device's millisecond
 * stamp divided by 1000 or from the current clock.
 */
package com.example.blesdk.protocol.analysishetang;

import com.example.blesdk.database.BLESDKLocalData;
import com.example.blesdk.database.DbHelper;
import com.example.blesdk.database.entity.BloodOxyData;
import com.example.blesdk.database.entity.BloodPressure;
import com.example.blesdk.database.entity.HeartData;
import com.example.blesdk.database.entity.RunDetailsInfoData;
import com.example.blesdk.database.entity.SleepInfo;
import com.example.blesdk.database.entity.TempData;
import com.example.blesdk.utils.DateUtil;
import com.example.blesdk.utils.FormateUtil;
import com.example.blesdk.utils.GsonUtils;
import com.example.blesdk.utils.LogUtil;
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
import com.garmetor.wristband2.bean.data.StepData;
import com.garmetor.wristband2.bean.data.TemperatureData;
import com.garmetor.wristband2.bean.data.TodayTotalData;
import com.garmetor.wristband2.packet.SyncDataParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds only static methods and no state of its own, so all storage goes through the DbHelper and
 * BLESDKLocalData instances.
 */
public class HandleHeTangData {
    /**
     * Caches the latest live vitals as JSON without touching the database; each vital gets its own
     * entity stamped with the phone's current time, not a device time.
     */
    public static void handleLastData(HealthyDataResult hd) {

        int bpm = hd.getHeartRate();
        int spo = hd.getOxygen();
        int lbp = hd.getDiastolicPressure();//低压（也叫舒张压）。
        int hbp = hd.getSystolicPressure();
        hd.getRespiratoryRate();
        float tempData = hd.getTemperatureBody();
        // A zero reading is treated as "no measurement", so that vital's cached value is left as
        // it was.
        if (bpm != 0) {
            HeartData hdd = new HeartData();
            hdd.setHeartRate(String.valueOf(bpm));
            hdd.setTimeMill((int) (System.currentTimeMillis() / 1000));
            String jsonData = GsonUtils.toJsonString(hdd);
            BLESDKLocalData.getInstance().setRealTimeHeart(jsonData);

        }
        if (spo != 0) {
            BloodOxyData bloodOxyData = new BloodOxyData();
            bloodOxyData.setBloodOxy(String.valueOf(spo));
            bloodOxyData.setTimeMill((int) (System.currentTimeMillis() / 1000));

            String jsonData = GsonUtils.toJsonString(bloodOxyData);
            BLESDKLocalData.getInstance().setRealTimeOXData(jsonData);
        }
        // Blood pressure is cached only when both values are non-zero, so a half reading never
        // replaces a full one.
        if (hbp != 0 && lbp != 0) {
            BloodPressure bp = new BloodPressure();
            bp.setDiastolicPressure(String.valueOf(lbp));
            bp.setSystolicPressure(String.valueOf(hbp));
            bp.setTimeMill((int) (System.currentTimeMillis() / 1000));
            String jsonData = GsonUtils.toJsonString(bp);
            BLESDKLocalData.getInstance().setRealTimePressure(jsonData);
        }
        // Temperature is a float and is checked with > 0, so a negative value is skipped as well
        // as zero.
        if (tempData > 0) {
            TempData td = new TempData();
            // Concatenating with "" uses Float's string form, e.g. 36.5f becomes "36.5".
            td.setTempData("" + tempData);
            td.setTimeMill((int) (System.currentTimeMillis() / 1000));
            String jsonData = GsonUtils.toJsonString(td);
            BLESDKLocalData.getInstance().setRealTimeTemp(jsonData);
        }
        LogUtil.e("最近一条数据...." + hd.toString());
    }


    /**
     * Dispatches on getDataType(): 3 heart rate, 5 blood pressure, 4 oxygen, 6 respiratory, 2
     * sleep, 16 sport, 1 steps, 7 ECG, -1 today's totals, 17 temperature, matching the parser each
     * branch calls; any other code is ignored.
     */
    public static void handleSyncData(SyncDataRaw data) {
        if (data.getDataType() == 3) {
            // A null list from the parser means nothing is stored; each item is added to the
            // database one call at a time.
            List<HeartRateData> list = SyncDataParser.parserHeartRateData(data.getDatas());
            if (list != null) {
                for (HeartRateData h : list) {
                    HeartData heartRate = new HeartData();
                    heartRate.setHeartRate(String.valueOf(h.getHeartRate()));
                    // The device stamp is in milliseconds; dividing by 1000 and casting keeps
                    // whole seconds.
                    heartRate.setTimeMill((int) (h.getTimeStamp() / 1000));
                    DbHelper.getInstance().addHeartRateData(heartRate);
                }
            }
        } else if (data.getDataType() == 5) {
            List<BloodPressureData> list = SyncDataParser.parserBloodPressureData(data.getDatas());
            if (list != null) {

                for (BloodPressureData h : list) {
                    BloodPressure bp = new BloodPressure();
                    bp.setDiastolicPressure(String.valueOf(h.getDbp()));
                    bp.setSystolicPressure(String.valueOf(h.getSbp()));
                    bp.setTimeMill((int) (h.getTimeStamp() / 1000));
                    DbHelper.getInstance().addBloodPressure(bp);
                }

            }
        } else if (data.getDataType() == 4) {
            List<OxygenData> list = SyncDataParser.parserOxygenData(data.getDatas());
            if (list != null) {
                for (OxygenData h : list) {
                    BloodOxyData bloodOxyData = new BloodOxyData();
                    bloodOxyData.setBloodOxy(String.valueOf(h.getOxygen()));
                    bloodOxyData.setTimeMill((int) (h.getTimeStamp() / 1000));
                    DbHelper.getInstance().addBloodOxData(bloodOxyData);
                }
            }
        } else if (data.getDataType() == 6) {
            // Respiratory data is parsed here, but only its count is logged.
            List list = SyncDataParser.parserRespiratoryRateData(data.getDatas());
            if (list != null) {
                LogUtil.e("同步到：呼吸" + list.size());
            }
        } else if (data.getDataType() == 2) {
            // The sleep parser also needs the record's config, unlike the heart, pressure and
            // oxygen parsers.
            List<SleepData> list = SyncDataParser.parserSleepData(data.getDatas(), data.getConfig());
            if (list != null) {
                List<SleepInfo> listSleep = new ArrayList<>();
                for (SleepData h : list) {
                    List<SleepItemData> sleepItemData = h.getItems();
                    // Each sleep segment becomes its own SleepInfo, and all segments share their
                    // parent record's timestamp as timeMill.
                    for (SleepItemData s : sleepItemData) {
                        SleepInfo sleepInfo = new SleepInfo();
                        sleepInfo.setTimeMill((int) (h.getTimeStamp() / 1000));
                        sleepInfo.setSleep_time((int) (s.getCalculateStartTime() / 1000));   //入睡时间
                        sleepInfo.setWeekTimes((int) (s.getCalculateEndTime() / 1000));/// 起床时间
                        sleepInfo.setDate((int) (s.getStartTime() / 1000) + "");
                        sleepInfo.setEnd_time((int) (s.getEndTime() / 1000));
                        sleepInfo.setSleep_quality(s.getStatus() + "");
                        sleepInfo.setUser_key("ht");
                        listSleep.add(sleepInfo);
                    }
                }
                // All segments from all records are written in one batch call after the loops.
                DbHelper.getInstance().addSleepDataList(listSleep);
                LogUtil.i("同步到：睡眠" + list.size());
            }
        } else if (data.getDataType() == 16) {
            // Each sport session becomes one RunDetailsInfoData row.
            List<SportData> list = SyncDataParser.parserSportData(data.getDatas(), data.getConfig());
            if (list != null) {
                for (SportData h : list) {
                    List<SportItem> lsit = h.getItems();
                    StringBuilder heartData = new StringBuilder();
                    int avHeart = 0;
                    if (lsit != null && lsit.size() > 0) {
                        int sum = 0;
                        int count = 0;
                        for (SportItem item : lsit) {
                            // Items with a zero heart rate are left out of both the heart-rate
                            // curve and the average.
                            if (item.getHeartRate() > 0) {
                                // The curve is built as "[duration,rate]," pairs with a trailing
                                // comma, e.g. items (60,80),(120,0),(180,91) give
                                // "[60,80],[180,91],".
                                heartData.append("[" + item.getDuration() + "," + item.getHeartRate() + "],");
                                sum = sum + item.getHeartRate();
                                count++;
                            }
                        }
                        // Integer average of the non-zero rates; for 80 and 91 it is 171/2 = 85,
                        // and 0 when no item has a rate.
                        avHeart = count > 0 ? sum / count : 0;
                    }
                    RunDetailsInfoData run = new RunDetailsInfoData();
                    run.setIsUpload(true);
                    run.setBs(h.getSteps());
                    run.setHs(h.getDuration());
                    run.setXl(avHeart);
                    run.setKcal((int) h.getCalories());
                    // Distance is multiplied by 1000 and truncated, e.g. 2.5 becomes 2500.
                    run.setLc((int) (h.getDistance() * 1000));
                    run.setXlz_jh(heartData.toString());
                    run.setModel(h.getSportType());
                    run.setTimeMill((int) (h.getTimeStamp() / 1000));
                    // Formatted with the phone's default time zone and locale from the millisecond
                    // stamp.
                    run.setDate(HandleHeTangData.long2String(h.getTimeStamp(), "yyyy-MM-dd HH:mm:ss"));
                    DbHelper.getInstance().addRunDetailData(run);
                }
                LogUtil.e("同步到：运动" + list.size());
            }
        } else if (data.getDataType() == 1) {
            List<StepData> list = SyncDataParser.parserStepData(data.getDatas(), data.getConfig());
            // An empty list is skipped as well as a null one.
            if (list != null && list.size() > 0) {
                //根据版本不同，计算方法不同
                if (!data.getConfig().getWristbandVersion().isExtStepExtra()) {
                    LogUtil.e("计算距离，和卡路里");
                    float stepLength = Utils.getStepLength(170, true);
                    for (StepData step : list) {
                        step.setDistance(Utils.step2Km(step.getStep(), stepLength));
                        step.setCalories(Utils.km2Calories(step.getDistance(), 60f));
                    }
                }
                for (StepData step : list) {
                    com.example.blesdk.database.entity.StepData stepData = new com.example.blesdk.database.entity.StepData();
                    // The distance is truncated to an int here, and that truncated value drives
                    // the duration below.
                    int distance = (int) step.getDistance();
                    stepData.setCalData(String.valueOf(step.getCalories()));
                    stepData.setDistance(String.valueOf(step.getDistance()));
                    stepData.setStepNum(String.valueOf(step.getStep()));
                    // Duration is distance / 1000 * 15 + 0.5 before formatting, e.g. 1234.7
                    // becomes 1234, then 1.234 * 15 + 0.5 = 19.01.
                    stepData.setDuration(FormateUtil.formatedDoubleNum((Double.parseDouble(String.valueOf(distance)) / 1000 * 15 + 0.5)));
                    stepData.setTimeMill((int) (step.getTimeStamp() / 1000));
                    DbHelper.getInstance().addStepData(stepData);
                }
                LogUtil.d("距离/卡路里" + list.size());
            }
        } else if (data.getDataType() == 7) {
            // An ECG record parses to a single object, not a list, and is both stored in the
            // database and cached as the latest ECG.
            EcgData data1 = SyncDataParser.parserEcgData(data.getDatas());
            if (data1 != null) {
                com.example.blesdk.database.entity.EcgData ecgData = new com.example.blesdk.database.entity.EcgData();
                ecgData.setTimeMill((int) (data1.getTimeStamp() / 1000));
                ecgData.setEcgItems(data1.getItems());
                ecgData.setEcgval((int) (Math.random() * 30 + 120) + "," + (int) (Math.random() * 30 + 55));
                DbHelper.getInstance().addECGData(ecgData);
                String jsonData = GsonUtils.toJsonString(ecgData);
                BLESDKLocalData.getInstance().setRealTimeEcg(jsonData);
                LogUtil.d("同步数据 Ecg:" + data1.toString());
            }
        } else if (data.getDataType() == -1) {
            // Today's totals are only cached, never written to the database, and a null parse ends
            // the method early.
            TodayTotalData data1 = SyncDataParser.parserTotalData(data.getDatas());//实时上传过来的汇总数据
            if (data1 == null) return;
            com.example.blesdk.database.entity.StepData stepData = new com.example.blesdk.database.entity.StepData();
            stepData.setCalData(String.valueOf(data1.getCalorie()));
            stepData.setDistance(String.valueOf(data1.getDistance()));
            stepData.setStepNum(String.valueOf(data1.getStep()));
            // Uses the same duration formula as the step branch, but on the untruncated distance.
            stepData.setDuration(FormateUtil.formatedDoubleNum((Double.parseDouble(String.valueOf(data1.getDistance())) / 1000 * 15 + 0.5)));
            // Uses the current time, since the totals carry no timestamp.
            stepData.setTimeMill((int) (System.currentTimeMillis() / 1000));
            String j = GsonUtils.toJsonString(stepData);
            BLESDKLocalData.getInstance().setRealTimeStep(j);
            SleepInfo sleepInfo = new SleepInfo();
            sleepInfo.setTimeMill((int) (System.currentTimeMillis() / 1000));
            // weekTimes is set to 0 here, while the sleep branch stores the segment end time in
            // that same field.
            sleepInfo.setWeekTimes(0);
            sleepInfo.setDeep_sleep_time(data1.getDeepSleep());  //深睡眠实时
            // Total sleep is light plus deep, e.g. 120 + 90 = 210.
            sleepInfo.setSleep_time(data1.getLightSleep() + data1.getDeepSleep());
            sleepInfo.setLight_sleep_time(data1.getLightSleep()); //浅睡眠
            sleepInfo.setDate(DateUtil.date2String(new Date()));
            String sleep = GsonUtils.toJsonString(sleepInfo);
            BLESDKLocalData.getInstance().setRealTimeSleep(sleep);

            LogUtil.e("今日汇总数据: " + data1.toString());

        } else if (data.getDataType() == 17) {
            List<TemperatureData> list = SyncDataParser.parserTemperatureData(data.getDatas());
            if (list != null) {
                list.size();
            }
        }

    }

    /**
     * Stores one ECG capture in the database and also caches it as the latest ECG; an empty sample
     * list stores nothing.
     */
    public static void saveEcg(List<Integer> list, int hr) {
        if (list.size() == 0) return;
        com.example.blesdk.database.entity.EcgData ecgData = new com.example.blesdk.database.entity.EcgData();
        // The capture is stamped with the current time in seconds because the samples carry no
        // timestamp.
        ecgData.setTimeMill((int) (System.currentTimeMillis() / 1000));
        ecgData.setEcgItems(list);
        // The hr argument is kept through setTestTimeMill, the entity's only field set from it
        // here.
        ecgData.setTestTimeMill(hr);
        ecgData.setEcgval((int) (Math.random() * 30 + 120) + "," + (int) (Math.random() * 30 + 55));
        DbHelper.getInstance().addECGData(ecgData);
        String jsonData = GsonUtils.toJsonString(ecgData);
        BLESDKLocalData.getInstance().setRealTimeEcg(jsonData);
        LogUtil.d(hr + " Ecg realtime:" + ecgData.getTimeMill() + "--" + ecgData.getEcgItems());

    }

    /**
     * Formats a millisecond epoch time with the given SimpleDateFormat pattern, using the default
     * time zone and locale; a new formatter is made on each call.
     */
    public static String long2String(long time, String format) {
        SimpleDateFormat sf = new SimpleDateFormat(format);
        Date date = new Date(time);
        return sf.format(date);
    }


}
