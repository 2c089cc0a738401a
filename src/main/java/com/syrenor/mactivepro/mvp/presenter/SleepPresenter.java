/*
 * Reads stored sleep records for a date range and builds stacked bar entries (deep, light, wake)
 * plus totals and per-day averages, which getData hands to the attached view. Each getData call
 * resets the shared total and average fields through initBarData. It then converts every SleepInfo
 * into a SleepVo with setCommSleepInfo and merges those into a day-keyed map with setMapval.
 * weekSleep or monthSleep walks that map to fill the bars and the sums. The flag m_bSdk_type,
 * which init sets, changes how records are merged and how start and end times are found, so init
 * should run before getData. showList, sleepScore and sleepScore2 read whatever fields the last
 * query left behind, and getSleepDetail derives one night's start and wake clock times and writes
 * them back to the database.
 */
package com.syrenor.mactivepro.mvp.presenter;

import com.github.mikephil.charting.data.BarEntry;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libdatabase.DbHelper;
import com.syrenor.mactivepro.libdatabase.entity.HeartData;
import com.syrenor.mactivepro.libdatabase.entity.SleepDetail;
import com.syrenor.mactivepro.libdatabase.entity.SleepInfo;
import com.syrenor.mactivepro.libdatabase.entity.StepData;
import com.syrenor.mactivepro.mcwear.vo.SleepAnalyseVo;
import com.syrenor.mactivepro.mcwear.vo.SleepDayVo;
import com.syrenor.mactivepro.mcwear.vo.SleepVo;
import com.syrenor.mactivepro.mvp.impl.SleepImpl;
import com.syrenor.mactivepro.mvp.view.ISleepView;
import com.syrenor.mactivepro.util.dp.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class SleepPresenter extends BasePresenter<ISleepView> {

    /**
     * Default clock values in minutes: 11 × 60 = 660 and 7 × 60 + 20 = 440. initBarData sets both
     * averages to 0, so after any getData call showList reports 0 for them.
     */
    private int mAvg_asleep_time = 11 * 60;
    private int mAvg_awoken_time = 7 * 60 + 20;
    private int mSleep_time = 0;
    /**
     * Hold values returned by DateUtil.getHHmmInt; getSleepDetail sets them, and initBarData puts
     * them back to 660 and 440.
     */
    private int mYesterday_sleep_time = 11 * 60;
    private int mAwoken_time = 7 * 60 + 20;

    /**
     * Sums over the days found in the last week or month query. The averages below are these sums
     * divided, as integers, by the count of days that pass the night-time checks in weekSleep or
     * monthSleep.
     */
    private int mTotalSleepTime = 0;
    private int mTotalWakeTime = 0;
    private int mTotalLightSleepTime = 0;
    private int mTotalDeepSleepTime = 0;
    private int mAvgSleepTime = 0;
    private int mAvgWakeTime = 0;
    private int mAvgLightSleepTime = 0;
    private int mAvgDeepSleepTime = 0;

    /**
     * Only used as the divisor in sleepScore, where light sleep becomes a percentage of 500.
     */
    private float sleeptime = 500;
    /**
     * "HH:mm" substrings that getSleepDetail sets.
     */
    private String tv_starttime = "";
    private String tv_endtime = "";
    /**
     * Number of day slots monthSleep walks; each getData call overwrites it with its maxday
     * argument.
     */
    private int mMaxDay = 7;
    /**
     * True for the H, TJD, HuiDing and NJY watch families; init is the only method that sets it.
     */
    boolean m_bSdk_type = false;

    /**
     * With no view attached it returns before testing the protocol, so the flag keeps its earlier
     * value (false at first).
     */
    public void init() {
        if (!isViewAttached()) return;
        m_bSdk_type = ProtocolUtil.getInstance().isWatchForH() || ProtocolUtil.getInstance().isTJDWatch()
                || ProtocolUtil.getInstance().isHuiDingWatch() || ProtocolUtil.getInstance().isNJYWatch();
        LogUtil.i("m_bSdk_type--->" + m_bSdk_type);
    }

    /**
     * Uses today's date as both bounds with type 1 (day); type 1 adds nothing to the bar list, so
     * the view gets an empty list and zero totals.
     */
    public void queryData() {
        String date = Utils.date2String(new Date());
        getData(date, date, 1, mMaxDay);
    }

    /**
     * @param lgstart    开始时间
     * @param lgend      结束时间
     * @param type       1 天  2 周 3 月
     * @param maxday     类型为2 周时 默认是7  相对应type类型 在修改mMaxDay的值
     */
    public void getData(String lgstart, String lgend, int type, int maxday) {
        // Stored before the query because monthSleep reads the field, not the argument.
        mMaxDay = maxday;
        // Same four-family test as m_bSdk_type, evaluated again on every call, so it does not
        // depend on init having run.
        boolean sdk_type = false;
        if (ProtocolUtil.getInstance().isWatchForH() || ProtocolUtil.getInstance().isHuiDingWatch() ||
                ProtocolUtil.getInstance().isTJDWatch() || ProtocolUtil.getInstance().isNJYWatch())
            sdk_type = true;

        initBarData();

        ArrayList<BarEntry> barItems = new ArrayList<>();
        Map<String, SleepVo> strSleepMap = new HashMap<>();

        //去除时区
        TimeZone tz = TimeZone.getDefault();
        // Offset from UTC in milliseconds at the current instant, including any daylight-saving
        // shift.
        GregorianCalendar cal = new GregorianCalendar();
        int timeZone = tz.getOffset(cal.getTimeInMillis());

        // For the four watch families the offset is dropped and the window is the plainly parsed
        // local bounds.
        if (sdk_type) timeZone = 0;

        // For a day query the start moves earlier by the offset, and for week and month it moves
        // later. With a +8 h offset (28,800,000 ms), a day query starts at local midnight minus 8
        // h and a week query at local midnight plus 8 h. The end below is always moved later by
        // the offset, and both bounds are divided by 1000 because getLocalData takes seconds.
        long lgstart_temp = Utils.String2long(lgstart + " 00:00:00");
        if (type == 1) { //天
            lgstart_temp = Utils.String2long(lgstart + " 00:00:00") - timeZone;
        } else { //周、月
            lgstart_temp += timeZone;
        }

        long lgend_temp = Utils.String2long(lgend + " 23:59:59") + timeZone;

        //本地存储的数据,以秒单位
        List<SleepInfo> sleepInfos = SleepImpl.getLocalData(lgstart_temp / 1000, lgend_temp / 1000);

        for (SleepInfo sleepInfo : sleepInfos) {
            LogUtil.d("getLocalData SleepInfo:" + sleepInfo);
            // 1440 is the number of minutes in a day. A record above it is skipped and the
            // later records are still grouped.
            if (sleepInfo.getSleep_time() > 1440) continue;
            // timeMill is in seconds, hence × 1000. The keys below take the first 10 characters
            // (yyyy-MM-dd) or characters 8–9 (dd), so both formats must begin with yyyy-MM-dd.
            String strGmtTime = Utils.long2String(sleepInfo.getTimeMill() * 1000L);
            if (sdk_type) {
                strGmtTime = Utils.long2String(sleepInfo.getTimeMill() * 1000L, "yyyy-MM-dd HH:mm:ss");
            }

            SleepVo vo = setCommSleepInfo(sleepInfo);
            if (m_bSdk_type) vo.setEnd_time(sleepInfo.getEnd_time());
            // Week keys are full dates that match the yyyy-MM-dd strings weekSleep builds. Month
            // keys are two-digit days such as "03" that match String.format("%02d") in monthSleep.
            if (type == 2) {
                setMapval(strSleepMap, strGmtTime.substring(0, 10), vo);
            } else if (type == 3) {
                setMapval(strSleepMap, strGmtTime.substring(8, 10), vo);
            }
        }

        if (type == 2) {
            weekSleep(lgstart, barItems, strSleepMap);
        } else if (type == 3) {
            monthSleep(lgstart, barItems, strSleepMap);
        }

        // The totals are already in the fields even when there is no view to receive them.
        if (getView() == null) return;
        getView().setValues(barItems, mTotalSleepTime, mTotalWakeTime, mTotalLightSleepTime, mTotalDeepSleepTime,
                mAvgSleepTime, mAvgWakeTime, mAvgLightSleepTime, mAvgDeepSleepTime);
    }

    /**
     * Light sleep is total minus deep: 420 total and 150 deep give 270 light. Every "000" in the
     * user key is removed before parsing, so "120003" becomes "123". A null key counts as 0, and a
     * non-numeric key makes Integer.valueOf throw NumberFormatException, which getData does not
     * catch.
     */
    private SleepVo setCommSleepInfo(SleepInfo sleepInfo) {
        int deeptime = sleepInfo.getDeep_sleep_time();
        int sleeptime = sleepInfo.getSleep_time();
        int sand_ligh = sleeptime - deeptime;
        String user_key = sleepInfo.getUser_key();
        if (user_key != null) user_key = user_key.replace("000", "");
        int user_key_int = Integer.valueOf(user_key == null ? "0" : user_key);

        SleepVo vo = SleepVo.builder().build();
        vo.setSleep_time(sleeptime);
        vo.setDeep_sleep_time(deeptime);
        vo.setLight_sleep_time(sand_ligh);

        LogUtil.d("getSleep_quality--->" + sleepInfo.getSleep_quality());

        // Wake minutes are the span from the key to end_time, in seconds turned into whole
        // minutes, minus sleep: a span of 30,000 s gives 500 min, and with 420 sleep that is 80
        // wake.
        if (ProtocolUtil.getInstance().isWatchForH() || ProtocolUtil.getInstance().isHuiDingWatch()) {
            int timig = sleepInfo.getEnd_time() - user_key_int;
            vo.setWake_time(timig / 60 - sleeptime);

            vo.setStart_time(user_key_int);
        } else if (ProtocolUtil.getInstance().isNJYWatch()) {
            vo.setStart_time(Integer.valueOf(sleepInfo.getUser_key()));
            vo.setWake_time(sleepInfo.getWeekTimes());
        } else {
            vo.setStart_time(sleepInfo.getTimeMill());
            // A value minus itself, so wake is 0 for the remaining watches and their bars have no
            // wake segment.
            vo.setWake_time(sand_ligh - sand_ligh);
        }

        // asleep_time is set to the stripped key for every watch type; weekSleep and monthSleep
        // format it as seconds for the four families.
        vo.setAsleep_time(user_key_int);
        vo.setEnd_time(sleepInfo.getEnd_time());

        return vo;
    }

    /**
     * Builds four rows with idx 0–3, each carrying only one field, from the values the last
     * getData left. Rows 2 and 3 are 0 after any getData because initBarData cleared them.
     */
    public void showList() {
        List<SleepAnalyseVo> sleepAnalyseVos = new ArrayList<>();
        SleepAnalyseVo sleepAnalyseVo = SleepAnalyseVo.builder().idx(0).build();
        sleepAnalyseVo.setTotal_sleep_time(mTotalSleepTime);
        sleepAnalyseVos.add(sleepAnalyseVo);

        sleepAnalyseVo = SleepAnalyseVo.builder().idx(1).build();
        sleepAnalyseVo.setAvg_sleep_time(mAvgSleepTime);
        sleepAnalyseVos.add(sleepAnalyseVo);

        sleepAnalyseVo = SleepAnalyseVo.builder().idx(2).build();
        sleepAnalyseVo.setAvg_asleep_time(mAvg_asleep_time);
        sleepAnalyseVos.add(sleepAnalyseVo);

        sleepAnalyseVo = SleepAnalyseVo.builder().idx(3).build();
        sleepAnalyseVo.setAvg_awoken_time(mAvg_awoken_time);
        sleepAnalyseVos.add(sleepAnalyseVo);

        getView().updateList(sleepAnalyseVos);
    }

    /**
     * The first record for a key is stored as given. For the four families a later record replaces
     * the stored values field by field. For other watches the deep, sleep, wake and light minutes
     * are summed, so 300 and 120 of sleep give 420. That summing branch leaves start, end and
     * asleep times at the builder defaults.
     */
    private void setMapval(Map<String, SleepVo> map, String key, SleepVo vo) {
        if (map.containsKey(key)) {
            SleepVo v = map.get(key);
            SleepVo vo1 = SleepVo.builder().build();
            if (m_bSdk_type) {
                vo1.setDeep_sleep_time(vo.getDeep_sleep_time());
                vo1.setLight_sleep_time(vo.getLight_sleep_time());
                vo1.setSleep_time(vo.getSleep_time());
                vo1.setWake_time(vo.getWake_time());
                vo1.setAsleep_time(vo.getAsleep_time());
                vo1.setStart_time(vo.getStart_time());
                vo1.setEnd_time(vo.getEnd_time());
            } else {
                vo1.setDeep_sleep_time(v.getDeep_sleep_time() + vo.getDeep_sleep_time());
                vo1.setSleep_time(v.getSleep_time() + vo.getSleep_time());
                vo1.setWake_time(v.getWake_time() + vo.getWake_time());
            }
            if (!m_bSdk_type) vo1.setLight_sleep_time(v.getLight_sleep_time() + vo.getLight_sleep_time());
            map.put(key, vo1);
        } else {
            map.put(key, vo);
        }
    }


    /**
     * Hours are (light + deep) / 60 rounded half-up to one decimal, then scored piecewise from 50
     * at 1 h. At 8.0 h: 15 / 2 = 7.5, × 1.5 = 11.25, scaled to 11.3, the cast gives 11, plus 70
     * gives 81. Under 1 h scores 0. Any result of 100 or more becomes 95: 12 h gives 5.0 × 3.5 =
     * 17.5, so 85 + 17 = 102, which becomes 95. An exception is printed and the score reached so
     * far is returned.
     */
    public int sleepScore2() {
        int score = 0;
        try {
            BigDecimal bd_sleep_time = new BigDecimal(mTotalLightSleepTime + mTotalDeepSleepTime);
            BigDecimal bd_hour_sleep = bd_sleep_time.divide(new BigDecimal(60), 1, BigDecimal.ROUND_HALF_UP);
            double hour_sleep = bd_hour_sleep.doubleValue();
            System.out.println("hour_sleep:" + hour_sleep);
            if (hour_sleep >= 1 && hour_sleep <= 4.5) {
                // 15 / 3.5 rounds to 4.3 at scale 1, so 4.5 h gives 4.3 × 3.5 = 15.05, scaled to
                // 15.1, which adds 15 for a score of 65.
                score = (int) new BigDecimal(15).divide(new BigDecimal(String.valueOf(3.5)), 1, BigDecimal.ROUND_HALF_UP)
                        .multiply(new BigDecimal(String.valueOf(hour_sleep - 1))).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + 50;
            } else if (hour_sleep > 4.5 && hour_sleep <= 6.5) {
                score = (int) new BigDecimal(5).divide(new BigDecimal(2), 1, BigDecimal.ROUND_HALF_UP)
                        .multiply(new BigDecimal(String.valueOf(hour_sleep - 4.5))).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + 65;
            } else if (hour_sleep > 6.5 && hour_sleep <= 8.5) {
                score = (int) new BigDecimal(15).divide(new BigDecimal(2), 1, BigDecimal.ROUND_HALF_UP)
                        .multiply(new BigDecimal(String.valueOf(hour_sleep - 6.5))).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + 70;
            } else if (hour_sleep > 8.5) {
                score = (int) new BigDecimal(10).divide(new BigDecimal(2), 1, BigDecimal.ROUND_HALF_UP)
                        .multiply(new BigDecimal(String.valueOf(hour_sleep - 8.5))).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + 85;
            }
            if (score >= 100) score = 95;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return score;
    }


    /**
     * pect is light minutes × 100 / 500 in integer arithmetic: 250 light gives 50, which scores
     * 55. The bands are 2 × pect up to 5, pect + 5 from 6 to 15, 2 × pect + 5 from 16 to 25, and
     * pect + 5 above 25. A negative pect, possible when deep exceeds total, matches no band and
     * returns 100.
     */
    public int sleepScore() {

        int score = 100;
        int pect = (mTotalLightSleepTime * 100) / ((int) sleeptime);
        if (pect >= 0 && pect <= 5) {
            score = 0 + pect * 2;
        } else if (pect > 5 && pect <= 15) {
            score = 5 + pect;
        } else if (pect > 15 && pect <= 25) {
            score = 5 + 2 * pect;
        } else if ((pect > 25 && pect <= 35)
                || (pect > 35 && pect <= 45)
                || (pect > 45 && pect <= 55)
                || (pect > 55 && pect <= 65)
                || (pect > 65 && pect <= 75)
                || (pect > 75 && pect <= 85)
                || (pect > 85 && pect <= 95)) {
            score = pect + 5;
        } else if (pect > 95) {
            score = pect + 5;
        }

        return score;
    }

    /**
     * Called at the start of getData so sums and averages from a previous query do not carry over.
     */
    public void initBarData() {
        mTotalSleepTime = 0;
        mTotalWakeTime = 0;
        mTotalLightSleepTime = 0;
        mTotalDeepSleepTime = 0;
        mAvgSleepTime = 0;
        mAvgWakeTime = 0;
        mAvgLightSleepTime = 0;
        mAvgDeepSleepTime = 0;

        mAvg_asleep_time = 0;
        mAvg_awoken_time = 0;

        mYesterday_sleep_time = 11 * 60;
        mAwoken_time = 7 * 60 + 20;
    }

    /**
     * Walks seven dates from lgstart in 24-hour steps formatted like the week keys, with bar x
     * values 1–7. Missing days get an all-zero bar, so the chart keeps its seven slots.
     */
    private void weekSleep(String lgstart, List<BarEntry> barItems, Map<String, SleepVo> strSleepMap) {
        int i = 0;
        int day_all = 0;
        for (i = 1; i <= 7; i++) {
            String sign = DateUtil.addDatebyHour(lgstart, (i - 1) * 24, "yyyy-MM-dd");
            if (strSleepMap.containsKey(sign)) {
                SleepVo vo = strSleepMap.get(sign);
                barItems.add(new BarEntry(i, new float[]{vo.getDeep_sleep_time(), vo.getLight_sleep_time(), vo.getWake_time()}));

                mTotalSleepTime += vo.getSleep_time();
                mTotalDeepSleepTime += vo.getDeep_sleep_time();
                mTotalLightSleepTime += vo.getLight_sleep_time();
                mTotalWakeTime += vo.getWake_time();
                // Default times come from the start and end seconds.
                String tv_t1 = Utils.longToString(vo.getStart_time() * 1000L);
                String tv_t2 = Utils.longToString(vo.getEnd_time() * 1000L);
                // For the four families the start is the asleep time. When the day has more than 2
                // detail rows, and the watch is neither H nor HuiDing (so only TJD and NJY),
                // SleepImpl.getSleepInfo supplies both times. Detail rows are looked up by local
                // midnight of that day in seconds.
                if (m_bSdk_type) {
                    tv_t1 = Utils.long2String(vo.getAsleep_time() * 1000L, "yyyy-MM-dd HH:mm:ss");
                    tv_t2 = Utils.long2String(vo.getEnd_time() * 1000L, "yyyy-MM-dd HH:mm:ss");

                    long lgstart_sleep = Utils.String2long(sign + " 00:00:00");
                    List<SleepDetail> sleepDetails = SleepImpl.getLocalDataDetail(lgstart_sleep / 1000);
                    boolean sleep_flag = sleepDetails != null && sleepDetails.size() > 2;
                    if (ProtocolUtil.getInstance().isHuiDingWatch()) {
                        sleep_flag = sleepDetails != null && sleepDetails.size() > 1;
                    }

                    if (sleep_flag && !ProtocolUtil.getInstance().isWatchForH() && !ProtocolUtil.getInstance().isHuiDingWatch()) {
                        SleepDayVo sleepDayVo = SleepDayVo.builder().build();
                        SleepImpl.getSleepInfo(sleepDayVo, sleepDetails);
                        tv_t1 = sleepDayVo.getStart_time();
                        tv_t2 = sleepDayVo.getEnd_time();
                    }
                }
                // Strings with the same fixed-width pattern sort chronologically. If start sorts
                // after end, the end becomes start plus sleep minutes × 60 seconds.
                if (tv_t1.compareTo(tv_t2) > 0) {
                    tv_t2 = Utils.long2String((vo.getStart_time() + vo.getSleep_time() * 60) * 1000L);
                    LogUtil.i(tv_t2 + "2week 数据不对--->");
                }

                LogUtil.d("Sleep start-->" + tv_t1 + " end-->" + tv_t2);
                // Characters 11–12 are the HH hour field of both strings.
                int sleep_start_time_secs = Integer.valueOf(tv_t1.substring(11, 13));
                int sleep_last_time_secs = Integer.valueOf(tv_t2.substring(11, 13));

                // A day with no sleep still adds its bar and its totals but is not counted. A day
                // is counted when it starts at hour 21–23 and ends before 11, or starts at hour
                // 0–6. So 22:30→07:10 counts, while a 14:00 nap adds minutes to the totals without
                // adding to the divisor.
                if (vo.getSleep_time() <= 0) {
                    continue;
                } else if (sleep_start_time_secs > 20 && sleep_start_time_secs < 24 && sleep_last_time_secs < 11) {
                    day_all++;
                } else if (sleep_start_time_secs >= 0 && sleep_start_time_secs <= 6) {
                    day_all++;
                }
            } else {
                barItems.add(new BarEntry(i, new float[]{0, 0, 0}));
            }
        }

        // Integer division: 2100 total minutes over 5 counted days gives 420. With no counted day
        // the averages stay 0.
        if (day_all > 0) {
            mAvgSleepTime = mTotalSleepTime / day_all;
            mAvgDeepSleepTime = mTotalDeepSleepTime / day_all;
            mAvgLightSleepTime = mTotalLightSleepTime / day_all;
            mAvgWakeTime = mTotalWakeTime / day_all;
        }
    }


    /**
     * Walks day numbers 1 to mMaxDay as two-digit keys. On HuiDing every day present in the map is
     * counted, whatever its hours or sleep. Other watches follow the week rules, except that the
     * start test is only an hour above 20, and detail rows override the times unless the watch is
     * H.
     */
    private void monthSleep(String lgstart, List<BarEntry> barItems, Map<String, SleepVo> strSleepMap) {
        int day_all = 0;
        for (int i = 1; i <= mMaxDay; i++) {
            String sign = String.format("%02d", i);
            if (strSleepMap.containsKey(sign)) {
                SleepVo vo = strSleepMap.get(sign);
                LogUtil.i("SleepVo " + sign + " " + vo.getDeep_sleep_time() + " " + vo.getLight_sleep_time());

                barItems.add(new BarEntry(i, new float[]{vo.getDeep_sleep_time(), vo.getLight_sleep_time(), vo.getWake_time()}));

                mTotalSleepTime += vo.getSleep_time();
                mTotalDeepSleepTime += vo.getDeep_sleep_time();
                mTotalLightSleepTime += vo.getLight_sleep_time();
                mTotalWakeTime += vo.getWake_time();

                if (ProtocolUtil.getInstance().isHuiDingWatch()) {
                    String tv_t1_temp = Utils.long2String(vo.getStart_time() * 1000L, "yyyy-MM-dd HH:mm:ss");
                    String tv_t2_temp = Utils.long2String(vo.getEnd_time() * 1000L, "yyyy-MM-dd HH:mm:ss");
                    DateUtil.getHHmmInt(tv_t2_temp.substring(11, 16));
                    DateUtil.getHHmmInt(tv_t1_temp.substring(11, 16));
                    day_all++;

                } else {
                    String tv_t1 = Utils.longToString(vo.getStart_time() * 1000L);
                    String tv_t2 = Utils.longToString(vo.getEnd_time() * 1000L);
                    if (m_bSdk_type) {
                        tv_t1 = Utils.long2String(vo.getAsleep_time() * 1000L, "yyyy-MM-dd HH:mm:ss");
                        tv_t2 = Utils.long2String(vo.getEnd_time() * 1000L, "yyyy-MM-dd HH:mm:ss");

                        // Characters 0–7 of lgstart give "yyyy-MM-", to which the two-digit day is
                        // added, so lgstart must be in yyyy-MM-dd form.
                        String lgstart_temp = lgstart.substring(0, 8) + sign + " 00:00:00";
                        long lgstart_sleep = Utils.String2long(lgstart_temp);
                        List<SleepDetail> sleepDetails = SleepImpl.getLocalDataDetail(lgstart_sleep / 1000);

                        boolean sleep_flag = sleepDetails != null && sleepDetails.size() > 2;
                        if (ProtocolUtil.getInstance().isHuiDingWatch()) {
                            sleep_flag = sleepDetails != null && sleepDetails.size() > 1;
                        }

                        if (sleep_flag && !ProtocolUtil.getInstance().isWatchForH()) {
                            SleepDayVo sleepDayVo = SleepDayVo.builder().build();
                            SleepImpl.getSleepInfo(sleepDayVo, sleepDetails);
                            tv_t1 = sleepDayVo.getStart_time();
                            tv_t2 = sleepDayVo.getEnd_time();
                        }
                        LogUtil.i(tv_t1.substring(0, 8) + sign + " 00:00:00   -----> month_sleepDetail-->" + tv_t1 + "->" + tv_t2);
                    }

                    if (tv_t1.compareTo(tv_t2) > 0) {
                        tv_t2 = Utils.long2String((vo.getStart_time() + vo.getSleep_time() * 60) * 1000L);
                        LogUtil.i(tv_t2 + "2month 数据不对--->");
                    }

                    int sleep_start_time_secs = Integer.valueOf(tv_t1.substring(11, 13));
                    int sleep_last_time_secs = Integer.valueOf(tv_t2.substring(11, 13));

                    // The check comes after the hours are parsed, so a zero-sleep day still needs
                    // both time strings to be at least 13 characters long.
                    if (vo.getSleep_time() <= 0) continue;

                    if (sleep_start_time_secs > 20 && sleep_last_time_secs < 11) {
                        DateUtil.getHHmmInt(tv_t2.substring(11, 16));
                        DateUtil.getHHmmInt(tv_t1.substring(11, 16));
                        day_all++;
                    } else if (sleep_start_time_secs >= 0 && sleep_start_time_secs <= 6) {
                        DateUtil.getHHmmInt("23:59");
                        DateUtil.getHHmmInt(tv_t2.substring(11, 16));
                        day_all++;
                    }
                }
            } else {
                barItems.add(new BarEntry(i, new float[]{0, 0, 0}));
            }
        }

        if (day_all > 0) {
            mAvgSleepTime = mTotalSleepTime / day_all;
            mAvgDeepSleepTime = mTotalDeepSleepTime / day_all;
            mAvgLightSleepTime = mTotalLightSleepTime / day_all;
            mAvgWakeTime = mTotalWakeTime / day_all;
        }

    }

    /**
     * Finds one night's start and wake times. HuiDing takes them straight from the vo and returns
     * before any database write. With enough detail rows, the first row gives the start and the
     * walk through the rows gives the end. Otherwise it estimates from the vo and then refines the
     * times with step and heart records from a wider window.
     */
    private void getSleepDetail(List<SleepDetail> sleepDetails, SleepVo vo, long lgstart, long lgend, String sdate, String edate, int type) {

        String sleep_start = "0";
        String end_sleep = "0";
        boolean sleep_flag = sleepDetails != null && sleepDetails.size() > 2;
        if (ProtocolUtil.getInstance().isHuiDingWatch()) {
            sleep_flag = sleepDetails != null && sleepDetails.size() > 1;
        }

        if (ProtocolUtil.getInstance().isHuiDingWatch()) {
            String start_temp = Utils.long2String(vo.getStart_time() * 1000L, "yyyy-MM-dd HH:mm:ss");
            String end_temp = Utils.long2String(vo.getEnd_time() * 1000L, "yyyy-MM-dd HH:mm:ss");
            LogUtil.i(start_temp + "-->" + end_temp + "--->");

            mYesterday_sleep_time = DateUtil.getHHmmInt(start_temp.substring(11, 16));
            mAwoken_time = DateUtil.getHHmmInt(end_temp.substring(11, 16));

            tv_starttime = start_temp.substring(11, 16);
            tv_endtime = end_temp.substring(11, 16);
            return;
        } else if (sleep_flag) {
            LogUtil.i("sleepDetails.size()--->" + sleepDetails.size());
            long last = 0;
            long sleep_end = 0;
            long first;

            // A first row with status 3 takes its time from SleepImpl.getTime instead of its own
            // start.
            SleepDetail sleepDetail = sleepDetails.get(0);
            if (sleepDetail.getStatus() == 3) {
                first = SleepImpl.getTime(sleepDetail);
            } else {
                first = sleepDetail.getStartTime();
            }

            for (SleepDetail sleepDetail1 : sleepDetails) {
                if (ProtocolUtil.getInstance().isHuiDingWatch()) {
                    if (sleepDetail1.getStatus() == 1) {
                        sleep_end = sleepDetail1.getEndTime();
                        last = sleep_end;
                    }
                } else if (ProtocolUtil.getInstance().isWatchForH()) {
                    last = sleepDetail1.getEndTime();
                    sleep_end = sleepDetail1.getEndTime();
                } else {
                    // On watches other than H and HuiDing, a status-3 row marks the end by its
                    // start. Every other row's time from getTime is written back into that row's
                    // end time, which changes the caller's list.
                    if (sleepDetail1.getStatus() == 3) {
                        last = sleepDetail1.getStartTime();
                    } else {
                        sleep_end = SleepImpl.getTime(sleepDetail1);
                        sleepDetail1.setEndTime(sleep_end);
                    }
                }
                if (ProtocolUtil.getInstance().isTJDWatch()) {
                    LogUtil.i("sleepDetail-->" + sleepDetail1.getStatus() + ":" + Utils.long2String(sleepDetail1.getStartTime() * 1000L, "yyyy-MM-dd HH:mm:ss") + "->" + Utils.long2String(sleepDetail1.getEndTime() * 1000L, "yyyy-MM-dd HH:mm:ss"));
                } else {
                    LogUtil.i("sleepDetail-->" + sleepDetail1.getStatus() + ":" + Utils.long2String(sleepDetail1.getStartTime() * 1000L, "yyyy-MM-dd HH:mm:ss") + "->" + Utils.long2String(sleepDetail1.getEndTime() * 1000L, "yyyy-MM-dd HH:mm:ss"));
                }
            }

            // The end is clamped so it never passes the last non-status-3 time.
            if (last > sleep_end) {
                last = sleep_end;
            }

            // These three families store seconds and are scaled to milliseconds; the other
            // watches' values go to long2String unscaled.
            if (ProtocolUtil.getInstance().isTJDWatch() || ProtocolUtil.getInstance().isHuiDingWatch() || ProtocolUtil.getInstance().isWatchForH()) {
                last *= 1000;
                first *= 1000;
            }

            end_sleep = Utils.long2String(last, "yyyy-MM-dd HH:mm:ss");
            sleep_start = Utils.long2String(first, "yyyy-MM-dd HH:mm:ss");
            LogUtil.i(sleep_start + "-->" + end_sleep + "--->");

            mYesterday_sleep_time = DateUtil.getHHmmInt(sleep_start.substring(11, 16));
            mAwoken_time = DateUtil.getHHmmInt(end_sleep.substring(11, 16));

            tv_starttime = sleep_start.substring(11, 16);
            tv_endtime = end_sleep.substring(11, 16);

        } else {
            // The estimated start is end_time minus the light, deep and wake minutes; the
            // estimated end is the vo's start time.
            int all_time = vo.getLight_sleep_time() + vo.getDeep_sleep_time() + vo.getWake_time();

            String tmp_sleep_start = Utils.long2String((vo.getEnd_time() - all_time * 60) * 1000L, "yyyy-MM-dd HH:mm:ss");
            String tmp_sleep_end = Utils.long2String(vo.getStart_time() * 1000L, "yyyy-MM-dd HH:mm:ss");
            mYesterday_sleep_time = DateUtil.getHHmmInt(tmp_sleep_start.substring(11, 16));
            mAwoken_time = DateUtil.getHHmmInt(tmp_sleep_end.substring(11, 16));

            tv_starttime = tmp_sleep_start.substring(11, 16);
            tv_endtime = tmp_sleep_end.substring(11, 16);


            // The search window runs from 6 h before sdate to 12 h after the end of edate, in
            // seconds.
            String lgstart_temp = DateUtil.addDatebyHour(sdate + " 00:00:00", -6, "yyyy-MM-dd HH:mm:ss");
            lgstart = DateUtil.convert2long(lgstart_temp, null) / 1000;

            String lgend_temp = DateUtil.addDatebyHour(edate + " 23:59:59", 12, "yyyy-MM-dd HH:mm:ss");
            lgend = DateUtil.convert2long(lgend_temp, null) / 1000;
            LogUtil.i("lgstart--->" + lgstart);
            List<StepData> lyd7 = DbHelper.getInstance().getSportDataByTime(200, lgstart, lgend,
                    BaseData.getUser().getUid());
            // Records are read in list order. Each one falling on sdate overwrites the wake time,
            // and the first one not on sdate sets the start and stops the loop.
            if (lyd7 != null && lyd7.size() > 0) { //开始时间
                for (StepData data : lyd7) {
                    String tmp_stime = Utils.long2String(data.getTimeMill() * 1000L, "yyyy-MM-dd HH:mm:ss");
                    if (tmp_stime.contains(sdate)) {
                        end_sleep = tmp_stime;
                        mAwoken_time = DateUtil.getHHmmInt(end_sleep.substring(11, 16));
                        tv_endtime = end_sleep.substring(11, 16);
                    } else {
                        sleep_start = tmp_stime;
                        mYesterday_sleep_time = DateUtil.getHHmmInt(sleep_start.substring(11, 16));

                        tv_starttime = sleep_start.substring(11, 16);

                        break;
                    }
                }
            }

            List<HeartData> heartDatas = DbHelper.getInstance().getSportDataByTime(201, lgstart, lgend,
                    BaseData.getUser().getUid());
            if (lyd7 != null && lyd7.size() > 0) { //开始时间
                for (HeartData data : heartDatas) {
                    String tmp_stime = Utils.long2String(data.getTimeMill() * 1000L, "yyyy-MM-dd HH:mm:ss");
                    if (tmp_stime.contains(sdate)) {
                        end_sleep = tmp_stime;
                        mAwoken_time = DateUtil.getHHmmInt(end_sleep.substring(11, 16));
                        tv_endtime = end_sleep.substring(11, 16);
                    } else {
                        sleep_start = tmp_stime;
                        // 入睡时间取该心率记录后 30 分钟
                        mYesterday_sleep_time = DateUtil.getHHmmInt(sleep_start.substring(11, 16)) + 30;
                        // The heart-based start string is also built 30 minutes later, so the
                        // shown text and the stored value agree.
                        sleep_start = Utils.long2String(data.getTimeMill() * 1000L + 30 * 60 * 1000L, "yyyy-MM-dd HH:mm:ss");
                        tv_starttime = sleep_start.substring(11, 16);

                        break;
                    }
                }
            }
        }

        LogUtil.i("---------->" + sleep_start + " end_sleep--->" + end_sleep);
        // If the start string sorts after the end, the end is rebuilt as start plus sleep minutes.
        if (sleep_start.compareTo(end_sleep) > 0) {
            end_sleep = Utils.long2String((vo.getStart_time() + vo.getSleep_time() * 60) * 1000L);

            mAwoken_time = DateUtil.getHHmmInt(end_sleep.substring(11, 16));
            tv_endtime = end_sleep.substring(11, 16);
            LogUtil.i(end_sleep + "2数据不对------>" + DateUtil.getTimeStr(vo.getEnd_time() - vo.getStart_time()));
        }


        // The strings stay "0" when the fallback path finds neither step nor heart records, and in
        // that case nothing is written. Failures from parsing or the update are only logged.
        if (!ProtocolUtil.getInstance().isTJDWatch()) {
            //修改睡眠数据时间,更新显示起始和结束时间
            try {
                if (!sleep_start.equals("0") && !end_sleep.equals("0"))
                    DbHelper.getInstance().updateSleepData(Utils.String2long(sleep_start) / 1000, Utils.String2long(end_sleep) / 1000, type);
            } catch (Exception e) {
                LogUtil.d("updateSleepData:" + e);
            }
        }
    }

}
