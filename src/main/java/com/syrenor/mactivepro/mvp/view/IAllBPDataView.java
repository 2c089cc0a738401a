/*
 * Declares one callback that receives a list of WatchAllData records.
 */
package com.syrenor.mactivepro.mvp.view;

import com.syrenor.mactivepro.entity.WatchAllData;

import java.util.List;

public interface IAllBPDataView {

    void getMonthData(List<WatchAllData> watchBoDataList);
}
