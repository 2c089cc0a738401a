/*
 * Shows the user's blood-pressure readings as a line chart and a three-card summary for one day,
 * one week or one month, with buttons to switch the range and arrows to step through it. Each
 * change sets mSelType and the mStartDate/mEndDate window, then runs initData, showList and
 * showChart in that order. initData clears the shared state and reloads type-63 readings from the
 * local database into per-slot maps, chart entries and comma-joined value buffers. showList then
 * summarises the buffers and showChart draws the entries. On start, initDatas asks for a server
 * sync when no local readings exist, and pulls history from the connected watch through the SDK
 * that matches its model.
 */
package com.syrenor.mactivepro.mcwear.view.activity.home.bp;

import android.content.Context;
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

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.entity.PaDataVo;
import com.syrenor.mactivepro.libble.manage.huiding.HuiDingSDKManage;
import com.syrenor.mactivepro.libble.manage.tjd.TJDSdkManage;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.libdatabase.DbHelper;
import com.syrenor.mactivepro.libdatabase.entity.BloodPressure;
import com.syrenor.mactivepro.manager.UploadSportDataManage;
import com.syrenor.mactivepro.mcwear.view.adapter.BloodPaShowAdapter;
import com.syrenor.mactivepro.mcwear.view.chart.help.BloodChartHelper;
import com.syrenor.mactivepro.util.DialogUtil;
import com.syrenor.mactivepro.util.WeekUtil;
import com.syrenor.mactivepro.util.dp.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 *      PA界面
 *
 */
public class PaActivity extends BaseActivity {

    @BindView(R.id.tools_Bar)
    CommonTopView  tools_Bar;
    @BindView(R.id.line_chart_pa)
    LineChart mLineChart;
    @BindView(R.id.btnDay)
    Button btnDay;
    @BindView(R.id.btnWeek)
    Button btnWeek;
    @BindView(R.id.btnMonth)
    Button btnMonth;
    @BindView(R.id.img_dateback)
    ImageView img_dateback;
    @BindView(R.id.img_datenext)
    ImageView img_datenext;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;

    //1:天 2:周 3:月
    private int mSelType = 1;

    //当前时间
    private String mNowDate = Utils.date2String(new Date());
    /**
     * Today's date, fixed when the activity is created; the forward arrow in day mode stops at it,
     * and in month mode stops at its yyyy-MM prefix.
     */
    private String mCurrentDate = Utils.date2String(new Date());
    /**
     * Counts day steps relative to today: 1 means today and each back press subtracts one. The
     * forward arrow in day mode acts only while it is below 1.
     */
    private int mDay = 1;
    //最大天数
    private int mMaxDay = 7;
    //月
    private String[] mMonthStartAndLastDay = DateUtil.getMonthStartDayAndEndDay(new Date()); //yyyy-MM-dd
    /**
     * Start and end of the week last shown; setWeekParm replaces it, so the week button returns to
     * the week last reached rather than the current one.
     */
    private String[] mWeekStartAndLastDay = DateUtil.getWeekStartDayAndEndDay(new Date());
    private int mMonth = 12;
    private int mWeek = 7;
    private String mStartDate;//开始时间
    private String mEndDate;//结束时间
    /**
     * Set to the current week's end date in initDatas; setWeekParm refuses forward steps whose new
     * week starts after it. Dates compare as yyyy-MM-dd strings, where lexical order equals date
     * order.
     */
    private String mMaxWeekDate = "";
    private String mMinWeekDate = "";

    /**
     * Date twelve months back. Only its first seven characters (yyyy-MM) are compared with the
     * shown month, to stop the back arrow.
     */
    private String mMinMonth  = DateUtil.getLastMonth(new Date(), 12);
    //展示x轴单位
    private List<String> xAxisValues;
    //y轴数据集合
    private ArrayList<Entry> mYAxisValues_systo; //收缩压 //最高压
    private ArrayList<Entry> mYAxisValues_dias;//舒张压
    /**
     * Maps each slot key to its reading for the current range: an hour "HH", a date "yyyy-MM-dd"
     * or a day "dd", depending on mSelType. setData fills both maps with the same keys, so a key
     * present in one is present in the other.
     */
    Map<String, Integer> mpDate_diastolic = new HashMap<>();
    Map<String, Integer> mpDate_systolic = new HashMap<>();

