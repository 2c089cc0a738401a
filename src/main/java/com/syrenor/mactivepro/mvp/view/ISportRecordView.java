/*
 * Screen contract for a sport record page: list setup, header text refresh and delivery of loaded
 * sport detail items.
 */
package com.syrenor.mactivepro.mvp.view;

import com.syrenor.mactivepro.entity.SportDetailVo;

import java.util.List;

public interface ISportRecordView {
    // 初始化列表
    void initRecyclerView();

    void refreshText(int sportType, Integer pace, int heartRate, int heartLength);

    // 获取运动数据
    void getSportData(List<SportDetailVo> sportDetailVos);
}
