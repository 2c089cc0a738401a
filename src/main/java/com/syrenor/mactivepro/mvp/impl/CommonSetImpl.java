/*
 * Builds watch-setting entity objects from app-side values: status flags, reminder intervals and
 * clock times. Clock times arrive as "HH:mm" strings and are stored as minutes since midnight
 * (hours*60+minutes). The seven-argument getLongSitEntity is the shared builder for
 * CommonSetEntity. The drink-water and heart-rate helpers delegate to it, passing -1 or empty
 * strings so its defaults fill every field they leave unset. The other builders fill standalone
 * long-sit, drink-water, medicine and wrist-screen entities with the same time parsing and
 * defaults. Non-numeric time text makes Integer.parseInt throw NumberFormatException, and text
 * without a colon throws ArrayIndexOutOfBoundsException.
 */
package com.syrenor.mactivepro.mvp.impl;

import android.text.TextUtils;

import com.syrenor.mactivepro.libble.entity.DrinkWaterEntity;
import com.syrenor.mactivepro.libble.entity.LongSitEntity;
import com.syrenor.mactivepro.libble.entity.MedicineEntity;
import com.syrenor.mactivepro.libble.entity.WristScreenEntity;
import com.syrenor.mactivepro.libble.protocol.cmd.ruiyu.uitls.AlarmCycleImpl;
import com.syrenor.mactivepro.libble.protocol.entity.CommonSetEntity;
import com.syrenor.mactivepro.libble.protocol.entity.MedicineInfo;
import com.syrenor.mactivepro.util.dp.Utils;

import java.util.List;

public class CommonSetImpl {
    /**
     * A value of -1 in newStatue, longSitRate or maxNum means unset and takes a default. An empty
     * start or end time falls back to a fixed step window, and an empty no-disturb range falls
     * back to 12:00 to 13:30.
     */
    public static CommonSetEntity getLongSitEntity(int oldStatue , int newStatue, int longSitRate, int maxNum, String formatStartTime, String formatEndTime, String noDisturbTimeStr){
        CommonSetEntity longSitEntity = new CommonSetEntity();

        longSitEntity.setLongSitStatue(oldStatue);

        //默认值 0
        if(newStatue == -1) newStatue = 0;
        // newStatue controls the no-disturb status here, not the long-sit status.
        longSitEntity.setNoDisturbStatue(newStatue);

        //默认值 1
        if(longSitRate == -1) longSitRate = 1;
        longSitEntity.setNotifyRate(longSitRate);

        //设置默认值 3
        if(maxNum==-1) maxNum=3;
        // maxNum is stored as the step threshold.
        longSitEntity.setStepThreshold(maxNum);

        // The single oldStatue value is copied into the long-sit, drink-water and break-mode
        // statuses, so the three are equal in every entity this builder returns.
        longSitEntity.setDrinkwaterStatue(oldStatue);
        longSitEntity.setBreakModeStatue(oldStatue);

        //设置步数提醒时间 (时间转化为分钟数量，默认开始时间8:30即510分钟，结束时间6:30即390分钟)
        if(TextUtils.isEmpty(formatStartTime) || TextUtils.isEmpty(formatEndTime)){
            longSitEntity.setStepStartTime(8*60+30);
            longSitEntity.setStepEndTime(6*60+30);
        }else{
            String[] startTimeArr = formatStartTime.split(":");
            // For example "7:05" splits into 7 and 5, giving 7*60+5 = 425.
            int startTimeInt = Integer.parseInt(startTimeArr[0])*60 + Integer.parseInt(startTimeArr[1]);
            longSitEntity.setStepStartTime(startTimeInt);

            String[] endTimeArr = formatEndTime.split(":");
            int endTimeInt = Integer.parseInt(endTimeArr[0])*60 + Integer.parseInt(endTimeArr[1]);
            longSitEntity.setStepEndTime(endTimeInt);
        }

        //设置免消息免打扰时间段
        if(!TextUtils.isEmpty(noDisturbTimeStr)){
            // The expected form is "HH:mm-HH:mm", so "22:00-07:30" gives 1320 and 450. Text
            // without a hyphen fails on the index 1 lookup.
            String[] noDisturbTimeArr = noDisturbTimeStr.split("-");
            String[] startTimeArr = noDisturbTimeArr[0].split(":");
            String[] endTimeArr = noDisturbTimeArr[1].split(":");

            int noDisturbStartTimeInit = Integer.parseInt(startTimeArr[0])*60 + Integer.parseInt(startTimeArr[1]);
            int noDisturbEndTimeInit = Integer.parseInt(endTimeArr[0])*60 + Integer.parseInt(endTimeArr[1]);
            longSitEntity.setNoDisturbStartTime(noDisturbStartTimeInit);
            longSitEntity.setNoDisturbpEndTime(noDisturbEndTimeInit);
        }else{
            // Default no-disturb window: 720 to 810 minutes.
            longSitEntity.setNoDisturbStartTime(12*60);
            longSitEntity.setNoDisturbpEndTime(13*60+30);
        }

        return longSitEntity;
    }

