/*
 * Builds x-axis labels in one of three modes set by the constructor's type: clock times, the text
 * of each list entry, or sparse dates. Entries are split on '#'; the text before it is shown as it
 * is, and the text after it is parsed as a date. Any other mode or position gives an empty label.
 */
package com.syrenor.mactivepro.mcwear.view.chart.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class HeartDayAxisValueFormatter implements IAxisValueFormatter {
    private List<String> mAxisList = new ArrayList<>();
    private int mType = 1 ;
    private String mUnit = "";

    public HeartDayAxisValueFormatter(List<String> axisList,int type,String unit) {
        this.mAxisList = axisList ;
        this.mType = type ;
        this.mUnit = unit ;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        String date = "";
        int xVal = (int)value;
        // Type 1 ignores the list. With unit "%" each position is an hour, so 7 gives "07:00".
        // Otherwise positions 0 to 48 are halved, so 13 gives "06:00" and 48 gives "24:00".
        if (mType == 1){
            if (mUnit.equals("%")){
                if(xVal >= 0 && xVal < 24){
                    date = String.format("%02d:%02d",xVal,0);
                }
            }else {
                if (xVal >= 0 && xVal <= 48){
                    date = String.format("%02d:%02d",xVal/2,0);
                }
            }

        }else if (mType == 2 ){
            if (xVal >= 0 && xVal < mAxisList.size()){
                date = xVal(mAxisList.get(xVal));
            }
        }else if (mType == 3){
            // Type 3 labels position 1 and every multiple of 7 inside the list. Position 1 is read
            // without a size check, so this mode needs at least two entries.
            if (xVal == 1){
                date = xVal3(mAxisList.get(1));
            }else if (xVal >= 0  && xVal %7 == 0 && xVal < mAxisList.size()){
                date = xVal3(mAxisList.get(xVal));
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
