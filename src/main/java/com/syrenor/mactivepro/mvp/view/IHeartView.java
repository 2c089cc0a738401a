/*
 * Declares two callbacks: one takes MPAndroidChart Entry points, string labels and CandleEntry
 * values in an ArrayList, the other a HeartDataVo list with an int bar type.
 */
package com.syrenor.mactivepro.mvp.view;

import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.syrenor.mactivepro.entity.HeartDataVo;

import java.util.ArrayList;
import java.util.List;

public interface IHeartView {


    void updateEntry(List<Entry> entryList, List<String> labels, ArrayList<CandleEntry> candleEntries);

    void updateList(List<HeartDataVo> heartDataVoList,int barType);
}
