/*
 * Declares two callbacks: one takes MPAndroidChart BarEntry values plus a list of strings, the
 * other a StepDataVo list.
 */
package com.syrenor.mactivepro.mvp.view;

import com.github.mikephil.charting.data.BarEntry;
import com.syrenor.mactivepro.entity.StepDataVo;

import java.util.List;

public interface ICalView {

    void updateEntry(List<BarEntry> barEntries, List<String> lengends);

    void updateList(List<StepDataVo> stepDataVoList);
}