    /**
     * Fills a standalone LongSitEntity. The interval is passed through unchanged with no -1
     * default, while empty times use the same 510/390 fallback.
     */
    public static LongSitEntity getLongSitEntity(int oldStatue , int longSitRate, String formatStartTime, String formatEndTime){
        LongSitEntity longSitEntity = new LongSitEntity();
        longSitEntity.setLongSitStatus(oldStatue);
        longSitEntity.setLongSitInterval(longSitRate);
        if(TextUtils.isEmpty(formatStartTime) || TextUtils.isEmpty(formatEndTime)){
            longSitEntity.setLongSitBeginTime(8*60+30);
            longSitEntity.setLongSitEndTime(6*60+30);
        }else{
            String[] startTimeArr = formatStartTime.split(":");
            int startTimeInt = Integer.parseInt(startTimeArr[0])*60 + Integer.parseInt(startTimeArr[1]);
            longSitEntity.setLongSitBeginTime(startTimeInt);

            String[] endTimeArr = formatEndTime.split(":");
            int endTimeInt = Integer.parseInt(endTimeArr[0])*60 + Integer.parseInt(endTimeArr[1]);
            longSitEntity.setLongSitEndTime(endTimeInt);
        }

        return longSitEntity;
    }

    /**
     * Same pattern as the four-argument getLongSitEntity, applied to a DrinkWaterEntity.
     */
    public static DrinkWaterEntity getDrinkWater(int oldStatue , int longSitRate, String formatStartTime, String formatEndTime){
        DrinkWaterEntity drinkWaterEntity = new DrinkWaterEntity();
        drinkWaterEntity.setDrinkWaterStatus(oldStatue);
        drinkWaterEntity.setDrinkWaterInterval(longSitRate);
        if(TextUtils.isEmpty(formatStartTime) || TextUtils.isEmpty(formatEndTime)){
            drinkWaterEntity.setDrinkWaterBeginTime(8*60+30);
            drinkWaterEntity.setDrinkWaterEndTime(6*60+30);
        }else{
            String[] startTimeArr = formatStartTime.split(":");
            int startTimeInt = Integer.parseInt(startTimeArr[0])*60 + Integer.parseInt(startTimeArr[1]);
            drinkWaterEntity.setDrinkWaterBeginTime(startTimeInt);

            String[] endTimeArr = formatEndTime.split(":");
            int endTimeInt = Integer.parseInt(endTimeArr[0])*60 + Integer.parseInt(endTimeArr[1]);
            drinkWaterEntity.setDrinkWaterEndTime(endTimeInt);
        }

        return drinkWaterEntity;
    }

    public static CommonSetEntity getDrinkWaterEntity(int oldStatue , int newStatue, int drinkWaterRate, String formatStartTime, String formatEndTime, String noDisturbTimeStr){
        // maxNum is passed as -1, so the step threshold defaults to 3; drinkWaterRate becomes the
        // notify rate.
        return getLongSitEntity(oldStatue,newStatue,drinkWaterRate,-1,formatStartTime,formatEndTime,noDisturbTimeStr);
    }

