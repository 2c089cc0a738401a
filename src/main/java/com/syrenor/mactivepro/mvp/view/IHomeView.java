/*
 * Declares callbacks that push a HomeDataBean list and string values for steps, distance,
 * temperature, duration and target steps; setIcon takes temperature as an int; others handle tips,
 * refresh end, family creation, SyncMedalBean medals and an indexed string list.
 */
package com.syrenor.mactivepro.mvp.view;

import com.syrenor.mactivepro.entity.HomeDataBean;
import com.syrenor.mactivepro.libnetwork.bean.response.SyncMedalBean;

import java.util.List;

public interface IHomeView {
    void updateData(List<HomeDataBean> mDataList);


    void setSteps(String step);

    void setDistance(String distance);

    void setTemp(String temp);

    void setDuration(String duration);

    void setIcon(int temperature);

    void setTargetStepNum(String targetStepNum);

    void showTips(String tip);


    void refreshFinish();

    void createFamilySucces();

    void syncMedalData( List<SyncMedalBean> medalData1);

    void setFamilyDataIndex(List<String> setFamilyData,int position);

}
