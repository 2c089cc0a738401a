/*
 * Declares one callback taking a WatchAllData list and returning nothing.
 */
package com.syrenor.mactivepro.mvp.view;

import com.syrenor.mactivepro.entity.WatchAllData;

import java.util.List;

public interface IAllCalDataView {

    void getMonthData(List<WatchAllData> watchBoDataList);
}
