/*
 * Turns an x position on a bar chart into a label from a list of strings, keeping only the text
 * before the first '#'. The type sets which positions are labelled and how far the index may go.
 */
package com.syrenor.mactivepro.mcwear.view.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class SleepAxisValueFormatter implements IAxisValueFormatter {

    private List<String> mAxisList = new ArrayList<>();
    private int mType = 1;

    public SleepAxisValueFormatter(List<String> axisList, int type) {
        mAxisList = axisList;
        mType = type;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int axisKey = (int) value;

        // Type 1 covers positions 0 to 23, type 2 covers 0 to 7, and type 3 covers only the odd
        // positions inside the list. Any other type or position gets an empty label.
        if (mType == 1) {

            if (axisKey >= 0 && axisKey < 24) {

                // Position 1 reuses the label of position 0, so the first two bars show the same
                // text.
                if (axisKey == 1) {
                    axisKey = axisKey - 1;
                }
                // The bound here is fixed rather than the list size, so the list must cover every
                // position the axis asks for, up to 23 for type 1 and 7 for type 2.
                return xVal(mAxisList.get(axisKey));
            }

        } else if (mType == 2) {

            if (axisKey >= 0 && axisKey < 8) {

                return xVal(mAxisList.get(axisKey));
            }


        } else if (mType == 3) {

            // With a list of 7, only positions 1, 3 and 5 get labels.
            if (axisKey >= 0 && (axisKey % 2) > 0 && axisKey < mAxisList.size()) {

                return xVal(mAxisList.get(axisKey));
            }


        }

        return "";
    }

    /**
     * 格式X轴数据
     *
     * @return
     */
    private String xVal(String val) {

        // "a#b" gives "a", and a string without '#' comes back whole.
        String[] xValArr = val.split("#");
        return xValArr[0];
    }
}
