package com.syrenor.mactivepro.mvp.view;

import com.syrenor.mactivepro.entity.WeekAlarmBean;

import java.util.List;

/**
 * Both ints in setDefaultData are positional, so swapping hour and minute compiles without
 * warning.
 */
public interface IEditAlarmView {

    /**
     * 设置默认数据
     *
     * @param hour
     * @param min
     */
    void setDefaultData(int hour, int min);

    /**
     * 设置新的闹钟数据
     *
     * @param alarmClockInfoList
     */
    void setNewData(List<WeekAlarmBean> alarmClockInfoList);


    /**
     * 获取描述
     *
     * @return
     */
    String getDes();

    /**
     * 设置描述
     *
     * @param des
     */
    void setDes(String des);



    void showTips(String tips);

    /**
     * 单个闹钟添加操作，如果重复则提醒
     *
     * @param tips
     */
    void showTipsForSingleClock(String tips);
}
