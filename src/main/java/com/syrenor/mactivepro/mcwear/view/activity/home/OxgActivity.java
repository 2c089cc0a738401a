/*
 * Shows blood-oxygen readings from the local database for one day, one week or one month, as a
 * summary list and a chart. initDatas sets today's range, starts a server sync when no local
 * records of type 62 exist, then runs initData, showList and showChart. Each button and arrow
 * click edits the mode and date fields and runs the same three calls in that order. initData
 * clears the shared maps and lists, then setData queries records between mStartDate and mEndDate,
 * groups them by hour or by day, and fills the high, low and average fields, the range text and
 * the chart entries that showList and showChart read. A broadcast receiver registered in initView
 * and unregistered in onDestroy can replace the range text and rebuild the list.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Matrix;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.basic.ui.activity.BaseActivity;
import com.example.basic.widget.CommonTopView;
import com.example.blesdk.database.DbHelper;
import com.example.blesdk.database.entity.BloodOxyData;
import com.example.blesdk.utils.LogUtil;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.PaDataVo;
import com.syrenor.mactivepro.manager.UploadSportDataManage;
import com.syrenor.mactivepro.mcwear.view.adapter.OxgShowAdapter;
import com.syrenor.mactivepro.mcwear.view.chart.OxgCandleStickChartHelper;
import com.syrenor.mactivepro.mcwear.view.chart.OxgLineChartHelper;
import com.syrenor.mactivepro.util.DateUtil;
import com.syrenor.mactivepro.util.DialogUtil;
import com.syrenor.mactivepro.util.StringUtils;
import com.syrenor.mactivepro.util.dp.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 *  血氧
 */
public class OxgActivity extends BaseActivity {

