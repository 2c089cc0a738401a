/*
 * Builds sleep-chart x-axis labels in three modes picked by the constructor's type: positions 0 to
 * 48 halved into hour labels, plain entry text, or sparse dates taken from '#'-separated entries.
 * Any other mode or position gives an empty label.
 */
package com.syrenor.mactivepro.mcwear.view.chart.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class SleepAxisValueFormatter implements IAxisValueFormatter {
    private List<String> mAxisList = new ArrayList<>();
    private int mType = 1 ;
    public SleepAxisValueFormatter(List<String> axisList,int type) {
        this.mAxisList = axisList ;
        this.mType = type ;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        String date = "";
        int xVal = (int)value;
        if (mType == 1){
            if(xVal >= 0 && xVal <= 48){
                date = String.format("%02d:%02d",xVal/2,0);
            }
        }else if (mType == 2){
            // Type 2 labels only positions 1 to 7, so position 0 stays blank and the list needs at
            // least eight entries.
            if ( xVal > 0 && xVal < 8){
                date = xVal(mAxisList.get(xVal));
            }
        }else if (mType == 3){
            // Position 1 is read without a size check, so type 3 needs at least two entries.
            if (xVal == 1){
                date = xVal3(mAxisList.get(1));
            }else if (xVal >= 0  && xVal %7 == 0 
                    && xVal < mAxisList.size()){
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
        // Only an entry with exactly one '#' yields a date; the part after it goes through
        // changeStringTs and then getDate2MMString.
        if (xValue.split("#").length == 2){
            date = DateUtil.getDate2MMString(
                    DateUtil.changeStringTs(xValue.split("#")[1]));
        }
        return date;
    }
}
