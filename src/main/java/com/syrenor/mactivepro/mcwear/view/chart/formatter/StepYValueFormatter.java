/*
 * Formats y-axis values as whole numbers by truncating toward zero, so 12.9 shows as "12" and -0.5
 * shows as "0".
 */
package com.syrenor.mactivepro.mcwear.view.chart.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class StepYValueFormatter implements IAxisValueFormatter {
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return String.format("%d",(int)value);
    }
}
