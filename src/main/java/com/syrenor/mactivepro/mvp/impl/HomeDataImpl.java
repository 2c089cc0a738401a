/*
 * Builds the home screen's data cards. checkLocalData first picks which card types to show and in
 * what order. It uses the saved order under "card_range" minus the types listed under
 * "card_range_del", or the device adapter info when no usable order is saved, and writes the
 * result back. getLocalList then gives each card a display string, mostly from cached real-time
 * JSON kept only when its timestamp falls on today. Both lists are static and cleared on each
 * call, so a returned list is refilled by the next call; the remaining methods convert Celsius to
 * Fahrenheit and map weather codes to icons.
 */
package com.syrenor.mactivepro.mvp.impl;

import android.text.TextUtils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.entity.HomeDataBean;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.utils.GsonUtils;
import com.syrenor.mactivepro.libchannel.constant.ChannelBuildConstant;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.constants.Constants;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libcommon.utils.TimeUtil;
import com.syrenor.mactivepro.libdatabase.DbHelper;
import com.syrenor.mactivepro.libdatabase.entity.BloodOxyData;
import com.syrenor.mactivepro.libdatabase.entity.BloodPressure;
import com.syrenor.mactivepro.libdatabase.entity.EcgData;
import com.syrenor.mactivepro.libdatabase.entity.HeartData;
import com.syrenor.mactivepro.libdatabase.entity.SleepInfo;
import com.syrenor.mactivepro.libdatabase.entity.SportDetailData;
import com.syrenor.mactivepro.libdatabase.entity.StepData;
import com.syrenor.mactivepro.libdatabase.entity.SyncDeviceData;
import com.syrenor.mactivepro.libdatabase.entity.TempData;
import com.syrenor.mactivepro.libnetwork.bean.response.DeviceAdapterBean;
import com.syrenor.mactivepro.mcwear.view.recyclerview.ItemEntity;
import com.syrenor.mactivepro.mcwear.view.utils.SportConvertUtils;
import com.syrenor.mactivepro.util.SportUtils;
import com.syrenor.mactivepro.util.StringUtils;
import com.syrenor.mactivepro.util.dp.Utils;

import java.util.ArrayList;
import java.util.List;

public class HomeDataImpl {

    /**
     * getLocalList hands out this list itself, so a caller holding it sees it cleared and refilled
     * on the next call.
     */
    private static List<HomeDataBean> dataBeans = new ArrayList<>(8);
    /**
     * Card types in display order, filled by checkLocalData; getLocalList reads types 0 to 7 as
     * steps, temperature, blood oxygen, ECG, blood pressure, heart, sleep and sport.
     */
    private static List<ItemEntity> itemEntities = new ArrayList<>(8);

