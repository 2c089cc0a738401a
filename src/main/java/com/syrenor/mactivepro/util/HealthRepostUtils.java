/*
 * Builds day-long time windows for weekly, monthly and yearly health report charts, and sums or
 * counts step, calorie and distance values from HealthReportDetailBean.StepInfoListBean lists.
 * Each window is computed from midnight in a fixed UTC+8 offset, not the device zone, and is
 * expressed in epoch seconds. getYearTimeList gets its month bounds from getStartTimeTs and
 * getEndTime, and both parse a "year-month" string through splitString. The step target that
 * getWeekStepAchiDay compares against is read from SPUtils on each call, so its result follows the
 * stored value.
 */
package com.syrenor.mactivepro.util;

import com.syrenor.mactivepro.entity.HealthVo;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libnetwork.bean.response.HealthReportDetailBean;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;

public class HealthRepostUtils {

    /**
     * Set lazily by getInstance; volatile lets a thread that sees it non-null also see a fully
     * built object.
     */
    private static volatile HealthRepostUtils instance = null;

    public static HealthRepostUtils getInstance() {

        // Double-checked locking: the unlocked check skips the lock once the instance exists, and
        // the second check inside the lock stops two threads that both saw null from each creating
        // one.
        if (instance == null) {
            synchronized (HealthRepostUtils.class) {
                if (instance == null) {
                    instance = new HealthRepostUtils();
                }
            }
        }

        return instance;
    }

    /**
     * 根据日期获获取周默认时间集合
     *
     * @param year  年
     * @param month 月
     * @param day   日
     * @return 时间集合
     */
    public List<HealthVo> getWeekTimeList(int year, int month, int day) {
        LocalDate today = LocalDate.of(year, month, day);
        List<HealthVo> list = new ArrayList<>();
        for (int i = 1; i < 8; i++) {
            HealthVo healthVo = new HealthVo();
            // previous(SUNDAY) always moves strictly back, so i from 1 to 7 yields Monday through
            // Sunday of the week holding the date. For a Wednesday it steps back three days, and
            // the list runs from two days before to four days after it; for a Sunday it steps back
            // seven days, and the list ends on that Sunday.
            LocalDate t = today.with(TemporalAdjusters.previous(DayOfWeek.SUNDAY)).plusDays(i);
            healthVo.setStartTime(t.atStartOfDay(ZoneOffset.ofHours(8)).toInstant().toEpochMilli() / 1000);
            // The end is the start plus 86400 seconds, so each window covers exactly one UTC+8
            // day.
            healthVo.setEndTime((t.atStartOfDay(ZoneOffset.ofHours(8)).toInstant().toEpochMilli() / 1000) + (60 * 60 * 24));
            list.add(healthVo);
        }
        return list;
    }


    /**
     * 根据日期获获取月默认时间集合
     *
     * @param year  年
     * @param month 月
     * @param day   日
     * @return 时间集合
     */
    public List<HealthVo> getMonthTimeList(int year, int month, int day) {
        List<HealthVo> list = new ArrayList<>();
        // i takes 1, 8, 15 and 22, so four one-day windows start on those days of the month.
        for (int i = 1; i < 23; ) {
            HealthVo healthVo = new HealthVo();
            LocalDate s = LocalDate.of(year, month, i);
            healthVo.setStartTime(s.atStartOfDay(ZoneOffset.ofHours(8)).toInstant().toEpochMilli() / 1000);
            healthVo.setEndTime((s.atStartOfDay(ZoneOffset.ofHours(8)).toInstant().toEpochMilli() / 1000) + (60 * 60 * 24));
            list.add(healthVo);
            i += 7;
        }
        // The fifth window is the month's last day; the day argument is only used here, and it
        // must be valid for that month or LocalDate.of throws DateTimeException.
        LocalDate t = LocalDate.of(year, month, day).with(TemporalAdjusters.lastDayOfMonth());
        HealthVo healthVo = new HealthVo();
        healthVo.setStartTime(t.atStartOfDay(ZoneOffset.ofHours(8)).toInstant().toEpochMilli() / 1000);
        healthVo.setEndTime((t.atStartOfDay(ZoneOffset.ofHours(8)).toInstant().toEpochMilli() / 1000) + (60 * 60 * 24));
        list.add(healthVo);
        return list;
    }

    /**
     * 根据日期获获取年默认时间集合
     *
     * @param year 年
     * @return 时间集合
     */
    public List<HealthVo> getYearTimeList(int year) {
        List<HealthVo> list = new ArrayList<>();
        // The odd months 1, 3, 5 and 7 get a zero-padded month such as "-03", and the second loop
        // adds 10 and 12, six windows in all. Each end is the start of the month's last day plus
        // one day, so month 1 runs from midnight on the 1st to midnight after the 31st.
        for (int i = 1; i < 8; i += 2) {
            HealthVo healthVo = new HealthVo();
            healthVo.setStartTime(getStartTimeTs(year + "-0" + i));
            healthVo.setEndTime(getEndTime(year + "-0" + i) + (60 * 60 * 24));
            list.add(healthVo);
        }
        for (int i = 10; i < 13; i += 2) {
            HealthVo healthVo = new HealthVo();
            healthVo.setStartTime(getStartTimeTs(year + "-" + i));
            healthVo.setEndTime(getEndTime(year + "-" + i) + (60 * 60 * 24));
            list.add(healthVo);
        }
        return list;
    }


    /**
     * Returns the x-axis labels "0" to "6"; getWeekXValue6 and getWeekXValue5 do the same for six
     * and five labels.
     */
    public List<String> getWeekXValue7() {

        List<String> str = new ArrayList<>();

        for (int i = 0; i < 7; i++) {
            str.add("" + i);
        }

        return str;
    }


