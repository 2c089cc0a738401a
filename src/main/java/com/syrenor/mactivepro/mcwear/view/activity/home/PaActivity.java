/*
 * Shows blood-pressure readings from the local database for one day, one week or one month. A
 * button or arrow click sets the mode (mSelType 1, 2 or 3) and the start and end dates, then runs
 * initData, showList and showChart in that order. initData clears the shared maps, buffers and
 * chart series, and setData refills them by grouping readings into hour, date or day-of-month
 * slots. showList turns the buffered values into highest, lowest and average tiles, and showChart
 * plots the two series against the x labels.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home;

import android.content.Context;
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
import com.example.blesdk.database.entity.BloodPressure;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.PaDataVo;
import com.syrenor.mactivepro.manager.UploadSportDataManage;
import com.syrenor.mactivepro.mcwear.view.adapter.BloodPaShowAdapter;
import com.syrenor.mactivepro.mcwear.view.chart.BloodChartHelper;
import com.syrenor.mactivepro.util.DateUtil;
import com.syrenor.mactivepro.util.DialogUtil;
import com.syrenor.mactivepro.util.dp.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaActivity extends BaseActivity {
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.tools_Bar)
    CommonTopView tools_Bar;
    @BindView(R.id.line_chart_pa)
    LineChart mLineChart;
    /**
     * Chart series with one Entry per x slot, filled by addList; the x labels are chosen in
     * initData.
     */
    private ArrayList<Entry> mYAxisValues_dias;
    private ArrayList<Entry> mYAxisValues_systo;
    private List<String> xAxisValues;

    private BloodPaShowAdapter mAdapter;
    private Context mContext;
    /**
     * Display mode: 1 day, 2 week, 3 month; initData and setData branch on it.
     */
    private int mSelType = 1;
    /**
     * Date shown in day mode; the arrows move it and the day button resets it to mCurrentDate.
     */
    private String mNowDate = Utils.date2String(new Date());
    private String mCurrentDate = Utils.date2String(new Date());
    private String mStartDate;
    private String mEndDate;
    /**
     * Day-mode offset counter: 1 is today and each back step subtracts one. Back is accepted while
     * it is at least -6, so from 1 the user can go at most 8 days back (reaching -7); forward
     * needs it below 1.
     */
    private int mDay = 1;
    /**
     * Number of x slots: 7 for week, days in the shown month for month. initData resets it to 7
     * for day and week, but in month mode it relies on the caller having set it.
     */
    private int mMaxDay = 7;
    /**
     * Bounds of the month and week last shown; the month and week buttons reuse them, so reopening
     * a mode returns to the period last navigated to, not the current one.
     */
    private String[] mMonthStartAndLastDay = DateUtil.getMonthStartDayAndEndDay(new Date());
    private String[] mWeekStartAndLastDay = DateUtil.getWeekStartDayAndEndDay(new Date());
    private int mMonth = 12;
    private int mWeek = 7;
    @BindView(R.id.btnDay)
    Button btnDay;
    @BindView(R.id.btnWeek)
    Button btnWeek;
    @BindView(R.id.btnMonth)
    Button btnMonth;

    /**
     * End date of the current week, set once in initDatas; setWeekParm refuses to move forward to
     * a week starting after it.
     */
    private String mMaxWeekDate = "";
    private String mMinWeekDate = "";

    /**
     * Oldest month the back arrow reaches, 12 months before the current date; only its first seven
     * characters are compared with the label.
     */
    private String mMinMonth=DateUtil.getLastMonth(new Date(),12);
    @BindView(R.id.img_dateback)
    ImageView img_dateback;
    @BindView(R.id.img_datenext)
    ImageView img_datenext;
    @BindView(R.id.tv_date)
    TextView tv_date;
    /**
     * Readings keyed by slot (hour, date or day of month). put overwrites, so when several
     * readings share a key the last one in query order is kept; both maps always receive the same
     * keys.
     */
    Map<String, Integer> mpDate_diastolic = new HashMap<>();  //舒张压
    Map<String, Integer> mpDate_systolic = new HashMap<>();   //收缩压

    private int mDiastolicPressure_Low = 0;  //舒张压最低值
    private int mDiastolicPressure_Hight = 0;  //舒张压最高值
    private int mSystolicPressure_Low = 0;  //收缩压最低值
    private int mSystolicPressure_Hight = 0; //收缩压最高值
    private int mAvgSystolicPressure=0;  //收缩压平均值
    private int mAvgDiastolicPressure=0;  //舒张压平均值
    /**
     * Comma-separated positive readings of the current slots, rebuilt on every reload and
     * summarized in showList.
     */
    private StringBuffer sb_SystolicPressure = new StringBuffer(); //计算总收缩压字符串
    private StringBuffer sb_DiastolicPressure = new StringBuffer(); //计算总舒张压字符串
    private  int mAvgCount=0;

    /**
     * Sets up the top bar with a back icon and a help icon that opens the blood-pressure tips
     * dialog.
     */
    protected void initView() {
        tools_Bar.setLeftVisb(true);
        tools_Bar.setLeft(R.mipmap.back);
        tools_Bar.setIvRightImage(R.mipmap.helprs);
        tools_Bar.setRightVisib(true);
        tools_Bar.setTitle(getResources().getString(R.string.str_pa));
        tools_Bar.setOnRightClickListener(new CommonTopView.OnRightClickListener() {
            @Override
            public void onRightClick(View view) {
                DialogUtil.showHealthTisDialog(getActivity(), R.layout.dialog_health_pa_tips);
            }
        });
    }

    @Override
    protected void initDatas() {
        mContext = this;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Records of type 63 are the ones setData casts to BloodPressure; when none are
                // stored locally a sync from the server is started. Nothing here waits for that
                // sync, so this first load can show no readings.
                List bloodPressureList = DbHelper.getInstance().getSporDataByType(63);
                if (bloodPressureList == null || bloodPressureList.size() == 0) {
                    UploadSportDataManage.getInstance().startSyncServerPressData();
                }
            }
        });
        // The lists must exist before initData, whose clearData empties them.
        xAxisValues = new ArrayList<>();
        mYAxisValues_systo = new ArrayList<>();
        mYAxisValues_dias = new ArrayList<>();
        btnDay.setBackgroundResource(R.drawable.btn_pa_query);
        btnDay.setTextColor(getResources().getColor(R.color.colorWhite));
        mLineChart.setVisibility(View.VISIBLE);
        tv_date.setText(mCurrentDate);
        // Day mode starts on today; start and end are the same date, so setData queries one whole
        // day.
        mEndDate = mStartDate = mCurrentDate;
        mMaxWeekDate = mWeekStartAndLastDay[1];
        // The order matters: initData fills the maps and buffers that showList summarizes and the
        // series that showChart plots.
        initView();
        initData();
        showList();
        showChart();
    }


    /**
     * One handler serves the three mode buttons and the back and next frames; each branch updates
     * the mode and dates, then reloads.
     */
    @OnClick({R.id.btnDay, R.id.btnMonth, R.id.btnWeek,R.id.fl_img_back,R.id.fl_img_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnDay:
                //日详情
                btnDay.setBackgroundResource(R.drawable.btn_pa_query);
                btnDay.setTextColor(getResources().getColor(R.color.colorWhite));

                btnWeek.setBackgroundResource(R.drawable.btn_query_n);
                btnWeek.setTextColor(getResources().getColor(R.color.colorTitle));

                btnMonth.setBackgroundResource(R.drawable.btn_query_n);
                btnMonth.setTextColor(getResources().getColor(R.color.colorTitle));
                // Day mode always returns to today and resets the offset counter.
                tv_date.setText(mCurrentDate);
                mNowDate = mCurrentDate;
                mDay = 1;
                mSelType = 1;
                mEndDate = mStartDate = mCurrentDate;
                initData();
                showList();
                showChart();
                showChart();
                break;
            case R.id.btnWeek:
                //周详情
                btnDay.setBackgroundResource(R.drawable.btn_query_n);
                btnDay.setTextColor(getResources().getColor(R.color.colorTitle));

                btnWeek.setBackgroundResource(R.drawable.btn_pa_query);
                btnWeek.setTextColor(getResources().getColor(R.color.colorWhite));

                btnMonth.setBackgroundResource(R.drawable.btn_query_n);
                btnMonth.setTextColor(getResources().getColor(R.color.colorTitle));
                mSelType = 2;
                mStartDate=mWeekStartAndLastDay[0];
                mEndDate=mWeekStartAndLastDay[1];
                tv_date.setText(mStartDate+getResources().getString(R.string.str_to)+mEndDate);
                mWeek = 7;
                initData();
                showList();
                showChart();
                showChart();
                break;
            case R.id.btnMonth:
                //月详情
                btnDay.setBackgroundResource(R.drawable.btn_query_n);
                btnDay.setTextColor(getResources().getColor(R.color.colorTitle));

                btnWeek.setBackgroundResource(R.drawable.btn_query_n);
                btnWeek.setTextColor(getResources().getColor(R.color.colorTitle));

                btnMonth.setBackgroundResource(R.drawable.btn_pa_query);
                btnMonth.setTextColor(getResources().getColor(R.color.colorWhite));

                mSelType = 3;
                mStartDate=mMonthStartAndLastDay[0];
                mEndDate=mMonthStartAndLastDay[1];
                // The label shows only year and month, which is the form the arrows later parse
                // back.
                tv_date.setText(mStartDate.substring(0,7));
                mMonth = 12;
                // Characters 8–9 of the month's end date are its day, i.e. the month length: a
                // month ending on the 30th gives 30 x slots. This must be set before initData,
                // which does not recompute it in month mode.
                mMaxDay = Integer.valueOf(mEndDate.substring(8, 10));
                initData();
                showList();
                showChart();
                break;
            case R.id.fl_img_back:
                //前一议
                if (mSelType==1&&mDay>=-6){
                    mDay--;
                    mNowDate=DateUtil.getBeforeIndexDateString(mNowDate,1);
                    tv_date.setText(mNowDate);
                    mEndDate = mStartDate = mNowDate;
                    initData();
                    showList();
                    showChart();

                }else if (mSelType==2){
                    // The first ten characters of the label are the week's start date; 7 moves one
                    // week back.
                    setWeekParm(tv_date.getText().toString().substring(0,10),7);
                    initData();
                    showList();
                    showChart();
                }else if (mSelType==3){
                    //月：最多查看12个月
                    String date=tv_date.getText().toString();
                    // Stops at the oldest allowed month, 12 months before now.
                    if (date.equals(mMinMonth.substring(0,7))){
                        return;
                    }
                    setMonthParm(date,1);
                    initData();
                    showList();
                    showChart();
                }
                break;
            case R.id.fl_img_next:
                //下一议
                if (mSelType==1&&mDay<1){
                    String date=tv_date.getText().toString();
                    // Forward stops once the label shows today.
                    if (date.equals(mCurrentDate.substring(0,10))){
                        return;
                    }
                    mNowDate=DateUtil.getAfterIndexDateString(mNowDate,1);
                    tv_date.setText(mNowDate);
                    mEndDate = mStartDate = mNowDate;
                    mDay++;
                    initData();
                    showList();
                    showChart();
                }else if (mSelType==2){
                    //周：不能翻到本周之后
                    setWeekParm(tv_date.getText().toString().substring(0,10),-7);
                    initData();
                    showList();
                    showChart();
                }else if (mSelType==3){
                    //月：不能翻到本月之后
                    String date=tv_date.getText().toString();
                    // Forward stops at the current month; -1 moves one month ahead.
                    if (date.equals(mCurrentDate.substring(0,7))){
                        return;
                    }
                    setMonthParm(date,-1);
                    initData();
                    showList();
                    showChart();
                }
                break;

        }
    }
    private void showList() {
        // Three tiles fill one row, and the grid itself never scrolls.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The returned array is read as [average, highest, lowest]. Systolic and diastolic
        // extremes are found separately, so a pair such as 135/88 need not come from one reading.
        int[] sysToArr = Utils.getAverageAndMaxValue(sb_SystolicPressure.toString());
        int[] diasArr = Utils.getAverageAndMaxValue(sb_DiastolicPressure.toString());
        mDiastolicPressure_Low = diasArr[2];
        mDiastolicPressure_Hight = diasArr[1];
        mSystolicPressure_Low = sysToArr[2];
        mSystolicPressure_Hight = sysToArr[1];
        mAvgSystolicPressure=sysToArr[0];
        mAvgDiastolicPressure=diasArr[0];
        //计算收缩压、舒张压的最高值，最低值
        List<PaDataVo> datas = new ArrayList<>();
        StringBuffer stringBuffer=new StringBuffer();
        // Each tile's range is written as systolic/diastolic. The buffer is emptied between tiles
        // so the texts do not run together.
        datas.add(PaDataVo.builder().type(0).range( stringBuffer.append(mSystolicPressure_Hight).append("/").append(mDiastolicPressure_Hight).toString()).name(getResources().getString(R.string.title_hight)).build());
        stringBuffer.setLength(0);
        datas.add(PaDataVo.builder().type(1).range(stringBuffer.append(mSystolicPressure_Low).append("/").append(mDiastolicPressure_Low).toString()).name(getResources().getString(R.string.title_low)).build());
        stringBuffer.setLength(0);
        datas.add(PaDataVo.builder().type(2).range(stringBuffer.append(mAvgSystolicPressure).append("/").append(mAvgDiastolicPressure).toString()).name(getResources().getString(R.string.title_average)).build());
        // A new adapter is built on every reload rather than updating the old one.
        mAdapter = new BloodPaShowAdapter(datas);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Every load appends to these collections, so skipping this would mix readings from different
     * periods.
     */
    private void clearData() {
        mpDate_diastolic.clear();
        mpDate_systolic.clear();
        mYAxisValues_systo.clear();
        mYAxisValues_dias.clear();
        xAxisValues.clear();
        sb_SystolicPressure.setLength(0);
        sb_DiastolicPressure.setLength(0);
        mAvgCount=0;
    }

    /**
     * Chooses x labels for the mode, then fills the data. Week labels start at mStartDate, and
     * month labels run to mMaxDay.
     */
    private void initData() {
        clearData();
        if (mSelType == 1) {
            mMaxDay = 7;
            xAxisValues = DateUtil.getHourlist();
            // Hour h is drawn at x = h + 1, so its label moves one slot along with it.
            xAxisValues.add(0, "");
        } else if (mSelType == 2) {
            mMaxDay = 7;
            xAxisValues = DateUtil.getWeeklist(mStartDate, getActivity());
        } else if (mSelType == 3) {
            xAxisValues = DateUtil.getDaylist(mMaxDay, mStartDate);
        }
        setData();
    }

    /**
     * 按所选日/周/月汇总血压数据并生成图表数据
     */
    private void setData() {
        // Covers whole days from start 00:00:00 to end 23:59:59. The values are divided by 1000
        // because the query takes seconds, so a single day spans 86399 seconds.
        long nSTime = Utils.String2long(mStartDate + " 00:00:00");
        long nETime = Utils.String2long(mEndDate + " 23:59:59");

        long nSSec = nSTime / 1000;
        long nESec = nETime / 1000;
        List bloodArray = DbHelper.getInstance().getSportDataByTime(63, nSSec, nESec);
        BloodPressure itemBloodBean = null;

        int nResultDiastolic = 0;
        int nSystolicPressure = 0;
        if (bloodArray != null && bloodArray.size() > 0) {
            for (int i = 0; i < bloodArray.size(); i++) {
                itemBloodBean = (BloodPressure) bloodArray.get(i);
                // Stored times are in seconds, so they are multiplied back to milliseconds before
                // formatting.
                String currentDate=Utils.long2String(itemBloodBean.getTimeMill()*1000L,"yyyy-MM-dd HH:mm:ss");
                // A missing value counts as 0; a non-numeric string makes Integer.valueOf throw
                // NumberFormatException.
                nResultDiastolic = Integer.valueOf(itemBloodBean.getDiastolicPressure() != null ? itemBloodBean.getDiastolicPressure() : "0");
                nSystolicPressure = Integer.valueOf(itemBloodBean.getSystolicPressure() != null ? itemBloodBean.getSystolicPressure() : "0");
                // The key is cut from the formatted time: the hour in day mode, the whole date in
                // week mode, and the day of month in month mode. For example, a reading at 14:05
                // falls under key 14 in day mode.
                if (currentDate != null && currentDate.length() >= 18) {
                    if (mSelType == 1) {
                        currentDate = currentDate.substring(11, 13);
                    } else if (mSelType == 2) {
                        currentDate = currentDate.substring(0, 10);
                    } else if (mSelType == 3) {
                        currentDate = currentDate.substring(8, 10);
                    }
                    setMapval(mpDate_diastolic, currentDate, nResultDiastolic);
                    setMapval(mpDate_systolic, currentDate, nSystolicPressure);
                }
            }
        }
        int nCount = 0;
        // With no readings, the method returns before adding any entry, so both series stay empty.
        if (mpDate_diastolic.size() == 0) {
            return;
        }
        if (mSelType == 1) {
            // Hour keys "00".."23" map to x positions 1..24.
            for (int i = 0; i < 24; i++) {
                addList(String.format("%02d", i), i + 1);
            }
        } else if (mSelType == 2)
        {
            // Week slots are seven consecutive dates: mStartDate plus 0, 24, …, 144 hours. They
            // match the date keys built above.
            nCount = mMaxDay;
            for (int i = 1; i <= nCount; i++)
            {
                addList(DateUtil.addDatebyHour(mStartDate,24*(i-1),"yyyy-MM-dd"), i);
            }
        } else if (mSelType == 3)
        {
            nCount =mMaxDay;
            // Month slots are day keys 01 to mMaxDay at x positions 1 to mMaxDay.
            for (int i = 1; i <= nCount; i++)
            {
                addList(String.format("%02d", i), i);
            }
        }
    }

    private void showChart() {
        // Clearing the chart and resetting the minimum scale and the viewport matrix drops the
        // previous zoom and pan, so a new period is drawn unzoomed.
        mLineChart.clear();
        mLineChart.setScaleMinima(1.0f, 1.0f); // 赋值初始缩放比例
        mLineChart.getViewPortHandler().refresh(new Matrix(), mLineChart, true);
        BloodChartHelper.setLineChart(mLineChart, mContext,  mYAxisValues_systo, mYAxisValues_dias, xAxisValues, mSelType,R.color.datepabg, "mmHg");
    }

    /**
     * 加载月数据
     */
    private void setMonthParm(String time,int SelType){
        // The label holds year and month only, so -01 is appended to form a full date to parse.
        // SelType counts months: 1 goes back and -1 goes forward.
        time=time +"-01";
        time=DateUtil.getLastMonth(DateUtil.getCustomDate(new SimpleDateFormat("yyyy-MM-dd"),time),SelType);
        // Bounds of the new month: index 0 is its first day and index 1 its last.
        mMonthStartAndLastDay=DateUtil.getMonthStartDayAndEndDay(DateUtil.getCustomDate(new SimpleDateFormat("yyyy-MM-dd"),time));
        mStartDate=mMonthStartAndLastDay[0];
        mEndDate=mMonthStartAndLastDay[1];
        tv_date.setText(mStartDate.substring(0,7));
        mMaxDay = Integer.valueOf(mEndDate.substring(8, 10));
    }
    private void setWeekParm(String time,int SelType){
        // The label's start date is shifted by SelType (7 back, -7 forward) and that week's bounds
        // are computed.
        time=DateUtil.getLastWeek(DateUtil.getCustomDate(new SimpleDateFormat("yyyy-MM-dd"),time),SelType);
        String[] weekStartAndLastDay=DateUtil.getWeekStartDayAndEndDay(DateUtil.getCustomDate(new SimpleDateFormat("yyyy-MM-dd"),time));
        // String order matches date order here because both dates have the same fixed-width form.
        // A forward move past the current week returns without changing anything.
        if (SelType<0&&mMaxWeekDate.compareTo(weekStartAndLastDay[0])<0){
            return;
        }
        if (SelType>0&&mMinWeekDate.compareTo(weekStartAndLastDay[0])>0){
            return;
        }
        mWeekStartAndLastDay=weekStartAndLastDay;
        mStartDate=mWeekStartAndLastDay[0];
        mEndDate=mWeekStartAndLastDay[1];
        tv_date.setText(mStartDate+getResources().getString(R.string.str_to)+mEndDate);
    }
    private void setMapval(Map<String, Integer> MapData, String key, int val) {
        MapData.put(key, val);
    }

    private void setList(Map<String, Integer> Pamap, ArrayList<Entry> mYVals, String key, int num, int reVal) {
        if (Pamap.containsKey(key)) {
            // Readings are plotted 50 below their value, so 120 is drawn at y 70; a slot without a
            // reading gets y 0.
            int date = Pamap.get(key) - reVal;
            Entry entry = new Entry(num, date);
            mYVals.add(entry);
        } else {
            Entry entry = new Entry(num, 0);
            mYVals.add(entry);
        }
    }

    private void addList(String key, int num) {
        setList(mpDate_systolic, mYAxisValues_systo, key, num, 50);
        setList(mpDate_diastolic, mYAxisValues_dias, key, num, 50);
        // Only slots with a reading, and only positive values, feed the summary, so zeros from
        // missing fields stay out of the highest, lowest and average.
        if (mpDate_systolic.containsKey(key)){
            int mSystolicPressure=mpDate_systolic.get(key);
            if (mSystolicPressure>0){
                sb_SystolicPressure.append(mSystolicPressure).append(",");
                mAvgCount++;
            }
            // The diastolic map always holds this key too, because setData writes both maps with
            // the same key, so unboxing here cannot hit null.
            int mDiastolicPressure=mpDate_diastolic.get(key);
            if (mDiastolicPressure>0){
                sb_DiastolicPressure.append(mDiastolicPressure).append(",");
            }
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_pa;
    }
}
