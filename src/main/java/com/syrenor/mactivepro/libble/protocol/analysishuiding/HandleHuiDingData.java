/*
 * Converts lists of device beans for sleep, steps, heart rate, blood pressure, blood oxygen, ECG
 * and sport sessions into the app's entities. It then hands them to static history callbacks or
 * caches the latest reading as JSON in BLESDKLocalData. Every handler is static and stands alone
 * except handleAutoECGData, which keeps a sample buffer and a counter in static fields, so one of
 * its batches spans several calls. The sleep handler treats device times as seconds, while
 * handleSportData treats its start time as milliseconds. long2String formats times for those two
 * handlers, and String2long is the matching parser.
 */
package com.syrenor.mactivepro.libble.protocol.analysishuiding;

import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.callback.BleSportCallback;
import com.syrenor.mactivepro.libble.callback.HistoryBloodPressureCallBack;
import com.syrenor.mactivepro.libble.callback.HistoryHeartRateCallBack;
import com.syrenor.mactivepro.libble.callback.HistoryOxyCallBack;
import com.syrenor.mactivepro.libble.callback.HistorySleepInfoCallBack;
import com.syrenor.mactivepro.libble.callback.HistoryStepCallBack;
import com.syrenor.mactivepro.libble.callback.SyncDataCallBack;
import com.syrenor.mactivepro.libble.entity.BleSportDetailsData;
import com.syrenor.mactivepro.libble.protocol.utils.Utils;
import com.syrenor.mactivepro.libble.utils.FormateUtil;
import com.syrenor.mactivepro.libcommon.utils.GsonUtils;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libdatabase.DbHelper;
import com.syrenor.mactivepro.libdatabase.entity.BloodOxyData;
import com.syrenor.mactivepro.libdatabase.entity.BloodPressure;
import com.syrenor.mactivepro.libdatabase.entity.EcgData;
import com.syrenor.mactivepro.libdatabase.entity.HeartData;
import com.syrenor.mactivepro.libdatabase.entity.SleepDetail;
import com.syrenor.mactivepro.libdatabase.entity.SleepInfo;
import com.syrenor.mactivepro.libdatabase.entity.StepData;
import com.velraro.ble.bean.AutoBloodOxygenBean;
import com.velraro.ble.bean.AutoBloodPressureBean;
import com.velraro.ble.bean.AutoHeartBean;
import com.velraro.ble.bean.EcgBean;
import com.velraro.ble.bean.SegmentStepBean;
import com.velraro.ble.bean.SleepBean;
import com.velraro.ble.bean.SleepDetailBean;
import com.velraro.ble.bean.SportBean;
import com.velraro.ble.bean.SportDetailBean;
import com.velraro.ble.bean.TotalStepBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HandleHuiDingData {


    /**
     * Samples buffered across calls of handleAutoECGData; emptied after each batch is written.
     */
    private static List<Integer> ecgItems = new ArrayList();
    private static long time;
    /**
     * Position of the current call within an ECG batch, starting at 1; reaching 9 triggers the
     * write and a reset to 1.
     */
    private static int num=1;

    /**
     * Builds one SleepInfo summary and a list of SleepDetail segments per bean, and reports each
     * pair through HistorySleepInfoCallBack with the detail list first. Null or empty input only
     * logs.
     */
    public static void handleAutoSleepData(List<SleepBean> sleepBeans){
        if(sleepBeans!= null&&sleepBeans.size()>0) {

            LogUtil.e("同步到睡眠数据 sleepBeans.size="+sleepBeans.size());
            LogUtil.e("睡眠详细数据-->"+sleepBeans.toString());

            List<SleepInfo> sleepInfos = new ArrayList<>();
            for(SleepBean sleepBean : sleepBeans) {

                SleepInfo item = new SleepInfo();
                // Adds 86400 seconds (one day) so the record is filed under the following date;
                // the value is in seconds, hence the multiplication by 1000 before formatting.
                long statisticTime = sleepBean.getStatisticTime()+86400;
                String format = "yyyy-MM-dd HH:mm:ss";
                String StrTime = long2String(statisticTime * 1000,format);
                // The first ten characters are the yyyy-MM-dd date. Appending midnight and
                // dividing by 1000 gives that day's start in seconds, which the summary and all
                // its segments share as timeMill.
                int startTimeSample = (int) (DateUtil.String2long(StrTime.substring(0, 10) + " 00:00:00") / 1000);
                item.setTimeMill(startTimeSample);
                item.setDate(StrTime.substring(0, 10));
                LogUtil.d("sleepInfo--->" + item.toString());

                List<SleepDetailBean> sleepDetails = sleepBean.getSleepDetailList();
                // A bean with no segments produces no callbacks at all, not even its summary.
                if (sleepDetails.isEmpty()) continue;

                // After sorting, index 0 is the earliest segment and the last index is the
                // latest-starting one, which the summary below reads for user_key and end_time.
                Collections.sort(sleepDetails, (sleepDetailBean, t1) -> (int) (sleepDetailBean.getStartTime() - t1.getStartTime()));

                List<SleepDetail> list = new ArrayList<>();
                int totalSleep = 0;
                int totalSober = 0;
                int totalDeepSleep = 0;
                int totalLightSleep = 0;
                for (SleepDetailBean v : sleepDetails) {
                    int type = v.getSleepType();

                    // The cast applies to the difference before dividing, so the duration is in
                    // whole minutes and truncated: a segment from 1000 to 4630 gives 3630 / 60 =
                    // 60.
                    int sleepTime = (int) (v.getEndTime() - v.getStartTime()) / 60;

                    // Device codes 0, 1 and 2 are remapped to stored statuses 1, 2 and 3. Code 2
                    // counts only toward totalSober, not totalSleep. Any other code is stored
                    // unchanged and added to no total.
                    if (type == 0) {
                        totalLightSleep += sleepTime;
                        totalSleep += sleepTime;
                        type = 1;
                    }
                    else if (type == 1) {
                        totalDeepSleep += sleepTime;
                        totalSleep += sleepTime;
                        type = 2;
                    }
                    else if (type == 2) {
                        totalSober += sleepTime;
                        type = 3;
                    }

                    SleepDetail sleepDetail = new SleepDetail();
                    sleepDetail.setTimeMill(startTimeSample);
                    sleepDetail.setStatus(type);
                    sleepDetail.setStartTime(v.getStartTime());
                    sleepDetail.setEndTime(v.getEndTime());
                    sleepDetail.setDuration(sleepTime);
                    list.add(sleepDetail);

                    LogUtil.d("sleepInfo--item->" + sleepDetail.toString());
                }

                item.setUser_key( sleepDetails.get(0).getStartTime()+"");
                item.setEnd_time((int) sleepDetails.get(sleepDetails.size() -1).getEndTime());
                // weekTimes and sleep_quality both receive the total minutes of code-2 segments.
                item.setWeekTimes(totalSober);
                item.setSleep_quality(totalSober +"");
                item.setDeep_sleep_time(totalDeepSleep);
                item.setLight_sleep_time(totalLightSleep);
                item.setSleep_time(totalSleep);
                item.setIsUpload(false);

                HistorySleepInfoCallBack.onSleepDetailData(list);
                HistorySleepInfoCallBack.onSleepInfoData(item);
            }
        }else{
            LogUtil.i("Dimon HandleHDData handleAutoSleepData sleepBeans size = 0 ");
        }
    }


    /**
     * Reads only the first bean as current totals, caches them as the real-time step JSON and then
     * signals the end of sync. An empty list does nothing, and SyncEnd is not called.
     */
    public static void handleStepData(List<TotalStepBean> dats) {

        if (dats.size() > 0) {
            int calsum = dats.get(0).getCalories();//卡路里
            int step = dats.get(0).getStep();//步数
            // Uses 0.7 metres per step; the multiply and divide by 10 cancel out, so 1000 steps
            // give 700.
            int distance = (int) (0.7 * step * 10 / 10);//m

            StepData data = new StepData();
            data.setCalData(String.valueOf(calsum));
            data.setStepNum(String.valueOf(step));
            data.setDistance(distance+"");//单位m
            // For 700 m this is 0.7 * 15 + 0.5 = 11.0 before formatting.
            double mDuration = Double.parseDouble(String.valueOf(distance))/1000*15 +0.5D;
            String format = FormateUtil.formatedDoubleNum(mDuration);
            data.setDuration(format);
            // Stamped with the current time in seconds, not with a device time.
            data.setTimeMill((int) (System.currentTimeMillis() / 1000));

            String mRealTimeStep = GsonUtils.toJsonString(data);
            BLESDKLocalData.getInstance().setRealTimeStep(mRealTimeStep);
            SyncDataCallBack.SyncEnd();

        }
    }



    /**
     * Creates one StepData per segment and delivers all of them in a single callback; null or
     * empty input only logs.
     */
    public static void handleSectionStep(List<SegmentStepBean> segmentStepBeans) {
        if (segmentStepBeans == null || segmentStepBeans.size() == 0) {
            LogUtil.d("hd 没有分段计步");
            return;
        }

        List<StepData> stepList = new ArrayList<>();
        for (SegmentStepBean segmentStepBean : segmentStepBeans) {
            LogUtil.d("分段步数：" + segmentStepBean.toString());

            StepData stepData = new StepData();
            int cal = segmentStepBean.getCalories();//卡路里
            stepData.setCalData(String.valueOf(cal));
            int step = segmentStepBean.getStep();//步数
            stepData.setStepNum(String.valueOf(step));
            int distance = (int) (0.7 * step * 10 / 10);//m
            stepData.setDistance(distance+"");//单位m
            stepData.setTimeMill((int) segmentStepBean.getStartTime());
            // The duration is the raw difference between end and start, not derived from distance
            // as in handleStepData.
            int duration = (int) (segmentStepBean.getEndTime() - segmentStepBean.getStartTime());
            LogUtil.e("HD运动时长" + duration);
            stepData.setDuration(duration + "");

            stepList.add(stepData);

        }

        HistoryStepCallBack.onStepDataData(stepList);


    }


    /**
     * Each reading is added to the list and also written as the real-time heart JSON, so after the
     * loop the cache holds the last bean in list order.
     */
    public static void handleAutoHeartData(List<AutoHeartBean> autoHeartBeans){
        if (autoHeartBeans == null || autoHeartBeans.size() == 0) {
            LogUtil.d("hd 没有分段心率");
            return;
        }

        List<HeartData> HeartList =new ArrayList<>();

        for (AutoHeartBean autoHeartBean : autoHeartBeans) {
            LogUtil.d("自动心率数据："+autoHeartBean.toString());
            int time = (int) (autoHeartBean.getTime());
            HeartData heartData = new HeartData();
            heartData.setHeartRate(String.valueOf(autoHeartBean.getHeartRate()));
            heartData.setTimeMill(time);

            HeartList.add(heartData);
            String  mRealTimeHeart =GsonUtils.toJsonString(heartData);
            BLESDKLocalData.getInstance().setRealTimeHeart(mRealTimeHeart);
            LogUtil.d("hd 历史心率数据save："+heartData.toString());
        }
        HistoryHeartRateCallBack.onHeartRateData(HeartList);
    }


    /**
     * Follows the heart handler: the whole list goes to the callback, and the cache keeps the last
     * reading.
     */
    public static void handleAutoBloodPressureData(List<AutoBloodPressureBean> autoBloodPressureBeans){
        if (autoBloodPressureBeans == null || autoBloodPressureBeans.size() == 0) {
            LogUtil.d("hd 没有分段血压");
            return;
        }
        List<BloodPressure> bloodPressureList =new ArrayList<>();
        for (AutoBloodPressureBean autoBloodPressureBean : autoBloodPressureBeans) {
            int time = (int) (autoBloodPressureBean.getTime());
            BloodPressure bloodPressure = new BloodPressure();
            bloodPressure.setSystolicPressure(String.valueOf(autoBloodPressureBean.getHighBloodPressure()));
            bloodPressure.setDiastolicPressure(String.valueOf(autoBloodPressureBean.getLowBloodPressure()));
            bloodPressure.setTimeMill(time);

            bloodPressureList.add(bloodPressure);
            String  mRealTimePressure =GsonUtils.toJsonString(bloodPressure);
            BLESDKLocalData.getInstance().setRealTimePressure(mRealTimePressure);

            LogUtil.d("HD 历史血压数据："+bloodPressure.toString());
        }
        HistoryBloodPressureCallBack.onBloodPressureData(bloodPressureList);
    }


    /**
     * Unlike the heart and pressure handlers, this one writes no real-time cache entry.
     */
    public static void handleAutoBloodOxygenBean(List<AutoBloodOxygenBean> autoBloodOxygenBeans){

        if (autoBloodOxygenBeans == null || autoBloodOxygenBeans.size() == 0) {
            LogUtil.d("hd 没有分段血氧");
            return;
        }

        List<BloodOxyData> OxyList =new ArrayList<>();

        for (AutoBloodOxygenBean autoBloodOxygenBean : autoBloodOxygenBeans) {
            int time = (int) (autoBloodOxygenBean.getTime());
            BloodOxyData OxyData = new BloodOxyData();
            OxyData.setBloodOxy(String.valueOf(autoBloodOxygenBean.getBloodOxygen()));
            OxyData.setTimeMill(time);

            OxyList.add(OxyData);
            NJJLog.d("HD 历史血氧："+OxyData.toString());
        }

        HistoryOxyCallBack.onOxyData(OxyList);

    }


    /**
     * Only the first bean of each call is read. Calls 1 to 8 each buffer one sample. The ninth
     * call adds its own sample and writes the batch using its own time.
     */
    public static void handleAutoECGData(List<EcgBean> ecgBeans){

        if (ecgBeans == null || ecgBeans.size() == 0) {
            LogUtil.d("hd 没有ECG心率");
            return;
        }

        EcgBean ecgBean = ecgBeans.get(0);
        LogUtil.d("同步数据 addECGData Ecg:" + ecgBean.getEcg() + " " + ecgBean.getTime());
        // Collect samples until a batch is complete, then store the aggregate
        if (num < 9) {
            num++;
            ecgItems.add( ecgBean.getEcg());


        } else {
            ecgItems.add( ecgBean.getEcg());
            EcgData ecgData = new EcgData();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < ecgItems.size(); i++) {
                LogUtil.d("自动ECG数据："+ ecgItems.get(i));
                // Zero and negative samples are skipped, so the summary covers only positive
                // samples; the string keeps a trailing comma.
                if (ecgItems.get(i)> 0)
                    sb.append(""+ ecgItems.get(i)).append(",");
            }

            ecgData.setTimeMill((int) ecgBean.getTime());
            ecgData.setTestTimeMill((int) ecgBean.getTime());


            // Indices 0 to 2 of the returned array are joined with commas into ecgval.
            int[] ecgValue = Utils.getAverageAndMaxValue(sb.toString());

            ecgData.setEcgval(ecgValue[0] +","+ ecgValue[1] +","+ ecgValue[2]);



            LogUtil.d("同步数据 addECGData Ecg:" + ecgData.getEcgval() + " " + ecgData.getTestTimeMill());
            // This is the only handler here that writes to DbHelper itself; the record is also
            // cached as the real-time ECG JSON.
            DbHelper.getInstance().addECGData(ecgData);

            String  mRealTimeEcg =GsonUtils.toJsonString(ecgData);
            BLESDKLocalData.getInstance().setRealTimeEcg(mRealTimeEcg);
            LogUtil.d("同步数据 Ecg:" + ecgData.getEcgval() + " " + ecgData.getTestTimeMill());

            // Clearing the buffer and resetting the counter start the next nine-call batch.
            ecgItems.clear();
            num=1;
        }

    }




    /**
     * Builds one BleSportDetailsData per session and reports it through BleSportCallback only when
     * the session has detail entries; a null or detail-less session reports nothing.
     */
    public static void handleSportData(SportBean dat){

        if (dat == null){
            LogUtil.d("hd 没有运动数据");
            return;
        }

        LogUtil.e("同步运动数据"+ dat.toString() );

        BleSportDetailsData mBleSportDetailsData ;


        String type = "type="+dat.getType();//运动类型
        String startTime = "startTime="+dat.getStartTime();//开始时间

        String endTime = "endTime="+dat.getEndTime();//结束时间

        String totalStep = "totalStep="+dat.getTotalStep();//总步数

        String totalDistance = "totalDistance="+dat.getTotalDistance();//总距离
        String totalCalories = "totalCalories="+dat.getTotalCalories();//总卡路里

        StringBuilder sb = new StringBuilder();
        sb.append("同步运动数据").append(type).append(startTime).append(endTime)
                .append(totalStep).append(totalDistance).append(totalCalories).append("\n");


        LogUtil.d("自动运动数据：" + sb.toString());

        List<SportDetailBean> sportList = dat.getSportDetailList();

        if (sportList != null && sportList.size() > 0) {
            mBleSportDetailsData = new BleSportDetailsData();
            mBleSportDetailsData.setStepNum(dat.getTotalStep());
            // The difference of the raw start and end times, in the device's own units.
            mBleSportDetailsData.setDuration((int)(dat.getEndTime()-dat.getStartTime()));

            StringBuilder sbHeart = new StringBuilder();
            int sum = 0;
            for(SportDetailBean s :sportList){
                // Each entry appends "[distance,heartRate],", so two entries give
                // "[1,100],[2,101]," with a trailing comma.
                sbHeart.append("[" + s.getDistance() + "," + s.getHeartRate() + "],");
                sum+=s.getHeartRate();
            }
            // Integer average that truncates: 100 and 101 give 201 / 2 = 100. The non-empty check
            // above keeps the divisor above zero.
            mBleSportDetailsData.setHeartRate(sum / sportList.size());
            mBleSportDetailsData.setHeartRateArr(sbHeart.toString());

            mBleSportDetailsData.setKcal(dat.getTotalCalories());
            mBleSportDetailsData.setDistance(dat.getTotalDistance()*1000);
            mBleSportDetailsData.setModel(HDSportTypeImpl.INSTANCE.getWeatherType(dat.getType()));
            // Divided by 1000 here while long2String below receives the raw value, so the start
            // time is read as milliseconds.
            mBleSportDetailsData.setTimeMill((int) (dat.getStartTime()/1000));

            mBleSportDetailsData.setDate(HandleHuiDingData.long2String(dat.getStartTime(),"yyyy-MM-dd HH:mm:ss"));


            BleSportCallback.onSportSync(mBleSportDetailsData);

        }

    }




    /**
     * Formats epoch milliseconds with the default locale and time zone, creating a new formatter
     * on each call.
     */
    public static String long2String(long time,String formatStr){
        SimpleDateFormat sf = new SimpleDateFormat(formatStr);
        Date date = new Date(time);
        return sf.format(date);
    }

    /**
     * Parses yyyy-MM-dd HH:mm:ss into epoch milliseconds and returns the current time if parsing
     * fails. Setting Locale.US changes the JVM-wide default for all later code, not only this
     * call.
     */
    public static long String2long(String  time){
        // 设置国家
        Locale.setDefault(Locale.US);
        // 创建一个 SimpleDateFormat 实例并 设置日期格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // 尝试解析字符串
        Date date = null;
        long StrDate=0;
        try {
            date = sdf.parse(time);
            // 解析成功
            StrDate = date.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        StrDate=date==null?System.currentTimeMillis():StrDate;//解析失败时改为系统时间

        return StrDate;
    }

}
