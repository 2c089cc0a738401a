/*
 * Shows one day of sleep. It reads sleep-stage records for the chosen range, merges consecutive
 * records of the same stage, and totals awake, light and deep minutes. It then drives a stage
 * timeline, a pie chart, a score with stars, and four explanation rows. Each date change calls
 * initData. initData cancels any running load, clears shared state, queries and builds the
 * timeline on a background scheduler, then renders on the main thread. mDataLock guards the
 * counters and lists that the background step fills and clearData empties.
 */
package com.syrenor.mactivepro.ui.fragment.sleep;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.entity.SleepExplain;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.ui.fragment.BaseFragment;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libdatabase.DbHelper;
import com.syrenor.mactivepro.libdatabase.entity.SleepDetail;
import com.syrenor.mactivepro.manager.UploadSportDataManage;
import com.syrenor.mactivepro.mcwear.view.activity.home.sleep.SleepDataActivity;
import com.syrenor.mactivepro.mcwear.view.adapter.SleepExplainAdapter;
import com.syrenor.mactivepro.mcwear.view.chart.SleepQualityView;
import com.syrenor.mactivepro.mcwear.view.chart.help.SleepPieChartHelper;
import com.syrenor.mactivepro.mcwear.view.custom.CommonDateView;
import com.syrenor.mactivepro.mvp.impl.SleepImpl;
import com.syrenor.mactivepro.util.dp.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SleepDayFragment extends BaseFragment {

    @BindView(R.id.smc_sleep)
    SleepQualityView mSleepView;
    @BindView(R.id.cd_date)
    CommonDateView commonDateView;
    @BindView(R.id.tv_heart_time)
    TextView tvStepTime;
    @BindView(R.id.tv_step_num)
    TextView tvStepNum;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_sleep_score)
    TextView tvSleepScore;
    @BindView(R.id.rb_sleep_score)
    RatingBar rbSleepScore;
    @BindView(R.id.tv_sleep_explain)
    TextView tvSleepExplain;
    @BindView(R.id.tv_deep_time)
    TextView tvDeepTime;
    @BindView(R.id.tv_shallow_time)
    TextView tvShallowTime;
    @BindView(R.id.tv_awake_time)
    TextView tvAwakeTime;
    @BindView(R.id.pie_chart)
    PieChart mPieChart;
    @BindView(R.id.rv_sleep_explain)
    RecyclerView rvSleepExplain;
    @BindView(R.id.ll_down_sleep)
    LinearLayout llDownSleep;
    /**
     * Pie slices, rebuilt from scratch by intPieData on each render.
     */
    private List<PieEntry> mEntryList = new ArrayList<>();
    /**
     * Selection mode given to the date view in initDatas before its start and end dates are read.
     */
    private int selType = 1;

    private String mStartDate;
    private String mEndDate;
    /**
     * Awake plus light plus deep minutes. It is recomputed in the background step and read on the
     * main thread as the timeline's whole, as the divisor for the ratio rows and to decide whether
     * details show.
     */
    private int totalDuration;
    /**
     * Light plus deep minutes; awake time is left out, unlike totalDuration.
     */
    private int totalSleep;
    /**
     * Slice labels in order deep, light, awake. They are resolved once from the application
     * context when the class loads.
     */
    private static String[] parties = {BaseApplication.getContext().getResources().getString(R.string.deep_sleep), BaseApplication.getContext().getResources().getString(R.string.shallow_sleep),
            BaseApplication.getContext().getResources().getString(R.string.awake)};
    /**
     * Timeline segments of the form [level, start fraction, width fraction], handed to mSleepView;
     * emptied by clearData before each load.
     */
    List<float[]> timeArray = new ArrayList<>();
    /**
     * One entry per run of equal status. Its order matches timeArray, so a tap index from
     * mSleepView picks the run shown there.
     */
    private List<SleepDetail> mSleepDetailList = new ArrayList<>();
    /**
     * Explanation rows; the adapter is built on this same list, so rows added later appear after
     * notifyDataSetChanged.
     */
    private List<SleepExplain> mSleepExplainList = new ArrayList<>();
    /**
     * Minutes per stage. clearData resets them and the background step adds to them.
     */
    private int mDeep_sleep_time = 0, mLight_sleep_time = 0, mWake_time = 0;
    private SleepExplainAdapter sleepExplainAdapter;
    /**
     * Raw, unmerged query result, replaced by each load; the merge step edits these same objects
     * in place.
     */
    private List<SleepDetail> sleepDetailList = new ArrayList<>();
    /**
     * Current load. It is disposed before a new load starts and in onDestroyView, so an earlier
     * result never renders over a later range.
     */
    private Disposable mLoadDisposable;
    /**
     * Held while clearData resets shared state and while the background step fills it, so the two
     * never interleave.
     */
    private final Object mDataLock = new Object();


    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_sleep_day;
    }

    /**
     * The mode is set before reading the dates so they match it. Listeners are attached before the
     * first load.
     */
    @Override
    protected void initDatas() {
        commonDateView.setSelType(selType);
        mStartDate = commonDateView.getStartDate();
        mEndDate = commonDateView.getEndDate();
        initView();
        initData();
    }

    /**
     * Returns the last raw query result. A running load may replace it from a background thread.
     */
    public List<SleepDetail> getSleepDetailList() {
        return sleepDetailList;
    }

    /**
     * 初始化控件
     */
    private void initView() {

        //本地无睡眠数据时从服务器同步
        List sportDataByType = DbHelper.getInstance().getSportDataByType(202, BaseData.getUser().getUid());
        // Only an empty list starts the server sync; a null result does not.
        if (sportDataByType != null && sportDataByType.size() == 0) {
            UploadSportDataManage.getInstance().startSyncServerSleepData();
        }

        // Back and next both reload with the range the date view reports.
        commonDateView.setOnBackListener((startData, endData) -> {
            mStartDate = startData;
            mEndDate = endData;
            initData();
        });
        commonDateView.setOnNextClickListener((startData, endData) -> {
            mStartDate = startData;
            mEndDate = endData;
            initData();
        });
        // index points into mSleepDetailList. Status 0 reads as awake, 1 as light, and any other
        // value as deep.
        mSleepView.setSelectedListener((index -> {
            SleepDetail sleepDetail = mSleepDetailList.get(index);
            String type;
            if (sleepDetail.getStatus() == 0) {
                type = getResources().getString(R.string.awake);
            } else if (sleepDetail.getStatus() == 1) {
                type = getResources().getString(R.string.shallow_sleep);
            } else {
                type = getResources().getString(R.string.deep_sleep);
            }
            // The format puts type, minutes, the minute unit and HH:mm start-end side by side with
            // no separators.
            tvStepTime.setText(String.format("%s%d%s%s-%s", type, sleepDetail.getDuration(), getString(R.string.str_sport_min),
                    DateUtil.longToHHMMString(sleepDetail.getStartTime()), DateUtil.longToHHMMString(sleepDetail.getEndTime())));
        }));

        initRecycleView();
    }

    private void initRecycleView() {
        sleepExplainAdapter = new SleepExplainAdapter(mSleepExplainList);
        rvSleepExplain.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvSleepExplain.setAdapter(sleepExplainAdapter);
        // The row position is sent as "sleepType". initRvData adds rows in the order total, deep,
        // light, awake, so positions 0 to 3 follow that order.
        sleepExplainAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.ll_sleep_data_item:
                    Bundle bundle = new Bundle();
                    bundle.putInt("sleepType", position);
                    bundle.putSerializable("sleepData", sleepExplainAdapter.getData().get(position));
                    toTargetActivity(SleepDataActivity.class, bundle);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * 初始数据
     */
    private void initData() {
        // Disposing the earlier load stops its result from being added to timeArray after the
        // clear below.
        if (mLoadDisposable != null) {
            mLoadDisposable.dispose();
        }
        clearData();
        // Dividing by 1000 gives seconds, the unit of the 4-hour and 10-hour offsets used in the
        // query.
        long startTime = Utils.String2long(mStartDate + " 00:00:00") / 1000;
        long endTime = Utils.String2long(mEndDate + " 23:59:59") / 1000;


        mLoadDisposable = Observable.create((ObservableOnSubscribe<List<SleepDetail>>) emitter -> {
            //获取当天详情睡眠数据;
            sleepDetailList = SleepImpl.getLocalDataDetail(startTime - 4 * 60 * 60, endTime - 10 * 60 * 60);
            emitter.onNext(sleepDetailList);
        }).subscribeOn(Schedulers.io())
                .map((List<SleepDetail> list) -> {
                    // The lock keeps clearData from emptying the lists or counters halfway through
                    // this step.
                    synchronized (mDataLock) {
                    int status = -1, index = -1;
                    totalDuration = 0;
                    // Only statuses 0, 1 and 2 add to the minute totals. Every record still goes
                    // through the merge below.
                    for (SleepDetail sleepDetail : list) {
                        if (sleepDetail.getStatus() == 0) { //觉醒状态
                            mWake_time += sleepDetail.getDuration();
                        } else if (sleepDetail.getStatus() == 1) { //浅睡状态
                            mLight_sleep_time += sleepDetail.getDuration();
                        } else if (sleepDetail.getStatus() == 2) { //深睡状态
                            mDeep_sleep_time += sleepDetail.getDuration();
                        }
                        // index starts at -1 and status at -1, so the first record is always
                        // appended. Example: statuses 1,1,2,1 with durations 10,20,30,5 give runs
                        // (1,30), (2,30), (1,5). The first record is extended to 30 minutes and to
                        // the second record's end time.
                        if (sleepDetail.getStatus() == status) {
                            mSleepDetailList.get(index).setDuration(mSleepDetailList.get(index).getDuration() + sleepDetail.getDuration());
                            mSleepDetailList.get(index).setEndTime(sleepDetail.getEndTime());
                        } else {
                            mSleepDetailList.add(sleepDetail);
                            status = sleepDetail.getStatus();
                            index++;
                        }
                    }
                    totalDuration = mLight_sleep_time + mDeep_sleep_time + mWake_time; //总睡眠时长 = 浅睡 + 深睡 + 醒的时长（分钟）
                    totalSleep = mLight_sleep_time + mDeep_sleep_time;//睡眠时长
                    //3:代表醒，2:代表浅睡，1:代表深睡
                    float per = 0;
                    List<float[]> timeList = new ArrayList<>();
                    for (SleepDetail sleepDetail : mSleepDetailList) {
                        // Level 3 is awake, 1 is deep, and status 1 becomes 2. Start is the sum of
                        // earlier widths and width is duration over totalDuration. Example: runs
                        // of 30, 30 and 5 minutes out of 65 give widths 0.4615, 0.4615 and 0.0769,
                        // starting at 0, 0.4615 and 0.9231.
                        float[] mArray = new float[3];
                        if (sleepDetail.getStatus() == 0) {
                            mArray[0] = 3;
                        } else if (sleepDetail.getStatus() == 2) {
                            mArray[0] = 1;
                        } else {
                            // This branch gives light (status 1) level 2; any other status gives
                            // status + 1.
                            mArray[0] = sleepDetail.getStatus() + 1;
                        }
                        mArray[1] = per;
                        // A zero totalDuration gives a zero width, since BigDecimal division
                        // by zero would throw.
                        mArray[2] = totalDuration == 0 ? 0 : new BigDecimal(sleepDetail.getDuration())
                                .divide(new BigDecimal(totalDuration), 16, BigDecimal.ROUND_HALF_UP)
                                .floatValue();
                        // The running start is carried through BigDecimal and converted back to
                        // float after each segment.
                        per = new BigDecimal(per).add(new BigDecimal(mArray[2])).floatValue();
                        timeList.add(mArray);
                    }
                    return timeList;
                    }
                }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((List<float[]> list) -> {
                    // Runs on the main thread. timeArray was emptied by clearData, so it holds
                    // only this load's segments.
                    timeArray.addAll(list);
                    mSleepView.setDataSource(timeArray, totalDuration);
                    // Details show only when some minutes were counted. A zero total shows the
                    // placeholder and hides the lower section.
                    if (totalDuration > 0) {
                        llDownSleep.setVisibility(View.VISIBLE);
                        showSleepChart();
                    } else {
                        tvStepNum.setText("--.--");
                        llDownSleep.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 清除数据
     */
    private void clearData() {
        synchronized (mDataLock) {
            timeArray.clear();
            mSleepDetailList.clear();
            mSleepExplainList.clear();
            mDeep_sleep_time = 0;
            mLight_sleep_time = 0;
            mWake_time = 0;
        }
        // Clears text from an earlier tap, which would otherwise describe a run from the previous
        // range.
        tvStepTime.setText("--:--");
    }

    /**
     * 展示数据
     */
    private void showSleepChart() {
        // Called only when totalDuration > 0. Hours and leftover minutes come from totalSleep,
        // e.g. 455 gives 7 and 35.
        tvStepNum.setText(Utils.getSleepUnitString(totalSleep / 60, getString(R.string.snapshot_h), totalSleep % 60, getString(R.string.str_minute)));
        if (mSleepDetailList.size() > 0) {
            //获取起始，结束时间
            long startTime = mSleepDetailList.get(0).getStartTime();
            long EndTime = mSleepDetailList.get(mSleepDetailList.size() - 1).getEndTime();
            tvStartTime.setText(getString(R.string.fall_asleep) + " " + DateUtil.longToHHMMString(startTime));
            tvEndTime.setText(getString(R.string.awake) + " " + DateUtil.longToHHMMString(EndTime));
        } else {
            tvStartTime.setText(getString(R.string.fall_asleep) + " " + "00:00");
            tvEndTime.setText(getString(R.string.awake) + " " + "00:00");
        }
        //睡眠评分
        int sleepScore2 = sleepScore2(mDeep_sleep_time, mLight_sleep_time);
        tvSleepScore.setText(Utils.getUnitString(String.valueOf(sleepScore2), getString(R.string.str_sleep_score)));
        // Scales the score to stars by dividing by 20 to two places, e.g. 82 gives 4.10.
        rbSleepScore.setRating((new BigDecimal(sleepScore2).divide(new BigDecimal(20), 2, BigDecimal.ROUND_HALF_UP)).floatValue());
        tvSleepExplain.setText(String.format(getString(R.string.str_sleep_duration_analysis), totalSleep / 60 + getString(R.string.snapshot_h) + totalSleep % 60 + getString(R.string.str_minute)));
        //画饼图
        intPieData(mDeep_sleep_time, mLight_sleep_time, mWake_time);
        //填充recycleView
        initRvData();
    }

    /**
     * 饼图数据
     */
    private void intPieData(int mDeep_sleep_time, int mLight_sleep_time, int mWake_time) {
        // The slice values come from the fields. As called from showSleepChart, the fields equal
        // the parameters. Each label is the stage name followed by "0%".
        mEntryList.clear();
        if (mDeep_sleep_time + mLight_sleep_time + mWake_time > 0) {
            mPieChart.setVisibility(View.VISIBLE);
            //填充饼图数据
            mEntryList.add(new PieEntry(this.mDeep_sleep_time, parties[0] + "0%"));
            mEntryList.add(new PieEntry(this.mLight_sleep_time, parties[1] + "0%"));
            mEntryList.add(new PieEntry(this.mWake_time, parties[2] + "0%"));
            //画饼图
            SleepPieChartHelper.setPieChart(mPieChart, getContext(),
                    mEntryList, getString(R.string.str_sleep_ratio));
            // Each stage shows hours then minutes, e.g. 95 minutes gives 1 and 35 with the hour
            // and minute units.
            tvDeepTime.setText(mDeep_sleep_time / 60 + getString(R.string.snapshot_h) + mDeep_sleep_time % 60 + getString(R.string.str_minute));
            tvShallowTime.setText(mLight_sleep_time / 60 + getString(R.string.snapshot_h) + mLight_sleep_time % 60 + getString(R.string.str_minute));
            tvAwakeTime.setText(mWake_time / 60 + getString(R.string.snapshot_h) + mWake_time % 60 + getString(R.string.str_minute));
        } else {
            mPieChart.setVisibility(View.GONE);
        }
    }

    /**
     * 填充rv数据
     */
    private void initRvData() {
        // Builds four rows in order: total sleep, then the deep, light and awake shares of
        // totalDuration.
        SleepExplain sleepExplain = new SleepExplain();
        sleepExplain.setData(getString(R.string.str_night_sleep_time) + totalSleep / 60 + getString(R.string.snapshot_h) + totalSleep % 60 + getString(R.string.str_minute));
        sleepExplain.setReference(getString(R.string.str_reference_value_6_10_hours));
        sleepExplain.setSleepData(totalSleep);

        // More than 600 minutes gives status 2, fewer than 360 gives 0. Exactly 360 or 600 gives
        // 1.
        if (totalSleep > 10 * 60) {
            sleepExplain.setStatus(2);
        } else if (totalSleep < 6 * 60) {
            sleepExplain.setStatus(0);
        } else {
            sleepExplain.setStatus(1);
        }
        mSleepExplainList.add(sleepExplain);

        SleepExplain deepSleepExplain = new SleepExplain();
        // The percent is of totalDuration (awake included), rounded half-up to a whole number,
        // e.g. 120 deep of 480 gives 25 and status 1. Only showSleepChart calls this, after
        // totalDuration > 0 was checked.
        int deep = new BigDecimal(mDeep_sleep_time * 100).divide(new BigDecimal(totalDuration), 0, BigDecimal.ROUND_HALF_UP).intValue();
        deepSleepExplain.setSleepData(deep);
        deepSleepExplain.setData(getString(R.string.str_deep_sleep_ratio) + deep + "%");
        deepSleepExplain.setReference(getString(R.string.str_reference_value_20_60));

        // Above 60 gives 2, below 20 gives 0, and 20 to 60 inclusive gives 1.
        if (deep > 60) {
            deepSleepExplain.setStatus(2);
        } else if (deep < 20) {
            deepSleepExplain.setStatus(0);
        } else {
            deepSleepExplain.setStatus(1);
        }
        mSleepExplainList.add(deepSleepExplain);

        SleepExplain lightSleepExplain = new SleepExplain();
        int light = new BigDecimal(mLight_sleep_time * 100).divide(new BigDecimal(totalDuration), 0, BigDecimal.ROUND_HALF_UP).intValue();
        lightSleepExplain.setSleepData(light);

        lightSleepExplain.setData(getString(R.string.str_light_sleep_ratio) + light + "%");
        lightSleepExplain.setReference(getString(R.string.str_reference_value_less_50));

        // Light share below 55 gives status 1; 55 or more gives 2.
        if (light < 55) {
            lightSleepExplain.setStatus(1);
        } else {
            lightSleepExplain.setStatus(2);
        }
        mSleepExplainList.add(lightSleepExplain);

        SleepExplain wakeSleepExplain = new SleepExplain();
        int wake = new BigDecimal(mWake_time * 100).divide(new BigDecimal(totalDuration), 0, BigDecimal.ROUND_HALF_UP).intValue();
        wakeSleepExplain.setSleepData(wake);
        wakeSleepExplain.setData(getString(R.string.str_sobering_ratio) + wake + "%");
        wakeSleepExplain.setReference(getString(R.string.str_reference_value_less_10));

        // Awake share below 10 gives status 1; 10 or more gives 2.
        if (wake < 10) {
            wakeSleepExplain.setStatus(1);
        } else {
            wakeSleepExplain.setStatus(2);
        }
        mSleepExplainList.add(wakeSleepExplain);

        // The adapter holds mSleepExplainList, which clearData emptied, so it now shows these four
        // rows.
        sleepExplainAdapter.notifyDataSetChanged();
    }

    /**
     * 睡眠评分算法
     *
     * @param deepSleepTime  深睡时间(min)
     * @param surfaceTime    浅睡时间(min)
     * @return 睡眠评分
     */
    public int sleepScore2(int deepSleepTime, int surfaceTime) {
        // The score is piecewise linear in hours of deep plus light sleep, rounded to one decimal.
        // From 1 to 4.5 hours it is 50 + 4.3 per hour over 1. Up to 6.5 it is 65 + 2.5 per hour,
        // up to 8.5 it is 70 + 7.5 per hour, and above that 85 + 5 per hour. Under 1 hour scores
        // 0. Example: 480 minutes is 8.0 hours, and 7.5 × 1.5 = 11.25, rounded to 11.3, plus 70
        // gives 81.
        int sleepScore = 0;
        try{

            double hour_sleep = new BigDecimal(deepSleepTime + surfaceTime).divide(new BigDecimal(60), 1,
                    BigDecimal.ROUND_HALF_UP).doubleValue();
            System.out.println("hour_sleep:" + hour_sleep);
            if (hour_sleep >= 1 && hour_sleep<= 4.5 ) {
                sleepScore = (int) (new BigDecimal(15).divide(new BigDecimal(String.valueOf(3.5)), 1, BigDecimal.ROUND_HALF_UP)
                        .multiply(new BigDecimal(String.valueOf((hour_sleep - 1)))).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()
                        + 50);
            } else if (hour_sleep >4.5 && hour_sleep<= 6.5 ) {
                sleepScore = (int) (new BigDecimal(5).divide(new BigDecimal(2), 1, BigDecimal.ROUND_HALF_UP)
                        .multiply(new BigDecimal(String.valueOf((hour_sleep - 4.5)))).setScale(1, BigDecimal.ROUND_HALF_UP)
                        .doubleValue() + 65);
            } else if (hour_sleep > 6.5 && hour_sleep <= 8.5) {
                sleepScore = (int) (new BigDecimal(15).divide(new BigDecimal(2), 1, BigDecimal.ROUND_HALF_UP)
                        .multiply(new BigDecimal(String.valueOf((hour_sleep - 6.5)))).setScale(1, BigDecimal.ROUND_HALF_UP)
                        .doubleValue() + 70);
            } else if (hour_sleep > 8.5) {
                sleepScore = (int) (new BigDecimal(10).divide(new BigDecimal(2), 1, BigDecimal.ROUND_HALF_UP)
                        .multiply(new BigDecimal(String.valueOf((hour_sleep - 8.5)))).setScale(1, BigDecimal.ROUND_HALF_UP)
                        .doubleValue() + 85);
            } else {
                sleepScore = 0;
            }
            // A score of 100 or more, reached from 11.5 hours, becomes 95. Scores from 96 to 99
            // are kept.
            if (sleepScore >= 100) {
                sleepScore = 95;
            }

        }catch (Exception e){
            // On an exception the score keeps whatever value it had, 0 if none was assigned.
            e.printStackTrace();
        }

        return sleepScore;
    }

    @Override
    public void onDestroyView() {
        // Disposing first stops a pending result from writing to views after they are released.
        if (mLoadDisposable != null) {
            mLoadDisposable.dispose();
        }
        super.onDestroyView();
    }

    public String getStartDate() {
        return mStartDate;
    }

    /**
     * Sets both ends of the range to the one date, shows it in the date view and reloads.
     */
    public void setStartData(String burstDate) {
        this.mStartDate = burstDate;
        this.mEndDate = burstDate;
        commonDateView.setDate(burstDate, burstDate);
        initData();
    }
}
