/*
 * Summary screen of today's health figures. Steps and distance come from the latest real-time step
 * JSON cached by BLESDKLocalData. The other rows come from HomeDataImpl's local list, keyed by
 * type code, and the workout count comes from a database query over today's records for the
 * current user. Tapping a row opens the matching detail activity, except for the distance and
 * temperature rows, which are display only.
 */
package com.syrenor.mactivepro.ui.activity;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.entity.HomeDataBean;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libcommon.utils.GsonUtils;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libdatabase.DbHelper;
import com.syrenor.mactivepro.libdatabase.entity.StepData;
import com.syrenor.mactivepro.mcwear.view.activity.home.SportRecordActivity;
import com.syrenor.mactivepro.mcwear.view.activity.home.bp.BloodPressureActivity;
import com.syrenor.mactivepro.mcwear.view.activity.home.cal.CalorieActivity;
import com.syrenor.mactivepro.mcwear.view.activity.home.ecg.EcgActivity;
import com.syrenor.mactivepro.mcwear.view.activity.home.heart.HeartActivity;
import com.syrenor.mactivepro.mcwear.view.activity.home.ox.BloodOxygenActivity;
import com.syrenor.mactivepro.mcwear.view.activity.home.sleep.SleepNewActivity;
import com.syrenor.mactivepro.mcwear.view.activity.home.step.StepActivity;
import com.syrenor.mactivepro.mvp.impl.HomeDataImpl;
import com.syrenor.mactivepro.sport.utils.SportComUtils;
import com.syrenor.mactivepro.util.SportUtils;
import com.syrenor.mactivepro.widget.CommonItem;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;

public class HealthMineActivity extends BaseActivity {

    @BindView(R.id.ci_steps)
    CommonItem ciSteps;
    @BindView(R.id.ci_dis)
    CommonItem ciDis;
    @BindView(R.id.ci_cal)
    CommonItem ciCal;
    @BindView(R.id.ci_hr)
    CommonItem ciHr;
    @BindView(R.id.ci_ts)
    CommonItem ciTs;
    @BindView(R.id.ci_ox)
    CommonItem ciOx;
    @BindView(R.id.ci_pa)
    CommonItem ciPa;
    @BindView(R.id.ci_ecg)
    CommonItem ciEcg;
    @BindView(R.id.ci_count)
    CommonItem ciCount;
    @BindView(R.id.ci_tem)
    CommonItem ciTem;