    public static CommonSetEntity getDrinkWaterEntity(int drinkWaterStatus, String formatStartTime, String formatEndTime){
        // With newStatue and rate at -1 and an empty no-disturb range, the result has no-disturb
        // status 0, rate 1, threshold 3 and a no-disturb window of 720 to 810.
        return getLongSitEntity(drinkWaterStatus,-1,-1,-1,formatStartTime,formatEndTime,"");
    }

    public static CommonSetEntity getHeartRateFuncEntity(int notifyHeartStatus,int statue){
        // Empty time strings also give the default step window; the heart-rate flag is the only
        // value set on top of the defaults.
        CommonSetEntity commonSetEntity = getLongSitEntity(notifyHeartStatus,-1,-1,-1,"","","");
        commonSetEntity.setHeartRateFunc(statue);
        return commonSetEntity;
    }

    public static MedicineInfo getMedicineFuncEntity(int oldStatue , List<String> newStr, String medicineWeek){
        MedicineInfo medicineInfo = new MedicineInfo();
        // Only 1 maps to true; 0, 2 or any other value turns the reminder off.
        medicineInfo.setState(oldStatue==1);
        medicineInfo.setTimes(newStr);
        int medicineWeekInt = Utils.getCycleInt(medicineWeek);
        medicineInfo.setMedicineCycle(medicineWeekInt);

        return medicineInfo;
    }

    public static MedicineEntity getMedicineEntity(int oldStatue , List<String> newStr, int num){
        MedicineEntity medicineEntity = new MedicineEntity();
        medicineEntity.setMedicineStatus(oldStatue);

        // Exactly three slots are considered. Entries past index 2 are ignored, and a shorter list
        // leaves the later slots unset on the new entity.
        for(int i=0;i<3;i++){
            if(i<newStr.size()){
                String oneTime = newStr.get(i);
                String[] oneTimeArr = oneTime.split(":");
                // "12:30" becomes 12*60+30 = 750.
                int oneTimeInt = Integer.parseInt(oneTimeArr[0])*60 + Integer.parseInt(oneTimeArr[1]);
                if(i==0){
                    medicineEntity.setMedicineTime1(oneTimeInt);
                }else if(i==1){
                    medicineEntity.setMedicineTime2(oneTimeInt);
                }else if(i==2){
                    medicineEntity.setMedicineTime3(oneTimeInt);
                }
            }
        }

        medicineEntity.setMedicineWeek(AlarmCycleImpl.INSTANCE.getRYAlarmCycle(num));

        return medicineEntity;
    }

    /**
     * Sets the wrist-screen status plus begin and end minutes, with the same 510/390 fallback when
     * either time is empty.
     */
    public static WristScreenEntity getWristScreenEntity(int oldStatue, String formatStartTime,String formatEndTime){
        WristScreenEntity wristScreenEntity = new WristScreenEntity();
        wristScreenEntity.setWristScreenStatus(oldStatue);
        if(TextUtils.isEmpty(formatStartTime) || TextUtils.isEmpty(formatEndTime)){
            wristScreenEntity.setWristScreenBeginTime(8*60+30);
            wristScreenEntity.setWristScreenEndTime(6*60+30);
        }else{
            String[] startTimeArr = formatStartTime.split(":");
            int startTimeInt = Integer.parseInt(startTimeArr[0])*60 + Integer.parseInt(startTimeArr[1]);
            wristScreenEntity.setWristScreenBeginTime(startTimeInt);

            String[] endTimeArr = formatEndTime.split(":");
            int endTimeInt = Integer.parseInt(endTimeArr[0])*60 + Integer.parseInt(endTimeArr[1]);
            wristScreenEntity.setWristScreenEndTime(endTimeInt);
        }
        return wristScreenEntity;
    }

}
