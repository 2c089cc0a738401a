/*
 * Declares callbacks for PaceVo and SportDataVo lists, Entry and PieEntry chart data, a chart
 * signal, and one wide showSportData call.
 */
package com.syrenor.mactivepro.mvp.view;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.syrenor.mactivepro.entity.SportDataVo;
import com.syrenor.mactivepro.mcwear.vo.PaceVo;

import java.util.List;

public interface IMapDetailView {

    void updateList(List<PaceVo> paceList, List<SportDataVo> sportDataList);

    void updateEntry(List<Entry> paceList, List<String> labels, List<PieEntry> pieEntries);

    void showChart();

    /**
     * Twelve positional parameters: swapping same-typed neighbours, such as the three heart-rate
     * ints or the last three doubles, still compiles.
     */
    void showSportData(String date, int dur, int step, int calorie, double distance, int avgHrValue, int minHrValue, int maxHrValue, int stepFrequency, double speed, double avgSpeed, double pace);
}
