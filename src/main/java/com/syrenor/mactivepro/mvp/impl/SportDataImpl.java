/*
 * Turns server sport records of five kinds (steps, sleep, blood oxygen, blood pressure, heart
 * rate) into local database entities and saves each batch with one DbHelper call. Each handler
 * builds a fresh list and stamps every row with the current user's id from BaseData and an
 * uploaded flag. It converts the server fields to the entity's types and inserts the list once,
 * after the loop. The step and sleep handlers act only on one result code each, while the other
 * three save whatever list they are given.
 */
package com.syrenor.mactivepro.mvp.impl;

import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libdatabase.DbHelper;
import com.syrenor.mactivepro.libdatabase.entity.BloodOxyData;
import com.syrenor.mactivepro.libdatabase.entity.BloodPressure;
import com.syrenor.mactivepro.libdatabase.entity.HeartData;
import com.syrenor.mactivepro.libdatabase.entity.SleepInfo;
import com.syrenor.mactivepro.libdatabase.entity.StepData;
import com.syrenor.mactivepro.libnetwork.bean.response.HeartVo;
import com.syrenor.mactivepro.libnetwork.bean.response.OxyVo;
import com.syrenor.mactivepro.libnetwork.bean.response.PressVo;
import com.syrenor.mactivepro.libnetwork.bean.response.SleepVo;
import com.syrenor.mactivepro.libnetwork.bean.response.StepDataServer;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析服务器回传运动详情数据
 */


public class SportDataImpl {

    /**
     * 解析并保存跑步原始数据
     * @param code
     * @param data
     */
    public static final void handleStepData(int code, List<StepDataServer> data) {
        // Only code 200 saves rows; code 1 just logs, and any other code does nothing.
        if (code == 200) {
            List<StepData>  datas = new ArrayList<>();
            for (StepDataServer t : data) {
                StepData stepData = new StepData();
                // Rows are flagged as uploaded because each one is built from server data.
                stepData.setIsUpload(true);
                stepData.setUserId(BaseData.getUser().getUid());
                // The server time is cast to int for the entity, and the counts below are stored
                // as text, e.g. step 8500 becomes "8500".
                stepData.setTimeMill((int) t.getTimeMill());
                stepData.setDuration(String.valueOf(t.getDuration()));
                stepData.setStepNum(String.valueOf(t.getStep()));
                stepData.setCalData(String.valueOf(t.getCalories()));
                datas.add(stepData);
            }
            // Rows are inserted in one call after the loop, so an empty list still reaches
            // addStepData.
            DbHelper.getInstance().addStepData(datas);
        } else if (code == 1) {
            LogUtil.e("跑步");
        }
    }

    /**
     * 解析并保存睡眠数据
     * @param code
     * @param data
     */
    public static final void handleSleepData(int code, List<SleepVo> data) {
        // Sleep rows are saved only for code 202; every other code is ignored without logging.
        if (code == 202) {
            List<SleepInfo>  datas = new ArrayList<>();
            for (SleepVo t : data) {
                SleepInfo sleepInfo = new SleepInfo();
                sleepInfo.setIsUpload(true);
                sleepInfo.setUserId(BaseData.getUser().getUid());
                // The night's key, as the watch paths set it: the time it fell asleep.
                sleepInfo.setUser_key(t.getFallSleepTime());
                sleepInfo.setTimeMill((int) t.getTimeStamp());
                sleepInfo.setDate(t.getDateTime());
                sleepInfo.setDeep_sleep_time(t.getDeepDuration());
                // A null awake time is read as "0". A non-numeric string makes Integer.valueOf
                // throw, which aborts the whole batch before anything is saved.
                sleepInfo.setEnd_time(Integer.valueOf(t.getAwakeTime() == null ?  "0" : t.getAwakeTime()));
                // Total sleep is deep plus light, e.g. 90 + 300 gives 390.
                sleepInfo.setSleep_time(t.getDeepDuration() + t.getLightDuration());
                // The raw awake-time string is also kept as the sleep quality value.
                sleepInfo.setSleep_quality(t.getAwakeTime());
                datas.add(sleepInfo);
            }
            DbHelper.getInstance().addSleepDataList(datas);
        }
    }

    /**
     * 解析并保存血氧数据
     * @param data
     */
    public static final void handleOXYData(List<OxyVo> data) {
        // No result code is checked here, so every item in the list becomes a row.
        List<BloodOxyData> bloodOxyDataList = new ArrayList<>();
        for (OxyVo t : data) {
            BloodOxyData bloodOxyData = new BloodOxyData();
            bloodOxyData.setIsUpload(true);
            bloodOxyData.setUserId(BaseData.getUser().getUid());
            bloodOxyData.setTimeMill((int) t.getTimeStamp());
            // The average is stored as text, e.g. 97 becomes "97".
            bloodOxyData.setBloodOxy(t.getAvg() + "");
            bloodOxyDataList.add(bloodOxyData);
        }
        DbHelper.getInstance().addBloodOxDataList(bloodOxyDataList);
    }

    /**
     * 解析并保存血压数据
     * @param data
     */
    public static final void handlePressData(List<PressVo> data) {
        List<BloodPressure> bloodPressureList = new ArrayList<>();
        for (PressVo t : data) {
            BloodPressure bloodPressure = new BloodPressure();
            bloodPressure.setIsUpload(true);
            bloodPressure.setUserId(BaseData.getUser().getUid());
            bloodPressure.setTimeMill((int) t.getTimeStamp());
            // Both pressures come from the server averages and are stored as text, e.g. 78 and 121
            // become "78" and "121".
            bloodPressure.setDiastolicPressure(t.getAvgDBP() + "");
            bloodPressure.setSystolicPressure(t.getAvgSBP() + "");
            bloodPressureList.add(bloodPressure);
        }
        DbHelper.getInstance().addBloodPressureList(bloodPressureList);
    }

    /**
     * 解析并保存心率数据
     * @param data
     */
    public static final void handleHeartData(List<HeartVo> data) {
        List<HeartData> heartDatas = new ArrayList<>();
        for (HeartVo t : data) {
            HeartData heartData = new HeartData();
            // The average heart rate is passed as returned, without the + "" text conversion that
            // the oxygen and pressure handlers use.
            heartData.setHeartRate(t.getAvg());
            heartData.setTimeMill((int) t.getTimeStamp());
            heartData.setIsUpload(true);
            heartData.setUserId(BaseData.getUser().getUid());
            heartDatas.add(heartData);
        }
        DbHelper.getInstance().addHeartRateData(heartDatas);
    }
}
