/*
 * Maps an x axis value to a label by truncating it to an index into the given list.
 */
package com.syrenor.mactivepro.mcwear.view.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

/**
 * 对坐标轴数据进行显示的自定义格式
 */
class StringAxisValueFormatter implements IAxisValueFormatter {

    private List<String> mData;

    public StringAxisValueFormatter(List<String> data) {
        mData = data;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Indexes in range return their entry, any negative index returns the last entry (-1 and
        // -5 alike), and indexes past the end return an empty string.
        int times = (int) value;
        if (times >= 0 && times < mData.size()) {
            return mData.get(times);
        } else if (times < 0) {
            return mData.get(mData.size() - 1);
        } else {
            return "";
        }
    }

}