    public List<String> getWeekXValue6() {

        List<String> str = new ArrayList<>();

        for (int i = 0; i < 6; i++) {
            str.add("" + i);
        }

        return str;
    }

    public List<String> getWeekXValue5() {

        List<String> str = new ArrayList<>();

        for (int i = 0; i < 5; i++) {
            str.add("" + i);
        }

        return str;
    }


    /**
     * 获取不同数据类型的数据
     *
     * @param list
     * @param type //0:步数   1：卡路里   2：距离
     * @return
     */
    public List<String> getWeekTypeDataList(List<HealthReportDetailBean.StepInfoListBean> list, int type) {


        // All three lists are filled on every call and only one is returned; an empty input gives
        // an empty list.
        List<String> step = new ArrayList<>();
        List<String> calories = new ArrayList<>();
        List<String> distance = new ArrayList<>();


        for (int i = 0; i < list.size(); i++) {
            int stepStr = list.get(i).getStep();
            // Calories become a float before formatting, so a value of 12 is written as "12.0".
            float caloriesStr = (float) list.get(i).getCalories();
            int distanceStr = list.get(i).getSportDistance();

            step.add("" + stepStr);
            calories.add("" + caloriesStr);
            distance.add("" + distanceStr);

        }


        // Any type other than 0 or 1 falls through to distance.
        if (type == 0) {
            return step;
        } else if (type == 1) {
            return calories;
        } else {
            return distance;
        }

    }


    /**
     * 获取周总步数
     *
     * @param list
     * @return
     */
    public int getWeekTotal(List<String> list) {

        int total = 0;
        for (int i = 0; i < list.size(); i++) {
            // Expects integer strings, such as the step or distance lists. A calorie entry like
            // "12.0" makes parseInt throw NumberFormatException, and the int sum wraps past
            // Integer.MAX_VALUE.
            int dt = Integer.parseInt(list.get(i));
            total += dt;
        }

        return total;

    }


    /**
     * 获取周达成目标步数的天数
     *
     * @param list
     * @return
     */
    public int getWeekStepAchiDay(List<HealthReportDetailBean.StepInfoListBean> list) {

        int total = 0;

        // Uses 10000 when no target is saved. A day counts when its steps reach the target, so
        // 10000 counts and 9999 does not.
        int targetStep = SPUtils.getInstance().getInt("target_step_num_data", 10000);

        for (int i = 0; i < list.size(); i++) {

            if (list.get(i).getStep() >= targetStep) {
                total++;
            }

        }

        return total;

    }


    public LocalDate splitString(String date) {

        // Only the first two parts are read and the day is fixed to 1. A third part is ignored,
        // and a string without a dash throws ArrayIndexOutOfBoundsException.
        String[] datas = date.split("-");

        LocalDate mLocalDate = LocalDate.of(Integer.parseInt(datas[0]), Integer.parseInt(datas[1]), 1);

        return mLocalDate;

    }

    public LocalDate splitString3(String date) {

        // Needs at least three dash-separated numbers, and the third is used as the day.
        String[] datas = date.split("-");

        LocalDate mLocalDate = LocalDate.of(Integer.parseInt(datas[0]), Integer.parseInt(datas[1]), Integer.parseInt(datas[2]));

        return mLocalDate;

    }


    public long getStartTime(String date) {

        LocalDate today = splitString(date);

        long start = today.atStartOfDay(ZoneOffset.ofHours(8)).toInstant().toEpochMilli() / 1000;

        return start;
    }

    public long getEndTime(String date) {

        // Gives the start of the month's last day, not its end; getYearTimeList adds 86400 to
        // reach the next month's first midnight.
        LocalDate today = splitString(date).with(TemporalAdjusters.lastDayOfMonth());

        long end = today.atStartOfDay(ZoneOffset.ofHours(8)).toInstant().toEpochMilli() / 1000;

        return end;
    }

    public long getStartTimeTs(String date) {

        // splitString already sets day 1, so firstDayOfMonth leaves the date unchanged and the
        // result equals getStartTime for the same string.
        LocalDate today = splitString(date).with(TemporalAdjusters.firstDayOfMonth());

        long end = today.atStartOfDay(ZoneOffset.ofHours(8)).toInstant().toEpochMilli() / 1000;

        return end;
    }


    /**
     * 获取具体的总步数数值
     *
     * @param list
     * @return
     */
    public int getHealthStepWeekTotal(List<HealthReportDetailBean.StepInfoListBean> list) {

        // Plain int sums, as in the distance total below, so an empty list gives 0.
        int total = 0;
        for (int i = 0; i < list.size(); i++) {
            int dt = list.get(i).getStep();
            total += dt;
        }

        return total;
    }


    /**
     * 获取具体的总卡路里数值
     *
     * @param list
     * @return
     */
    public int getHealthCalWeekTotal(List<HealthReportDetailBean.StepInfoListBean> list) {

        double total = 0;
        for (int i = 0; i < list.size(); i++) {
            // Fractions are kept in the running sum and dropped only once, at the end. For
            // example, 0.6 plus 0.6 totals 1.
            total += list.get(i).getCalories();
        }

        // The cast truncates toward zero, so a total of 2.9 becomes 2.
        return (int) total;
    }


    /**
     * 获取具体的总距离数值
     *
     * @param list
     * @return
     */
    public int getHealthDistanceWeekTotal(List<HealthReportDetailBean.StepInfoListBean> list) {

        int total = 0;
        for (int i = 0; i < list.size(); i++) {
            int dt = list.get(i).getSportDistance();
            total += dt;
        }

        return total;
    }

}
