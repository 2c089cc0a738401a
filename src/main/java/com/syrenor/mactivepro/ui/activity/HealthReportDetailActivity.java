/*
 * Shows a health report for one week, month or year, chosen by an intent extra. It reads the
 * period and its dates from the intent, fills the header and section labels, and asks the
 * presenter for data over the matching date range. When the presenter calls back with a
 * HealthReportDetailBean, it builds three bar charts and their summary texts, one each for steps,
 * calories and distance, laid out by period. The string fields and the divisor count are shared
 * state set in initGetIntent and read by every later step, so that method must run first. Picking
 * a new period on the history screen rewrites those fields and reruns the fetch and the labels.
 */
package com.syrenor.mactivepro.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.data.BarEntry;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.entity.HealthVo;
import com.syrenor.mactivepro.libcommon.http.glide.GlideUtils;
import com.syrenor.mactivepro.libcommon.ui.activity.MvpBaseActivity;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libcommon.utils.SpannableStringUtil;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.libnetwork.bean.response.HealthReportDetailBean;
import com.syrenor.mactivepro.libnetwork.bean.response.User;
import com.syrenor.mactivepro.mcwear.view.chart.help.HealthMonthBarChartHelper;
import com.syrenor.mactivepro.mcwear.view.chart.help.HealthWeekBarChartHelper;
import com.syrenor.mactivepro.mcwear.view.chart.help.HealthYearBarChartHelper;
import com.syrenor.mactivepro.mcwear.view.chart.ui.MyBarchart;
import com.syrenor.mactivepro.mvp.presenter.HealthReportDetailPresenter;
import com.syrenor.mactivepro.mvp.view.IHealthReportDetailView;
import com.syrenor.mactivepro.sport.utils.SportComUtils;
import com.syrenor.mactivepro.util.HealthRepostUtils;
import com.syrenor.mactivepro.util.SportUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HealthReportDetailActivity extends MvpBaseActivity<IHealthReportDetailView, HealthReportDetailPresenter> implements IHealthReportDetailView {

    /**
     * Title bar whose right-hand icon opens the history screen; initTitleBar wires it up.
     */
    @BindView(R.id.topView)
    CommonTopView topView;

    @BindView(R.id.iv_health_user)
    ImageView ivHealthUser;
    @BindView(R.id.tv_health_name)
    TextView tvHealthName;
    @BindView(R.id.tv_health_time)
    TextView tvHealthTime;

    /**
     * Caption for the table unit; initTitleBar picks its text from the metric or imperial setting.
     */
    @BindView(R.id.tv_table_lable1)
    TextView tvTableUnit;

    @BindView(R.id.tv_health_step_detail)
    TextView tvHealthStepDetail;
    /**
     * Step chart; it is filled only after the presenter returns data.
     */
    @BindView(R.id.bc_health_show_top)
    MyBarchart bcTopView;

    @BindView(R.id.tv_top_step_value)
    TextView tvTopStepValue;
    @BindView(R.id.tv_top_ach_day_value)
    TextView tvTopAchDayValue;
    @BindView(R.id.tv_top_morethan_value)
    TextView tvTopMorethanValue;

    @BindView(R.id.tv_top_morethan)
    TextView tvTopMorethan;


    @BindView(R.id.tv_health_top_tips)
    TextView tvHealthTopTips;

    @BindView(R.id.tv_health_deplete_detail)
    TextView tvHealthDepleteDetail;
    @BindView(R.id.tv_center_cal_value)
    TextView tvCenterCalValue;

    @BindView(R.id.tv_center_ach_day_value)
    TextView tvCenterAchDayValue;
    @BindView(R.id.tv_center_morethan_value)
    TextView tvCenterMorethanValue;
    @BindView(R.id.tv_center_morethan)
    TextView tvCenterMorethan;

    @BindView(R.id.tv_health_center_tips)
    TextView tvHealthCenterTips;

    /**
     * Calorie chart; same lifecycle as the step chart.
     */
    @BindView(R.id.bc_health_show_center)
    MyBarchart bcCenterView;


    @BindView(R.id.tv_health_sport_detail)
    TextView tvHealthSpostDetail;
    @BindView(R.id.tv_bot_step_value)
    TextView tvBotStepValue;
    @BindView(R.id.tv_bot_ach_day_value)
    TextView tvBotAchDayValue;
    @BindView(R.id.tv_bot_morethan_value)
    TextView tvBotMorethanValue;

    @BindView(R.id.tv_bottom_morethan)
    TextView tvBottomMorethan;


    @BindView(R.id.tv_health_bottom_tips)
    TextView tvHealthBottomTips;

    /**
     * Distance chart; its values are converted to miles when the metric system is off.
     */
    @BindView(R.id.bc_health_show_bottom)
    MyBarchart bcBottomView;



    /**
     * Raw intent strings. getSportType is "1" for week, "2" for month and anything else for year.
     * getTargetDate must split on "-" into three integers for the month charts. In year mode, the
     * first four characters of getYear must be digits.
     */
    private String getSportType, getWeek, getMonth, getYear, getTargetDate;
    /**
     * Divisor that turns period totals into daily averages: 7, 30 or 365 by period. Because it is
     * a double, the division is done in floating point before the int cast.
     */
    private double count;

    @Override
    protected HealthReportDetailPresenter createPresenter() {
        return new HealthReportDetailPresenter();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_health_report_detail;
    }

    @Override
    protected void initDatas() {
        // Must come first, since every following init reads the fields it sets.
        initGetIntent();
        initTitleBar();
        initTopUserInfo();
        // Only starts the request; the charts are drawn later in getHealthReportSuccess.
        initTableData();
        initShowLable();

    }

    private void initTableData() {
        // Week covers Monday to Sunday around getTargetDate, and month covers its first to last
        // day. The trailing 0, 1 or 2 tells the presenter the period.
        if (getSportType.equals("1")) {

            String monday = DateUtil.getMonday(getTargetDate);
            String sunday = DateUtil.getSunday(getTargetDate);
            mPresenter.getHealthReport(monday, sunday, 0);

        } else if (getSportType.equals("2")) {
            String monnthDays = DateUtil.getFirstDayOfMonth(getTargetDate);
            String lastDays = DateUtil.getLastDayOfMonth(getTargetDate);
            mPresenter.getHealthReport(monnthDays, lastDays, 1);
        } else {
            // The year range is built from getYear, not getTargetDate.
            String yearFrist = DateUtil.getFirstDayOfSpecifiedYear(getYear);
            String yearLast = DateUtil.getLastDayOfSpecifiedYear(getYear);
            mPresenter.getHealthReport(yearFrist, yearLast, 2);
        }
    }

    /**
     * All three sections read the same bean and do not depend on each other, so their order here
     * only sets the order the views update in.
     */
    @Override
    public void getHealthReportSuccess(HealthReportDetailBean healthReportDetailBean,int type) {
        initTopCharView(healthReportDetailBean);
        initCenterCharView(healthReportDetailBean);
        initBottomCharView(healthReportDetailBean);
    }

    private void initTopCharView(HealthReportDetailBean healthReportDetailBean) {
        List<BarEntry> yValuesStep = new ArrayList<>();
        List<HealthReportDetailBean.StepInfoListBean> stepInfoList = healthReportDetailBean.getStepInfoList();
        int weekTotalSport = HealthRepostUtils.getInstance().getHealthStepWeekTotal(stepInfoList);
        // Daily average is the period total divided by count and truncated. For example, 7000
        // steps in week mode gives 7000 / 7.0 = 1000.
        tvTopStepValue.setText(getUString(String.valueOf((int) (weekTotalSport / count)), getResources().getString(R.string.unit_step)));
        String weekAchiDay = String.valueOf(HealthRepostUtils.getInstance().getWeekStepAchiDay(stepInfoList));
        tvTopAchDayValue.setText(getUString(weekAchiDay, getResources().getString(R.string.str_day)));
        // Plain difference from getUpStepSum, so a drop shows as a negative number of steps.
        tvTopMorethanValue.setText(getUString(String.valueOf(weekTotalSport - healthReportDetailBean.getUpStepSum())
                , getResources().getString(R.string.unit_step)));
        if (getSportType.equals("1")) {

            // The second placeholder is floor(total × 0.6 / 400). For example, 10000 steps gives
            // floor(6000 / 400) = 15.
            tvHealthTopTips.setText(String.format(getResources().getString(R.string.str_setp_health_tips)
                    , String.valueOf(weekTotalSport), String.valueOf((int) Math.floor(weekTotalSport * 0.6 / 400))));
            // One bar per list element at x = i, so list order is bar order.
            for (int i = 0; i < stepInfoList.size(); i++) {
                yValuesStep.add(new BarEntry(i, stepInfoList.get(i).getStep()));
            }
            // The last argument differs by chart: 0 for steps, 1 for calories and 2 for distance
            // in week and year mode. All month charts pass 0.
            HealthWeekBarChartHelper.setBarChart(bcTopView, HealthRepostUtils.getInstance().getWeekXValue7(), yValuesStep, 7, R.color.blue1, 0);

        } else if (getSportType.equals("2")) {
            //月份  30
            tvHealthTopTips.setText(String.format(getResources().getString(R.string.str_setp_health_tips1)
                    , String.valueOf(weekTotalSport), String.valueOf((int) Math.floor(weekTotalSport * 0.6 / 400))));
            // A local index separate from the count field, so the sampled bars sit at consecutive
            // x positions 0, 1, 2 and so on.
            int count = 0;
            for (int i = 0; i < stepInfoList.size(); i++) {
                // Keeps indices 0, 7, 14, 21, 28 and the last one. A 31-item list yields 0, 7, 14,
                // 21, 28 and 30, which is six bars. A 28-item list yields 0, 7, 14, 21 and 27,
                // which is five.
                if (i == 0 || i % 7 == 0 || i == stepInfoList.size() - 1) {
                    yValuesStep.add(new BarEntry(count, stepInfoList.get(i).getStep()));
                    count++;
                }
            }
            // Year, month and day parsed from the target date drive the month's x labels. After a
            // history pick the day part is always "01".
            String[] splitdata = getTargetDate.split("-");
            List<HealthVo> mMonthValuesList = HealthRepostUtils.getInstance().getMonthTimeList(Integer.parseInt(splitdata[0]),
                    Integer.parseInt(splitdata[1]), Integer.parseInt(splitdata[2]));
            HealthMonthBarChartHelper.setBarChart(bcTopView, mMonthValuesList, yValuesStep, 7, R.color.blue1, 0);
        } else {
            //年  12
            tvHealthTopTips.setText(String.format(getResources().getString(R.string.str_setp_health_tips2)
                    , String.valueOf(weekTotalSport), String.valueOf((int) Math.floor(weekTotalSport * 0.6 / 400))));
            for (int i = 0; i < stepInfoList.size(); i++) {
                yValuesStep.add(new BarEntry(i, stepInfoList.get(i).getStep()));
            }
            // One bar per element, with no sampling. The helper gets 8 rather than the 7 used for
            // the week and month step charts.
            HealthYearBarChartHelper.setBarChart(bcTopView, yValuesStep, 8, R.color.blue1, 0);
        }
    }


    private void initCenterCharView(HealthReportDetailBean healthReportDetailBean) {
        List<BarEntry> yValue3CenterData = new ArrayList<>();
        // Uses the device default locale, so the decimal separator can differ from the US-locale
        // format in the distance section.
        DecimalFormat df = new DecimalFormat("0.0");
        List<HealthReportDetailBean.StepInfoListBean> stepInfoListCenter = healthReportDetailBean.getStepInfoList();
        int weekTotalCal = HealthRepostUtils.getInstance().getHealthCalWeekTotal(stepInfoListCenter);
        // Average calories per day, truncated the same way as the step average.
        tvCenterCalValue.setText(getUString(String.valueOf((int) (weekTotalCal / count)), getString(R.string.text_kcal_one)));
        // This field shows the period calorie total, not a day count.
        tvCenterAchDayValue.setText(getUString(String.valueOf(weekTotalCal), getString(R.string.text_kcal_one)));
        // Difference from getUpCaloriesSum; negative when calories fell.
        tvCenterMorethanValue.setText(getUString(String.valueOf(weekTotalCal - healthReportDetailBean.getUpCaloriesSum()), getString(R.string.text_kcal_one)));

        if (getSportType.equals("1")) {

            // Total divided by 200 in float and shown to one decimal. For example, 1500 gives
            // "7.5".
            tvHealthCenterTips.setText(String.format(getResources().getString(R.string.str_health_use_lable)
                    , String.valueOf(df.format(weekTotalCal / 200f))));
            for (int i = 0; i < stepInfoListCenter.size(); i++) {
                // Calories are cast to float for BarEntry; one bar per element.
                yValue3CenterData.add(new BarEntry(i, (float) stepInfoListCenter.get(i).getCalories()));
            }
            HealthWeekBarChartHelper.setBarChart(bcCenterView, HealthRepostUtils.getInstance().getWeekXValue7(), yValue3CenterData, 7, R.color.green1, 1);

        } else if (getSportType.equals("2")) {
            //月份  30
            tvHealthCenterTips.setText(String.format(getResources().getString(R.string.str_health_use_lable2)
                    , String.valueOf(df.format(weekTotalCal / 200f))));
            // Same sampling as the step chart, so all three month charts show the same x
            // positions.
            int count = 0;
            for (int i = 0; i < stepInfoListCenter.size(); i++) {
                if (i == 0 || i % 7 == 0 || i == stepInfoListCenter.size() - 1) {
                    yValue3CenterData.add(new BarEntry(count, (float) stepInfoListCenter.get(i).getCalories()));
                    count++;
                }
            }
            String[] splitdata = getTargetDate.split("-");
            List<HealthVo> mMonthValuesList = HealthRepostUtils.getInstance().getMonthTimeList(Integer.parseInt(splitdata[0]), Integer.parseInt(splitdata[1]), Integer.parseInt(splitdata[2]));
            // Like the step month chart, this passes 0 as the last argument.
            HealthMonthBarChartHelper.setBarChart(bcCenterView, mMonthValuesList, yValue3CenterData, 7, R.color.green1, 0);
        } else {
            //年  12
            tvHealthCenterTips.setText(String.format(getResources().getString(R.string.str_health_use_lable3)
                    , String.valueOf(df.format(weekTotalCal / 200f))));
            // Year mode keeps every element, with no sampling.
            for (int i = 0; i < stepInfoListCenter.size(); i++) {
                yValue3CenterData.add(new BarEntry(i, (float) stepInfoListCenter.get(i).getCalories()));
            }
            // Passes 8 and mode 1, matching the weekly calorie chart's mode.
            HealthYearBarChartHelper.setBarChart(bcCenterView, yValue3CenterData, 8, R.color.green1, 1);
        }
    }

    private void initBottomCharView(HealthReportDetailBean healthReportDetailBean) {
        // Locale.US fixes the decimal separator to a dot for every string formatted below,
        // whatever the device locale.
        DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance(Locale.US);
        df.applyPattern("0.00");
        List<BarEntry> yValuesDistance = new ArrayList<>();
        List<HealthReportDetailBean.StepInfoListBean> stepsByTypeInt = healthReportDetailBean.getStepInfoList();
        // Period distance total. The metric branch divides it by 1000 before the "KM" label.
        int weekTotalDistance = HealthRepostUtils.getInstance().getHealthDistanceWeekTotal(stepsByTypeInt);
        // Both views show getUpSportCount with the count unit.
        tvBotStepValue.setText(getUString(String.valueOf(healthReportDetailBean.getUpSportCount()), getString(R.string.unit_count)));
        tvBotAchDayValue.setText(getUString(String.valueOf(healthReportDetailBean.getUpSportCount()), getString(R.string.unit_count)));
        if (SportComUtils.isTheMetricSystem()) {
            // The metric difference is not formatted. For example, a difference of 2500 prints
            // "2.5 KM", and a drop prints a negative value.
            tvBotMorethanValue.setText(getUString(String.valueOf((weekTotalDistance - healthReportDetailBean.getUpSportDistance()) / 1000.0), "KM"));
        } else {
            // The imperial branch first formats the kilometre difference to two decimals, then
            // converts it with distanctMi.
            tvBotMorethanValue.setText(getUString(String.valueOf(SportUtils.distanctMi(df.format((weekTotalDistance - healthReportDetailBean.getUpSportDistance()) / 1000.0))), "MI"));
        }


        if (getSportType.equals("1")) {
            if (SportComUtils.isTheMetricSystem()) {
                // The first placeholder is total / 1000 and the second is total / 21000, both to
                // two decimals. For example, 42000 gives "42.00" and "2.00".
                tvHealthBottomTips.setText(String.format(getResources().getString(R.string.str_health_sport_detail_lable)
                        , String.valueOf(df.format(weekTotalDistance / 1000.0)), String.valueOf(df.format(weekTotalDistance / 21000.0))));
                for (int i = 0; i < stepsByTypeInt.size(); i++) {
                    yValuesDistance.add(new BarEntry(i, stepsByTypeInt.get(i).getSportDistance()));
                }

            } else {
                // Only the first placeholder goes through distanctMi; the second uses the same /
                // 21000 value as in metric mode.
                tvHealthBottomTips.setText(String.format(getResources().getString(R.string.str_health_sport_detail_lable_mi)
                        , String.valueOf(SportUtils.distanctMi(df.format(weekTotalDistance / 1000.0))), String.valueOf(df.format(weekTotalDistance / 21000.0))));
                for (int i = 0; i < stepsByTypeInt.size(); i++) {
                    // Each bar's distance is turned into a string, converted by distanctMi and
                    // cast to float, so chart values are in the imperial unit.
                    yValuesDistance.add(new BarEntry(i, (float) SportUtils.distanctMi(String.valueOf(stepsByTypeInt.get(i).getSportDistance()))));
                }
            }
            // Passes 8 here, while the weekly step and calorie charts pass 7.
            HealthWeekBarChartHelper.setBarChart(bcBottomView, HealthRepostUtils.getInstance().getWeekXValue7(), yValuesDistance, 8, R.color.orange, 2);

        } else if (getSportType.equals("2")) {
            //月份  30
            if (SportComUtils.isTheMetricSystem()) {
                tvHealthBottomTips.setText(String.format(getResources().getString(R.string.str_health_sport_detail_lable1)
                        , String.valueOf(df.format(weekTotalDistance / 1000.0)), String.valueOf(df.format(weekTotalDistance / 21000.0))));
                // Local sampling index, reset per unit branch; it picks the same indices as the
                // other month charts.
                int count = 0;
                for (int i = 0; i < stepsByTypeInt.size(); i++) {
                    if (i == 0 || i % 7 == 0 || i == stepsByTypeInt.size() - 1) {
                        yValuesDistance.add(new BarEntry(count, stepsByTypeInt.get(i).getSportDistance()));
                        count++;
                    }

                }
            } else {
                tvHealthBottomTips.setText(String.format(getResources().getString(R.string.str_health_sport_detail_lable1_mi)
                        , String.valueOf(SportUtils.distanctMi(df.format(weekTotalDistance / 1000.0))), String.valueOf(df.format(weekTotalDistance / 21000.0))));
                int count = 0;
                for (int i = 0; i < stepsByTypeInt.size(); i++) {
                    if (i == 0 || i % 7 == 0 || i == stepsByTypeInt.size() - 1) {
                        // The same sampling, with each kept value converted to miles before it is
                        // added.
                        yValuesDistance.add(new BarEntry(count, (float) SportUtils.distanctMi(String.valueOf(stepsByTypeInt.get(i).getSportDistance()))));
                        count++;
                    }

                }
            }
            String[] splitdata = getTargetDate.split("-");
            List<HealthVo> mMonthValuesList = HealthRepostUtils.getInstance().getMonthTimeList(Integer.parseInt(splitdata[0]), Integer.parseInt(splitdata[1]), Integer.parseInt(splitdata[2]));
            // The month helper gets the same label list as the other month charts and mode 0.
            HealthMonthBarChartHelper.setBarChart(bcBottomView, mMonthValuesList, yValuesDistance, 7, R.color.orange, 0);

        } else {
            //年  12
            if (SportComUtils.isTheMetricSystem()) {
                tvHealthBottomTips.setText(String.format(getResources().getString(R.string.str_health_sport_detail_lable8)
                        , String.valueOf(df.format(weekTotalDistance / 1000.0)), String.valueOf(df.format(weekTotalDistance / 21000.0))));
                for (int i = 0; i < stepsByTypeInt.size(); i++) {
                    yValuesDistance.add(new BarEntry(i, stepsByTypeInt.get(i).getSportDistance()));
                }
            } else {
                // Imperial year tip; as in the other periods, only the first number is converted.
                tvHealthBottomTips.setText(String.format(getResources().getString(R.string.str_health_sport_detail_lable8_mi)
                        , String.valueOf(SportUtils.distanctMi(df.format(weekTotalDistance / 1000.0))), String.valueOf(df.format(weekTotalDistance / 21000.0))));
                for (int i = 0; i < stepsByTypeInt.size(); i++) {
                    yValuesDistance.add(new BarEntry(i, (float) SportUtils.distanctMi(String.valueOf(stepsByTypeInt.get(i).getSportDistance()))));
                }
            }

            // Year distance chart, mode 2.
            HealthYearBarChartHelper.setBarChart(bcBottomView, yValuesDistance, 8, R.color.orange, 2);
        }
    }

    /**
     * Value followed by a space at full size, then the unit at 0.7 relative size. The colour call
     * comes after the unit text.
     */
    private SpannableStringBuilder getUString(String s1, String s2) {
        return SpannableStringUtil.create().setText(s1 + " ").setRelativeSize(1.0f).setText(s2).setRelativeSize(0.7f).setTextColor(Color.parseColor("#333333")).build();
    }

    private void initGetIntent() {
        // The key is spelled "spoatType". It must be present, because equals is called on the
        // result directly here and in every branch below.
        getSportType = getIntent().getStringExtra("spoatType");
        getWeek = getIntent().getStringExtra("sendWeekTime");
        getMonth = getIntent().getStringExtra("sendMonthTime");
        getYear = getIntent().getStringExtra("sendYearTime");
        getTargetDate = getIntent().getStringExtra("sendTargetTime");
        // Week gives 7, month gives 30, and any other type gives 365, whatever the actual month or
        // year length.
        if (getSportType.equals("1")) {
            count = 7;
        } else if (getSportType.equals("2")) {
            count = 30;
        } else {
            count = 365;
        }


    }

    private void initTitleBar() {
        topView.setRightVisib(true);
        topView.setIvRightImage(R.mipmap.stepdays);
        // Opens the history screen with request code 1, which onActivityResult checks, and passes
        // the current period as sendDateType.
        topView.setOnRightClickListener(new CommonTopView.OnRightClickListener() {
            @Override
            public void onRightClick(View view) {
                Intent intent = new Intent(getActivity(), HealthReportHistoryActivity.class);
                intent.putExtra("sendDateType", getSportType);
                startActivityForResult(intent, 1);
            }
        });
        // The unit caption follows the same metric check used for the distance values.
        if (SportComUtils.isTheMetricSystem()) {
            tvTableUnit.setText(getResources().getString(R.string.health_setp_unit1));
        } else {
            tvTableUnit.setText(getResources().getString(R.string.health_setp_unit2));
        }
    }

    private void initTopUserInfo() {
        User user = BaseData.getUser();
        // Week and month go through setTextLable, while year sets the text directly. Both end up
        // in tvHealthTime.
        if (getSportType.equals("1")) {
            setTextLable(getWeek);
        } else if (getSportType.equals("2")) {
            setTextLable(getMonth);
        } else {
            tvHealthTime.setText(getYear);
        }
        // The avatar and name are replaced only when the user exists and each value is non-empty;
        // otherwise the layout defaults stay.
        if (user != null) {
            if (!TextUtils.isEmpty(user.getHeadImage())) {
                GlideUtils.loadCircularImg(this, user.getHeadImage(), ivHealthUser);
            }
            if (!TextUtils.isEmpty(user.getName())) {
                tvHealthName.setText(user.getName());
            }
        }
    }

    /**
     * Sets the section titles and the "more than" captions by period. It is called again after a
     * history pick.
     */
    private void initShowLable() {
        if (getSportType.equals("1")) {
            //周
            tvHealthStepDetail.setText(getResources().getString(R.string.health_setp_week));
            tvHealthDepleteDetail.setText(getResources().getString(R.string.health_use_week));
            tvHealthSpostDetail.setText(getResources().getString(R.string.health_sport_detail_lable5));
            tvTopMorethan.setText(getResources().getString(R.string.health_setp_morethan));
            tvCenterMorethan.setText(getResources().getString(R.string.health_setp_morethan));
            tvBottomMorethan.setText(getResources().getString(R.string.health_setp_morethan));
        } else if (getSportType.equals("2")) {
            //月
            tvHealthStepDetail.setText(getResources().getString(R.string.health_setp_month));
            tvHealthDepleteDetail.setText(getResources().getString(R.string.health_use_month));
            tvHealthSpostDetail.setText(getResources().getString(R.string.health_sport_detail_lable6));
            tvTopMorethan.setText(getResources().getString(R.string.health_setp_morethan1));
            tvCenterMorethan.setText(getResources().getString(R.string.health_setp_morethan1));
            tvBottomMorethan.setText(getResources().getString(R.string.health_setp_morethan1));
        } else {
            //年
            tvHealthStepDetail.setText(getYear + getResources().getString(R.string.health_setp_year));
            tvHealthDepleteDetail.setText(getYear + getResources().getString(R.string.health_use_year));
            tvHealthSpostDetail.setText(getYear + getResources().getString(R.string.health_sport_detail_lable7));
            // The year comparison caption appends the previous year, taken as the first four
            // characters of getYear minus one. A year string starting with N yields N − 1.
            tvTopMorethan.setText(getResources().getString(R.string.health_setp_morethan2)
                    + (Integer.parseInt(getYear.substring(0, 4)) - 1));
            tvCenterMorethan.setText(getResources().getString(R.string.health_setp_morethan2)
                    + (Integer.parseInt(getYear.substring(0, 4)) - 1));
            tvBottomMorethan.setText(getResources().getString(R.string.health_setp_morethan2)
                    + (Integer.parseInt(getYear.substring(0, 4)) - 1));

        }
    }

    /**
     * The single place week and month labels reach tvHealthTime.
     */
    private void setTextLable(String date) {
        tvHealthTime.setText(date);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only replies to the request code 1 sent from the title bar and only when data came back.
        if (requestCode == 1 && data != null) {
            int type = data.getIntExtra("result_type", 0);
            // result_type defaults to 0 when absent, so replies without it are ignored.
            if (type == 1) {
                String result = data.getStringExtra("result_string");
                if (getSportType.equals("1")) {
                    //周
                    getTargetDate = result.substring(0, 4) + "-" + result.substring(4, 6) + "-" + result.substring(7, 9);
                    getWeek = result.substring(4);
                    setTextLable(getWeek);
                } else if (getSportType.equals("2")) {
                    //月
                    String[] splitData = result.split("-");
                    getMonth = splitData[0] + "-" + splitData[1];
                    getTargetDate = splitData[0] + "-" + splitData[1] + "-01";
                    setTextLable(getMonth);
                } else {
                    //年
                    getYear = result;
                    tvHealthTime.setText("" + getYear);
                }
                // Fetches the new range and rewrites the labels; the user avatar and name are not
                // reloaded.
                initTableData();
                initShowLable();

            }
        }
    }
}