    /**
     * Returns one bean per card in itemEntities order; a card with nothing for today gets an empty
     * string, or "0" for steps and sleep.
     */
    public static List<HomeDataBean> getLocalList() {
        checkLocalData();
        // Cleared only after checkLocalData has run, so every value is rebuilt from scratch on
        // each call.
        dataBeans.clear();
        // When no synced record exists, every card gets an empty value and none of the cached JSON
        // is read.
        SyncDeviceData dData = DbHelper.getInstance().getLastEntity();
        if (dData != null) {
            // The real-time step and heart data are attached to the record, while the card values
            // below are read from the cached JSON in BLESDKLocalData.
            dData.setStepData(ProtocolUtil.getInstance().getRealTimeStepData());
            dData.setHeartData(ProtocolUtil.getInstance().getRealTimeHeartData());
        }
        for (int i = 0; i < itemEntities.size(); i++) {
            String value = "";
            if (dData != null) {
                // For each type below, the cached time is in seconds; it becomes a yyyy-MM-dd date
                // and the value is kept only if that date is today.
                if (itemEntities.get(i).getType() == 5) {// 心跳
                    String jsonContent = BLESDKLocalData.getInstance().getRealTimeHeart();
                    if (!TextUtils.isEmpty(jsonContent)) {
                        HeartData sportData ;
                        sportData = GsonUtils.parserJsonToArrayBean(jsonContent, HeartData.class);
                        // The long literal keeps the seconds-to-milliseconds product in long
                        // arithmetic.
                        String date = Utils.long2String(sportData.getTimeMill() * 1000L, "yyyy-MM-dd");
                        if (TimeUtil.formatTime("yyyy-MM-dd").equals(date)) {
                            value = sportData.getHeartRate();
                        } else {
                            value = "";
                        }
                    }
                    // The heart card is added even when the cache is empty, with an empty value.
                    dataBeans.add(new HomeDataBean(5, value));
                } else if (itemEntities.get(i).getType() == 0) {
                    int totalStep = 0;
                    String stepJson = BLESDKLocalData.getInstance().getRealTimeStep();
                    if (!TextUtils.isEmpty(stepJson)) {
                        StepData sportData = GsonUtils.parserJsonToArrayBean(stepJson, StepData.class);
                        String date = Utils.long2String(sportData.getTimeMill() * 1000L, "yyyy-MM-dd");
                        if (TimeUtil.formatTime("yyyy-MM-dd").equals(date)) {
                            // A step value that is not an integer string makes Integer.valueOf
                            // throw NumberFormatException.
                            totalStep = Integer.valueOf(sportData.getCalData());
                            if (ProtocolUtil.getInstance().isWatchForH()) {
                                // Integer division: a raw value of 5600 becomes 5 on these
                                // watches.
                                totalStep /= 1000;
                            }
                        }
                    }
                    // Concatenation turns the count into text, so a card without a reading for
                    // today shows "0".
                    dataBeans.add(new HomeDataBean(0, totalStep + ""));
                } else if (itemEntities.get(i).getType() == 6) {//睡眠
                    int mins = 0;
                    // Sleep is read only while connected; otherwise the card shows 0.
                    if (ProtocolUtil.getInstance().isConnected()) {
                        String json = BLESDKLocalData.getInstance().getRealTimeSleep();
                        LogUtil.i("sleep------->:" + json);
                        if (!TextUtils.isEmpty(json)) {
                            SleepInfo sleepInfo = GsonUtils.parserJsonToArrayBean(json, SleepInfo.class);
                            String date = Utils.long2String(sleepInfo.getTimeMill() * 1000L, "yyyy-MM-dd");
                            if (TimeUtil.formatTime("yyyy-MM-dd").equals(date)) {
                                mins = sleepInfo.getSleep_time();
                            }
                        }
                    }
                    // Values outside 0 to 1440 minutes, one full day, are reset to 0; 1500 becomes
                    // 0.
                    if (mins > 24 * 60 || mins < 0)
                        mins = 0;
                    dataBeans.add(new HomeDataBean(6, mins + ""));
                } else if (itemEntities.get(i).getType() == 7) {  //运动记录
                    // No today check here: the first record from this query is shown whatever its
                    // date, as start time, formatted distance and sport title joined by "#".
                    List<SportDetailData> datas = DbHelper.getInstance().getNewSportDataByType(0, BaseData.getUser().getUid());
                    if (datas != null && datas.size() > 0) {
                        SportDetailData sportData = datas.get(0);
                        value = DateUtil.longToString(sportData.getStartTime() * 1000L) + "#" + SportUtils.distantFormat(sportData.getDistance()) + "#" + SportConvertUtils.getSportTypeTitle(sportData.getSportType(), BaseApplication.getContext());
                    }
                    // The value stays empty when the query returns null or no records.
                    dataBeans.add(new HomeDataBean(itemEntities.get(i).getType(), value));
                } else if (itemEntities.get(i).getType() == 4) {// 血压
                    value = BLESDKLocalData.getInstance().getRealTimePressure();
                    if (!TextUtils.isEmpty(value)) {
                        BloodPressure sportData = GsonUtils.parserJsonToArrayBean(value, BloodPressure.class);
                        String date = Utils.long2String(sportData.getTimeMill() * 1000L, "yyyy-MM-dd");
                        if (TimeUtil.formatTime("yyyy-MM-dd").equals(date)) {
                            // Shown as systolic/diastolic, for example 120/80.
                            value = sportData.getSystolicPressure() + "/" + sportData.getDiastolicPressure();
                        } else {
                            value = "";
                        }
                    }
                    dataBeans.add(new HomeDataBean(itemEntities.get(i).getType(), value));
                } else if (itemEntities.get(i).getType() == 2) {  // 血氧
                    value = BLESDKLocalData.getInstance().getRealTimeOXData();
                    // A one-character value skips parsing and is shown as it stands.
                    if (!TextUtils.isEmpty(value) && value.length()>1) {
                        BloodOxyData sportData = GsonUtils.parserJsonToArrayBean(value, BloodOxyData.class);
                        // The first ten characters of the date-time text are the yyyy-MM-dd part,
                        // so the same today comparison applies.
                        String date = Utils.long2String(sportData.getTimeMill() * 1000L, "yyyy-MM-dd HH:mm:ss").substring(0, 10);
                        if (TimeUtil.formatTime("yyyy-MM-dd").equals(date)) {
                            value = sportData.getBloodOxy();
                        } else {
                            value = "";
                        }
                    }
                    dataBeans.add(new HomeDataBean(itemEntities.get(i).getType(), value));
                } else if (itemEntities.get(i).getType() == 1) {   //体温
                    value = BLESDKLocalData.getInstance().getRealTimeTemp();
                    if (!TextUtils.isEmpty(value)) {
                        TempData sportData = GsonUtils.parserJsonToArrayBean(value, TempData.class);
                        String date = Utils.long2String(sportData.getTimeMill() * 1000L, "yyyy-MM-dd");
                        // The stored temperature text is shown as is, with no unit conversion
                        // here.
                        value = TimeUtil.formatTime("yyyy-MM-dd").equals(date) ? sportData.getTempData() : "";
                    }
                    dataBeans.add(new HomeDataBean(1, value));
                } else if (itemEntities.get(i).getType() == 3) {   //心电
                    value = BLESDKLocalData.getInstance().getRealTimeEcg();
                    LogUtil.e(value);
                    if (!TextUtils.isEmpty(value)) {
                        EcgData sportData = GsonUtils.parserJsonToArrayBean(value, EcgData.class);
                        String date = Utils.long2String(sportData.getTimeMill() * 1000L, "yyyy-MM-dd HH:mm:ss").substring(0, 10);
                        if (TimeUtil.formatTime("yyyy-MM-dd").equals(date)) {
                            // Element 0 of the array that Utils.getAverageAndMaxValue returns for
                            // the ECG values is shown.
                            int heartRate = Utils.getAverageAndMaxValue(sportData.getEcgval())[0];
                            value = heartRate + "";
                        } else {
                            value = "";
                        }
                    } else {
                        // A missing reading and a reading from another day both give an empty
                        // value.
                        value = "";
                    }
                    dataBeans.add(new HomeDataBean(3, value));
                }
            } else {
                dataBeans.add(new HomeDataBean(itemEntities.get(i).getType(), ""));
            }
        }
        return dataBeans;
    }

