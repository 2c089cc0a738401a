/*
 * Reads stored heart-rate samples for the current user and reshapes them into chart maps.
 * queryHeartData chooses its path by type and device family. Type 1 queries the database for the
 * day range and buckets the samples into half-hour slots. For types 2 and 3, watches reported by
 * isWatchForH, isHuiDingWatch or isNJYWatch have their raw samples grouped into comma lists
 * through setCandleData; other devices have their heart strings copied from HomeDataInfo rows.
 * Results go into the caller's maps, and types 2 and 3 also return every appended value as one
 * comma-separated string.
 */
package com.syrenor.mactivepro.mvp.impl;

import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libdatabase.DbHelper;
import com.syrenor.mactivepro.libdatabase.entity.HeartData;
import com.syrenor.mactivepro.mcwear.db.dao.HomeData;
import com.syrenor.mactivepro.mcwear.db.entity.HomeDataInfo;
import com.syrenor.mactivepro.util.dp.Utils;

import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class HeartListImpl {
    public HeartListImpl(){}

    /**
     * Returns every type 201 record for the current user, with no time filter, as a raw List.
     */
    public static List getHeartRateData(){
        List<HeartData> sportDataByType = DbHelper.getInstance().getSportDataByType(201, BaseData.getUser().getUid());
        return sportDataByType;
    }
    /**
     * 查询心率数据
     *
     * @param type              1 : 按照半小时为单位显示
     *                          2 : 按照天为单位显示
     *                          3 : 按照月为单位显示
     */
    public static String queryHeartData(Map<String, Integer> halfResultDataMap, Map<String, String> dayResultDataMap, String startDate, String endDate, int type) {
        // For these watches the range bounds skip the time-zone shift. For types 2 and 3 they also
        // read raw database samples instead of HomeData rows.
        boolean isOldDevice = ProtocolUtil.getInstance().isWatchForH()
                || ProtocolUtil.getInstance().isHuiDingWatch()
                || ProtocolUtil.getInstance().isNJYWatch();

        // Only types 2 and 3 append to this buffer, so type 1 returns an empty string.
        StringBuffer sb = new StringBuffer();
        if (type == 1) {
            // getOffset returns milliseconds despite the variable name. In UTC+8 it adds
            // 28,800,000 ms to both bounds before they become seconds.
            int offSec = TimeZone.getDefault().getOffset(System.currentTimeMillis());
            long startTime = Utils.String2long(startDate + " 00:00:00") + offSec;
            long endTime = Utils.String2long(endDate + " 23:59:59") + offSec;

            if (isOldDevice) {
                //老设备的时间处理 不需要+偏移量
                startTime = Utils.String2long(startDate + " 00:00:00");
                endTime = Utils.String2long(endDate + " 23:59:59");
            }

            // The bounds become seconds because stored timestamps are in seconds, as the *1000L on
            // each sample read shows.
            startTime = startTime / 1000;
            endTime = endTime / 1000;

            //从DB里面获取数据
            List<HeartData> generalSportData = DbHelper.getInstance().getSportDataByTime(201, startTime, endTime, BaseData.getUser().getUid());

            for (HeartData data : generalSportData) {
                String timeStr = Utils.long2String(data.getTimeMill() * 1000L, "yyyy-MM-dd HH:mm:ss");
                // A null rate counts as 0; text that is not a number throws NumberFormatException.
                Integer heartRate = Integer.valueOf(data.getHeartRate() == null ? "0":data.getHeartRate());
                LogUtil.d(timeStr+"--->"+heartRate);
                // The length check guards the substring(11, 16) call that takes "HH:mm" from the
                // formatted time.
                if (timeStr != null && timeStr.length() >= 18)
                {
                    String timeStr2 = timeStr.substring(11, 16);
                    String[] timeArr = timeStr2.split(":");
                    int min = 0;
                    if (timeArr.length > 1) {
                        int hourInt = Integer.valueOf(timeArr[0]) * 60;
                        min = Integer.valueOf(timeArr[1]) + hourInt;
                    }
                    // Minutes since midnight divided by 30 give a slot key from "0" to "47"; 14:45
                    // is 885 minutes, so it lands in slot "29". A later sample in the same slot
                    // replaces the earlier one.
                    halfResultDataMap.put(min / 30 + "", heartRate);
                }
            }
        } else {
            //按天或按月查询心率数据
            if (isOldDevice) {
                long startTime = Utils.String2long(startDate + " 00:00:00");
                long endTime = Utils.String2long(endDate + " 23:59:59");

                startTime = startTime / 1000;
                endTime = endTime / 1000;

                //从DB里面获取数据
                List<HeartData> generalSportData = DbHelper.getInstance().getSportDataByTime(201, startTime, endTime, BaseData.getUser().getUid());

                for (HeartData data : generalSportData) {
                    String timeStr = Utils.long2String(data.getTimeMill() * 1000L, "yyyy-MM-dd HH:mm:ss");
                    String heartRate = data.getHeartRate() == null ? "0" : data.getHeartRate();
                    if (timeStr != null && timeStr.length() >= 18) {
                        if (type == 2) {
                            // Type 2 keys by the "yyyy-MM-dd" date.
                            String tempDay = timeStr.substring(0, 10);
                            // A null heart rate is recorded as 0, as in type 1.
                            setCandleData(dayResultDataMap, tempDay, Integer.valueOf(heartRate));
                            // Each sample is followed by a comma, so a non-empty result ends with
                            // ",".
                            sb.append(heartRate).append(",");
                        } else if (type == 3) {
                            // Type 3 keys by the two-digit day of month, characters 8 to 10.
                            String tempMonth = timeStr.substring(8, 10);
                            setCandleData(dayResultDataMap, tempMonth, Integer.valueOf(heartRate));
                            sb.append(heartRate).append(",");
                        }
                    }
                }
            } else {
                // Each HomeDataInfo row supplies an already joined hearts string. put replaces any
                // earlier value for the same key rather than appending to it.
                HomeData homeData = new HomeData();
                List<HomeDataInfo> listData = homeData.getDataByDate(BaseApplication.getContext(), startDate, endDate);
                if (listData != null && listData.size() > 0) {
                    for (HomeDataInfo homeDataInfo : listData) {
                        String date = homeDataInfo.getDate();
                        String hearts = homeDataInfo.getHearts();
                        LogUtil.i("heartrate-->" + hearts);
                        if (type == 2) {
                            String tempDay = date.substring(0, 10);
                            dayResultDataMap.put(tempDay, hearts);
                            sb.append(hearts).append(",");
                        } else if (type == 3) {
                            String tempMonth = date.substring(8, 10);
                            dayResultDataMap.put(tempMonth, hearts);
                            sb.append(hearts).append(",");
                        }
                    }
                }
            }
        }

        return sb.toString();
    }

    /**
     * Builds a comma list per key: a first sample of 72 stores "72", and a second sample of 80 for
     * the same key gives "72,80".
     */
    private static void setCandleData(Map<String, String> dayResultDataMap, String tempDay, int heartRate) {
        if (dayResultDataMap.containsKey(tempDay)) {
            String dayData = dayResultDataMap.get(tempDay);
            dayData += "," + heartRate;
            dayResultDataMap.put(tempDay, dayData);
        } else {
            dayResultDataMap.put(tempDay, heartRate + "");
        }
    }
}
