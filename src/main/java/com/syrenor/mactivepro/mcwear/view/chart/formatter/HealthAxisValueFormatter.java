/*
 * Formats x-axis labels by truncating the axis position to an index into the HealthVo list and
 * rendering that record's start time with DateUtil.timeStamp2DateTs, passing null as the second
 * argument.
 */
package com.syrenor.mactivepro.mcwear.view.chart.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.syrenor.mactivepro.entity.HealthVo;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;

import java.util.List;

public class HealthAxisValueFormatter implements IAxisValueFormatter {
    private List<HealthVo> mData ;
    public HealthAxisValueFormatter(List<HealthVo> data) {
        this.mData = data ;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        String date = "";

        int index = (int)value;
        // Positions past the end of the list get an empty label, and negative positions fall
        // through to the last record, so negative positions need a non-empty list.
        if(index >= 0 && index < mData.size()) {
            date = DateUtil.timeStamp2DateTs(mData.get(index).getStartTime(), null);
        }else if(index < 0){//-1
            date = DateUtil.timeStamp2DateTs(mData.get(mData.size()-1).getStartTime(), null);//显示最后一个item
        }
        return date;
    }
}
