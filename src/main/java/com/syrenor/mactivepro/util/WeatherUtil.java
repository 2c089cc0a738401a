/*
 * Reads cached weather JSON from SPUtils, turns it into SyncWeatherData records and pushes them to
 * the watch type that ProtocolUtil reports. syncWeather sends the daily forecast, or a single
 * current-conditions record for TJD watches. syncWeekWeather sends the weekly forecast, and only
 * to NJY watches. syncAltitude forwards the stored altitude. Both weather methods run only while
 * "weather_send_flag" is true (the default) and the cached string is longer than one character.
 * Parse errors inside the loops are caught and printed, so whatever records were built before the
 * failure are still sent.
 */
package com.syrenor.mactivepro.util;

import android.text.TextUtils;

import com.syrenor.mactivepro.libble.entity.SyncWeatherData;
import com.syrenor.mactivepro.libble.manage.ht.HeTangSDKManage;
import com.syrenor.mactivepro.libble.manage.huiding.HuiDingSDKManage;
import com.syrenor.mactivepro.libble.manage.tjd.TJDSdkManage;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libcommon.utils.GsonUtils;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libnetwork.bean.response.DailyVo;
import com.syrenor.mactivepro.libnetwork.bean.response.WeatherDaily;
import com.syrenor.mactivepro.libnetwork.bean.response.WeatherDailyResultVO;
import com.syrenor.mactivepro.libnetwork.bean.response.WeatherResultVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 天气信息同步
 */
