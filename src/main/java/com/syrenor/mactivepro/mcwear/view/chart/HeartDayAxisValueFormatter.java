/*
 * Turns x axis positions into label text for three layouts chosen by type; any other type gives
 * empty labels. Type 1 uses a fixed 288 slots, 12 per hour, and ignores the list. Types 2 and 3
 * read the part before the first '#' of the list entry at that index.
 */
package com.syrenor.mactivepro.mcwear.view.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class HeartDayAxisValueFormatter implements IAxisValueFormatter {

    private List<String> mAxisList = new ArrayList<>();
    private int mType = 1;


    public HeartDayAxisValueFormatter(List<String> axisList, int type){
        mAxisList = axisList;
        mType = type;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = (int)value;
        String xstr = "";
        System.out.println("-->"+index);
        if (mType==1){
            System.out.println("---->"+index);
            if (index>=0 && index<288){
                // Hour from the index, with minutes always 00: index 150 gives 150/12 = 12, so
                // "12:00".
                xstr = String.format("%02d:%02d", index/12,0);
            }
        }else  if (mType==2){
            if (index>=0 && index<mAxisList.size()){
                String xvalue = mAxisList.get(index);
                xstr = xVal(xvalue);
            }
        }else  if (mType==3){
            // Only odd indices get a label, so every other position stays blank.
            if (index>=0 && index%2>0 && index<mAxisList.size()){
                String xvalue = mAxisList.get(index);
                xstr = xVal(xvalue);
            }
        }
        return xstr;
    }

    private String xVal(String val){
        return val.split("#")[0];
    }

}
