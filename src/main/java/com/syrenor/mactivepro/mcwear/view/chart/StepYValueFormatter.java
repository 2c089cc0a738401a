/*
 * Shows a y axis step value as a whole number with the fraction dropped, so 1234.9 is labelled
 * "1234".
 */
package com.syrenor.mactivepro.mcwear.view.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class StepYValueFormatter implements IAxisValueFormatter {

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return String.format("%d", (int) value);
    }
}
