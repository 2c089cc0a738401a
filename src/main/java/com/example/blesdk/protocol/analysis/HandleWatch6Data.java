/*
 * Decodes each notification frame the watch sends and routes it by its first byte: 0xAB frames
 * carry real-time and hourly health readings plus battery, camera, find-phone and firmware
 * replies; 0xAC frames carry ECG status and samples; six-byte 0x00 frames carry hourly sleep
 * totals; 0xAD and 0xB0 frames drive watch-face image transfer. Decoded values go three ways: JSON
 * copies into the BLESDKLocalData cache, non-zero records into DbHelper, and events to the static
 * callback classes. The static sleepTime field links frames: an hourly sport frame sets it and the
 * next sleep frame is stamped with it, so the sport frame must arrive first.
 */
package com.example.blesdk.protocol.analysis;

import com.example.blesdk.callback.BatteryCallBack;
import com.example.blesdk.callback.DeviceInfoCallBack;
import com.example.blesdk.callback.FindPhoneCallback;
import com.example.blesdk.callback.RealTimeECGCallBack;
import com.example.blesdk.callback.RealTimeStepCallBack;
import com.example.blesdk.callback.SendImageCallBack;
import com.example.blesdk.callback.TakePhotoCallback;
import com.example.blesdk.database.BLESDKLocalData;
import com.example.blesdk.database.DbHelper;
import com.example.blesdk.database.entity.BloodOxyData;
import com.example.blesdk.database.entity.BloodPressure;
import com.example.blesdk.database.entity.HeartData;
import com.example.blesdk.database.entity.SleepInfo;
import com.example.blesdk.database.entity.StepData;
import com.example.blesdk.database.entity.TempData;
import com.example.blesdk.protocol.entity.DeviceInfo;
import com.example.blesdk.protocol.utils.ToolUtil;
import com.example.blesdk.utils.FormateUtil;
import com.example.blesdk.utils.GsonUtils;
import com.example.blesdk.utils.LogUtil;

import java.util.List;

public class HandleWatch6Data {
    /**
     * Epoch seconds of the most recent hourly sport frame. It starts at 0, so a sleep frame that
     * arrives before any sport frame is stamped 0.
     */
    private static int sleepTime;