    /**
     * Three cases: no adapter info gives an empty list; adapter info with no saved order, or with
     * a saved order that parses to nothing, builds the list from the adapter flags; otherwise the
     * saved order is filtered. The outcome is saved, and only then does an empty list get the
     * default sport and steps cards.
     */
    private static void checkLocalData() {
        itemEntities.clear();
        // "card_range" holds the card order as JSON, "card_range_del" holds the digits of deleted
        // types, and the adapter info is JSON for DeviceAdapterBean.
        String mDataList = SPUtils.getInstance().getString("card_range", "");
        String del_data_list = SPUtils.getInstance().getString("card_range_del", "");
        String deviceAdapterInfo = SPUtils.getInstance().getString("key_device_adapter_info", "");
        if (deviceAdapterInfo.isEmpty()) {
            // Without adapter info the stored order is blanked and no card type is taken from
            // storage.
            SPUtils.getInstance().putString("card_range", "");
        } else {
            if (mDataList.isEmpty()) {
                setDeviceAdapter(deviceAdapterInfo);
            } else {
                // Each saved entry is rebuilt as a new ItemEntity of the same type, keeping the
                // saved order.
                List<ItemEntity> mDataList_old = GsonUtils.parserJsonToArrayBeans(mDataList, ItemEntity.class);
                if (mDataList_old.size() > 0) {
                    itemEntities.clear();
                    for (ItemEntity entity : mDataList_old) {
                        // ECG and blood pressure cards are never kept on the boat channel, even
                        // when saved.
                        if (!Constants.ChannelName.channel_boat.equals(ChannelBuildConstant.channelAlias)) {
                            // The deleted list is tested with contains, so a type is hidden
                            // whenever its digit appears anywhere in that stored string.
                            if (entity.getType() == 3 && (!del_data_list.contains("3")))
                                itemEntities.add(new ItemEntity(3));
                            if (entity.getType() == 4 && (!del_data_list.contains("4")))
                                itemEntities.add(new ItemEntity(4));
                        }
                        if (entity.getType() == 0 && (!del_data_list.contains("0")))
                            itemEntities.add(new ItemEntity(0));
                        if (entity.getType() == 5 && (!del_data_list.contains("5")))
                            itemEntities.add(new ItemEntity(5));
                        if (entity.getType() == 1 && (!del_data_list.contains("1")))
                            itemEntities.add(new ItemEntity(1));
                        if (entity.getType() == 2 && (!del_data_list.contains("2")))
                            itemEntities.add(new ItemEntity(2));
                        if (entity.getType() == 6 && (!del_data_list.contains("6")))
                            itemEntities.add(new ItemEntity(6));
                        if (entity.getType() == 7 && (!del_data_list.contains("7")))
                            itemEntities.add(new ItemEntity(7));
                    }
                } else {
                    setDeviceAdapter(deviceAdapterInfo);
                }
            }
        }
        String savee = GsonUtils.toJsonString(StringUtils.removeDuplicateWithOrder(itemEntities));
        SPUtils.getInstance().putString("card_range", savee);
        // Runs after the save, so the default sport and steps cards are shown but not stored.
        if (itemEntities.size() == 0) {
            itemEntities.add(new ItemEntity(7));
            itemEntities.add(new ItemEntity(0));
        }

    }



