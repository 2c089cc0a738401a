/*
 * Builds step-chart x-axis labels in three modes set by the constructor's type, reading
 * '#'-separated strings from the list. Type 1 labels every sixth entry and the last one with the
 * entry text. Type 2 labels positions 1 to 7. Type 3 shows dates at position 1 and at each
 * multiple of 7. Any other position gets an empty label.
 */
package com.syrenor.mactivepro.mcwear.view.chart.formatter;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class StepDayAxisValueFormatter implements IAxisValueFormatter {
    private final String[] mHours = new String[]{
            "00:00", "02:00", "04:00", "06:00", "08:00",
            "10:00", "12:00", "14:00", "16:00", "18:00", "20:00","22:00","24:00"
    };
    private final BarLineChartBase<?> chart;
    private List<String> mList = new ArrayList<>();
    private int mType = 1 ;
    public StepDayAxisValueFormatter(BarLineChartBase<?> chart,List<String> list,int type) {
        this.chart = chart;
        this.mList = list ;
        this.mType = type ;
    }
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        String date = "";
        int xVal = (int)value;
        if (mType == 1){
            // With 24 entries, type 1 labels positions 0, 6, 12 and 18, then labels 23 through the
            // second branch, so the final entry is labeled even when it falls off the six-step
            // grid.
            if (xVal >= 0 && xVal %6 == 0 && xVal < mList.size()){
                date = xVal(mList.get(xVal));
            }else if (xVal == mList.size()-1){
                date = xVal(mList.get(xVal));
            }
        }else if (mType == 2 ){
            if ( xVal > 0 && xVal < 8){
                date = xVal(mList.get(xVal));
            }
        }else if (mType == 3){
            if (xVal == 1){
                date = xVal3(mList.get(1));
            }else if (xVal >= 0 && xVal %7 == 0 
                    && xVal < mList.size()){
                date = xVal3(mList.get(xVal));
            }
        }
        return date;
    }

    private String xVal(String xValue){
        return xValue.split("#")[0];
    }

    private String xVal3(String xValue){
        String date = "";
        if (xValue.split("#").length == 2){
            date = DateUtil.getDate2MMString(
                    DateUtil.changeStringTs(xValue.split("#")[1]));
        }
        return date;
    }
}
