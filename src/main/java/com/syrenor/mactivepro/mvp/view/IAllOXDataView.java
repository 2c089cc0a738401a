/*
 * Declares one callback whose only argument is a WatchAllData list.
 */
package com.syrenor.mactivepro.mvp.view;

import com.syrenor.mactivepro.entity.WatchAllData;

import java.util.List;

public interface IAllOXDataView {

    void getMonthData(List<WatchAllData> watchBoDataList);
}