    /**
     * 根据手表适配的功能显示卡片
     * @param deviceAdapterInfo
     */
    private static void setDeviceAdapter(String deviceAdapterInfo) {
        // Card order is sleep, blood oxygen, ECG, blood pressure, heart, temperature, steps, sport. Steps
        // always appear. Sport is left out when isTJDWatch() is true.
        DeviceAdapterBean deviceAdapterBean = GsonUtils.parserJsonToArrayBean(deviceAdapterInfo, DeviceAdapterBean.class);
        // Each feature flag must equal exactly 1 to add its card.
        if (deviceAdapterBean.getSleep() == 1) {
            itemEntities.add(new ItemEntity(6));
        }
        if (deviceAdapterBean.getBloodoxygen() == 1) {    // 血氧
            itemEntities.add(new ItemEntity(2));
        }
        // The ECG and blood pressure cards also require the app not to be on the boat channel.
        if (!Constants.ChannelName.channel_boat.equals(ChannelBuildConstant.channelAlias)) {
            if (deviceAdapterBean.getEcg() == 1) {
                itemEntities.add(new ItemEntity(3));
            }
            if (deviceAdapterBean.getBloodpressure() == 1) {
                itemEntities.add(new ItemEntity(4));
            }
        }
        if (deviceAdapterBean.getHeart() == 1) {
            itemEntities.add(new ItemEntity(5));
        }
        if (deviceAdapterBean.getTemperature() == 1) {    // 体温
            itemEntities.add(new ItemEntity(1));
        }
        itemEntities.add(new ItemEntity(0));
        if(!ProtocolUtil.getInstance().isTJDWatch()){
            itemEntities.add(new ItemEntity(7));
        }
    }

    /**
     * Multiplies by 1.8 and adds 32, then scales by 100 and casts to int, which cuts toward zero
     * to two decimals instead of rounding; 100 gives 212.0 and -40 gives -40.0.
     */
    public static float getCToF(float c) {//摄氏 转 华氏度
        return (int) (100 * ((c * 1.8F) + 32)) / 100F;
    }

