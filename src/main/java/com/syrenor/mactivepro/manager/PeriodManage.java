/*
 * Works out which phase of a menstrual cycle each day of a calendar view falls in and packs the
 * result as calendar scheme entries. calculateDate reloads the stored start date, cycle length and
 * period length on every call, then classifies a day by its offset from the start modulo the
 * cycle. getSchemeMap fills one shared map for a month and both neighbours; that same map is
 * returned and cleared on the next call.
 */
package com.syrenor.mactivepro.manager;

import android.text.TextUtils;

import com.haibin.calendarview.Calendar;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.entity.WomanHealthData;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.TimeUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PeriodManage {

    //一次姨妈几天
    private int periodLast;

    //周期开始时间
    private long timeMill;

    static PeriodManage manage;

    /**
     * Shared by both getSchemeMap overloads and handed out directly, so a map a caller holds
     * changes when another month is requested.
     */
    private Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();

    //大姨妈周期（天）
    private int periodCycle;

    /**
     * Cycle and period lengths are the first digit run in each stored string, or 0 when there is
     * none.
     */
    private void initData() {
        WomanHealthData womanHealthData = BaseData.getWomanHealthData();
        String beginTime = womanHealthData.getBeginTime();
        LogUtil.d("本地存储的日期：" + beginTime);
        if (TextUtils.isEmpty(beginTime)) {
            //开始日期为空，直接把当前时间作为周期开始时间
            // Taken as today's date, in milliseconds like a stored start date, so today is day 0.
            timeMill = TimeUtil.timeToLong(TimeUtil.getNowTime("yyyy-MM-dd"), "yyyy-MM-dd");
        } else {
            timeMill = TimeUtil.timeToLong(beginTime, "yyyy-MM-dd");
        }

        //大姨妈周期
        periodCycle = Integer.parseInt(getNumbers(womanHealthData.getDurationLat()));
        //一次（持续时间）
        periodLast = Integer.parseInt(getNumbers(womanHealthData.getMenstruationLast()));
    }


    public static PeriodManage getInstance() {
        if (manage == null) {
            manage = new PeriodManage();
        }
        return manage;
    }

    public static final String TYPE_OVULATION = "ovulation";
    public static final String TYPE_PERIOD = "period";
    public static final String TYPE_SECURITY = "security";
    public static final String TYPE_EASY_PREGNANCY = "type_easy_pregnancy";

    /**
     * 计算指定日期所处的周期阶段
     */
    private String calculateDate(int year, int month, int day) {
        initData();
        long currentTime = TimeUtil.timeToLong(year + "-" + month + "-" + day, "yyyy-MM-dd");
        int i;
        String type = null;
        // A positive gap in whole seconds means the day lies before the cycle start, so the offset
        // is counted backwards.
        if ((int) (timeMill / 1000) - (int) (currentTime / 1000) > 0) {
            //表示输入的日期在周期开始日期之前
            i = (int) (timeMill / 1000) - (int) (currentTime / 1000);
            // With cycle 28 and period 5, offsets 23 to 27 days back count as period. A cycle
            // length of 0 makes this modulo throw ArithmeticException.
            int v = (i / 86400) % periodCycle;
            if (v >= (periodCycle - periodLast)) {
                //大姨妈期到
                type = TYPE_PERIOD;
            } else if (v >= 9 && v <= 18) {
                //排卵期到来
                if (v == 14) {
                    type = TYPE_OVULATION;
                } else {
                    type = TYPE_EASY_PREGNANCY;
                }
            } else {
                //安全期到来
                type = "security";
            }

        } else {
            //表示输入的日期在周期开始日期之后
            i = (int) (currentTime / 1000) - (int) (timeMill / 1000);
            // With cycle 28 and period 5, a day 44 days after the start gives 44 % 28 = 16, which
            // is not below 5 but lies in 9 to 18 and is not 14, so it is TYPE_EASY_PREGNANCY.
            int v = (i / 86400) % periodCycle;

            if (v < periodLast) {
                //大姨妈期到
                type = "period";
            } else {
                v = (i / 86400) % periodCycle;
                if (v >= 9 && v <= 18) {
                    //排卵期到来
                    if (v == 14) {
                        type = TYPE_OVULATION;
                    } else {
                        type = TYPE_EASY_PREGNANCY;
                    }
                } else {
                    type = TYPE_SECURITY;
                }

            }


        }

        return type;
    }

    public Map<String, com.haibin.calendarview.Calendar> getSchemeMap(int year, int month) {
        // The three-argument calls below all add into this same map, so clearing first drops
        // entries from the month shown before.
        map.clear();
        // January's previous month wraps to December of the year before; the next-month call
        // likewise wraps December to January of the following year.
        Map<String, com.haibin.calendarview.Calendar> schemeMap = getSchemeMap(month == 1 ? year - 1 : year, month == 1 ? 12 : month - 1, 0);
        Map<String, com.haibin.calendarview.Calendar> schemeMap1 = getSchemeMap(year, month, 0);
        Map<String, com.haibin.calendarview.Calendar> schemeMap2 = getSchemeMap(month == 12 ? year + 1 : year, month == 12 ? 1 : month + 1, 0);
        map.putAll(schemeMap);
        map.putAll(schemeMap1);
        map.putAll(schemeMap2);

        return map;
    }

    public Map<String, com.haibin.calendarview.Calendar> getSchemeMap(int year, int month, int day) {
        // Key and value come from two identical calculations, so each day runs calculateDate, and
        // its settings reload, twice.
        for (int i = 1; i < 29; i++) {
            map.put(getSchemeCalendar(year, month, i, calculateDate(year, month, i)).toString(), getSchemeCalendar(year, month, i, calculateDate(year, month, i)));
        }
        // February gets day 29 only in leap years, where century years count only when divisible
        // by 400.
        if (month == 1||month==3||month==5||month==10||month==12||month==7||month==8) {
            //月大，31天
            map.put(getSchemeCalendar(year, month, 29, calculateDate(year, month, 29)).toString(), getSchemeCalendar(year, month, 29, calculateDate(year, month, 29)));
            map.put(getSchemeCalendar(year, month, 30, calculateDate(year, month, 30)).toString(), getSchemeCalendar(year, month, 30, calculateDate(year, month, 30)));
            map.put(getSchemeCalendar(year, month, 31, calculateDate(year, month, 31)).toString(), getSchemeCalendar(year, month, 31, calculateDate(year, month, 31)));
        } else if (month == 2) {
            //因为是28个日期，月小，验证闰年
            if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                //闰年29天
                map.put(getSchemeCalendar(year, month, 29, calculateDate(year, month, 29)).toString(), getSchemeCalendar(year, month, 29, calculateDate(year, month, 29)));

            }
        } else {
            //月小，30天
            map.put(getSchemeCalendar(year, month, 29, calculateDate(year, month, 29)).toString(), getSchemeCalendar(year, month, 29, calculateDate(year, month, 29)));
            map.put(getSchemeCalendar(year, month, 30, calculateDate(year, month, 30)).toString(), getSchemeCalendar(year, month, 30, calculateDate(year, month, 30)));

        }

        return map;
    }

    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day, String desc) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setScheme(desc);
        return calendar;
    }

    private String getNumbers(String content) {
        // Only the first run of digits is taken, e.g. "28 days" gives "28"; a run too long for an
        // int makes the caller's parseInt throw NumberFormatException.
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            return matcher.group(0);
        }
        return "0";
    }
}