    private int mDiastolicPressure_Low = 0;  //舒张压 ，最低压
    private int mDiastolicPressure_Hight = 0; //舒张压 ，最高压

    private int mSystolicPressure_Low = 0;
    private int mSystolicPressure_Hight = 0;
    private int mAvgSystolicPressure = 0; //收缩压
    private int mAvgDiastolicPressure = 0; //舒张压

    /**
     * Comma-joined positive readings of the filled slots, e.g. "120,118,". showList hands them to
     * Utils.getAverageAndMaxValue, and clearData empties them before each reload.
     */
    private StringBuffer sb_SystolicPressure = new StringBuffer();
    private StringBuffer sb_DiastolicPressure = new StringBuffer();

    private int mAvgCount = 0; //有效收缩压数据个数

    private Context mContext;

    private BloodPaShowAdapter mAdapter;

    /**
     * Every branch that changes the range ends with initData, showList and showChart in that
     * order, because the list and the chart read the maps, entries and buffers that initData
     * rebuilds. A press that is refused returns before any reload.
     */
    @OnClick({R.id.fl_img_back, R.id.fl_img_next, R.id.btnDay, R.id.btnWeek, R.id.btnMonth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnDay:
                setBtnColors(R.drawable.btn_pa_query, R.drawable.btn_query_n, R.drawable.btn_query_n, R.color.colorWhite, R.color.colorTitle, R.color.colorTitle);
                tv_date.setText(mCurrentDate);
                mSelType = 1;
                mNowDate = mCurrentDate;
                mDay = 1;
                // A day range starts and ends on the same date; setData widens it to 00:00:00
                // through 23:59:59.
                mEndDate = mStartDate = mCurrentDate;
                initData();
                showList();
                showChart();
                break;
            case R.id.btnWeek:
                setBtnColors(R.drawable.btn_query_n, R.drawable.btn_pa_query, R.drawable.btn_query_n, R.color.colorTitle, R.color.colorWhite, R.color.colorTitle);
                mSelType = 2;
                mStartDate = mWeekStartAndLastDay[0];
                mEndDate = mWeekStartAndLastDay[1];
                tv_date.setText(mStartDate +getResources().getString(R.string.str_to)+mEndDate);
                mWeek = 7;
                initData();
                showList();
                showChart();
                showChart();
                break;
            case R.id.btnMonth:
                setBtnColors(R.drawable.btn_query_n, R.drawable.btn_query_n, R.drawable.btn_pa_query, R.color.colorTitle, R.color.colorTitle, R.color.colorWhite);
                mSelType = 3;
                mStartDate = mMonthStartAndLastDay[0];
                mEndDate = mMonthStartAndLastDay[1];
                tv_date.setText(mStartDate.substring(0,7));
                mMonth = 12;
                // The end date's day part gives the month length, e.g. an end date ending in "-30"
                // yields 30 slots. It must be set before initData, because day and week modes
                // reset mMaxDay to 7.
                mMaxDay =Integer.valueOf(mEndDate.substring(8,10));
                initData();
                showList();
                showChart();
                break;
            case R.id.fl_img_back:
                if (mSelType == 1) {
                    // Moves one day earlier; mDay drops below 1, so the forward arrow becomes
                    // active again.
                    mDay--;
                    mNowDate = DateUtil.getBeforeIndexDateString(mNowDate,1);
                    tv_date.setText(mNowDate);
                    mEndDate = mStartDate = mNowDate;
                    initData();
                    showList();
                    showChart();
                } else if (mSelType == 2) {
                    // In week mode the label begins with the week's yyyy-MM-dd start date, so its
                    // first ten characters seed a step of 7 back.
                    setWeekParm(tv_date.getText().toString().substring(0,10),7);
                    initData();
                    showList();
                    showChart();
                } else if (mSelType == 3) {
                    // The label holds yyyy-MM in month mode; at the oldest allowed month the press
                    // is ignored and nothing reloads.
                    String lastDateS= tv_date.getText().toString();
                    if(lastDateS.equals(mMinMonth.substring(0,7))){
                        return;
                    }
                    setMonthParm(lastDateS,1);
                    initData();
                    showList();
                    showChart();
                }

                break;
            case R.id.fl_img_next:
                // Forward in day mode acts only after at least one back step, and the label check
                // also stops it at today.
                if (mSelType == 1 && (mDay < 1)) {
                    if(tv_date.getText().toString().equals(mCurrentDate.substring(0,10))){
                        return;
                    }
                    mNowDate = DateUtil.getAfterIndexDateString(mNowDate,1);
                    tv_date.setText(mNowDate);
                    mEndDate = mStartDate = mNowDate;
                    mDay++;
                    initData();
                    showList();
                    showChart();
                } else if (mSelType == 2) {
                    // A negative step moves forward. setWeekParm leaves the range and label
                    // unchanged when the next week starts after mMaxWeekDate, and the reload then
                    // redraws the same week.
                    setWeekParm(tv_date.getText().toString().substring(0,10),-7);
                    initData();
                    showList();
                    showChart();
                } else if (mSelType == 3) {
                    String lastDateS= tv_date.getText().toString();
                    // Stop at the current month.
                    if(lastDateS.equals(mCurrentDate.substring(0,7))){
                        return;
                    }
                    setMonthParm(lastDateS,-1);
                    initData();
                    showList();
                    showChart();
                }

                break;
        }
    }
    /**
     * Applies one background and one text color to each button. Callers pass the highlight
     * drawable and white text for the selected range, and the plain drawable and title color for
     * the other two.
     */
    public void setBtnColors(int btnDayColor, int btnWeekColor, int btnMonthColor, int dayTextColor, int weekTextColor, int monthTextColor) {
        btnDay.setBackgroundResource(btnDayColor);
        btnDay.setTextColor(ContextCompat.getColor(this, dayTextColor));
        btnWeek.setBackgroundResource(btnWeekColor);
        btnWeek.setTextColor(ContextCompat.getColor(this, weekTextColor));
        btnMonth.setBackgroundResource(btnMonthColor);
        btnMonth.setTextColor(ContextCompat.getColor(this, monthTextColor));
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_pa;
    }

