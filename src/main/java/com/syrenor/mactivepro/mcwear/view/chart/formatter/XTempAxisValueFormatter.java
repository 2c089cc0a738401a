/*
 * Labels temperature x-axis positions with the list entry at the truncated index, so 2.5 reads
 * entry 2. Exceptions such as an index out of range are caught and printed together with the
 * value, and an empty string is returned.
 */
package com.syrenor.mactivepro.mcwear.view.chart.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

public class XTempAxisValueFormatter implements IAxisValueFormatter {
    private List<String> mXData ;
    public XTempAxisValueFormatter(List<String> data) {
        this.mXData = data ;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {

        String date = "";
        try{
             int index = (int)value;
             date = mXData.get(index);
        }catch (Exception e){
            System.out.println(value);
            e.printStackTrace();
        }

        return date;
    }
}
