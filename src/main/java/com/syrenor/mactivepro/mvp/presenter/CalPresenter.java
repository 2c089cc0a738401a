/*
 * Builds calorie figures and a bar chart for one day, one week or one month, chosen by a type of
 * 1, 2 or 3. init must run first to store the Context and decide from the ProtocolUtil watch
 * checks whether StepData calorie values are read as plain values (m_bSdk_type) or in thousandths.
 * showData stores the range and type, then queryData resets the shared fields through clearData.
 * queryData gathers readings into a map keyed by hour, date or day of month and turns it into bars
 * and totals. setLayoutList then sends the summary rows and the chart to the ICalView.
 */
package com.syrenor.mactivepro.mvp.presenter;

import android.content.Context;

import com.github.mikephil.charting.data.BarEntry;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.entity.StepDataVo;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libdatabase.DbHelper;
import com.syrenor.mactivepro.libdatabase.entity.StepData;
import com.syrenor.mactivepro.mcwear.db.dao.HomeData;
import com.syrenor.mactivepro.mcwear.db.entity.HomeDataInfo;
import com.syrenor.mactivepro.mvp.view.ICalView;
import com.syrenor.mactivepro.util.WeekUtil;
import com.syrenor.mactivepro.util.dp.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class CalPresenter extends BasePresenter<ICalView> {


    /**
     * 1 for the hourly view of a day, 2 for a week, 3 for a month; any other value leaves the
     * chart empty.
     */
    private int mSelType;
    private String mStartDate;
    private String mEndDate;
    private int mNowConsume = 0;
    private int mTotalConsume = 0;
    private int mAvgConsume = 0;
    private int mHightConsume = 0;
    /**
     * Number of bars built for types 2 and 3; set by clearData before each query.
     */
    private int mMaxDay = 7;

    private Context mContext;

    /**
     * Set in init; true when any of the four watch checks passes, which makes queryData skip the
     * time-zone shift and read calorie values without dividing by 1000.
     */
    boolean m_bSdk_type = false;

    private List<String> xAxisValues = new ArrayList<>();
    /**
     * The same list object is cleared and refilled on each query, so the reference passed to
     * updateEntry earlier changes in place.
     */
    private List<BarEntry> yAxisValues = new ArrayList<>();


    public void init(Context mContext){
        this.mContext = mContext;
        if (!isViewAttached())return;
        m_bSdk_type = ProtocolUtil.getInstance().isWatchForH() || ProtocolUtil.getInstance().isTJDWatch()
                || ProtocolUtil.getInstance().isNJYWatch() || ProtocolUtil.getInstance().isHuiDingWatch();
    }

    private void clearData(){
        xAxisValues.clear();
        yAxisValues.clear();
        mNowConsume = 0;
        mTotalConsume = 0;
        mAvgConsume = 0;
        mHightConsume = 0;
        // For type 3 the bar count is the day part of the end date, characters 8 and 9, so an end
        // date ending in -30 gives 30 bars; types 1 and 2 use fixed counts, and xAxisValues gets a
        // fresh list from the helpers rather than being refilled.
        switch (mSelType){
            case 1:
                mMaxDay = 1;
                xAxisValues = DateUtil.getHourlist();
                break;
            case 2:
                mMaxDay = 7;
                xAxisValues = WeekUtil.getWeeklist(mStartDate, mContext);
                break;
            case 3:
                String day = mEndDate.substring(8, 10);
                mMaxDay = Integer.valueOf(day);
                xAxisValues = DateUtil.getDaylist(mMaxDay,mStartDate);
                break;
        }
    }

    private void setLayoutList() {
        List<StepDataVo> _mStepDataVoList = new ArrayList<>();
        // Type 1 gives one row (type 3) with the day's total; the other types give three rows,
        // types 0, 1 and 2, for the total, the average and the highest value.
        if(mSelType == 1){
            StepDataVo hour = new StepDataVo();
            hour.setType(3);
            hour.setConsume(mNowConsume);
            _mStepDataVoList.add(hour);
        }else{
            StepDataVo month_sum = new StepDataVo();
            month_sum.setType(0);
            month_sum.setConsume(mTotalConsume);
            _mStepDataVoList.add(month_sum);

            StepDataVo month_aver = new StepDataVo();
            month_aver.setType(1);
            month_aver.setConsume(mAvgConsume);
            _mStepDataVoList.add(month_aver);

            StepDataVo month_max = new StepDataVo();
            month_max.setType(2);
            month_max.setConsume(mHightConsume);
            _mStepDataVoList.add(month_max);
        }
        // There is no isViewAttached check here, so showData needs an attached view.
        getView().updateList(_mStepDataVoList);
        getView().updateEntry(yAxisValues, xAxisValues);

    }


    public void showData(String startDate, String endDate, int type){
        mSelType = type;
        mStartDate = startDate;
        mEndDate = endDate;
        // queryData must run before setLayoutList, which only reads the fields queryData fills.
        queryData();
        setLayoutList();

    }

    private void queryData(){
        clearData();
        Map<String,Integer> mapval_all = new HashMap<>();
        if(mSelType == 1){//按小时
            //查询计步表,按小时处理
            long startTime,endTime;
            // This is the default zone's offset at the current moment in milliseconds, daylight
            // saving included, added after the parsed value is scaled by 1000.
            int timeZoneRawOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis());
            startTime = Utils.String2long(mStartDate + " "+"00:00:00") * 1000+timeZoneRawOffset;
            endTime = Utils.String2long(mEndDate + " "+"23:59:59") * 1000+timeZoneRawOffset;
            if(m_bSdk_type){//不需要时区
                startTime = Utils.String2long(mStartDate + " "+"00:00:00");
                endTime = Utils.String2long(mEndDate + " "+"23:59:59");
            }

            // Both branches divide by 1000 before the database call: the SDK bounds become the
            // parsed values scaled down, while the other branch gets the parsed values plus the
            // zone offset in seconds.
            startTime = startTime/1000;
            endTime = endTime/1000;

            List<StepData> stepDataList = DbHelper.getInstance().getSportDataByTime(200,startTime,endTime,
                    BaseData.getUser().getUid());
            for(int i=0; i<stepDataList.size(); i++) {
                String date;
                int cal=0;
                StepData stepData = stepDataList.get(i);
                //时间戳
                date = Utils.long2String(stepData.getTimeMill()*1000L);
                if(m_bSdk_type)
                {
                    date = Utils.long2String(stepData.getTimeMill()*1000L,"yyyy-MM-dd HH:mm:ss");
                }

                if(m_bSdk_type){
                    // A null calorie string counts as "0"; BigDecimal accepts decimal text such as
                    // "12.5".
                    BigDecimal bigDecimal = new BigDecimal(stepData.getCalData() != null ? stepData.getCalData() : "0");
                    double d = bigDecimal.doubleValue();
                    cal = (int) Math.round(d);

                }else{
                    BigDecimal bigDecimal = new BigDecimal(stepData.getCalData() != null ? stepData.getCalData() : "0");
                    double d = bigDecimal.doubleValue();
                    // Non-SDK readings are in thousandths: "2500" becomes 2.5 and rounds to 3.
                    cal = (int) Math.round(d/1000);

                }
                // Any single reading above 10000 is dropped as out of range.
                if(cal>10000)
                    continue;
                // Only formatted times of at least 18 characters are used, and characters 11 and
                // 12 become the hour key, e.g. "08".
                if(date!=null && date.length()>=18) {
                    String day = "";
                    day = date.substring(11, 13);
                    LogUtil.d("day--------->" + day + " cal:" + cal);
                    //H公版手表需要累加
                    if (ProtocolUtil.getInstance().isWatchForH() ||
                            ProtocolUtil.getInstance().isNJYWatch()) {
                        setMapval(mapval_all, day, cal, true);//累加
                    } else {
                        setMapval(mapval_all, day, cal, false);//去最大
                    }
                }
            }
        }else{//7天或当月
            // Week keys are the first ten characters of the time and month keys are the two-digit
            // day, so a month key "07" matches the String.format("%02d") keys read later.
            if(m_bSdk_type){
                long startTime,endTime;
                startTime = Utils.String2long(mStartDate + " "+"00:00:00");
                endTime = Utils.String2long(mEndDate + " "+"23:59:59");

                startTime = startTime/1000;
                endTime = endTime/1000;

                List<StepData> stepDataList = DbHelper.getInstance().getSportDataByTime(200,startTime,endTime,
                        BaseData.getUser().getUid());
                for (int i=0; i<stepDataList.size(); i++){

                    String date = null;
                    int cal = 0;
                    StepData stepData = stepDataList.get(i);

                    date = Utils.long2String(stepData.getTimeMill()*1000L,"yyyy-MM-dd HH:mm:ss");

                    BigDecimal bigDecimal = new BigDecimal(stepData.getCalData() != null ? stepData.getCalData() : "0");
                    double d = bigDecimal.doubleValue();
                    cal = (int) Math.round(d);
                    if (cal > 10000){
                        continue;
                    }
                    if (date == null || date.length() < 18)continue;

                    String day = "";
                    if(mSelType==2){
                        day = date.substring(0, 10);
                        LogUtil.d("week--------->" + day + " cal:" + cal);
                    }
                    else if(mSelType==3){
                        day = date.substring(8, 10);
                    }
                    //H公版手表需要累加
                    if (ProtocolUtil.getInstance().isWatchForH() ||
                            ProtocolUtil.getInstance().isNJYWatch()) {
                        setMapval(mapval_all, day, cal, true);//累加
                    } else {
                        setMapval(mapval_all, day, cal, false);//去最大
                    }

                }

            }else{//查询数据库
                // Other devices read daily HomeData rows for the range; each day's kcal is always
                // summed, never maxed, and is not rounded or divided by 1000.
                HomeData homeData = new HomeData();
                List<HomeDataInfo> homeDataInfoList = homeData.getDataByDate(mContext, mStartDate, mEndDate);
                if (homeDataInfoList != null && homeDataInfoList.size()>0){
                    for (int i=0; i<homeDataInfoList.size(); i++){
                        HomeDataInfo homeDataInfo = homeDataInfoList.get(i);
                        String date = homeDataInfo.getDate();
                        int kcal = homeDataInfo.getKcal();
                        if(kcal>10000)
                            continue;
                        if(mSelType==2)
                            setMapval(mapval_all, date.substring(0, 10), kcal,true);
                        else if(mSelType==3)
                            setMapval(mapval_all, date.substring(8, 10), kcal,true);
                    }
                }
            }
        }

        if (mSelType == 1){//按照每小时统计
            //计算小时统计数据
            for (int i = 0; i < 24; i++) {
                // Every hour from 00 to 23 gets a bar, with 0 for hours without readings, and
                // mNowConsume is the sum of all hours.
                String day = String.format("%02d", i);
                if (mapval_all.containsKey(day)) {
                    BigDecimal bigDecimal = new BigDecimal(mapval_all.get(day));
                    double doubleval = bigDecimal.doubleValue();
                    LogUtil.d(day + "-->" + doubleval);
                    int val = (int) Math.round(doubleval);
                        mNowConsume += val;
                    yAxisValues.add(new BarEntry(i, val));
                } else {
                    yAxisValues.add(new BarEntry(i, 0));
                }
            }
            // The real-time reading only matters for H watches; its calorie text, in thousandths,
            // replaces the hourly total when larger, e.g. "3400" gives 3 and beats a total of 2,
            // and a null value is set to "0" on the returned object itself.
            StepData stepData = ProtocolUtil.getInstance().getRealTimeStepData();
            //日历本地计步和实时同步有差距，取高的那个
            if (ProtocolUtil.getInstance().isWatchForH() && stepData != null) {
                if (stepData.getCalData() == null){
                    stepData.setCalData("0");
                }
                if ((Integer.valueOf(stepData.getCalData()) / 1000)  > mNowConsume) {
                    mNowConsume = Integer.valueOf(stepData.getCalData()) / 1000;
                }
            }
        }

        if(mSelType == 2){//按照周统计
            int days = 0;
            for (int i = 1; i <= mMaxDay; i++) {
                // Day i is the start date plus 24*(i-1) hours, formatted as yyyy-MM-dd to match
                // the keys stored by both week branches.
                String s_date = DateUtil.addDatebyHour(mStartDate, 24*(i-1), "yyyy-MM-dd");
                if(mapval_all.containsKey(s_date)){
                    BigDecimal bigDecimal = new BigDecimal(mapval_all.get(s_date));
                    int val = mapval_all.get(s_date);
                    bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                    double doubleval = bigDecimal.doubleValue();
                    if(mHightConsume<val)
                    {
                        mHightConsume = val;
                    }
                    yAxisValues.add(new BarEntry(i, (float) doubleval));
                    // Days with value 0 get a bar but do not count toward the average; e.g. 300, 0
                    // and 400 give mTotalConsume 700, days 2 and mAvgConsume 350 by integer
                    // division.
                    if(val>0)days++;//计算运动天数
                    mTotalConsume += val;
                }
                else{
                    yAxisValues.add(new BarEntry(i, 0));
                }
            }
            // With no active days the average stays 0, which avoids a division by zero.
            if(days>0)
            {
                mAvgConsume = mTotalConsume/days;
            }
        }

        if(mSelType == 3){//按照月统计
            int days = 0;
            for (int i = 1; i <= mMaxDay; i++) {
                // Month keys run from "01" to mMaxDay in two-digit form, matching the substring(8,
                // 10) keys stored above.
                if(mapval_all.containsKey(String.format("%02d", i))){
                    int c_val = mapval_all.get(String.format("%02d", i));
                    if(mHightConsume<c_val)
                    {
                        mHightConsume = c_val;
                    }
                    BigDecimal bigDecimal = new BigDecimal(c_val);
                    double doubleval = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    yAxisValues.add(new BarEntry(i, (float) doubleval));
                    if(c_val>0)days++;//计算运动天
                    mTotalConsume += c_val;
                }else{
                    yAxisValues.add(new BarEntry(i, 0));
                }
            }
            if(days>0)
            {
                mAvgConsume = mTotalConsume/days;
            }
        }

    }

    //ishour为true时累加，否则保留最大值
    private void setMapval(Map<String,Integer> map,String day,int data_val,boolean ishour){
        // With 120 stored and 80 arriving, summing stores 200 and the max mode keeps 120; a key
        // not yet present simply takes the new value.
        if(map.containsKey(day)){
            int last_val = map.get(day);
            if(ishour){//累加
                map.put(day, data_val + last_val);
            }else{//去最大

                if(data_val>last_val){
                    map.put(day, data_val);
                }
            }
        }else{
            map.put(day, data_val);
        }
    }

    /**
     * Scans keys val-1 down to 1 in two-digit form and stops at the first positive value; zero
     * entries are passed over, and 0 comes back when no key holds a positive value.
     */
    private int getMapVal(Map<String,Integer> map, int val) {
        int last = 0;
        for (int i = val - 1; i > 0; i--) {
            if (map.containsKey(String.format("%02d", i))) {
                last =  map.get(String.format("%02d", i));
            }
            if (last > 0) {
                break;
            }
        }
        return last;
    }

}