    /**
     * Sets up the top bar with a back icon, a help icon and the title; tapping the right icon
     * opens the dialog laid out by dialog_health_pa_tips.
     */
    protected void initView() {
        // 设置新的tools bar样式
        tools_Bar.setLeftVisb(true);
        tools_Bar.setLeft(R.mipmap.back);
        tools_Bar.setIvRightImage(R.mipmap.helprs);
        ProtocolUtil.getInstance().isWatchForH();
        tools_Bar.setRightVisib(true);
        //title
        tools_Bar.setTitle(getResources().getString(R.string.str_pa));
        tools_Bar.setOnRightClickListener(new CommonTopView.OnRightClickListener() {
            @Override
            public void onRightClick(View v) {
                DialogUtil.showHealthTisDialog(getActivity(), R.layout.dialog_health_pa_tips);

            }
        });

    }

    @Override
    protected void initDatas() {
        mContext = this;
        // Reads the user's stored type-63 readings first; when the result is null or empty it
        // starts a server sync. It then requests watch history through the HuiDing or TJD SDK,
        // depending on the connected model; other models get no watch request.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 63: 血压数据类型
                List<BloodPressure> mdBpData = DbHelper.getInstance().getSportDataByType(63, BaseData.getUser().getUid());
                if (mdBpData==null||(mdBpData.size() == 0)) {
                    UploadSportDataManage.getInstance().startSyncServerPressData();
                }

                if(ProtocolUtil.getInstance().isHuiDingWatch()){
                    HuiDingSDKManage.getInstance().syncAutoBloodPressureData();
                }else if(ProtocolUtil.getInstance().isTJDWatch()){
                    TJDSdkManage.getInstance().getHistoryBloodPress();
                }
            }
        });

        // These lists must exist before initData runs, because clearData clears them.
        xAxisValues = new ArrayList<>();
        mYAxisValues_systo = new ArrayList<>();
        mYAxisValues_dias = new ArrayList<>();

        //天默认
        btnDay.setBackgroundResource(R.drawable.btn_pa_query);
        btnDay.setTextColor(getResources().getColor(R.color.colorWhite));
        mLineChart.setVisibility(View.VISIBLE);
        tv_date.setText(mCurrentDate);
        mEndDate =mStartDate= mCurrentDate;
        // Caps forward week steps at the week that contains today.
        mMaxWeekDate = mWeekStartAndLastDay[1];
        initView();
        initData();
        showList();
        showChart();

        // Repeats the empty-data check after the first draw; here a null result starts no sync.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<BloodPressure> mdBpData = DbHelper.getInstance().getSportDataByType(63, BaseData.getUser().getUid());
                if (mdBpData!=null&&(mdBpData.size() == 0)) {
                    UploadSportDataManage.getInstance().startSyncServerPressData();
                }
            }
        });
    }


    private void showList() {
        // Builds a three-column grid with vertical scrolling turned off, so the three summary
        // cards sit in one row of the page. A new manager and adapter are created on each call.
        GridLayoutManager  manager = new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        recyclerView.setLayoutManager(manager);

        //血压
        //收缩压
        int[] systolicPressureArray = Utils.getAverageAndMaxValue(sb_SystolicPressure.toString());
        //舒张压
        int[] diastolicPressureArray = Utils.getAverageAndMaxValue(sb_DiastolicPressure.toString());

        mDiastolicPressure_Low = diastolicPressureArray[2];
        mDiastolicPressure_Hight = diastolicPressureArray[1];

        mSystolicPressure_Low = systolicPressureArray[2];
        mSystolicPressure_Hight = systolicPressureArray[1];

        mAvgSystolicPressure = systolicPressureArray[0];
        mAvgDiastolicPressure = diastolicPressureArray[0];

        List<PaDataVo>  mlist=new ArrayList<>();

        // type: 0 最高, 1 最低, 2 平均
        mlist.add(PaDataVo.builder().type(0).range(mSystolicPressure_Hight + "/" + mDiastolicPressure_Hight).name(getResources().getString(R.string.title_hight)).build());
        mlist.add(PaDataVo.builder().type(1).range(mSystolicPressure_Low + "/" + mDiastolicPressure_Low).name(getResources().getString(R.string.title_low)).build());
        mlist.add(PaDataVo.builder().type(2).range(mAvgSystolicPressure + "/" + mAvgDiastolicPressure).name(getResources().getString(R.string.title_average)).build());

        mAdapter = new BloodPaShowAdapter(mlist);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Resets all per-range state so readings of the previous range never carry into the next one.
     * The x-label list is cleared here and then replaced in initData.
     */
    private void clearData() {
        mpDate_diastolic.clear();
        mpDate_systolic.clear();

        mYAxisValues_systo.clear();
        mYAxisValues_dias.clear();
        xAxisValues.clear();
        sb_SystolicPressure.setLength(0);
        sb_DiastolicPressure.setLength(0);
        mAvgCount =0;

    }


    //初始化数据
    private void initData() {
        clearData();
        // Picks the x-axis labels for the range: hour labels for a day, seven day labels from the
        // week's start, or mMaxDay day labels from the month's start.
        if (mSelType == 1) {
            mMaxDay = 7;
            xAxisValues = DateUtil.getHourlist();
            // Hour h is drawn at x = h + 1, so its label moves one slot along with it.
            xAxisValues.add(0, "");

        } else if (mSelType == 2) {
            mMaxDay = 7;
            xAxisValues = WeekUtil.getWeeklist(mStartDate,getActivity());
        } else if (mSelType == 3) {
            xAxisValues = DateUtil.getDaylist(mMaxDay,mStartDate);
        }
        setData();
    }

    //填充数据
    private void setData() {
        // Builds the query window from the range's dates; Utils.String2long gives milliseconds,
        // and the database is queried in seconds, hence the division.
        long beginSecond = Utils.String2long(mStartDate + " 00:00:00");
        long endSecond = Utils.String2long(mEndDate + " 23:59:59");
        beginSecond = beginSecond / 1000;
        endSecond = endSecond / 1000;
        List<BloodPressure> tempList = DbHelper.getInstance().getSportDataByTime(63, beginSecond, endSecond, BaseData.getUser().getUid());
        if (tempList != null && tempList.size() > 0) {
            for (BloodPressure t : tempList) {
                // Stored times are in seconds, so they are scaled to milliseconds before being
                // formatted as yyyy-MM-dd HH:mm:ss.
                String tims = Utils.long2String(t.getTimeMill() * 1000L, "yyyy-MM-dd HH:mm:ss");

                //值为null时按0处理
                String diastolicPressureStr = t.getDiastolicPressure();// 舒张压
                // A value that is not a whole number makes Integer.valueOf throw
                // NumberFormatException, which this loop does not catch.
                int diastolicPressure =Integer.valueOf(diastolicPressureStr!= null ? t.getDiastolicPressure() : "0") ; // 舒张压
                String systolicPressureStr =t.getSystolicPressure(); //收缩压
                int systolicPressure = Integer.valueOf(systolicPressureStr!= null ? t.getSystolicPressure() : "0"); //收缩压

                // Cuts the timestamp to the slot key for the current mode: a time of "14:05:00"
                // gives "14" in day mode, week mode keeps the first ten characters, and month mode
                // keeps the two day digits.
                if (tims != null && tims.length()>=18) {
                    if (mSelType == 1) {
                        tims = tims.substring(11, 13);
                    } else if (mSelType == 2) {
                        tims = tims.substring(0, 10);
                    } else if (mSelType == 3) {
                        tims = tims.substring(8, 10);
                    }

                    // put overwrites, so when several readings share a slot, only the last one in
                    // the returned list's order is charted and summarised.
                    setMapval(mpDate_diastolic,tims,diastolicPressure);
                    setMapval(mpDate_systolic,tims,systolicPressure);

                }
            }
        }

        // Walks every slot of the range in x order, so each series gets exactly one entry per
        // slot, whether or not that slot has a reading.
        if(mSelType == 1){


            // 24 hourly slots at x = 1 to 24 for hours "00" to "23", zero-padded like "07" to
            // match the "HH" keys.
            for(int i=1;i<25;i++){
                String keyDate=String.format("%02d", i-1);
                addList(keyDate,i);
            }
        } else if(mSelType == 2){
            // Day i of the week is the start date plus 24*(i-1) hours. This gives keys in the same
            // yyyy-MM-dd form that setData uses, plotted at x = i.
            for(int i=1;i<=mMaxDay;i++){
                addList(DateUtil.addDatebyHour(mStartDate,24*(i-1),"yyyy-MM-dd"),i);
            }
        } else if(mSelType == 3){
            // Month day keys are zero-padded, like "05", to match the "dd" substring; slots run
            // from 1 to the month length held in mMaxDay.
            for(int i=1;i<=mMaxDay;i++){
                addList(String.format("%02d", i),i);
            }
        }

    }

    //图表展示
    private void showChart(){
        // Clearing the chart and resetting its viewport to an identity matrix with minimum scale 1
        // drops any zoom or pan left from the previous range. The helper then draws both series
        // with the mmHg unit.
        mLineChart.clear();
        mLineChart.setScaleMinima(1f, 1f);
        mLineChart.getViewPortHandler().refresh(new Matrix(), mLineChart, true);
        BloodChartHelper.setLineChart(mLineChart, mContext,  mYAxisValues_systo, mYAxisValues_dias,xAxisValues,mSelType,R.color.datepabg,"mmHg");

    }

    //切换月份，type为1往前一个月，-1往后一个月
    private void setMonthParm(String lastDate,int type){

        // Changes the default locale for the whole process, not just this call, before the
        // formatters below are created.
        Locale.setDefault(Locale.US);
        // The label is yyyy-MM, so appending "-01" makes it a parseable first day; the shifted
        // month then yields the new start and end dates.
        String mNowMonth = DateUtil.getLastMonth(DateUtil.getCustomDate(new SimpleDateFormat("yyyy-MM-dd"), lastDate + "-01"), type);
        mMonthStartAndLastDay = DateUtil.getMonthStartDayAndEndDay(DateUtil.getCustomDate(new SimpleDateFormat("yyyy-MM-dd"), mNowMonth));
        mStartDate = mMonthStartAndLastDay[0];
        mEndDate = mMonthStartAndLastDay[1];
        tv_date.setText(mStartDate.substring(0,7));
        //最大天数
        mMaxDay = Integer.valueOf(mEndDate.substring(8,10));
    }

    //切换周，type为正往前，为负往后
    private void setWeekParm(String mNowMonth,int type){
        // Shifts the week start taken from the label by type, then expands the result to the start
        // and end of the week it falls in.
        mNowMonth = DateUtil.getLastWeek(DateUtil.getCustomDate(new SimpleDateFormat("yyyy-MM-dd"), mNowMonth), type);
        String[] weekStartAndLastDay = DateUtil.getWeekStartDayAndEndDay(DateUtil.getCustomDate(new SimpleDateFormat("yyyy-MM-dd"), mNowMonth));

        // The bounds are checked on the new week's start before any state changes, so a refused
        // step leaves the range and the label as they were.
        if(type<0&&mMaxWeekDate.compareTo(weekStartAndLastDay[0])<0){
            return;
        }else if(type>0&&mMinWeekDate.compareTo(weekStartAndLastDay[0])>0){
            return;
        }

        mWeekStartAndLastDay = weekStartAndLastDay;
        mStartDate = mWeekStartAndLastDay[0];
        mEndDate = mWeekStartAndLastDay[1];
        tv_date.setText(mStartDate +getResources().getString(R.string.str_to)+mEndDate);

    }

    //统一方法
    private void setMapval(Map<String, Integer> mpDate, String date, int val) {
        mpDate.put(date,val);
    }
    /**
     * Appends one entry at x = posVal. A slot with a reading gets the stored value minus minPre,
     * e.g. 120 with minPre 50 plots at 70; a slot without one plots at 0.
     */
    private void setList(Map<String, Integer> mpDate, ArrayList<Entry> mYAxisValues_systo, String date, int posVal,int minPre) {
        if (mpDate.containsKey(date)) {
            int oldPre = mpDate.get(date)-minPre;
            mYAxisValues_systo.add(new Entry(posVal, oldPre));
        } else {
            mYAxisValues_systo.add(new Entry(posVal, 0));
        }
    }

    /**
     * Adds the slot's point to both series. For slots with a systolic reading it also feeds the
     * summary buffers, counting only positive values, so readings stored as 0 reach the chart but
     * not the high, low or average figures.
     */
    private void addList(String date,int posVal) {

        //血压曲线图，数值减去50后绘制
        setList(mpDate_systolic,mYAxisValues_systo,date,posVal,50);
        setList(mpDate_diastolic,mYAxisValues_dias,date,posVal,50);

        if(mpDate_systolic.containsKey(date)){
            //先收缩压，再舒张压
            int oldPre = mpDate_systolic.get(date);
            if (oldPre >0) {
                sb_SystolicPressure.append(oldPre+",");
                mAvgCount++;
            }

            // Needs no key check, because setData puts every key into both maps.
            oldPre = mpDate_diastolic.get(date);
            if (oldPre >0) {
                sb_DiastolicPressure.append(oldPre+",");
            }
        }


    }

}
