/*
 * Maps an axis position to the string at that index of the list, truncating the float first.
 * Negative positions show the last entry, which needs a non-empty list, and positions past the end
 * show nothing.
 */
package com.syrenor.mactivepro.mcwear.view.chart.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

class StringAxisValueFormatter implements IAxisValueFormatter {
    private List<String> mData ;
    public StringAxisValueFormatter(List<String> list) {
        this.mData = list ;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = (int)value;
        String date = "";
        if(index >= 0 && index < mData.size()) {
            date = mData.get(index);
        }else if(index < 0){
            date = mData.get(mData.size()-1);
        }
        return date;
    }
}
