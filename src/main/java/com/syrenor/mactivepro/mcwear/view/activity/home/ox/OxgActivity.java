/*
 * Shows the user's blood oxygen history for one day, one week or one month. A day uses a line
 * chart, while a week or month uses a candlestick chart, and a grid of summary figures sits
 * alongside. Each view change or date step sets mSelType and the mStartDate/mEndDate range, then
 * calls initData, showList and showChart in that order. initData clears the shared collections,
 * picks the x-axis labels and calls setData, which reads type 62 records for the range, groups
 * them by hour or day and fills the fields the other two methods read. A broadcast carrying a
 * range string replaces mBloodOxyRange and redraws the figures.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.ox;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Matrix;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.entity.PaDataVo;
import com.syrenor.mactivepro.libble.manage.huiding.HuiDingSDKManage;
import com.syrenor.mactivepro.libble.manage.tjd.TJDSdkManage;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.libdatabase.DbHelper;
import com.syrenor.mactivepro.libdatabase.entity.BloodOxyData;
import com.syrenor.mactivepro.manager.UploadSportDataManage;
import com.syrenor.mactivepro.mcwear.view.adapter.OxgShowAdapter;
import com.syrenor.mactivepro.mcwear.view.chart.help.LineChartHelper;
import com.syrenor.mactivepro.mcwear.view.chart.help.OxgCandleStickChartHelper;
import com.syrenor.mactivepro.util.DialogUtil;
import com.syrenor.mactivepro.util.StringUtils;
import com.syrenor.mactivepro.util.WeekUtil;
import com.syrenor.mactivepro.util.dp.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class OxgActivity extends BaseActivity {
    /**
     * 查询类型==1 查询日==2 查询星期==3查询月
     */
    private int mSelType = 1;

    @BindView(R.id.tools_Bar)
    CommonTopView tools_Bar; //标题
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;//各类指标

    @BindView(R.id.tv_date)
    TextView tv_date;

    @BindView(R.id.img_dateback)
    ImageView img_dateback;
    @BindView(R.id.img_datenext)
    ImageView img_datenext;
    @BindView(R.id.line_chart_oxg)
    LineChart mLineChart;
    @BindView(R.id.candleStick_chart_oxg)
    CandleStickChart mCandleStickChart;

    @BindView(R.id.btnDay)
    Button btnDay;
    @BindView(R.id.btnWeek)
    Button btnWeek;
    @BindView(R.id.btnMonth)
    Button btnMonth;

    /**
     * mNowDate is the day shown in day view and moves with the arrows, while mCurrentDate is never
     * reassigned and caps forward steps at today.
     */
    private String mNowDate = Utils.date2String(new Date());
    private String mCurrentDate = Utils.date2String(new Date());

    /**
     * Back steps decrement it, and forward steps increment it only while it is below 1, so it
     * never exceeds 1.
     */
    private int mDay = 1;//日期偏移，1为当天
    /**
     * setMonthParm replaces this array and setWeekParm replaces the week array below, so the Month
     * and Week buttons reopen the last month or week visited rather than the current one.
     */
    private String[] mMonthStartAndLastDay = DateUtil.getMonthStartDayAndEndDay(new Date());
    private String[] mWeekStartAndLastDay = DateUtil.getWeekStartDayAndEndDay(new Date());

    private String mStartDate;//开始时间
    private String mEndDate;//结束时间
    /**
     * This is the count of x positions the week and month loops walk. initData resets it to 7 for
     * day and week, and month view takes the last two characters of the month's end date, so an
     * end day of 30 gives 30.
     */
    private int mMaxDay = 7;//最大哪一天
    private int mMonth = 12;//最大哪一月
    private int mWeek = 7;//最大哪一个星期
    /**
     * initDatas sets this to the end of the current week, and setWeekParm refuses forward steps
     * whose week starts after it.
     */
    private String mMaxWeekDate = "";//可查询的最晚周日期
    private String mMinWeekDate = "";//可查询的最早周日期
    /**
     * Back steps in month view stop when the shown yyyy-MM label equals the first seven characters
     * of this value.
     */
    private String mMinMonth = DateUtil.getLastMonth(new Date(), mMonth);//最多到12个月以前

    /**
     * mpDate maps a two-digit hour to one reading, and mpDate_Candle maps a day key to that day's
     * readings joined by commas.
     */
    Map<String, Integer> mpDate = new HashMap<>();
    Map<String, String> mpDate_Candle = new HashMap<>();

    /**
     * setData fills the high, low and average from every positive reading in the range, and
     * showList displays them.
     */
    private int mOxy_Low = 0;
    private int mOxy_Hight = 0;
    private int mAvgOxy = 0;
    private String mBloodOxyRange = "";


    private Context mContext;
    private OxgShowAdapter mAdapter;//指标显示
    private MyBroadcastReceiver mMyBroadcastReceiver;

    /**
     * Positive readings are appended here as "n," so Utils.getAverageAndMaxValueHeart can
     * summarise the whole range.
     */
    private StringBuffer sb_Oxy = new StringBuffer();//所有数据

    /**
     * Day view fills this list with BarEntry objects, and the candle list holds one entry per day
     * in week or month view.
     */
    List<Entry> mValues = new ArrayList<>();
    private List<String> mXAxisValues = new ArrayList<>();
    ArrayList<CandleEntry> mCandleValues = new ArrayList<>();

    /**
     * initDatas assigns mContext before calling this method, which matters because the receiver is
     * registered through mContext.
     */
    protected void initView() {

        tools_Bar.setLeftVisb(true);
        tools_Bar.setLeft(R.mipmap.back);

        tools_Bar.setIvRightImage(R.mipmap.helprs);
        tools_Bar.setRightVisib(true);
        tools_Bar.setTitle(getResources().getString(R.string.str_oxg));

        tools_Bar.setOnRightClickListener(new CommonTopView.OnRightClickListener() {
            @Override
            public void onRightClick(View v) {
                DialogUtil.showHealthTisDialog(getActivity(), R.layout.dialog_health_oxg_tips);
            }
        });
        // The receiver is created once, and onDestroy unregisters it.
        if (mMyBroadcastReceiver == null) {
            mMyBroadcastReceiver = new MyBroadcastReceiver();
        }
        //创建IntentFilter
        IntentFilter filter = new IntentFilter("com.syrenor.mactivepro.mcwear.oxy_value");
        //注册广播接收
        mContext.registerReceiver(mMyBroadcastReceiver, filter);
    }

    @Override
    protected void initDatas() {
        // This must be assigned first, because initView registers the receiver through it and
        // showList builds its layout manager with it.
        mContext = this;
        tv_date.setText(mNowDate);
        mStartDate = mNowDate;
        mEndDate = mNowDate;

        // Forward week stepping is capped at the end of the current week.
        mMaxWeekDate = mWeekStartAndLastDay[1];

        //首次进入，尝试请求服务器获取血氧数据
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This checks the same record type 62 that setData reads, and a server sync is
                // requested when the query returns null or an empty list.
                List<BloodOxyData> list = DbHelper.getInstance().getSportDataByType(62, BaseData.getUser().getUid());
                if (list == null || list.size() == 0) {
                    UploadSportDataManage.getInstance().startSyncServerOxyData();
                }
            }
        });

        initView();
        initData();
        showList();
        showChart();
        // The screen opens in day view, which means the line chart is shown and the Day button is
        // highlighted.
        btnDay.setBackgroundResource(R.drawable.btn_oxg_query);
        btnDay.setTextColor(getResources().getColor(R.color.colorWhite));
        mLineChart.setVisibility(View.VISIBLE);
        mCandleStickChart.setVisibility(View.GONE);

        //首次进入，以确保本地没有任何数据时尝试请求服务器获取详细数据
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This repeats the empty-data sync check, but only for a non-null empty list. It
                // then asks the connected watch for its stored readings through whichever SDK
                // matches its protocol, and makes no request for other watches.
                List<BloodOxyData> list = DbHelper.getInstance().getSportDataByType(62, BaseData.getUser().getUid());
                if (list != null && list.size() == 0) {
                    UploadSportDataManage.getInstance().startSyncServerOxyData();
                }
                //查询手环自动测量数据进行更新
                if (ProtocolUtil.getInstance().isHuiDingWatch()){
                    HuiDingSDKManage.getInstance().syncAutoBloodOxygenData();
                } else if (ProtocolUtil.getInstance().isTJDWatch()){
                    TJDSdkManage.getInstance().getHistoryOxData();
                }
            }
        });
    }

    /**
     * 添加布局
     */
    @Override
    protected int getLayoutResID() {
        return R.layout.activity_oxg;
    }


    /**
     * 按钮事件
     */
    @OnClick({R.id.fl_img_back, R.id.fl_img_next, R.id.btnDay, R.id.btnWeek, R.id.btnMonth})
    public void onViewClicked(View view) {
        // Every branch updates the range before calling initData, showList and showChart in that
        // order, because the last two only display what initData has filled.
        switch (view.getId()) {
            case R.id.fl_img_back:
                // Day view has no lower limit on stepping back.
                if (mSelType == 1) {
                    mDay--;
                    mNowDate = DateUtil.getBeforeIndexDateString(mNowDate, 1);
                    tv_date.setText(mNowDate);
                    mStartDate = mNowDate;
                    mEndDate = mNowDate;
                    initData();
                    showList();
                    showChart();
                } else if (mSelType == 2) {
                    //周退设置
                    setWeekParm(tv_date.getText().toString().substring(0, 10), 7);
                    //刷新数据
                    initData();
                    showList();
                    showChart();
                } else if (mSelType == 3) {
                    //月退设置
                    String mNowMonth = tv_date.getText().toString();
                    // Back steps stop at the month twelve months before today.
                    if (mNowMonth.equals(mMinMonth.substring(0, 7)))
                        return;
                    setMonthParm(mNowMonth, 1);
                    //刷新数据
                    initData();
                    showList();
                    showChart();
                }
                break;

            case R.id.fl_img_next:
                // A day view at today has mDay equal to 1, so this branch runs only for a past
                // day. The label check below is a second stop at today.
                if (mSelType == 1 && mDay < 1) {
                    if (tv_date.getText().toString().equals(mCurrentDate.substring(0, 10)))
                        return;
                    mNowDate = DateUtil.getAfterIndexDateString(mNowDate, 1);
                    tv_date.setText(mNowDate);
                    mStartDate = mNowDate;
                    mEndDate = mNowDate;
                    mDay++;
                    //刷新数据
                    initData();
                    showList();
                    showChart();
                } else if (mSelType == 2) {
                    //周进设置
                    setWeekParm(tv_date.getText().toString().substring(0, 10), -7);
                    //刷新数据
                    initData();
                    showList();
                    showChart();
                } else if (mSelType == 3) {
                    //月进设置
                    String mNowMonth = tv_date.getText().toString();
                    // Moving forward stops at the month of mCurrentDate, which stays fixed at today.
                    if (mNowMonth.equals(mCurrentDate.substring(0, 7))) {
                        return;
                    }
                    setMonthParm(mNowMonth, -1);
                    //重新加载图标及指标
                    initData();
                    showList();
                    showChart();
                }
                break;

            case R.id.btnDay:
                mLineChart.setVisibility(View.VISIBLE);
                mCandleStickChart.setVisibility(View.GONE);
                setBtnColors(R.drawable.btn_oxg_query, R.drawable.btn_query_n, R.drawable.btn_query_n, R.color.colorWhite, R.color.colorTitle, R.color.colorTitle);
                // Pressing Day always returns to today and resets the offset to 1.
                tv_date.setText(mCurrentDate);
                mNowDate = mCurrentDate;
                mDay = 1;
                mSelType = 1;
                mStartDate = mCurrentDate;
                mEndDate = mStartDate;
                initData();
                showList();
                showChart();
                break;

            case R.id.btnWeek:
                mLineChart.setVisibility(View.GONE);
                mCandleStickChart.setVisibility(View.VISIBLE);
                setBtnColors(R.drawable.btn_query_n, R.drawable.btn_oxg_query, R.drawable.btn_query_n, R.color.colorTitle, R.color.colorWhite, R.color.colorTitle);
                mSelType = 2;
                // The week shown is whichever week setWeekParm last stored, and the label joins
                // its start and end dates.
                mStartDate = mWeekStartAndLastDay[0];
                mEndDate = mWeekStartAndLastDay[1];
                tv_date.setText(mStartDate + getResources().getString(R.string.str_to) + mEndDate);
                mWeek = 7;
                //读取数据
                initData();
                showList();
                showChart();
                showChart();
                break;

            case R.id.btnMonth:
                mLineChart.setVisibility(View.GONE);
                mCandleStickChart.setVisibility(View.VISIBLE);
                setBtnColors(R.drawable.btn_query_n, R.drawable.btn_query_n, R.drawable.btn_oxg_query, R.color.colorTitle, R.color.colorTitle, R.color.colorWhite);
                mSelType = 3;
                mStartDate = mMonthStartAndLastDay[0];
                mEndDate = mMonthStartAndLastDay[1];
                tv_date.setText(mStartDate.substring(0, 7));
                mMonth = 12;
                // This must be set before initData, because the month branch there keeps the
                // current mMaxDay value instead of resetting it.
                mMaxDay = Integer.valueOf(mEndDate.substring(8, 10));
                initData();
                showList();
                showChart();
                break;
        }
    }

    /**
     * 重置按钮背景与字体颜色
     *
     * @param resId1  按钮一背景
     * @param resId2  按钮二背景
     * @param resId3  按钮三背景
     * @param color1  按钮一颜色
     * @param color2  按钮二颜色
     * @param color3  按钮三颜色
     */
    public void setBtnColors(int resId1, int resId2, int resId3, int color1, int color2, int color3) {
        // At each call site exactly one of the three buttons gets the highlighted drawable and the
        // white text.
        btnDay.setBackgroundResource(resId1);
        btnDay.setTextColor(ContextCompat.getColor(this, color1));
        btnWeek.setBackgroundResource(resId2);
        btnWeek.setTextColor(ContextCompat.getColor(this, color2));
        btnMonth.setBackgroundResource(resId3);
        btnMonth.setTextColor(ContextCompat.getColor(this, color3));
    }

    /**
     * 显示指标数据
     */
    private void showList() {
        // Day and week views show high, low and average in one row of three cells, while month
        // view shows a single cell with the range text. Vertical scrolling is turned off, and a
        // new adapter is built on every call.
        int showSpan = 1;
        if (mSelType == 1 || mSelType == 2)
            showSpan = 3;
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, showSpan) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        List<PaDataVo> mList = new ArrayList<>();
        //多个条件
        if (mSelType == 1 || mSelType == 2) {
            mList.add(PaDataVo.builder().type(0).range(mOxy_Hight + "%").name(getResources().getString(R.string.title_hight)).build());
            mList.add(PaDataVo.builder().type(1).range(mOxy_Low + "%").name(getResources().getString(R.string.title_low)).build());
            mList.add(PaDataVo.builder().type(2).range(mAvgOxy + "%").name(getResources().getString(R.string.title_average)).build());
        } else {//单条件
            mList.add(PaDataVo.builder().type(3).range(mBloodOxyRange + "%").name(getResources().getString(R.string.title_oxy_range)).build());
        }
        mAdapter = new OxgShowAdapter(mList);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * 清除数据
     */
    private void clearData() {
        // This must run before setData, because setData appends to these collections and would
        // otherwise mix in the previous range.
        mpDate.clear();
        mpDate_Candle.clear();
        mXAxisValues.clear();
        sb_Oxy.setLength(0);

        mValues.clear();
        mCandleValues.clear();
        mBloodOxyRange = "";
    }

    /**
     * 设置数据
     */
    private void setData() {
        //开始与结束时间转换成时间戳
        long endLong = Utils.String2long(mEndDate + " 23:59:59");
        long startLong = Utils.String2long(mStartDate + " 00:00:00");
        //天转换 毫秒转换秒 除以1000
        long endSec = endLong / 1000;
        long startSec = startLong / 1000;
        //获取该区间的健康数据
        List<BloodOxyData> mBloodOxyData = DbHelper.getInstance().getSportDataByTime(62, startSec, endSec, BaseData.getUser().getUid());
        if (mBloodOxyData != null && mBloodOxyData.size() > 0) {
            for (int i = 0; i < mBloodOxyData.size(); i++) {
                BloodOxyData mBloodOxyItemData = mBloodOxyData.get(i);
                String strDate = Utils.long2String(mBloodOxyItemData.getTimeMill() * 1000, "yyyy-MM-dd HH:mm:ss");
                // A null reading counts as 0, and a zero is left out of sb_Oxy but still stored in
                // the per-hour and per-day maps.
                int bloodOyxVal = Integer.valueOf(mBloodOxyItemData.getBloodOxy() != null ? (mBloodOxyItemData.getBloodOxy()) : "0");
                if (bloodOyxVal > 0) {
                    sb_Oxy.append(bloodOyxVal).append(",");
                }
                // A full yyyy-MM-dd HH:mm:ss string has 19 characters, so this check keeps the
                // substring calls within bounds.
                if (strDate != null && strDate.length() >= 18) {
                    //按日来查，一天24小时
                    if (mSelType == 1) {
                        // The key is characters 11 to 13, so a reading at 14:05:00 goes under the
                        // key "14".
                        String keystr = strDate.substring(11, 13);//小时
                        setMapval(mpDate, keystr, bloodOyxVal);
                    } else if (mSelType == 2) {
                        // The week key is the full date, which matches the keys that the week loop
                        // builds with DateUtil.addDatebyHour.
                        String keystr = strDate.substring(0, 10);//天
                        setCandleData(mpDate_Candle, keystr, bloodOyxVal);
                    } else if (mSelType == 3) {
                        // The month key is the two-digit day of the month, which matches the
                        // String.format("%02d") keys in the month loop.
                        String keystr = strDate.substring(8, 10);//日
                        setCandleData(mpDate_Candle, keystr, bloodOyxVal);
                    }
                }
            }
        }
        // Index 0 is read as the average, index 1 as the highest value and index 2 as the lowest.
        int[] oxgDatas = Utils.getAverageAndMaxValueHeart(sb_Oxy.toString());
        LogUtil.i("getAverageAndMaxValueHeart-->" + sb_Oxy.toString());
        //最高
        mOxy_Hight = oxgDatas[1];
        //最低
        mOxy_Low = oxgDatas[2];
        //平均值
        mAvgOxy = oxgDatas[0];
        if (mSelType == 1) {
            // A day with no readings returns here with mValues empty, so the line chart receives
            // no entries.
            if (mpDate.size() == 0)
                return;
            // The chart always gets 24 hourly points. Each reading is plotted minus 70, so 98
            // plots at 28, and a missing hour plots at 0, the same height as a reading of 70.
            for (int i = 0; i < 24; i++) {
                String keystr = String.format("%02d", i);
                if (mpDate.containsKey(keystr)) {
                    int tempVal = mpDate.get(keystr);
                    float displayValue = tempVal - 70;
                    mValues.add(new BarEntry(i, displayValue));
                } else {
                    mValues.add(new BarEntry(i, 0));
                }
            }
        } else if (mSelType == 2) {
            // The chart gets seven days starting at mStartDate, at x values 1 to 7, with each
            // day's key made by adding (i-1)*24 hours. Each candle's open and high are the day's
            // maximum minus 70, and its close and low are the minimum minus 70. The range text
            // comes only from the first day that has data, so readings of 95 and 97 give "95 ~
            // 97".
            for (int i = 1; i <= mMaxDay; i++) {
                String keystr = DateUtil.addDatebyHour(mStartDate, (i - 1) * 24, "yyyy-MM-dd");
                if (mpDate_Candle.containsKey(keystr)) {
                    int[] bloodOxyData = Utils.getAverageAndMaxValueHeart(mpDate_Candle.get(keystr));
                    float highValue = bloodOxyData[1] - 70;
                    float lowValue = bloodOxyData[2] - 70;
                    mCandleValues.add(new CandleEntry(i, highValue, lowValue, highValue, lowValue));
                    //血氧范围
                    if (mBloodOxyRange.equals("")) {
                        mBloodOxyRange = StringUtils.double2String(bloodOxyData[2], 0) + " ~ " + StringUtils.double2String(bloodOxyData[1], 0);
                    }
                } else {
                    mCandleValues.add(new CandleEntry(i, 0, 0, 0, 0));
                }
            }
        } else if (mSelType == 3) {
            // Here the range text is the whole month's minimum and maximum, written again for each
            // day that has data. If no day has data, it stays as clearData left it.
            for (int i = 1; i <= mMaxDay; i++) {
                String keystr = String.format("%02d", i);
                if (mpDate_Candle.containsKey(keystr)) {
                    int[] bloodOxyData = Utils.getAverageAndMaxValueHeart(mpDate_Candle.get(keystr));
                    float highValue = bloodOxyData[1] - 70;
                    float lowValue = bloodOxyData[2] - 70;
                    mCandleValues.add(new CandleEntry(i, highValue, lowValue, highValue, lowValue));
                    //血氧范围
                    mBloodOxyRange = StringUtils.double2String(mOxy_Low, 0) + " ~ " + StringUtils.double2String(mOxy_Hight, 0);
                    LogUtil.d(i + "--->" + mBloodOxyRange);
                } else {
                    mCandleValues.add(new CandleEntry(i, 0, 0, 0, 0));
                }
            }
        }
    }

    /**
     * 初始化数
     */
    private void initData() {
        // Day and week views reset mMaxDay to 7, while month view keeps the day count set by
        // btnMonth or setMonthParm.
        clearData();
        if (mSelType == 1) {
            mMaxDay = 7;
            mXAxisValues = DateUtil.getHourlist();
            setData();
        } else if (mSelType == 2) {
            mMaxDay = 7;
            mXAxisValues = WeekUtil.getWeeklist(mStartDate, getActivity());
            setData();
        } else if (mSelType == 3) {
            mXAxisValues = DateUtil.getDaylist(mMaxDay, mStartDate);
            setData();
        }
    }

    /**
     * 月退进设置月
     */
    private void setMonthParm(String nowMonth, int interval) {
        // This replaces the default Locale for the whole process, not just for this screen.
        Locale.setDefault(Locale.US);
        // "-01" turns the yyyy-MM label into a full date. An interval of 1 goes one month back and -1
        // one month forward.
        String mNowDate_temp = DateUtil.getLastMonth(DateUtil.getCustomDate(new SimpleDateFormat("yyyy-MM-dd"), nowMonth + "-01"), interval);
        // This gives the first and last dates of the target month, which become the new query
        // range.
        String[] mmMonthStartAndLastDay = DateUtil.getMonthStartDayAndEndDay(DateUtil.getCustomDate(new SimpleDateFormat("yyyy-MM-dd"), mNowDate_temp));
        mMonthStartAndLastDay = mmMonthStartAndLastDay;
        mStartDate = mMonthStartAndLastDay[0];
        mEndDate = mMonthStartAndLastDay[1];
        tv_date.setText(mStartDate.substring(0, 7));
        // The number of days in the month comes from the end date's day field, so an end date
        // ending in 31 gives 31 chart positions.
        mMaxDay = Integer.valueOf(mEndDate.substring(8, 10));
    }

    /**
     * 周退进设置周
     */
    private void setWeekParm(String nowDate, int interval) {
        // A positive interval moves to an earlier week and a negative one to a later week.
        // mWeekStartAndLastDay is replaced only after the bounds check below passes.
        String mNowDate_temp = DateUtil.getLastWeek(DateUtil.getCustomDate(new SimpleDateFormat("yyyy-MM-dd"), nowDate), interval);
        String[] weekStartAndLastDay = DateUtil.getWeekStartDayAndEndDay(DateUtil.getCustomDate(new SimpleDateFormat("yyyy-MM-dd"), mNowDate_temp));
        //超过可查询的最晚周，直接不处理
        if (interval < 0) {
            // The dates are yyyy-MM-dd strings, so comparing them as strings orders them like
            // dates.
            if (mMaxWeekDate.compareTo(weekStartAndLastDay[0]) < 0) {
                return;
            }
        } else if (interval > 0) {//早于可查询的最早周，直接不处理
            // A back step is refused when the new week would start before mMinWeekDate.
            if (mMinWeekDate.compareTo(weekStartAndLastDay[0]) > 0) {
                return;
            }
        }
        mWeekStartAndLastDay = weekStartAndLastDay;
        mStartDate = mWeekStartAndLastDay[0];
        mEndDate = mWeekStartAndLastDay[1];
        tv_date.setText(mStartDate + getResources().getString(R.string.str_to) + mEndDate);
    }

    /**
     * 根据不同类型选择图表
     */
    private void showChart() {
        // Each redraw clears the chart and resets the zoom and viewport to the identity matrix, so
        // a zoom or pan from an earlier range is not carried over. The day chart is animated for
        // 1100 ms on both axes, and the candle chart is not animated.
        if (mSelType == 1) {
            mLineChart.clear();
            //重置缩放
            mLineChart.setScaleMinima(1f, 1f);
            mLineChart.getViewPortHandler().refresh(new Matrix(), mLineChart, true);

            LineChartHelper.setLineChart(mLineChart, mValues, mXAxisValues, R.color.dateoxgbg, mSelType, "%");
            mLineChart.animateXY(1100, 1100);
        } else {
            mCandleStickChart.clear();
            //重置缩放
            mCandleStickChart.setScaleMinima(1f, 1f);
            mCandleStickChart.getViewPortHandler().refresh(new Matrix(), mCandleStickChart, true);

            OxgCandleStickChartHelper.setCandleChart(mCandleStickChart, mCandleValues, mXAxisValues, R.color.dateoxgbg, mSelType, "%");
        }
    }

    /**
     * 保存血氧数据
     */
    private void setMapval(Map<String, Integer> mDate, String keystr, int reValue) {
        // Because this overwrites the value, an hour keeps whichever of its readings comes later
        // in the query result.
        mDate.put(keystr, reValue);
    }

    /**
     * Readings for the same day are joined with commas, so 96 and then 98 give "96,98", the form
     * that getAverageAndMaxValueHeart parses.
     */
    private void setCandleData(Map<String, String> mDate, String mDateWeek, int mHearVal) {
        if (mDate.containsKey(mDateWeek)) {
            String strs = mDate.get(mDateWeek);
            strs = strs + "," + mHearVal;
            mDate.put(mDateWeek, strs);
        } else {
            mDate.put(mDateWeek, mHearVal + "");
        }
    }

    @Override
    protected void onDestroy() {
        // This unregisters the receiver that initView registered and turns off the stored
        // auto_refresh flag.
        super.onDestroy();
        //注销广播
        if (mMyBroadcastReceiver != null) {
            mContext.unregisterReceiver(mMyBroadcastReceiver);
        }
        //关闭自动刷新
        SPUtils.getInstance().putBoolean("auto_refresh", false);
    }

    /**
     * 重写广播
     */
    private class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the range text and the figures grid are updated here, and the charts are left
            // as they were. The next initData call clears this value again.
            String action = intent.getAction();
            if (action.equals("com.syrenor.mactivepro.mcwear.oxy_value")) {
                mBloodOxyRange = intent.getStringExtra("com.syrenor.mactivepro.mcwear.oxy_value");
                showList();
            }
        }
    }
}
