/*
 * Declares the callbacks a presenter uses to drive the sport-map screen: pace rows, chart entries
 * with their labels and pie slices, totals for distance, calories, time, heart rate and steps, and
 * requests for map data or the record screen.
 */
package com.syrenor.mactivepro.mvp.view;

import android.os.Bundle;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.syrenor.mactivepro.entity.SportDataVo;
import com.syrenor.mactivepro.mcwear.vo.PaceVo;

import java.util.List;

public interface ISportMapView {
    // 更新列表数据
    void updateList(List<PaceVo> paceLists, SportDataVo sportDataVo);
    // 更新图表数据
    void updateEntry(List<Entry> singleList, List<String> stringList, List<PieEntry> pieEntries);
    // 显示图表
    void showChart();
    // 显示运动总数
    void showSportData(String disStr, double calStr, int timeStr, int heart, String stepsStr);
    // 跳转到运动记录界面
    void toSportRecordActivity(Bundle extras);
    // 调取地图数据
    void getMapData(String userId, int sportType, int runGpsStatus);
}
