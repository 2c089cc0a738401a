/*
 * Declares a single callback that receives a list of WatchAllData.
 */
package com.syrenor.mactivepro.mvp.view;

import com.syrenor.mactivepro.entity.WatchAllData;

import java.util.List;

public interface IAllHeartDataView {

    void getMonthData(List<WatchAllData> watchHrDataList);
}
