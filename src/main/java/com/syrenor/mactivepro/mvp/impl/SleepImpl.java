/*
 * Reads sleep summaries and per-segment sleep details from the local database and derives a
 * night's start and end time from those segments. getSleepInfo walks the segments in list order,
 * applies rules that depend on the connected watch type reported by ProtocolUtil, and writes
 * formatted times into a SleepDayVo. getTime is its helper for finding a segment's end.
 */
package com.syrenor.mactivepro.mvp.impl;

import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libdatabase.DbHelper;
import com.syrenor.mactivepro.libdatabase.entity.SleepDetail;
import com.syrenor.mactivepro.libdatabase.entity.SleepInfo;
import com.syrenor.mactivepro.mcwear.vo.SleepDayVo;
import com.syrenor.mactivepro.util.dp.Utils;

import java.util.List;

public class SleepImpl {
    public static List<SleepInfo> getLocalData(long startTime, long entTime) {
        // The query filters by the current user's uid, so BaseData.getUser must not return null
        // here.
        return DbHelper.getInstance().getSportDataByTime(202, startTime, entTime, BaseData.getUser().getUid());

    }

    public static List<SleepDetail> getLocalDataDetail(long time) {
        return DbHelper.getInstance().getSleepDetail(time);

    }

    public static List<SleepDetail> getLocalDataDetail(long startTime, long entTime) {
        return DbHelper.getInstance().getSleepDetail(startTime, entTime);

    }

    /**
     * detail must be non-empty. The start comes only from the first segment: an awake segment
     * gives its end through getTime, a deep segment gives its start, and any other status leaves
     * it at 0.
     */
    public static void getSleepInfo(SleepDayVo sleepInfo, List<SleepDetail> detail) {
        long new_end_time = 0;
        long new_start_time = 0;
        //深睡段的结束时间
        long deep_end_time = 0;
        SleepDetail sleepDetail = detail.get(0);
        //状态，0-无效数据， 1-浅睡 2-深睡 3-清醒
        if (sleepDetail.getStatus() == 3) {
            new_start_time = getTime(sleepDetail);
        }

        if (sleepDetail.getStatus() == 2) {
            new_start_time = sleepDetail.getStartTime();
        }

        // Each matching segment overwrites the earlier value, so the last match in list order
        // wins.
        for (SleepDetail dl : detail) {
            if (ProtocolUtil.getInstance().isHuiDingWatch()) {
                // On this watch the last light-sleep end sets both the end and the deep-end
                // candidates.
                if (dl.getStatus() == 1) {
                    //浅睡
                    new_end_time = dl.getEndTime();
                    deep_end_time = new_end_time;
                }
            } else {
                if (dl.getStatus() == 3) {
                    new_end_time = getTime(dl);
                }
                if (dl.getStatus() == 2) {
                    deep_end_time = dl.getEndTime();
                }
            }


        }


        // Example: start 1000, last awake end 5000, last deep end 4000. Since 5000 > 4000 and 4000
        // > 1000, the end becomes 4000. With no awake segment the end is 0, so it takes the deep
        // end whenever that is after the start.
        if ((new_end_time > deep_end_time || new_end_time == 0) && deep_end_time > new_start_time) {
            new_end_time = deep_end_time;
        }
        if (ProtocolUtil.getInstance().isTJDWatch() || ProtocolUtil.getInstance().isHuiDingWatch()) {
            //这两类设备的时间单位为秒，转换为毫秒
            new_end_time = new_end_time * 1000;
            new_start_time = new_start_time * 1000;
        }
        String sleep_start_time = Utils.long2String(new_start_time, "yyyy-MM-dd HH:mm:ss");
        String sleep_end_time = Utils.long2String(new_end_time, "yyyy-MM-dd HH:mm:ss");
        sleepInfo.setStart_time(sleep_start_time);
        sleepInfo.setEnd_time(sleep_end_time);
    }

    //优先取结束时间，结束时间无效时用开始时间加时长，都没有则为0
    public static long getTime(SleepDetail nl) {
        long end_time = 0;
        if (nl.getEndTime() > 0) {
            end_time = nl.getEndTime();
        } else {
            // Example: end 0, start 100 and duration 30 give 130. If both end and duration are 0
            // or less, the result is 0.
            if (nl.getDuration() > 0) {
                end_time = nl.getStartTime() + nl.getDuration();
            }
        }
        return end_time;

    }

}