public class WeatherUtil {
    /**
     * 同步天气信息
     */
    public static void syncWeather() {
        //获取天气的json缓存
        String jsonString = SPUtils.getInstance().getString("com.syrenor.mactivepro.location");
        LogUtil.d("天气信息同步-->" + jsonString);
        // The weather switch off, or a blank or one-character cache, skips the whole sync, so no watch receives anything.
        if (SPUtils.getInstance().getBoolean("weather_send_flag", true) && !TextUtils.isEmpty(jsonString) && jsonString.length() > 1) {
            // The cached string is parsed as a single WeatherResultVo whose daily list supplies
            // one record per day.
            WeatherResultVo forecastVo = GsonUtils.parserJsonToArrayBean(jsonString, WeatherResultVo.class);
            //同步天气信息到手表
            List<SyncWeatherData> list = new ArrayList<>();
            try {
                List<DailyVo> dailyVoList = forecastVo.getDaily();

                if (dailyVoList != null && dailyVoList.size() > 0) {
                    // 100 marks that the first day has not been handled yet. The first pass
                    // replaces it with the current temperature, so the block below runs on a later
                    // day only while temp still equals 100.
                    int temp = 100;
                    for (DailyVo dailyVo : dailyVoList) {
                        SyncWeatherData weatherData = new SyncWeatherData();
                        weatherData.setHighestTemp(Integer.valueOf(dailyVo.getTempMax()));
                        weatherData.setMinimumTemp(Integer.valueOf(dailyVo.getTempMin()));

                        //第一天：记录当天最高/最低温度，并写入当前温度
                        if (temp == 100) {
                            // The first day's max and min are copied onto forecastVo so the TJD
                            // branch below can send them with the current conditions.
                            forecastVo.setTempMax(dailyVo.getTempMax());
                            forecastVo.setTempMin(dailyVo.getTempMin());

                            temp = Integer.valueOf(forecastVo.getTemp());
                            weatherData.setTempData(temp);
                            // A tempLimit of 0 means above zero and 1 means zero or below. For
                            // example, a current temperature of 5 gives 0, while 0 or -3 gives 1.
                            if (temp > 0) {
                                weatherData.setTempLimit(0);
                            } else {
                                weatherData.setTempLimit(1);
                            }
                        }
                        // This default icon mapping is overwritten for H and NJY watches by the HT
                        // mapping and for HuiDing watches by the HuiDing mapping. A non-numeric
                        // icon throws here, and the catch ends the loop.
                        weatherData.setWeatherType(StringUtils.getWeatherType(Integer.valueOf(dailyVo.getIcon())));

                        //按手表类型转换天气类型
                        if (ProtocolUtil.getInstance().isWatchForH() || ProtocolUtil.getInstance().isNJYWatch()) {
                            weatherData.setWeatherType(StringUtils.getWeatherTypeHT(Integer.valueOf(dailyVo.getIcon())));
                        } else if (ProtocolUtil.getInstance().isHuiDingWatch()) {
                            weatherData.setWeatherType(StringUtils.getWeatherTypeHuiDing(Integer.valueOf(dailyVo.getIcon())));
                        }

                        list.add(weatherData);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            //晖鼎手表同步天气
            if (ProtocolUtil.getInstance().isHuiDingWatch()) {
                HuiDingSDKManage.getInstance().setWeather(list);
                return;
            }

            //和糖手表同步天气
            if (ProtocolUtil.getInstance().isWatchForH()) {
                LogUtil.d("syncWeather---->");
                HeTangSDKManage.getInstance().setWeatherInfo(list, "sz");
                return;
            }

            //TJD手表同步天气信息
            if (ProtocolUtil.getInstance().isTJDWatch()) {
                SyncWeatherData weatherData = new SyncWeatherData();
                // TJD receives one record for the current conditions, not the daily list. It is
                // skipped when iconCode or the first day's max/min temperature is null.
                if (forecastVo.getIconCode() != null && forecastVo.getTempMax() != null && forecastVo.getTempMin() != null) {
                    // The TJD record uses iconCode with its own ST mapping, not the daily icons
                    // built above.
                    weatherData.setWeatherType(StringUtils.getWeatherTypeST(Integer.valueOf(forecastVo.getIconCode())));
                    weatherData.setTempData(Integer.valueOf(forecastVo.getTemp()));
                    weatherData.setHighestTemp(Integer.valueOf(forecastVo.getTempMax()));
                    weatherData.setMinimumTemp(Integer.valueOf(forecastVo.getTempMin()));
                    TJDSdkManage.getInstance().syncWeather(weatherData);
                }
                return;
            }

            //NJY手表同步天气
            if (ProtocolUtil.getInstance().isNJYWatch()) {
                // NJY receives the same daily list, sent through ProtocolUtil rather than a
                // separate SDK manager.
                ProtocolUtil.getInstance().setWeatherInfo(list);
            }

        }
    }

    /**
     * 同步周天气
     */
    public static void syncWeekWeather() {
        //获取周天气的json缓存
        String jsonString = SPUtils.getInstance().getString("com.syrenor.mactivepro.mcwear.get_fota_info_action");
        // The weekly forecast comes from its own cache key, separate from the daily forecast used
        // by syncWeather.
        LogUtil.d("天气周信息同步-->" + jsonString);
        // The same switch and length gate as syncWeather apply, so turning weather sending off
        // also stops the weekly sync.
        if (SPUtils.getInstance().getBoolean("weather_send_flag", true) && !TextUtils.isEmpty(jsonString) && jsonString.length() > 1) {
            WeatherDailyResultVO forecastVo = GsonUtils.parserJsonToArrayBean(jsonString, WeatherDailyResultVO.class);
            //同步天气信息到手表
            List<SyncWeatherData> list = new ArrayList<>();
            try {
                List<WeatherDaily> dailyVoList = forecastVo.getDaily();

                if (dailyVoList != null && dailyVoList.size() > 0) {
                    for (WeatherDaily dailyVo : dailyVoList) {
                        SyncWeatherData weatherData = new SyncWeatherData();
                        weatherData.setHighestTemp(Integer.valueOf(dailyVo.getTempMax()));
                        weatherData.setMinimumTemp(Integer.valueOf(dailyVo.getTempMin()));
                        weatherData.setPressure(dailyVo.getPressure());


                        //紫外线
                        weatherData.setUltLevel(dailyVo.getUvIndex());

                        //日期
                        weatherData.setWeek(DateUtil.getIntWeek(dailyVo.getFxDate()));

                        // The HT icon mapping is applied to every day whatever the watch type, and
                        // only NJY watches are sent this list.
                        weatherData.setWeatherType(StringUtils.getWeatherTypeHT((Integer.valueOf(dailyVo.getIconDay()))));

                        //NJY手表需要的天气字段
                        weatherData.setHumidity(Integer.valueOf(dailyVo.getHumidity()));
                        // Visibility is multiplied by 1000, so "25" becomes 25000.
                        weatherData.setVis(Integer.valueOf(dailyVo.getVis())*1000);
                        // Precipitation is parsed as a float and truncated toward zero, so "1.8"
                        // becomes 1.
                        weatherData.setPrecip((int)(float)(Float.valueOf(dailyVo.getPrecip())));
                        // An empty direction gives 0, and the eight named directions give 1 to 8
                        // in the order east, southeast, south, southwest, west, northwest, north,
                        // northeast. Any other text leaves windDirDay unset.
                        if (TextUtils.isEmpty(dailyVo.getWindDirDay()))
                            weatherData.setWindDirDay(0);
                        else if (dailyVo.getWindDirDay().equals("东风"))
                            weatherData.setWindDirDay(1);
                        else if (dailyVo.getWindDirDay().equals("东南风"))
                            weatherData.setWindDirDay(2);
                        else if (dailyVo.getWindDirDay().equals("南风"))
                            weatherData.setWindDirDay(3);
                        else if (dailyVo.getWindDirDay().equals("西南风"))
                            weatherData.setWindDirDay(4);
                        else if (dailyVo.getWindDirDay().equals("西风"))
                            weatherData.setWindDirDay(5);
                        else if (dailyVo.getWindDirDay().equals("西北风"))
                            weatherData.setWindDirDay(6);
                        else if (dailyVo.getWindDirDay().equals("北风"))
                            weatherData.setWindDirDay(7);
                        else if (dailyVo.getWindDirDay().equals("东北风"))
                            weatherData.setWindDirDay(8);
                        // Only the lower bound of a range is kept, so "3-4" becomes "3", and a
                        // value without a dash is kept whole.
                        weatherData.setWindScaleDay(dailyVo.getWindScaleDay().split("-")[0]);
                        list.add(weatherData);

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Watches other than NJY get nothing from this method, even though the list was built.
            if (ProtocolUtil.getInstance().isNJYWatch())
                ProtocolUtil.getInstance().syncWeekWeatherTypeData(list);

        }
    }

    /**
     * 同步海拔信息
     */
    public static void syncAltitude() {
        //获取海拔高度
        Long altitude = SPUtils.getInstance().getLong("user_altitude", 0L);
        // When no altitude is stored, 0 is sent; the value goes to ProtocolUtil with no watch-type
        // check.
        ProtocolUtil.getInstance().setAltitude(altitude);
    }
}
