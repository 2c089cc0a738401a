/*
 * Declares callbacks for an EcgInfo list, week text as three strings, month text as three strings
 * plus an int maximum day, and WatchAllData.
 */
package com.syrenor.mactivepro.mvp.view;

import com.syrenor.mactivepro.entity.WatchAllData;
import com.syrenor.mactivepro.mcwear.db.vo.EcgInfo;

import java.util.List;

public interface IEcgHisView {

    void updateList(List<EcgInfo> ecgInfoList);

    void setWeekDateText(String begin, String end, String week);

    void setMonthDateText(String year, String mont, String day,int maxDay);

    void getMonthData(List<WatchAllData> watchAllDataList);
}