    /**
     * Single entry point. It reads header bytes 0, 1, 3 and 4 unsigned and leaves byte 2 for the
     * branches, where it is the ECG value or part of a dial offset. When a branch finds its frame
     * too short, it logs and returns without further handling.
     */
    public static void handleWatchData(byte[] dataResponse){
        // Five bytes are the minimum for the header indexes read below. Null or shorter input is
        // logged and dropped.
        if (dataResponse == null || dataResponse.length < 5){
            LogUtil.e("数据长度错误");
            return;
        }
        int device_flag = dataResponse[0] & 0xFF;
        int packageType = dataResponse[1] & 0xFF;
        int cmd_id= dataResponse[3] & 0xFF;
        int type= dataResponse[4] & 0xFF;
        //实时数据
        if (device_flag == WatchCmdConst.START_FRAME_AB){
            // Every 0xAB frame must reach byte 5, the subtype. It is read signed, which still
            // matches the constants because every subtype is below 0x80.
            if (!hasLength(dataResponse, 6)) return;
            int settingData = dataResponse[5];
            // Health data arrives only under command 0xFF with type 0x51. Any other pair falls
            // through to the type checks below, which ignore cmd_id.
            if (cmd_id == WatchCmdConst.CMD_ID_FF && type == WatchCmdConst.CMD_ID_51){
                //实时运动睡眠数据
                if (settingData == WatchCmdConst.type_step_sleep){
                    if (!hasLength(dataResponse, 17)) return;
                    // Steps and calories are 3-byte big-endian values: bytes 0x01 0x02 0x03 give
                    // 65536 + 512 + 3 = 66051.
                    int stepData = ((dataResponse[6] &0xFF)<<16)+((dataResponse[7] &0xFF)<<8)+(dataResponse[8] &0xFF);
                    int calData = ((dataResponse[9] &0xFF)<<16)+((dataResponse[10] &0xFF)<<8)+(dataResponse[11] &0xFF);
                    int light_sleep_hour = dataResponse[12] & 0xFF;
                    int light_sleep_minutes = dataResponse[13] & 0xFF;
                    int deep_sleep_hour = dataResponse[14] & 0xFF;
                    int deep_sleep_minutes = dataResponse[15] & 0xFF;
                    int weekTimes = dataResponse[16] & 0xFF;
                    //运动数据
                    StepData mStepData = new StepData();
                    // Distance is steps times 0.7, truncated to an int; the *10 and /10.0 cancel
                    // out. For example, 1000 steps give 700.
                    int disValue = (int)(stepData * 0.7 * 10 / 10.0);
                    mStepData.setCalData(String.valueOf(calData));
                    mStepData.setDistance(String.valueOf(disValue));
                    mStepData.setStepNum(String.valueOf(stepData));
                    // Duration is distance / 1000 * 15 + 0.5 before formatting, so a distance of
                    // 700 gives 0.7 * 15 + 0.5 = 11.0.
                    mStepData.setDuration(FormateUtil.formatedDoubleNum(Double.parseDouble(String.valueOf(disValue))/1000 * 15 + 0.5));
                    // Real-time steps carry the phone clock in seconds, not a device timestamp.
                    // They are cached and sent to the callback but not written to the database.
                    mStepData.setTimeMill((int) (System.currentTimeMillis()/1000));
                    String testStepData = GsonUtils.toJsonString(mStepData);
                    BLESDKLocalData.getInstance().setRealTimeStep(testStepData);  // 实时运动数据
                    //实时睡眠数据
                    SleepInfo mSleepInfo = new SleepInfo();
                    mSleepInfo.setTimeMill((int) (System.currentTimeMillis()/1000));
                    mSleepInfo.setWeekTimes(weekTimes);
                    // Sleep arrives as hour and minute bytes and is kept in minutes: 2 h 30 min
                    // gives 150.
                    mSleepInfo.setDeep_sleep_time(deep_sleep_hour * 60 + deep_sleep_minutes);
                    mSleepInfo.setLight_sleep_time(light_sleep_hour * 60 + light_sleep_minutes);
                    String testSleepData = GsonUtils.toJsonString(mSleepInfo);
                    BLESDKLocalData.getInstance().setRealTimeSleep(testSleepData);  // 实时睡眠数据

                    // The callback fires after both caches are updated, so a listener that reads
                    // the cache sees this frame's values.
                    RealTimeStepCallBack.onStepData(mStepData);
                    LogUtil.e("实时： step" + stepData + " calorie" + calData + " timeMill " + System.currentTimeMillis()/1000);
                }else if (settingData == WatchCmdConst.type_mett_data){  //实时梅勒脱数据
                    if (!hasLength(dataResponse, 19)) return;
                    // These metabolic fields are 2-byte little-endian, low byte first: 0x34 0x12
                    // gives 0x1234 = 4660. They are only logged, never cached or stored.
                    int mett_val = (dataResponse[6] & 0xFF) + ((dataResponse[7] & 0xFF) << 8); //梅勒脱值
                    int met_val_time = (dataResponse[8] & 0xFF) + ((dataResponse[9] & 0xFF) << 8);
                    int running_val = (dataResponse[10] & 0xFF) + ((dataResponse[11] & 0xFF) << 8);
                    int walk_val = (dataResponse[12] & 0xFF) + ((dataResponse[13] & 0xFF) << 8);
                    int static_val = (dataResponse[14] & 0xFF) + ((dataResponse[15] & 0xFF) << 8);
                    int max_speed = (dataResponse[16] & 0xFF) + ((dataResponse[17] & 0xFF) << 8);
                    int exersize_val = (dataResponse[17] & 0xFF) + ((dataResponse[18] & 0xFF) << 8);
                    LogUtil.e("梅脱数据: " + mett_val + "-" + met_val_time + "-" + running_val + "-" + walk_val + "-" + static_val + "-" + max_speed + "-" + exersize_val);
                } else if (settingData == WatchCmdConst.type_heart_rate){
                    if (!hasLength(dataResponse, 12)) return;
                    // Bytes 6 to 10 hold the year offset from 2000, then month, day, hour and
                    // minute; byte 11 holds the reading.
                    int year = dataResponse[6] & 0xFF;
                    int month = dataResponse[7] & 0xFF;
                    int day = dataResponse[8] & 0xFF;
                    int hour = dataResponse[9] & 0xFF;
                    int minute = dataResponse[10] & 0xFF;
                    int heartValue = dataResponse[11] & 0xFF;
                    //实时心率数据
                    HeartData mHeartData = new HeartData();
                    mHeartData.setHeartRate(String.valueOf(heartValue));

                    // year + 2000 is added as ints before string concatenation starts, so a year
                    // byte n yields the number n + 2000. The unpadded fields still parse because
                    // dashes separate them.
                    String heartTime = year + 2000 + "-" + month + "-" + day +"-" +hour + "-" +minute ;
                    int timeMill = WatchCmdCalUtil.getTimeMillMinute(heartTime);
                    mHeartData.setTimeMill(timeMill);
                    // This JSON is built after setTimeMill, so the cached copy carries the device
                    // time.
                    String testHeartData = GsonUtils.toJsonString(mHeartData);
                    BLESDKLocalData.getInstance().setRealTimeHeart(testHeartData);  // 实时 心率
                    LogUtil.e("实时：time= " + heartTime + " heart" + heartValue);
                    // A zero reading is cached but not written to the database.
                    if (heartValue != 0 ){
                        DbHelper.getInstance().addHeartRateData(mHeartData);
                    }
                } else if (settingData == WatchCmdConst.type_ox_data){
                    if (!hasLength(dataResponse, 12)) return;
                    int year = dataResponse[6] & 0xFF;
                    int month = dataResponse[7] & 0xFF;
                    int day = dataResponse[8] & 0xFF;
                    int hour = dataResponse[9] & 0xFF;
                    int minute = dataResponse[10] & 0xFF;
                    int oxValue = dataResponse[11] & 0xFF;
                    //实时血氧数据
                    BloodOxyData mBloodOxyData = new BloodOxyData();
                    mBloodOxyData.setBloodOxy(String.valueOf(oxValue));
                    // The cache JSON is serialized here with the phone clock; the device timestamp
                    // set below reaches only the database record.
                    mBloodOxyData.setTimeMill((int) (System.currentTimeMillis()/1000));
                    String testOXData = GsonUtils.toJsonString(mBloodOxyData);
                    BLESDKLocalData.getInstance().setRealTimeOXData(testOXData);  // 实时 血氧

                    String oxTime = year + 2000 + "-" + month + "-" + day +"-" +hour + "-" +minute ;
                    int timeMill = WatchCmdCalUtil.getTimeMillMinute(oxTime);
                    mBloodOxyData.setTimeMill(timeMill);
                    if (oxValue != 0 ){
                        DbHelper.getInstance().addBloodOxData(mBloodOxyData);
                    }

                    LogUtil.e("实时：time= " + oxTime + " oxData " + oxValue);
                }else if (settingData == WatchCmdConst.type_pressure_data){
                    if (!hasLength(dataResponse, 13)) return;
                    int year = dataResponse[6] & 0xFF;
                    int month = dataResponse[7] & 0xFF;
                    int day = dataResponse[8] & 0xFF;
                    int hour = dataResponse[9] & 0xFF;
                    int minute = dataResponse[10] & 0xFF;
                    int systolic_pressure = dataResponse[11] & 0xFF;
                    int diastolic_pressure = dataResponse[12] & 0xFF;
                    String pressureTime = year + 2000 + "-" + month + "-" + day +"-" +hour + "-" +minute ;
                    int timeMill = WatchCmdCalUtil.getTimeMillMinute(pressureTime);
                    // Pressure is stored only when both values are non-zero, and it is never
                    // cached or sent to a callback. The timestamp is parsed even when nothing is
                    // stored.
                    if (systolic_pressure != 0 && diastolic_pressure != 0 ){
                        BloodPressure bloodPressure = new BloodPressure();
                        bloodPressure.setDiastolicPressure(String.valueOf(diastolic_pressure));
                        bloodPressure.setSystolicPressure(String.valueOf(systolic_pressure));
                        bloodPressure.setTimeMill(timeMill);
                        DbHelper.getInstance().addBloodPressure(bloodPressure);
                    }
                    LogUtil.e("血压测量存储值= " + systolic_pressure + "  diastolic_pressure= " + diastolic_pressure);
                }else if (settingData == WatchCmdConst.type_sport_data){
                    //整点数据
                    if (!hasLength(dataResponse, 20)) return;
                    // Hourly frames carry only year, month, day and hour, so this four-field
                    // string is parsed by the hour-precision getTimeMill.
                    String sportTime = (dataResponse[6] & 0xFF) + 2000 + "-"
                                            + (dataResponse[7] & 0xFF) + "-"
                                            + (dataResponse[8] & 0xFF) + "-"
                                            + (dataResponse[9] & 0xFF);
                    // Frame layout: 3-byte big-endian steps at bytes 10 to 12 and calories at 13
                    // to 15, then heart rate at 16, oxygen at 17, systolic at 18 and diastolic at
                    // 19.
                    int stepValue = ((dataResponse[10] & 0xFF) << 16) + ((dataResponse[11] & 0xFF) << 8) + (dataResponse[12] & 0xFF);
                    int calorie = ((dataResponse[13] & 0xFF) << 16) + ((dataResponse[14] & 0xFF) << 8) + (dataResponse[15] & 0xFF);
                    int heartValue = dataResponse[16] & 0xFF;
                    int systolic_pressure = dataResponse[18] & 0xFF;
                    int diastolic_pressure = dataResponse[19] & 0xFF;
                    int bloodOxy = dataResponse[17] & 0xFF;
                    int timeMill = WatchCmdCalUtil.getTimeMill(sportTime);
                    // Kept for the 0x00 sleep frame that follows. It is set even when every value
                    // below is zero.
                    sleepTime = timeMill;
                    // Each measure becomes its own record sharing this hour's timestamp, and only
                    // non-zero measures are written.
                    if (bloodOxy != 0 ){
                        BloodOxyData bloodOxyData = new BloodOxyData();
                        bloodOxyData.setBloodOxy(String.valueOf(bloodOxy));
                        bloodOxyData.setTimeMill(timeMill);
                        DbHelper.getInstance().addBloodOxData(bloodOxyData);
                    }

                    if (systolic_pressure != 0 && diastolic_pressure != 0 ){
                        BloodPressure bloodPressure = new BloodPressure();
                        bloodPressure.setDiastolicPressure(String.valueOf(diastolic_pressure));
                        bloodPressure.setSystolicPressure(String.valueOf(systolic_pressure));
                        bloodPressure.setTimeMill(timeMill);
                        DbHelper.getInstance().addBloodPressure(bloodPressure);
                    }

                    if (heartValue != 0 ){
                        HeartData heartData = new HeartData();
                        heartData.setHeartRate(String.valueOf(heartValue));
                        heartData.setTimeMill(timeMill);
                        DbHelper.getInstance().addHeartRateData(heartData);
                    }

                    // Steps are stored only when both counts are non-zero. Distance and duration
                    // use the same formulas as the real-time branch.
                    if (stepValue != 0 && calorie != 0){
                        StepData mStepData = new StepData();
                        int disValue = (int)(stepValue * 0.7 * 10 / 10.0);
                        mStepData.setCalData(String.valueOf(calorie));
                        mStepData.setDistance(String.valueOf(disValue));
                        mStepData.setStepNum(String.valueOf(stepValue));
                        mStepData.setDuration(FormateUtil.formatedDoubleNum(Double.parseDouble(String.valueOf(disValue))/1000 * 15 + 0.5));
                        mStepData.setTimeMill(timeMill);
                        DbHelper.getInstance().addStepData(mStepData);
                    }
                    LogUtil.e("整点数据 time= " + sportTime + " stepValue= " + stepValue + "  calorie=" + calorie + "  heartValue" + heartValue + " systolic_pressure" + systolic_pressure + " bloodOxy" + bloodOxy);
                }else if (settingData == WatchCmdConst.type_temp_data){
                    //整点温度数据
                    if (!hasLength(dataResponse, 13)) return;
                    String tempTime = (dataResponse[6] & 0xFF) + 2000 + "-"
                            + (dataResponse[7] & 0xFF) + "-"
                            + (dataResponse[8] & 0xFF) + "-"
                            + (dataResponse[9] & 0xFF);
                    // Temperature is the two bytes printed in decimal and joined with a dot, so 36
                    // and 5 give "36.5". Unlike the other hourly values, it is stored even when
                    // zero.
                    int tempDataOne = dataResponse[11] & 0xFF;
                    int tempDataTwo = dataResponse[12] & 0xFF;
                    TempData mTem = new TempData();
                    mTem.setTimeMill(WatchCmdCalUtil.getTimeMill(tempTime));
                    String tempFinalData = tempDataOne + "." + tempDataTwo;
                    mTem.setTempData(tempFinalData);
                    DbHelper.getInstance().addTempData(mTem);
                    LogUtil.e("整点数据 time= " + tempTime + " tempData= " + tempFinalData );
                }
            }else if (type == WatchCmdConst.type_battery_level){
                // The battery reply must be exactly 8 bytes, with the level at index 7. Any other
                // length goes to BatteryCallBack.onFail.
                if (dataResponse.length == 8){
                    int batteryLevel = dataResponse[7] & 0xFF;
                    BLESDKLocalData.getInstance().setBatteryLevel(Integer.parseInt(String.valueOf(batteryLevel), 16));
                    BLESDKLocalData.getInstance().setBatteryLevel(batteryLevel);
                    BatteryCallBack.onSuccess(batteryLevel);
                    LogUtil.d("电池电量Watch：" + batteryLevel);
                }else {
                    BatteryCallBack.onFail();
                    LogUtil.e("电量长度错误");
                }
            }else if (type == WatchCmdConst.type_battery_take_photo){
                // Camera and find-phone requests carry no payload; each one only fires its
                // callback.
                LogUtil.e("watch 拍照");
                TakePhotoCallback.onTakePhoto();
            }else if (type == WatchCmdConst.type_find_phone){
                FindPhoneCallback.onReceiveData();
            }else if (type == WatchCmdConst.type_device_info){//固件，硬件版本
                    // The firmware version is "V" + byte 6 + "." + byte 7, so 1 and 5 give "V1.5".
                    // It is cached as JSON before the callback fires.
                    if (!hasLength(dataResponse, 8)) return;
                    int binVerHigh = dataResponse[6] & 0xFF;
                    int binVerLow = dataResponse[7] & 0xFF;
                    DeviceInfo mDeviceInfo = new DeviceInfo();
                    mDeviceInfo.setVersion("V" + binVerHigh + "." + binVerLow);
                    String deviceInfo = GsonUtils.toJsonString(mDeviceInfo);
                    BLESDKLocalData.getInstance().setDeviceInfo(deviceInfo);
                    DeviceInfoCallBack.onSuccess(mDeviceInfo);
                    LogUtil.e("固件，硬件版本" + binVerHigh+"-" +binVerLow);
            }
        }else if (device_flag == WatchCmdConst.START_FRAME_AC){//心电锻炼
            //心电
            if (packageType == WatchCmdConst.statue_01){
                // For ECG (status 01) and PPG (status 02) frames, the sample value travels in byte
                // 2, read unsigned.
                RealTimeECGCallBack.onReceiveECGData(dataResponse[2] & 0xFF);
                //心率
            }else if (packageType == WatchCmdConst.statue_02){
                RealTimeECGCallBack.onReceivePPGData(dataResponse[2] & 0xFF);
            }else if (packageType == WatchCmdConst.statue_03){
                RealTimeECGCallBack.onDeviceWrist(true);
                //心电数据接收完成
            }else if (packageType == WatchCmdConst.statue_05){
                RealTimeECGCallBack.onECGReceiveEnd();
                //ECG测得心电异常
            }else if (packageType == WatchCmdConst.statue_06 || packageType == WatchCmdConst.statue_08){
                // Statuses 06 and 08 both report a measurement error.
                RealTimeECGCallBack.sendRealTimeECGError();
                //未戴腕
            }else if (packageType == WatchCmdConst.statue_07){
                RealTimeECGCallBack.onDeviceWrist(false);
            }
            // This log runs for every 0xAC frame, including statuses that have no branch.
            LogUtil.e("实时ECG数据: " + (dataResponse[2] & 0xFF));
        }else if (device_flag == WatchCmdConst.START_FRAME_00){
            // Sleep frames must be exactly six bytes: light hours, light minutes, deep hours, deep
            // minutes, then the week count in byte 5. Frames of any other length are ignored
            // without a log.
            if (dataResponse.length == 6){
                int light_sleep = dataResponse[1] * 60 + dataResponse[2];
                int deep_sleep = dataResponse[3] * 60 + dataResponse[4];
                int weekTimesData = dataResponse[5];
                SleepInfo mSleep = new SleepInfo();
                mSleep.setDeep_sleep_time(deep_sleep);
                mSleep.setLight_sleep_time(light_sleep);
                mSleep.setWeekTimes(weekTimesData);
                // Stamped with the hour from the last sport frame; see sleepTime.
                mSleep.setTimeMill(sleepTime);
                // An all-zero frame is dropped after the record is built, so nothing reaches the
                // database.
                if (light_sleep == 0 && deep_sleep ==0 && weekTimesData == 0){
                    LogUtil.d("无效整点睡眠数据");
                    return;
                }
                // Stored through the generic addSportDataByType path with type code 3, not through
                // a typed add method as the records above are.
                DbHelper.getInstance().addSportDataByType(3,mSleep);
                LogUtil.d("整点睡眠数据：深睡= " + deep_sleep + " 浅睡= " + light_sleep);
            }
        }else if (device_flag == WatchCmdConst.type_custom_dial){//HID表盘
            // The requested offset is the decimal text of list elements 2 and 3 joined and then
            // parsed, so elements 1 and 5 give 15. The size check keeps get(3) in range.
            List<Integer> dataCode = ToolUtil.bytesToArrayList(dataResponse);
            if (dataCode == null || dataCode.size() < 4) return;
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(dataCode.get(2)).append(dataCode.get(3));
            int offSet = Integer.parseInt(stringBuffer.toString());
            // Type 0 asks for more image data from offSet. Type 1 ends the transfer, reported to
            // SendImageCallBack.onEnd with code 3 for this frame kind.
            if (type == 0x00){//继续请求数据
                LogUtil.d("继续请求数据:" + offSet);
                SendImageCallBack.onSuccess(true,offSet);
            }else if (type == 0x01){
                LogUtil.d("结束发送数据");
                SendImageCallBack.onEnd(3);
            }
        }else if (device_flag == WatchCmdConst.type_web_dial){//webServer表盘
            List<Integer> dataCode = ToolUtil.bytesToArrayList(dataResponse);
            if (dataCode == null || dataCode.size() < 4) return;
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(dataCode.get(2)).append(dataCode.get(3));
            int offSet = Integer.parseInt(stringBuffer.toString());
            // Offsets above 0xFE are only logged here; otherwise they are handled like any other
            // offset.
            if (offSet > 0xFE){
                LogUtil.d("req--->" + offSet);
            }
            // Same handling as the 0xAD dial, except that the end code passed to onEnd is 2.
            if (type == 0x00){//继续请求数据
                LogUtil.d("继续请求数据:" + offSet);
                SendImageCallBack.onSuccess(true,offSet);
            }else if (type == 0x01){//结束发送
                LogUtil.d("结束发送数据");
                SendImageCallBack.onEnd(2);
            }
        }
    }

    /**
     * Returns false and logs the actual length when data holds fewer than length bytes; the
     * callers then return and the frame is dropped.
     */
    private static boolean hasLength(byte[] data, int length){
        if (data.length < length){
            LogUtil.e("数据长度错误: " + data.length);
            return false;
        }
        return true;
    }
}
