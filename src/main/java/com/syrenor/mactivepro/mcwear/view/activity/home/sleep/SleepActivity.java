/*
 * Shows sleep results for a day, a week or a month. mSelType picks the mode: it decides which
 * views are visible and how initData builds the x-axis labels and day count, and it is passed with
 * mStartDate and mEndDate to the presenter's getData. The presenter answers through setValues,
 * updateList and updateDayList; setValues only stores the bar values, and showBarChart draws
 * whatever mYAxisValues and xAxisValues hold when it is called. The mode buttons and the date
 * view's back and next callbacks each update the range, then rerun initData and, outside day mode,
 * showBarChart.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.sleep;

import android.content.Context;
import android.graphics.Matrix;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieEntry;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.ui.activity.MvpBaseActivity;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.libdatabase.DbHelper;
import com.syrenor.mactivepro.manager.UploadSportDataManage;
import com.syrenor.mactivepro.mcwear.view.adapter.SleepDayAdapter;
import com.syrenor.mactivepro.mcwear.view.adapter.SleepShowAdapter;
import com.syrenor.mactivepro.mcwear.view.chart.SleepQualityView;
import com.syrenor.mactivepro.mcwear.view.chart.help.SleepBarChartHelper;
import com.syrenor.mactivepro.mcwear.view.chart.help.SleepPieChartHelper;
import com.syrenor.mactivepro.mcwear.view.custom.CommonDateView;
import com.syrenor.mactivepro.mcwear.vo.SleepAnalyseVo;
import com.syrenor.mactivepro.mvp.presenter.SleepPresenter;
import com.syrenor.mactivepro.mvp.view.ISleepView;
import com.syrenor.mactivepro.util.DialogUtil;
import com.syrenor.mactivepro.util.UiThreadHandler;
import com.syrenor.mactivepro.util.WeekUtil;
import com.syrenor.mactivepro.util.dp.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 睡眠
 */
public class SleepActivity extends MvpBaseActivity<ISleepView, SleepPresenter> implements ISleepView {

