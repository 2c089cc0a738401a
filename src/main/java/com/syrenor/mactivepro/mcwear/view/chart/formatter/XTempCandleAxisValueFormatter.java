/*
 * Labels candle-chart x-axis positions with the list string at the truncated index. An
 * out-of-range index or any other exception is caught, the raw value and the stack trace are
 * printed, and the label falls back to an empty string.
 */
package com.syrenor.mactivepro.mcwear.view.chart.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

public class XTempCandleAxisValueFormatter implements IAxisValueFormatter {
    private List<String> mXData ;
    public XTempCandleAxisValueFormatter(List<String> list) {
        this.mXData = list ;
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
