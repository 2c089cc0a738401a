/*
 * Axis value formatter whose getFormattedValue returns null for every value instead of a label.
 */
package com.syrenor.mactivepro.mcwear.view.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class YTempAxisValueFormatter implements IAxisValueFormatter {


    @Override
    public String getFormattedValue(float v, AxisBase axisBase) {
        return null;
    }
}
