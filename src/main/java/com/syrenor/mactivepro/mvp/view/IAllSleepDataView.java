/*
 * Declares a single callback that accepts a list of WatchAllData.
 */
package com.syrenor.mactivepro.mvp.view;

import com.syrenor.mactivepro.entity.WatchAllData;

import java.util.List;

public interface IAllSleepDataView {

    void getMonthData(List<WatchAllData> watchAllDataList);
}
