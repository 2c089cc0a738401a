/*
 * Builds heart-rate chart data for one of three modes in mSelType: 48 half-hour slots of a day, a
 * run of days from a start date, or the days of a month. getData first resets the collections and
 * x-axis labels in initVar. jointData then passes mpDate and mpCandleDate to
 * HeartListImpl.queryHeartData and reads them back into bar entries (mode 1) or candle entries
 * (modes 2 and 3), together with a "min~max" range string. Chart data reaches the view through
 * updateEntry, while updateData and updateBRData separately send a list item carrying that range.
 */
package com.syrenor.mactivepro.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.syrenor.mactivepro.entity.HeartDataVo;
import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.manager.UploadSportDataManage;
import com.syrenor.mactivepro.mvp.impl.HeartListImpl;
import com.syrenor.mactivepro.mvp.view.IHeartView;
import com.syrenor.mactivepro.util.StringUtils;
import com.syrenor.mactivepro.util.WeekUtil;
import com.syrenor.mactivepro.util.dp.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeartPresenter extends BasePresenter<IHeartView> {

    private int mSelType = 1;  // 1，24小时，2，7日， 3，月
    private int mMaxDay = 7; // 显示的天数，按月显示时取当月天数

    private Context mContext;
    /**
     * mHightHeartRate and mLowHeartRate take elements 1 and 2 of the array that Utils returns for
     * the whole query string in jointData.
     */
    private int mHightHeartRate = 0;
    private int mLowHeartRate = 0;
    /**
     * This holds the "min~max" text. initVar resets it to "", jointData builds it, and
     * updateBRData can overwrite it.
     */
    private String mHeartRateRange = "";
    private List<Entry> yAxisValues = new ArrayList<>();
    private List<String> xAxisValues = new ArrayList<>();
    private ArrayList<CandleEntry> mCandleValues = new ArrayList<>();

    /**
     * mpDate is keyed by the half-hour slot index as a string ("0" to "47"). mpCandleDate is keyed
     * by a yyyy-MM-dd date in mode 2 and by a two-digit day of the month in mode 3, matching the
     * lookups in jointData.
     */
    Map<String, Integer> mpDate = new HashMap<String, Integer>();
    Map<String, String> mpCandleDate = new HashMap<String, String>();

    public void init(int typ, Context mContext){
        this.mContext = mContext;
        this.mSelType = typ;
        // Context and mode are stored before the attached check, so later getData calls still have
        // them even if this call returns early.
        if(!isViewAttached()){
            return;
        }

        // If there is no local heart data, a server sync is started, but the load below does not
        // wait for it and reads whatever is stored locally now.
        List heartEntity = HeartListImpl.getHeartRateData();
        if (heartEntity == null || heartEntity.size() == 0) {
            UploadSportDataManage.getInstance().startSyncServerHeartData();
        }
        String dateStr = Utils.date2String(new Date());
        // Today is used as both start and end. In mode 3 the 7 is replaced in initVar by the day
        // part of the end date.
        getData(dateStr, dateStr, mSelType, 7);
    }

    public void getData(String strStartTime, String strEndTime, int type, int maxDay){
        mSelType = type;
        mMaxDay = maxDay;
        // initVar must run first because it clears the maps and lists that jointData appends to
        // and empties the range. Without it, entries from the previous load would pile up and the
        // range would only ever widen.
        initVar(strStartTime, strEndTime);
        jointData(strStartTime, strEndTime, mSelType);
    }

    private void initVar(String strStartTime, String strEndTime) {
        mpDate.clear();
        mpCandleDate.clear();
        xAxisValues.clear();
        mCandleValues.clear();
        yAxisValues.clear();
        mHeartRateRange = "";

        LogUtil.d("maxday:" + mMaxDay);
        // The x-axis list is replaced by a new one rather than filled in. Any mode other than 1 to
        // 3 keeps the cleared, empty list.
        switch (mSelType) {
            case 1:
                xAxisValues = DateUtil.getHalfHourlist();
                break;
            case 2:
                xAxisValues = WeekUtil.getWeeklist(strStartTime, mContext);
                break;
            case 3:
                //结束日期中的日即为当月天数
                mMaxDay = Integer.valueOf(strEndTime.substring(8, 10));
                xAxisValues = DateUtil.getDaylist(mMaxDay, strStartTime);
                break;

        }
    }

    /**
     * The given range replaces the computed one before the list is rebuilt.
     */
    public void updateBRData(String range) {
        this.mHeartRateRange = range;
        updateData();
    }

    /**
     * Modes 1, 2 and 3 each send one HeartDataVo of type 4 holding the current range. Mode 1 uses
     * item type 2 and modes 2 and 3 use item type 1. Any other mode sends an empty list with item
     * type 2.
     */
    public void updateData(){
        List<HeartDataVo> list = new ArrayList<>();

        int itemType = 1;
        if(mSelType == 1){
            HeartDataVo vo = new HeartDataVo();
            vo.setType(4);
            vo.setRange(this.mHeartRateRange);
            list.add(vo);
            itemType = 2;
        }else if(mSelType == 2){
            HeartDataVo vo = new HeartDataVo();
            vo.setType(4);
            vo.setRange(this.mHeartRateRange);
            list.add(vo);
        }else if(mSelType == 3){
            HeartDataVo vo = new HeartDataVo();
            vo.setType(4);
            vo.setRange(this.mHeartRateRange);
            list.add(vo);
        }else{
            itemType = 2;
        }


        // Unlike jointData, this does not check the view for null.
        getView().updateList(list, itemType);
    }


    // 拼接数据
    private void jointData(String startDate, String endDate, int type) {

        String strHeart = HeartListImpl.queryHeartData(this.mpDate, this.mpCandleDate, startDate, endDate,
                type);
        // The whole query string sets the high and low rates, while the range text below comes
        // from the per-slot or per-day values.
        int heartValue[] = Utils.getAverageAndMaxValueHeart(strHeart);
        LogUtil.i("getAverageAndMaxValueHeart-->" + strHeart);
        LogUtil.i("MaxValueHeart-->" + heartValue[1]);
        mHightHeartRate = heartValue[1];
        mLowHeartRate = heartValue[2];

        // In mode 1 each slot 0 to 47 gets one bar at x equal to the slot index. A missing slot
        // copies the previous slot's value only if that slot had data, otherwise it gets 0. For
        // example, with "10"=72 and nothing at "11" or "12", bar 11 is 72 and bar 12 is 0, so only
        // a one-slot gap is filled.
        if (mSelType == 1) {
            String strList = "";
            // 跟折线图的x轴的顺序对应,从0开始
            for (int i = 0; i < 48; i++) {
                String key = String.valueOf(i);

                if (mpDate.containsKey(key)) {
                    int value = mpDate.get(key);
                    yAxisValues.add(new BarEntry((float) i, value + 0));
                    // strList collects only real and carried-over values, never the zero bars, so
                    // empty slots do not pull the minimum down to 0.
                    if (!strList.equals(""))
                        strList += "," + (value + 0);
                    else
                        strList = "" + (value + 0);


                    LogUtil.d(i + "-->" + value);
                } else {

                    if (i > 0) {
                        String key2 = String.valueOf(i - 1);
                        if (mpDate.containsKey(key2)) {
                            int value2 = mpDate.get(String.valueOf(i - 1));
                            LogUtil.d(i + " !containsKey-->" + value2);
                            yAxisValues.add(new BarEntry((float) i, value2 + 0));
                            if (!strList.equals(""))
                                strList += "," + (value2 + 0);
                            else
                                strList = "" + (value2 + 0);

                            continue;
                        }
                    }
                    yAxisValues.add(new BarEntry((float) i, 0));

                }
            }
            int powerValue[] = Utils.getAverageAndMaxValueHeart(strList);
            float maxValue = powerValue[1];

            float minValue = powerValue[2];
            // jointData runs only from getData after initVar has emptied the range, so this check
            // passes on each load.
            if (mHeartRateRange.equals("")) {

                mHeartRateRange = StringUtils.double2String(minValue, 0) + "~"
                        + StringUtils.double2String(maxValue, 0);

            }
        } else if (mSelType == 2) {
            // Day i sits at x = i, starting from 1, and its key is the start date plus (i - 1) ×
            // 24 hours as yyyy-MM-dd. For example, i = 3 looks up the day two days after the
            // start.
            for (int i = 1; i <= mMaxDay; i++) {
                String date = DateUtil.addDatebyHour(startDate,
                        (i - 1) * 24, "yyyy-MM-dd");
                if (mpCandleDate.containsKey(date)) {
                    int[] powerValue = Utils.getAverageAndMaxValueHeart(mpCandleDate.get(date));
                    float maxValue = powerValue[1];
                    float minValue = powerValue[2];

                    // In MPAndroidChart's CandleEntry order (x, shadow high, shadow low, open,
                    // close), passing max as open and min as close makes the candle body span the
                    // day's whole range.
                    mCandleValues.add(new CandleEntry((float) i, maxValue,
                            minValue, maxValue, minValue));
                    // The first day with data sets the range, and later days only widen it. For
                    // example, "60~90" followed by a day of 55 to 95 becomes "55~95". Parsing the
                    // parts back with Integer.valueOf relies on double2String with 0 decimals
                    // giving whole-number text.
                    if (TextUtils.isEmpty(mHeartRateRange)) {
                        mHeartRateRange = StringUtils.double2String(minValue, 0) + "~"
                                + StringUtils.double2String(maxValue, 0);
                    } else {
                        String[] strPowerRange = mHeartRateRange.split("~");
                        if (Integer.valueOf(strPowerRange[0]) > minValue) {
                            strPowerRange[0] = StringUtils.double2String(minValue, 0);
                        }
                        if (Integer.valueOf(strPowerRange[1]) < maxValue) {
                            strPowerRange[1] = StringUtils.double2String(maxValue, 0);
                        }
                        mHeartRateRange = strPowerRange[0] + "~" + strPowerRange[1];
                    }
                }else{
                    // A day without data gets an all-zero candle and leaves the range untouched.
                    mCandleValues.add(new CandleEntry((float) i, 0, 0, 0, 0));
                }

            }


        } else if (mSelType == 3) {
            // In mode 3 the key is the day of the month padded to two digits, so i = 5 looks up
            // "05", up to mMaxDay from initVar.
            for (int i = 1; i <= mMaxDay; i++) {
                String date = String.format("%02d", (i));
                if (mpCandleDate.containsKey(date)) {
                    int[] powerValue = Utils.getAverageAndMaxValueHeart(mpCandleDate.get(date));
                    float maxValue = powerValue[1];
                    float minValue = powerValue[2];

                    mCandleValues.add(new CandleEntry((float) i, maxValue,
                            minValue, maxValue, minValue));
                    if (TextUtils.isEmpty(mHeartRateRange)) {
                        mHeartRateRange = StringUtils.double2String(minValue, 0) + "~"
                                + StringUtils.double2String(maxValue, 0);
                    } else {
                        String[] strPowerRange = mHeartRateRange.split("~");
                        if (Integer.valueOf(strPowerRange[0]) > minValue) {
                            strPowerRange[0] = StringUtils.double2String(minValue, 0);
                        }
                        if (Integer.valueOf(strPowerRange[1]) < maxValue) {
                            strPowerRange[1] = StringUtils.double2String(maxValue, 0);
                        }
                        mHeartRateRange = strPowerRange[0] + "~" + strPowerRange[1];
                    }
                }else{
                    mCandleValues.add(new CandleEntry((float) i, 0, 0, 0, 0));
                }

            }

        }

        // This is the only view null check in the class, and it guards the single hand-off of x
        // labels, bars and candles.
        if (getView() != null) {
            getView().updateEntry(yAxisValues, xAxisValues, mCandleValues);
        }

    }


}