    @BindView(R.id.tools_Bar)
    CommonTopView tools_Bar;
    /**
     * This container, the sleep quality view and the day card are visible only when mSelType is 1,
     * while the bar chart and recyclerView show only in week and month mode.
     */
    @BindView(R.id.line_dayView)
    LinearLayout mLineDay;
    @BindView(R.id.bar_chart_sleep)
    BarChart mBarChart;
    @BindView(R.id.smc_sleep)
    SleepQualityView mSleepView;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.recycleViewDay)
    RecyclerView recyclerViewDay;
    @BindView(R.id.cv_day)
    CardView mCardViewDay;
    private SleepShowAdapter mAdapter;
    private SleepDayAdapter mDayAdapter;
    @BindView(R.id.pie_chart)
    PieChart mPieChart;
    private Context mContext;
    //查询类型，1是日，2是周，3是月
    private int mSelType = 1;
    @BindView(R.id.btnDay)
    Button btnDay;
    @BindView(R.id.btnWeek)
    Button btnWeek;
    @BindView(R.id.btnMonth)
    Button btnMonth;
    @BindView(R.id.cdate)
    CommonDateView commonDateView;
    /**
     * Current query range; it is set by the mode switches and by the date view's back and next
     * callbacks, and read by initData.
     */
    private String mStartDate;
    private String mEndDate;
    /**
     * Fixed when the activity object is created, so returning to day mode always shows that day,
     * not a day reached with the date arrows.
     */
    private String mCurrentDate= Utils.date2String(new Date());
    private int mMaxDay = 7; //本周或本月有多少天的数据
    /**
     * Deep sleep value last passed to intPieData; mRefreshData checks it to tell whether data has
     * arrived.
     */
    private int mDeep_sleep_time=0;
    /**
     * Posted from initDatas, 2.5 seconds later and for TJD watches only; it queries again if no
     * nonzero deep sleep value has been shown by then.
     */
    private Runnable mRefreshData = new Runnable() {
        @Override
        public void run() {
            if(mDeep_sleep_time==0){
                initData();
            }

        }
    };
    @BindView(R.id.tv_starttime)
    TextView tv_starttime;
    @BindView(R.id.tv_endtime)
    TextView tv_endtime;

    /**
     * Called from initDatas. The date view callbacks copy the new range into mStartDate and
     * mEndDate before backData or nextData reruns the query, and the presenter is initialised
     * before setDayData makes the first query.
     */
    protected void initView() {
        tools_Bar.setLeftVisb(true);
        tools_Bar.setLeft(R.mipmap.back);
        tools_Bar.setIvRightImage(R.mipmap.helprs);
        tools_Bar.setRightVisib(true);
        tools_Bar.setTitle(getActivity().getResources().getString(R.string.snapshot_sleep));
        tools_Bar.setOnRightClickListener(new CommonTopView.OnRightClickListener() {
            @Override
            public void onRightClick(View v) {
                DialogUtil.showHealthTisDialog(getActivity(),R.layout.dialog_health_sleep_tips);
            }
        });

        btnDay.setBackgroundResource(R.drawable.btn_sleep_query);
        btnDay.setTextColor(getActivity().getColor(R.color.colorWhite));
        commonDateView.setSelType(1);
        commonDateView.setOnBackListener(new CommonDateView.OnBackListener() {
            @Override
            public void onBackClick(String startdate, String enddate) {
                mStartDate = startdate;
                mEndDate = enddate;
                backData();
            }
        });
        commonDateView.setOnNextClickListener(new CommonDateView.OnNextClickListener() {
            @Override
            public void onNextClick(String startdate, String enddate) {
                mStartDate = startdate;
                mEndDate = enddate;
                nextData();
            }
        });
        mPresenter.init();
        setDayData();
    }

    @Override
    protected SleepPresenter createPresenter() {
        return new SleepPresenter();
    }

    @Override
    public void showBarChart() {
        // Clearing the chart and refreshing its viewport with an identity matrix drops any earlier
        // zoom or pan, so each redraw starts unzoomed.
        mBarChart.clear();
        mBarChart.setScaleMinima(1f, 1f); // 设置缩放比例，y轴与X轴相同
        mBarChart.getViewPortHandler().refresh(new Matrix(), mBarChart, true);
        SleepBarChartHelper.setBarChart(mBarChart, mContext, mYAxisValues, xAxisValues, R.color.colorcirle1, R.color.datesleepbg, mSelType);
    }
    /**
     * Backgrounds are drawable ids, and text colors are color resource ids resolved through
     * ContextCompat.
     */
    public void setBtnColors(int dayBg, int weekBg, int monthBg, int dayTextColor, int weekTextColor, int monthTextColor) {
        btnDay.setBackgroundResource(dayBg);
        btnDay.setTextColor(ContextCompat.getColor(this, dayTextColor));
        btnWeek.setBackgroundResource(weekBg);
        btnWeek.setTextColor(ContextCompat.getColor(this, weekTextColor));
        btnMonth.setBackgroundResource(monthBg);
        btnMonth.setTextColor(ContextCompat.getColor(this, monthTextColor));
    }

    /**
     * Day mode always uses mCurrentDate as both the start and the end of the range.
     */
    private void setDayData(){
        mLineDay.setVisibility(View.VISIBLE);
        mSleepView.setVisibility(View.VISIBLE);
        mBarChart.setVisibility(View.GONE);
        mCardViewDay.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        setBtnColors(R.drawable.btn_sleep_query,R.drawable.btn_query_n,R.drawable.btn_query_n,R.color.colorWhite,R.color.colorTitle,R.color.colorTitle);
        mSelType = 1;
        mStartDate = mCurrentDate;
        mEndDate = mCurrentDate;
        commonDateView.setSelType(1);
        initData();
    }

    private void setWeekData(){
        mLineDay.setVisibility(View.GONE);
        mSleepView.setVisibility(View.GONE);
        mBarChart.setVisibility(View.VISIBLE);
        mCardViewDay.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        setBtnColors(R.drawable.btn_query_n,R.drawable.btn_sleep_query,R.drawable.btn_query_n,R.color.colorTitle,R.color.colorWhite,R.color.colorTitle);
        mSelType = 2;
        commonDateView.setSelType(2);
        // The range is read back from the date view after it has been switched to week mode.
        mStartDate = commonDateView.getStartDate();
        mEndDate = commonDateView.getEndDate();
        initData();
        showBarChart();
        showBarChart();
    }
    private void setMonthData(){
        mLineDay.setVisibility(View.GONE);
        mSleepView.setVisibility(View.GONE);
        mBarChart.setVisibility(View.VISIBLE);
        mCardViewDay.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        setBtnColors(R.drawable.btn_query_n,R.drawable.btn_query_n,R.drawable.btn_sleep_query,R.color.colorTitle,R.color.colorTitle,R.color.colorWhite);
        mSelType = 3;
        commonDateView.setSelType(3);
        mStartDate = commonDateView.getStartDate();
        mEndDate = commonDateView.getEndDate();
        initData();
        showBarChart();
        showBarChart();
    }

    //上一 1是日，2是周，3是月
    private void backData() {
        // Day mode has no bar chart, so only the query is repeated.
        if (mSelType == 1) {
            initData();
        } else if (mSelType == 2) {
            initData();
            showBarChart();
        } else if (mSelType == 3) {
            initData();
            showBarChart();
        }
    }
    //下一 1是日，2是周，3是月
    private void nextData() {
        if (mSelType == 1) {
            initData();
        } else if (mSelType == 2) {
            initData();
            showBarChart();
        } else if (mSelType == 3) {
            initData();
            showBarChart();
        }
    }
    @OnClick({R.id.btnDay, R.id.btnMonth, R.id.btnWeek})
    public void onViewClicked(View v) {
        // All three buttons share this handler, and the view id picks the mode.
        switch (v.getId()) {
            case R.id.btnDay:
                setDayData();
                break;
            case R.id.btnMonth:
                setMonthData();
                break;
            case R.id.btnWeek:
                setWeekData();
                break;
        }
    }

    @Override
    protected void initDatas() {
        // Set first, since updateList, updateDayList and the chart helpers read mContext.
        mContext = this;
        mSelType = 1;
        mStartDate = mCurrentDate;
        mEndDate = mCurrentDate;
        initView();
        initData();
        // Applies the day-mode layout again after the first query.
        mBarChart.setVisibility(View.GONE);
        mCardViewDay.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        // Starts a 2000 ms animation on both axes of the bar chart.
        mBarChart.animateXY(2000, 2000);
        // A device sync request is sent only when the connected watch belongs to none of the three
        // families checked here.
        if (!ProtocolUtil.getInstance().isWatchForH() && !ProtocolUtil.getInstance().isHuiDingWatch()&& !ProtocolUtil.getInstance().isTJDWatch()) {
            ProtocolUtil.getInstance().syncSleepData();
        }
        // runOnUiThread runs the block at once when already on the UI thread and otherwise posts
        // it, so the database read below happens on the UI thread either way.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List dbsleep = DbHelper.getInstance().getSportDataByType(202,BaseData.getUser().getUid());
                // Only an empty, non-null result starts a server sync; a null result does nothing.
                if (dbsleep != null && dbsleep.size() == 0) {

                    UploadSportDataManage.getInstance().startSyncServerSleepData();
                }

               // Queries again after the sync check, on top of the query initView already made.
               initData();
            }
        });
        if(ProtocolUtil.getInstance().isTJDWatch()){
            LogUtil.d("initData--->");
            UiThreadHandler.postDelayed(mRefreshData, 2500L);
        }
    }
    /**
     * The labels are resolved once, when the class loads, from the application context, and each
     * is followed by a full-width colon.
     */
    private static String[] parties = new String[]{
            BaseApplication.getContext().getResources().getString(R.string.deep_sleep) + "：",
            BaseApplication.getContext().getResources().getString(R.string.shallow_sleep) + "：",
            BaseApplication.getContext().getResources().getString(R.string.awake) + "："
    };
    /**
     * Each percentage is a share of deep plus shallow time.
     */
    private void intPieData(int deepTime, int shallowTIme, int awakeTime) {
        mDeep_sleep_time = deepTime;
        mEntryList.clear();
        if (!ProtocolUtil.getInstance().isTJDWatch()) {
            ProtocolUtil.getInstance().isWatchForH();
        }
        int sumNum = deepTime + shallowTIme;
        // A zero or negative sum hides the chart, which also keeps BigDecimal.divide from throwing
        // ArithmeticException on a zero divisor.
        if (sumNum > 0) {
            mPieChart.setVisibility(View.VISIBLE);
            // Scale 0 with rounding mode 4 (ROUND_HALF_UP) gives whole percentages: deep 1 and
            // shallow 7 give 100/8 = 12.5 → 13 and 700/8 = 87.5 → 88, so the two labels can add up
            // to 101.
            int deepPercent = new BigDecimal(deepTime * 100).divide(new BigDecimal(sumNum), 0, 4).intValue();
            int shallowPercent = new BigDecimal(shallowTIme * 100).divide(new BigDecimal(sumNum), 0, 4).intValue();
            mEntryList.add(new PieEntry(deepTime, parties[0]+ deepPercent + "%"));
            mEntryList.add(new PieEntry(shallowTIme, parties[1] +shallowPercent + "%"));
            // The score from the presenter becomes the chart's centre text.
            SleepPieChartHelper.setPieChart(mPieChart, mContext, mEntryList,  mPresenter.sleepScore2() + "");
        } else {
            mPieChart.setVisibility(View.GONE);
        }
    }
    //初始化数据
    private void initData() {
        // The list is emptied and then replaced by a new list from the date helpers, so each query
        // starts from fresh labels.
        xAxisValues.clear();

        if (mSelType == 1) {
            mMaxDay = 7;
            // Day mode labels the axis by hour, and mMaxDay stays 7 as in week mode.
            xAxisValues = DateUtil.getHourlist();
            mPresenter.getData(mStartDate, mEndDate, mSelType, mMaxDay);
        } else if (mSelType == 2) {
            mMaxDay = 7;
            xAxisValues = WeekUtil.getWeeklist(mStartDate, getActivity());
            mPresenter.getData(mStartDate, mEndDate, mSelType, mMaxDay);
        } else if (mSelType == 3) {
            // The month length comes from characters 8 and 9 of the end date, so a yyyy-MM-dd end
            // date on day 30 gives mMaxDay 30; a shorter or non-numeric string throws.
            mMaxDay = Integer.valueOf(mEndDate.substring(8, 10));
            xAxisValues = DateUtil.getDaylist(mMaxDay, mStartDate);
            mPresenter.getData(mStartDate, mEndDate, mSelType, mMaxDay);
        }
    }

    private List<String> xAxisValues = new ArrayList<>();
    private List<BarEntry> mYAxisValues = new ArrayList<>();
    private List<PieEntry> mEntryList = new ArrayList<>();

    @Override
    public void setValues(List<BarEntry> yAxisValues, int deepTime, int shallowTIme, int awakeTime, int totalCount, int deepCount, int shallowCount, int awakeCount, int score) {
        // The bar values are kept, and the chart shows them on the next showBarChart.
        mYAxisValues = yAxisValues;
        // The presenter passes total, wake, light and deep minutes in that order (ISleepView).
        intPieData(totalCount, awakeTime, shallowTIme);
    }

    @Override
    public void updateList(List<SleepAnalyseVo> mSleepAnalyseVoList) {
        // Day mode uses three columns, and week and month use two; any other mode keeps three.
        int spanCount = 3;
        if (mSelType == 1) {
            spanCount = 3;
        } else if (mSelType == 2 || mSelType == 3) {
            spanCount = 2;
        }
        // Each update installs a new grid layout manager and adapter, and the grid itself never
        // scrolls vertically.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, spanCount) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        mAdapter = new SleepShowAdapter(mSleepAnalyseVoList);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void updateDayList(List<SleepAnalyseVo> mSleepAnalyseVoList) {
        int spanCount = 3;
        // The day grid always has three columns and, like the other grid, does not scroll
        // vertically.
        recyclerViewDay.setLayoutManager(new GridLayoutManager(mContext, spanCount) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mDayAdapter = new SleepDayAdapter(mSleepAnalyseVoList);
        recyclerViewDay.setAdapter(mDayAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each time the screen is destroyed, auto_refresh is stored as false through SPUtils.
        SPUtils.getInstance().putBoolean("auto_refresh", false);
    }
    @Override
    protected int getLayoutResID() {
        return R.layout.activity_sleep;
    }

}