    //代替返回天气SmallIcon
    public static int getIconRes(int weatherCode) {
        // Maps a weather code to the small icon set; a code with no case, such as 200, drops to
        // the cloud icon after the switch.
        switch (weatherCode) {
            case 100:
            case 150:
            case 153:
                return R.mipmap.ic_weather_data_sun;// 晴天
            case 305:
                return R.mipmap.ic_weather_data_rain_small;// "小雨";
            case 104:
            case 154:
                return R.mipmap.ic_weather_data_cloud;// "阴天";
            case 314:
            case 315:
            case 316:
            case 317:
            case 318:
            case 306:
            case 307:
            case 310:
            case 311:
            case 312:
                return R.mipmap.ic_weather_data_rain_medium;//"中雨";
            case 503:
            case 504:
            case 505:
            case 506:
            case 507:
            case 508:
                return R.mipmap.ic_weather_data_sandwind;// "扬沙";
            case 500:
            case 501:
            case 502:
                return R.mipmap.ic_weather_data_fog;// "雾";
            case 509:
            case 510:
            case 511:
            case 512:
            case 513:
            case 514:
            case 515:
                return R.mipmap.ic_weather_data_fog;// "浓雾";
            case 300:
            case 350:
                return R.mipmap.ic_weather_data_shower;// "阵雨";
            case 351:
                return R.mipmap.ic_weather_data_thunder_shower;//"阵雨有雷";
            case 302:
            case 303:
            case 304:
            case 301:
                return R.mipmap.ic_weather_data_thunder_shower;//"雷阵雨";
            case 400:
            case 499:
            case 402:
            case 403:
            case 404:
            case 405:
            case 406:
            case 407:
            case 408:
            case 409:
            case 410:
            case 411:
            case 412:
            case 413:
            case 414:
            case 415:
            case 416:
            case 417:
            case 418:
            case 419:
            case 420:
            case 421:
            case 422:
            case 455:
            case 456:
            case 457:
                return R.mipmap.ic_weather_data_snow_small;//"小雪";
            case 313:
                return R.mipmap.ic_weather_data_rain_snow;//"雨加雪";
            case 401:
                return R.mipmap.ic_weather_data_snow_medium;//"中雪";
            default:
                // 402~457 的其余代码同样按小雪处理
                if (weatherCode > 401 && weatherCode <= 457) {
                    // The cases above already take 402 to 422 and 455 to 457, so only 423 to 454
                    // reach this return.
                    return R.mipmap.ic_weather_data_snow_small;
                }
        }
        // Reached by every code that has no case and lies outside 402 to 457.
        return R.mipmap.ic_weather_data_cloud;
    }

    public static int getWeatherIconRes(int weatherCode) {
        // Same code groups as getIconRes but with the larger icon set and overcast as the
        // fallback; here 401 shares the rain-and-snow icon with 313.
        switch (weatherCode) {
            case 100:
            case 150:
            case 153:
                return R.mipmap.ic_weather_sun;// 晴天
            case 305:
                return R.mipmap.ic_weather_light_rain;// "小雨";
            case 104:
            case 154:
                return R.mipmap.ic_weather_overcast;// "阴天";
            case 314:
            case 315:
            case 316:
            case 317:
            case 318:
            case 306:
            case 307:
            case 310:
            case 311:
            case 312:
                return R.mipmap.ic_weather_mid_rain;//"中雨";
            case 503:
            case 504:
            case 505:
            case 506:
            case 507:
            case 508:
                return R.mipmap.ic_weather_sandwind;// "扬沙";
            case 500:
            case 501:
            case 502:
                return R.mipmap.ic_weather_foggy;// "雾";
            case 509:
            case 510:
            case 511:
            case 512:
            case 513:
            case 514:
            case 515:
                return R.mipmap.ic_weather_foggy;// "浓雾";
            case 300:
            case 350:
                return R.mipmap.ic_weather_shower;// "阵雨";
            case 351:
                return R.mipmap.ic_weather_thunder_shower;//"阵雨有雷";
            case 302:
            case 303:
            case 304:
            case 301:
                return R.mipmap.ic_weather_thunder_shower;//"雷阵雨";
            case 400:
            case 499:
            case 402:
            case 403:
            case 404:
            case 405:
            case 406:
            case 407:
            case 408:
            case 409:
            case 410:
            case 411:
            case 412:
            case 413:
            case 414:
            case 415:
            case 416:
            case 417:
            case 418:
            case 419:
            case 420:
            case 421:
            case 422:
            case 455:
            case 456:
            case 457:
                return R.mipmap.ic_weather_light_snow;//"小雪";
            case 313:
                return R.mipmap.ic_weather_rain_snow;//"雨加雪";
            case 401:
                return R.mipmap.ic_weather_rain_snow;//"中雪";
            default:
                // 402~457 的其余代码同样按小雪处理
                if (weatherCode > 401 && weatherCode <= 457) {
                    // As in getIconRes, only codes 423 to 454 reach this return.
                    return R.mipmap.ic_weather_light_snow;
                }
        }
        return R.mipmap.ic_weather_overcast;
    }
}
