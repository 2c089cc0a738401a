/*
 * Gives x-axis labels by indexing the string list given at construction with the truncated axis
 * value.
 */
package com.syrenor.mactivepro.mcwear.view.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

public class XTempAxisValueFormatter implements IAxisValueFormatter {


    private List<String> mXData;

    public XTempAxisValueFormatter(List<String> value) {
        this.mXData = value;
    }

    /**
     * 这里面的value可以看做 xEntry中的x的坐标系
     */
    @Override
    public String getFormattedValue(float v, AxisBase axisBase) {
        // The index comes from casting, so 3.9 becomes 3 and -0.5 becomes 0. If the lookup fails,
        // the value and stack trace are printed and "" is returned.
        String value = "";

        int i = (int) v;
        try {
            value = mXData.get(i);
        } catch (Exception e) {
            System.out.println(v);
            e.printStackTrace();
        }


        return value;
    }
}
