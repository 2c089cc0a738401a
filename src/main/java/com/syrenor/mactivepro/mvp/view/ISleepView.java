/*
 * Declares callbacks taking BarEntry values with four totals and four averages for total, wake,
 * light and deep, two SleepAnalyseVo lists, and a bar-chart signal.
 */
package com.syrenor.mactivepro.mvp.view;

import com.github.mikephil.charting.data.BarEntry;
import com.syrenor.mactivepro.mcwear.vo.SleepAnalyseVo;

import java.util.List;

public interface ISleepView {

    void setValues(List<BarEntry> yValues, int total, int wake, int light, int deep, int avgTotal, int avgWake, int avgLight, int avgDeep);

    void updateList(List<SleepAnalyseVo> sleepAnalyseVoList);

    void showBarChart();

    void updateDayList(List<SleepAnalyseVo> sleepAnalyseVos);
}