    @BindView(R.id.btnDay)
    Button btnDay;
    @BindView(R.id.btnWeek)
    Button btnWeek;
    @BindView(R.id.btnMonth)
    Button btnMonth;
    @BindView(R.id.line_chart_oxg)
    LineChart mLineChart;
    @BindView(R.id.candleStick_chart_oxg)
    CandleStickChart mCandleStickChart;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.tools_Bar)
    CommonTopView tools_Bar;
    @BindView(R.id.tv_date)
    TextView tv_date;   //今天日期
    @BindView(R.id.img_dateback)
    ImageView img_dateback;
    @BindView(R.id.img_datenext)
    ImageView img_datenext;

    /**
     * Set to the activity in initDatas before initView runs; initView registers the receiver on it
     * and onDestroy unregisters it from it.
     */
    private Context mContext;                   //上下文对象
    /**
     * Display mode read by every branch: 1 is day (hourly line chart), 2 is week and 3 is month
     * (both candle charts).
     */
    private int mSelType = 1;                   //默认选中日显示
    /**
     * Day shown in day mode, moved one day per arrow step, while mCurrentDate keeps the creation
     * date that the forward arrow stops at and the day button resets to.
     */
    private String mNowDate = Utils.date2String(new Date());            //今天的日期
    private String mCurrentDate = Utils.date2String(new Date());        //今天的日期


    /**
     * Starts at 1 and drops by one per back step while it is at least -6, so eight back steps
     * reach -7 and the ninth is ignored; forward steps need it below 1, and the day button resets
     * it to 1.
     */
    private int mDay = 1;                       //日差值，便于计算日期
    private OxgShowAdapter mAdapter;
    /**
     * Inclusive first and last day of the range setData queries; each click path sets both before
     * initData runs.
     */
    private String mStartDate;
    private String mEndDate;
    /**
     * The paging helpers overwrite these with the month and week last shown, so the month and week
     * buttons reopen that period rather than the current one.
     */
    private String[] mMonthStartAndLastDay = DateUtil.getMonthStartDayAndEndDay(new Date());        //本月的起始日期
    private String[] mWeekStartAndLastDay = DateUtil.getWeekStartDayAndEndDay(new Date());          //本周的起始日期

    /**
     * Number of x positions setData fills in week and month mode: initData sets 7 for day and
     * week, and month mode takes the day part of the month's last date.
     */
    private int mMaxDay = 7;                            //显示的天数
    private int mMonth = 12;                            //一年按12个月计算
    private int mWeek = 7;                              //周数

    /**
     * Set in initDatas to the last day of the week containing today.
     */
    private String mMaxWeekDate = "";                   //周数最大日期
    private String mMinWeekDate = "";                   //周数最小时期

    /**
     * Back month paging stops when the shown month equals the first seven characters of this
     * value.
     */
    private String mMinMonth = DateUtil.getLastMonth(new Date(), 12);  //最小的月份

    /**
     * Day mode: two-digit hour to the reading kept for that hour; setMapval overwrites, so the
     * last record of that hour in query order wins.
     */
    Map<String, Integer> mpDate = new HashMap<>();
    /**
     * Week mode keys by full date, month mode by two-digit day of month; each value is a
     * comma-joined list of that key's readings built by setCandleData.
     */
    Map<String, String> mpDate_Candle = new HashMap<>();  //K线，纵轴数据




    /**
     * Whole-range lowest, highest and average, overwritten by every setData run from sb_Oxy and
     * shown as the three cards in day and week mode.
     */
    private int mOxy_Low = 0;
    private int mOxy_Hight = 0;
    private int mAvgOxy = 0;
    /**
     * Range text shown as the single card in month mode; setData fills it once per run and the
     * broadcast receiver can replace it.
     */
    private String mBloodOxyRange = "";

    /**
     * Comma-joined list of every positive reading in the range, including records whose time
     * string is too short to be grouped.
     */
    private StringBuffer sb_Oxy = new StringBuffer();

    /**
     * Day-mode line points, 24 per run when any hour has data.
     */
    List<Entry> mValues = new ArrayList<>();
    private List<String> mXAxisValues = new ArrayList<>();

    /**
     * Week and month candle points, one per day from x 1 to mMaxDay.
     */
    ArrayList<CandleEntry> mCandleValues = new ArrayList<>();

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_oxg;
    }

    /**
     * The day button's look and line-chart visibility are set here because no click has happened
     * yet.
     */
    @Override
    protected void initDatas() {

        mContext = this;

        tv_date.setText(mNowDate);
        // Day mode queries a single day, so start and end are both the shown day.
        mEndDate =mStartDate = mNowDate;

        mMaxWeekDate = mWeekStartAndLastDay[1]; //设置最大值

        // runOnUiThread runs the block at once when already on the main thread; the sync starts
        // only when the query for type 62, the type setData also reads, returns null or nothing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //本地没有血氧数据时，从服务器同步
                List<?> mListOxy = DbHelper.getInstance().getSporDataByType(62);
                if (mListOxy == null || mListOxy.size() == 0) {
                    UploadSportDataManage.getInstance().startSyncServerOxyData();
                }
            }
        });


        // initData must run before showList and showChart because both read fields it fills.
        initView();
        initData();
        showList();
        showChart();


        btnDay.setBackgroundResource(R.drawable.btn_oxg_query);
        btnDay.setTextColor(getResources().getColor(R.color.colorWhite));

        mLineChart.setVisibility(View.VISIBLE);
        mCandleStickChart.setVisibility(View.GONE);
    }

    /**
     * Configures the toolbar's back icon, help icon and title, shows the oxygen tips dialog from
     * the right icon, and registers the receiver for the oxygen-value action on mContext.
     */
    protected void initView() {
        tools_Bar.setLeftVisb(true);
        tools_Bar.setLeft(R.mipmap.back);
        tools_Bar.setIvRightImage(R.mipmap.helprs);
        tools_Bar.setRightVisib(true);
        tools_Bar.setTitle(getResources().getString(R.string.str_oxg));

        //帮助提示点击事件
        tools_Bar.setOnRightClickListener(new CommonTopView.OnRightClickListener() {
            @Override
            public void onRightClick(View Ve) {
                DialogUtil.showHealthTisDialog(getActivity(),R.layout.dialog_health_oxg_tips);
            }
        });
        // Reuses an existing receiver so onDestroy unregisters the same instance registered here.
        if (mMyBroadcastReceiver == null) {
            mMyBroadcastReceiver = new MyBroadcastReceiver();
        }
        IntentFilter intentFilter = new IntentFilter("com.syrenor.mactivepro.mcwear.oxy_value");
        mContext.registerReceiver(mMyBroadcastReceiver, intentFilter);


    }

    /**
     * Each path updates mSelType, mStartDate, mEndDate and the label, then reloads with initData,
     * showList and showChart.
     */
    @OnClick({R.id.btnDay, R.id.btnMonth, R.id.btnWeek, R.id.fl_img_back, R.id.fl_img_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnDay:

                mLineChart.setVisibility(View.VISIBLE);
                mCandleStickChart.setVisibility(View.GONE);

                btnDay.setBackgroundResource(R.drawable.btn_oxg_query);
                btnDay.setTextColor(getResources().getColor(R.color.colorWhite));

                btnWeek.setBackgroundResource(R.drawable.btn_query_n);
                btnWeek.setTextColor(getResources().getColor(R.color.colorTitle));

                btnMonth.setBackgroundResource(R.drawable.btn_query_n);
                btnMonth.setTextColor(getResources().getColor(R.color.colorTitle));

                // The day button returns to today and resets the paging counter, whatever day was
                // shown before.
                tv_date.setText(mCurrentDate);
                mNowDate = mCurrentDate;
                mDay = 1;

                mSelType = 1;

                mStartDate = mCurrentDate;
                mEndDate = mCurrentDate;

                initData();
                showList();
                showChart();

                break;
            case R.id.btnWeek:

                mLineChart.setVisibility(View.GONE);
                mCandleStickChart.setVisibility(View.VISIBLE);

                btnDay.setBackgroundResource(R.drawable.btn_query_n);
                btnDay.setTextColor(getResources().getColor(R.color.colorTitle));

                btnWeek.setBackgroundResource(R.drawable.btn_oxg_query);
                btnWeek.setTextColor(getResources().getColor(R.color.colorWhite));

                btnMonth.setBackgroundResource(R.drawable.btn_query_n);
                btnMonth.setTextColor(getResources().getColor(R.color.colorTitle));

                mSelType = 2;

                // Uses the stored week, which starts as the current week; the label is start,
                // separator, end, and week paging reads its first ten characters back as the start
                // date.
                mStartDate = mWeekStartAndLastDay[0];
                mEndDate = mWeekStartAndLastDay[1];

                tv_date.setText(mStartDate + getResources().getString(R.string.str_to) + mEndDate);

                mWeek = 7;

                initData();
                showList();
                showChart();
                showChart();

                break;
            case R.id.btnMonth:

                mLineChart.setVisibility(View.GONE);
                mCandleStickChart.setVisibility(View.VISIBLE);

                btnDay.setBackgroundResource(R.drawable.btn_query_n);
                btnDay.setTextColor(getResources().getColor(R.color.colorTitle));

                btnWeek.setBackgroundResource(R.drawable.btn_query_n);
                btnWeek.setTextColor(getResources().getColor(R.color.colorTitle));

                btnMonth.setBackgroundResource(R.drawable.btn_oxg_query);
                btnMonth.setTextColor(getResources().getColor(R.color.colorWhite));

                mSelType = 3;

                mStartDate = mMonthStartAndLastDay[0];
                mEndDate = mMonthStartAndLastDay[1];

                // The label is the start date's first seven characters; month paging parses it
                // back by appending "-01".
                tv_date.setText(mStartDate.substring(0, 7));

                mMonth = 12;//一年按12个月计算
                // Must be set before initData, which does not set mMaxDay for month mode;
                // characters 8 to 10 are the day of month, so a last day of 30 gives 30 candle
                // positions.
                mMaxDay = Integer.valueOf(mEndDate.substring(8, 10));       //获取月的总天数

                initData();
                showList();
                showChart();

                break;
            case R.id.fl_img_back:

                //日前滑动
                if (mSelType == 1 && mDay >= -6) {

                    // Runs only while mDay is at least -6, moving mNowDate one day earlier and
                    // reloading that single day.
                    --mDay;

                    mNowDate = DateUtil.getBeforeIndexDateString(mNowDate, 1);

                    tv_date.setText(mNowDate);

                    mStartDate = mNowDate;

                    mEndDate = mNowDate;

                    initData();
                    showList();
                    showChart();

                } else if (mSelType == 2) {//周往前滑动

                    String tv_dateText = tv_date.getText().toString();
                    // A positive count asks setWeekParm for the previous week; if it refuses, the
                    // range stays as it was and the reload still runs.
                    setWeekParm(tv_dateText.substring(0, 10), 7);
                    initData();
                    showList();
                    showChart();

                } else if (mSelType == 3) {//月往前滑动

                    String tv_dateText = tv_date.getText().toString();

                    // Stops back paging at the oldest month; setMonthParm gets 1 to step one month
                    // back.
                    if (tv_dateText.equals(mMinMonth.substring(0, 7))) {
                        return;
                    }
                    setMonthParm(tv_dateText, 1);
                    initData();
                    showList();
                    showChart();
                }

                break;
            case R.id.fl_img_next:

                //日后滑动
                if (mSelType == 1 && mDay < 1) {
                    // Stops at today even when mDay would allow a step, by comparing the label to
                    // the first ten characters of mCurrentDate.
                    if (tv_date.getText().toString().equals(mCurrentDate.substring(0, 10))) {
                        return;
                    }
                    mNowDate = DateUtil.getAfterIndexDateString(mNowDate, 1);

                    tv_date.setText(mNowDate);
                    mStartDate = mNowDate;
                    mEndDate = mNowDate;

                    ++mDay;

                    initData();
                    showList();
                    showChart();

                } else if (mSelType == 2) { //周后滑动

                    String tv_dateText = tv_date.getText().toString();
                    // A negative count asks for the next week, which setWeekParm refuses when it
                    // starts after mMaxWeekDate.
                    setWeekParm(tv_dateText.substring(0, 10), -7);
                    initData();
                    showList();
                    showChart();


                } else if (mSelType == 3) {//月后滑动

                    String tv_dateText = tv_date.getText().toString();

                    // Forward month paging stops at the current month.
                    if (tv_dateText.equals(mCurrentDate.substring(0, 7))) {
                        return;
                    }

                    // -1 steps one month forward.
                    setMonthParm(tv_dateText, -1);

                    initData();
                    showList();
                    showChart();
                }

                break;
        }
    }

    /**
     * Builds three cards (high, low, average) in a three-column grid for day and week, or one
     * range card in a one-column grid for month; a new non-scrolling layout manager and adapter
     * are made on each call, including calls from the receiver.
     */
    private void showList() {

        int spanCount = 1;

        if (mSelType == 1 || mSelType == 2) {
            spanCount = 3;
        } else if (mSelType == 3) {
            spanCount = 1;
        }

        recyclerView.setLayoutManager(new GridLayoutManager(mContext, spanCount) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        List<PaDataVo> mList = new ArrayList<>();

        if (mSelType == 1 || mSelType == 2) {

            mList.add(PaDataVo.builder().type(0).range(mOxy_Hight + "%").name(getResources().getString(R.string.title_hight)).build());
            mList.add(PaDataVo.builder().type(1).range(mOxy_Low + "%").name(getResources().getString(R.string.title_low)).build());
            mList.add(PaDataVo.builder().type(2).range(mAvgOxy + "%").name(getResources().getString(R.string.title_average)).build());

        } else {

            mList.add(PaDataVo.builder().type(3).range(mBloodOxyRange + "%").name(getResources().getString(R.string.title_oxy_range)).build());

        }

        mAdapter = new OxgShowAdapter(mList);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Empties the per-run accumulators so a new range starts from nothing; the high, low and
     * average fields are not reset here but are overwritten by setData.
     */
    private void clearData() {
        mpDate.clear();
        mpDate_Candle.clear();
        mXAxisValues.clear();
        sb_Oxy.setLength(0);
        mBloodOxyRange = "";
        mValues.clear();
        mCandleValues.clear();
    }

    /**
     * Queries records of type 62 from the start of mStartDate to the end of mEndDate, computes
     * whole-range statistics, then builds chart entries for the current mode.
     */
    private void setData() {

        long mStartTime = Utils.String2long(mStartDate + " 00:00:00");
        long mEndTime = Utils.String2long(mEndDate + " 23:59:59");


        // Converts to seconds for the query; stored timestamps are multiplied by 1000 below to
        // format them.
        mStartTime = mStartTime / 1000;
        mEndTime = mEndTime / 1000;

        List<BloodOxyData> mList = DbHelper.getInstance().getSportDataByTime(62, mStartTime, mEndTime);    //获取的是血氧

        if (mList != null && mList.size() > 0) {

            for (BloodOxyData oxyData : mList) {

                String mTime = Utils.long2String(oxyData.getTimeMill() * 1000L, "yyyy-MM-dd HH:mm:ss");
                // A null reading counts as 0, which stays out of sb_Oxy but is still grouped and
                // charted; in day mode it is drawn at -35 after the shift.
                String oxy = oxyData.getBloodOxy() == null ? "0" : oxyData.getBloodOxy();
                String tHour = "00";
                String tDay = "00";

                int oxyInt = Integer.valueOf(oxy);

                if (oxyInt > 0) {
                    sb_Oxy.append(oxyInt).append(",");
                }

                // Grouping needs the hour at characters 11 to 13 of a "yyyy-MM-dd HH:mm:ss"
                // string, so shorter strings are skipped after their reading has already gone into
                // sb_Oxy.
                if (mTime == null || mTime.length() < 18) {
                    continue;
                }

                if (mSelType == 1) {

                    // Example: a reading of 97 at 08:15:00 gets key "08".
                    tHour = mTime.substring(11, 13);
                    setMapval(mpDate, tHour, oxyInt);

                } else if (mSelType == 2) {
                    // The full date matches the keys built from mStartDate below; month mode keys
                    // by day of month only.
                    tDay = mTime.substring(0, 10);
                    setCandleData(mpDate_Candle, tDay, oxyInt);

                } else if (mSelType == 3) {
                    tDay = mTime.substring(8, 10);
                    setCandleData(mpDate_Candle, tDay, oxyInt);
                }

            }

        }

        // The code reads index 0 as average, 1 as highest and 2 as lowest; these fields are set
        // before the early return below, so the cards are updated even when day mode has no hour
        // to chart.
        int[] avgAndMaxValueHeart = Utils.getAverageAndMaxValueHeart(sb_Oxy.toString());

        LogUtil.i("getAverageAndMaxValueHeart-->" + sb_Oxy.toString());
        mOxy_Hight = avgAndMaxValueHeart[1];
        mOxy_Low = avgAndMaxValueHeart[2];
        mAvgOxy = avgAndMaxValueHeart[0];

        if (mSelType == 1) {

            // With no hourly data mValues stays empty and the line chart gets no points.
            if (mpDate.size() == 0) {
                return;
            }

            // The x positions run from 0 to 23 and use keys "00" to "23", matching the two-digit
            // hour taken from the time string.
            for (int i = 0; i < 24; i++) {

                String key = String.format("%02d", i);
                float val = 0;

                if (mpDate.containsKey(key)) {

                    // Example: a kept reading of 97 is drawn at 62; hours without data get 0.
                    val = mpDate.get(key) - 35;//图表数据统一减去35后绘制

                    mValues.add(new BarEntry(i, val));

                } else {
                    mValues.add(new BarEntry(i, 0));
                }
            }

        } else if (mSelType == 2) {

            // x runs from 1 to 7, and key i is mStartDate plus (i - 1) days, so x 1 is the week's
            // first day.
            for (int i = 1; i <= mMaxDay; i++) {

                String key = DateUtil.addDatebyHour(mStartDate, ((i - 1) * 24), "yyyy-MM-dd");

                if (mpDate_Candle.containsKey(key)) {

                    // Reuses the helper on one day's comma-joined readings to get that day's
                    // highest and lowest.
                    avgAndMaxValueHeart = Utils.getAverageAndMaxValueHeart(mpDate_Candle.get(key));

                    float val1 = avgAndMaxValueHeart[1] - 35;//图表数据统一减去35后绘制
                    float val2 = avgAndMaxValueHeart[2] - 35;


                    // Arguments are x, shadow high, shadow low, open and close, so a day draws as
                    // a body from its highest down to its lowest reading; if the helper gives 98
                    // and 95 for a day, the entry is (i, 63, 60, 63, 60).
                    mCandleValues.add(new CandleEntry(i, val1, val2, val1, val2));

                    // mBloodOxyRange is filled only while empty, so the first day with data sets
                    // the range text. clearData resets it, and the broadcast receiver can
                    // replace it.
                    if (mBloodOxyRange.equals("")) {
                        mBloodOxyRange = StringUtils.double2String(avgAndMaxValueHeart[2], 0) + " ~ " + StringUtils.double2String(avgAndMaxValueHeart[1], 0);
                    }


                } else {
                    mCandleValues.add(new CandleEntry(i, 0, 0, 0, 0));
                }
            }

        } else if (mSelType == 3) {

            // Keys are two-digit days from "01" to mMaxDay, matching the day-of-month keys cut
            // from the time strings.
            for (int i = 1; i <= mMaxDay; i++) {

                String key = String.format("%02d", i);

                if (mpDate_Candle.containsKey(key)) {

                    avgAndMaxValueHeart = Utils.getAverageAndMaxValueHeart(mpDate_Candle.get(key));

                    float val1 = avgAndMaxValueHeart[1] - 35;//图表数据统一减去35后绘制
                    float val2 = avgAndMaxValueHeart[2] - 35;

                    mCandleValues.add(new CandleEntry(i, val1, val2, val1, val2));

                    // Unlike week mode, the month range text uses the whole-range lowest and
                    // highest, set at the first day with data.
                    if (mBloodOxyRange.equals("")) {
                        mBloodOxyRange = StringUtils.double2String(mOxy_Low, 0) + " ~ " + StringUtils.double2String(mOxy_Hight, 0);
                    }

                    LogUtil.d(i + "--->" + mBloodOxyRange);

                } else {
                    mCandleValues.add(new CandleEntry(i, 0, 0, 0, 0));
                }
            }
        }

    }

    /**
     * Month mode keeps the mMaxDay set by the month button or setMonthParm, so one of them must
     * run before this.
     */
    private void initData() {

        clearData();

        if (mSelType == 1) {
            mMaxDay = 7;

            // The label list is replaced by a new one from DateUtil after clearData has cleared
            // the old one.
            mXAxisValues = DateUtil.getHourlist();
            setData();
        } else if (mSelType == 2) {
            mMaxDay = 7;
            mXAxisValues = DateUtil.getWeeklist(mStartDate, getActivity());

            setData();
        } else if (mSelType == 3) {
            //天数
            mXAxisValues = DateUtil.getDaylist(mMaxDay, mStartDate);
            setData();
        }

    }

    //设置月，根据月数算出前一个月，或者后一个月的起始时间日期
    private void setMonthParm(String tv_date, int option) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The label holds "yyyy-MM", so appending "-01" gives a parseable first day; the back
        // arrow passes option 1 and the forward arrow -1.
        String mDate = tv_date + "-01";
        Date mtimeMill = DateUtil.getCustomDate(simpleDateFormat, mDate);
        String mSelLastMonth = DateUtil.getLastMonth(mtimeMill, option);
        Date timeMill = DateUtil.getCustomDate(simpleDateFormat, mSelLastMonth);
        // The target month's first and last dates become the query range and the label.
        mMonthStartAndLastDay = DateUtil.getMonthStartDayAndEndDay(timeMill);        //目标月的起始日期

        mStartDate = mMonthStartAndLastDay[0];
        mEndDate = mMonthStartAndLastDay[1];

        tv_date = mStartDate.substring(0, 7);
        this.tv_date.setText(tv_date);

        // The last date's day part sets how many candle positions month mode builds.
        mMaxDay = Integer.valueOf(mEndDate.substring(8, 10));       //获取月的总天数
    }

    //设置周，根据星期算出前一个周，或者后一个周的起始时间日期
    private void setWeekParm(String tv_date, int option) {
        // Parses the shown week's start date, passes option to DateUtil.getLastWeek (the back
        // arrow gives 7, the forward arrow -7) and takes the start and end of the week containing
        // the result.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date timeMill = DateUtil.getCustomDate(simpleDateFormat, tv_date);
        String mSelLastWeek = DateUtil.getLastWeek(timeMill, option);
        timeMill = DateUtil.getCustomDate(simpleDateFormat, mSelLastWeek);

        String[] weekStartAndLastDay = DateUtil.getWeekStartDayAndEndDay(timeMill);        //目标周的起始日期

        // Bounds are checked on the new week before any field changes.
        if (option < 0) {
            //可选的最大时间
            String maxStartDate = weekStartAndLastDay[0];

            // Dates are "yyyy-MM-dd" strings, so string order matches date order. Forward paging
            // stops once the new week starts after mMaxWeekDate, the end of the current week. On
            // this early return mWeekStartAndLastDay,
            // mStartDate, mEndDate and the label keep the previous week.
            if (mMaxWeekDate.compareTo(maxStartDate) < 0) {
                return;
            }

        } else if (option > 0) {
            //可选的最小时间
            String minStart = weekStartAndLastDay[0];
            if (mMinWeekDate.compareTo(minStart) > 0) {
                return;
            }

        }

        // Only an accepted week updates the stored week, query range and label; the week button
        // later reuses this stored week.
        mWeekStartAndLastDay = weekStartAndLastDay;
        mStartDate = mWeekStartAndLastDay[0];


        mEndDate = mWeekStartAndLastDay[1];

        tv_date = mStartDate + getResources().getString(R.string.str_to) + mEndDate;

        this.tv_date.setText(tv_date);

    }

    /**
     * Created in initView and unregistered in onDestroy.
     */
    private MyBroadcastReceiver mMyBroadcastReceiver;


    //显示折线图或K线图
    private void showChart() {

        // Day mode redraws the line chart, week and month the candle chart, matching the
        // visibility the click handlers set.
        if (mSelType == 1) {


            mLineChart.clear();
            mLineChart.setScaleMinima(1, 1);  //X轴 Y轴
            // Resetting the minimum scale and refreshing the viewport with an identity Matrix
            // drops zoom and pan left from the previous range before new data is drawn.
            mLineChart.getViewPortHandler().refresh(new Matrix(), mLineChart, true);


            OxgLineChartHelper.setLineChart(mLineChart, mValues, mXAxisValues, R.color.dateoxgbg, mSelType, "%");
            // Only the line chart is animated, over 1100 ms on each axis.
            mLineChart.animateXY(1100, 1100);
        } else {
            mCandleStickChart.clear();
            mCandleStickChart.setScaleMinima(1, 1);  //X轴 Y轴
            mCandleStickChart.getViewPortHandler().refresh(new Matrix(), mCandleStickChart, true);

            OxgCandleStickChartHelper.setCandleChart(mCandleStickChart, mCandleValues, mXAxisValues, R.color.dateoxgbg, mSelType, "%");
        }

    }


    //刷新数据
    private class MyBroadcastReceiver extends BroadcastReceiver {
        /**
         * Replaces the range text with the broadcast's string extra and rebuilds the list without
         * redrawing the chart; the list shows that text only in month mode, and the next initData
         * call clears and recomputes it.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.syrenor.mactivepro.mcwear.oxy_value")) {
                mBloodOxyRange = intent.getStringExtra("com.syrenor.mactivepro.mcwear.oxy_value");
                showList();

            }
        }
    }


    //给map中增加key和value值，如果key存在，则覆盖之前的数据
    private void setMapval(Map<String, Integer> mpDate, String key, int val) {
        // Unlike setCandleData, an existing key is replaced rather than extended.
        mpDate.put(key, val);
    }


    //为K线图形数据做数据封装
    private void setCandleData(Map<String, String> mCandleMap, String key, int val) {

        // Example: readings 96 then 98 for one key store "96", then "96,98", the form
        // Utils.getAverageAndMaxValueHeart receives in setData.
        if (mCandleMap.containsKey(key)) {
            mCandleMap.put(key, mCandleMap.get(key) + "," + val);
        } else {
            mCandleMap.put(key, val + "");
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the same mContext the receiver was registered on in initView.
        if(mMyBroadcastReceiver!=null){
            mContext.unregisterReceiver(mMyBroadcastReceiver);
        }
    }


}
