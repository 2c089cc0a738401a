/*
 * Labels stacked bar values by casting the entry to BarEntry and formatting the stack value at
 * position dataSetIndex with StringUtils.double2String and argument 2; the value passed in is
 * ignored. Entries must be BarEntry instances that carry stacked values.
 */
package com.syrenor.mactivepro.mcwear.view.chart.formatter;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.syrenor.mactivepro.util.StringUtils;

public class MyValueFormatter implements IValueFormatter {

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        BarEntry barEntry =(BarEntry) entry;
        return StringUtils.double2String(barEntry.getYVals()[dataSetIndex], 2);
    }
}