    private List<HomeDataBean> localList;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_health_mine;
    }

    @Override
    protected void initDatas() {
        // Must be loaded before initShow, which iterates it.
        localList = HomeDataImpl.getLocalList();

        initShow();
        initSportTimes();
    }

    private void initSportTimes() {
        // Clears hour, minute and second to get local midnight today. Milliseconds are left as
        // they are, but the division by 1000 drops them.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        // The query works in Unix seconds, from midnight to now.
        long start = (calendar.getTimeInMillis()) / 1000;
        long end = System.currentTimeMillis() / 1000;
        // Counts records of type 0 for the signed-in user; a null or empty result shows "0 bout".
        List newSportDataByType = DbHelper.getInstance().getNewSportDataByType(0, start, end, BaseData.getUser().getUid());
        if (newSportDataByType != null && newSportDataByType.size() > 0) {
            ciCount.setRightContent(newSportDataByType.size() + " bout");

        } else {
            ciCount.setRightContent("0 bout");
        }


    }

    private void initShow() {
        String realTimeStep = BLESDKLocalData.getInstance().getRealTimeStep();

        // With no cached step JSON, the step and distance rows keep their layout defaults.
        if (!TextUtils.isEmpty(realTimeStep)) {
            StepData stepData = GsonUtils.parserJsonToArrayBean(realTimeStep, StepData.class);
            ciSteps.setRightContent(stepData.getStepNum() + " " + getResources().getString(R.string.snapshot_steps_unit));
            if (SportComUtils.isTheMetricSystem()) {
                // The distance string is taken as metres, divided by 1000 and truncated to two
                // decimals, e.g. "1239" becomes 1.23KM, not 1.24. Dividing by 1000 always gives a
                // terminating decimal, so the exact divide cannot throw.
                ciDis.setRightContent(new BigDecimal(stepData.getDistance()).divide(new BigDecimal(1000)).setScale(2, BigDecimal.ROUND_DOWN).doubleValue() + "KM");
            } else {
                // The non-metric path first rounds kilometres to two decimals as text. It passes
                // that text to SportUtils.distanctMi and formats the result again to two decimals
                // with an "MI" suffix.
                DecimalFormat df = new DecimalFormat("0.00");
                Double distance = Double.parseDouble(stepData.getDistance());
                double v = distance / 1000.0;
                String formatDis = df.format(v);
                double v1 = SportUtils.distanctMi(formatDis);
                ciDis.setRightContent(df.format(v1) + "MI");
            }
        }

        // Each entry fills the row for its type code. Codes with no case here, such as 1, are
        // skipped, and a later entry with the same code overwrites an earlier one.
        for (int i = 0; i < localList.size(); i++) {
            switch (localList.get(i).getType()) {
                case 0: //卡路里
                    // An empty value shows as zero rather than an empty row. The oxygen,
                    // blood-pressure and heart-rate rows have no such check and show only the
                    // unit.
                    ciCal.setRightContent(TextUtils.isEmpty(localList.get(i).getData()) ? "0 kcal" : localList.get(i).getData() + "kcal");
                    break;
                case 2://血氧
                    ciOx.setRightContent(localList.get(i).getData() + " %");
                    break;
                case 3://心电
                    ciEcg.setRightContent(TextUtils.isEmpty(localList.get(i).getData()) ? "0 bpm" : localList.get(i).getData() + " bpm");
                    break;
                case 4: //血压
                    ciPa.setRightContent(localList.get(i).getData() + " mmHg");
                    break;
                case 5://心率
                    ciHr.setRightContent(localList.get(i).getData() + " bpm");
                    break;

                case 6://睡眠
                    if (TextUtils.isEmpty(localList.get(i).getData())) {
                        ciTs.setRightContent("-h -m");
                    } else {
                        // The value is total minutes, split into whole hours and the remainder,
                        // e.g. 125 gives "2h 5m". A non-numeric value throws
                        // NumberFormatException.
                        int minute = Integer.parseInt(localList.get(i).getData());
                        int hour = minute / 60;
                        minute = (minute) % 60;
                        ciTs.setRightContent(hour + "h " + minute + "m");
                    }
                    break;
            }
        }
    }


    @OnClick({R.id.ci_steps, R.id.ci_hr, R.id.ci_cal, R.id.ci_ts, R.id.ci_ox,
            R.id.ci_pa, R.id.ci_ecg, R.id.ci_count})
    public void onClick(View view) {

        // Each case opens the detail screen for the tapped row through the base class's
        // toTargetActivity.
        switch (view.getId()) {
            case R.id.ci_steps: // 计步
                toTargetActivity(StepActivity.class);
                break;
            case R.id.ci_cal: // 卡路里
                toTargetActivity(CalorieActivity.class);
                break;
            case R.id.ci_hr: //心率
                toTargetActivity(HeartActivity.class);
                break;
            case R.id.ci_ts: // 睡眠
                toTargetActivity(SleepNewActivity.class);
                break;
            case R.id.ci_ox: // 血氧
                toTargetActivity(BloodOxygenActivity.class);
                break;
            case R.id.ci_pa: // 血压
                toTargetActivity(BloodPressureActivity.class);
                break;
            case R.id.ci_ecg: //心电
                toTargetActivity(EcgActivity.class);
                break;
            case R.id.ci_count: //运动次数
                toTargetActivity(SportRecordActivity.class);
                break;
        }

    }
}
