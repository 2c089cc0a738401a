/*
 * Declares one callback receiving WatchAllData as a list, returning nothing.
 */
package com.syrenor.mactivepro.mvp.view;

import com.syrenor.mactivepro.entity.WatchAllData;

import java.util.List;

public interface IAllWatchDataView {

    void getMonthData(List<WatchAllData> watchAllDataList);

}
