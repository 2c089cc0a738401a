/*
 * Turns an x axis position into a bar label: it truncates the position to an index into the label
 * list and keeps only the text before the first '#'. Which indexes get a label depends on the
 * type. Day accepts 0 to 23, week 0 to 7, and month only odd indexes inside the list. Every other
 * position gets an empty label.
 */
package com.syrenor.mactivepro.mcwear.view.chart;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class StepDayAxisValueFormatter implements IAxisValueFormatter {

    private final String[] mHours = new String[]{
            "00:00",
            "02:00",
            "04:00",
            "06:00",
            "08:00",
            "10:00",
            "12:00",
            "14:00",
            "16:00",
            "18:00",
            "20:00",
            "22:00",
            "24:00"
    };

    private List<String> mList = new ArrayList<>();
    private int mType = 1; //{日 ：1  周：2  月：3}
    private final BarLineChartBase<?> chart;

    public StepDayAxisValueFormatter(BarLineChartBase<?> chart, List<String> axisList, int type) {
        this.chart = chart;
        mList = axisList;
        mType = type;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {

        // Truncates toward zero: 3.7 gives index 3 and -0.5 gives 0.
        int pos = (int) value;
        if (mType == 1) {
            if ((pos >= 0) && (pos < 24)) {
                return xVal(mList.get(pos));
            }
        } else if (mType == 2) {
            if ((pos >= 0) && (pos < 8)) {
                return xVal(mList.get(pos));
            }
        } else if (mType == 3) {
            // For the month type, indexes 1, 3 and 5 are labelled while 0, 2 and 4 stay blank, so
            // every other day shows.
            if ((pos >= 0) && (pos % 2 > 0) && (pos < mList.size())) {
                return xVal(mList.get(pos));
            }
        }
        return "";
    }

    private String xVal(String mXName) {
        // "A#B" gives "A"; a name without '#' comes back whole.
        return mXName.split("#")[0];
    }


}
