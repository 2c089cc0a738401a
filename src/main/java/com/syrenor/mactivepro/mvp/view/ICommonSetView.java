/*
 * Declares a two-way contract: setters and show or hide calls push values into the implementer,
 * while getters such as getStartTime, getEndTime, getStep, getMtimes, getHeartRateFunc,
 * getNotifyRate and getNoonBreakRange let the caller read values back out of it.
 */
package com.syrenor.mactivepro.mvp.view;

import android.content.Intent;

import java.util.List;

public interface ICommonSetView {

    /**
     * The signature matches Android's Activity.getIntent(), so an Activity subclass satisfies this
     * method without writing any extra code.
     */
    Intent getIntent();

    void setFirstLabel(String firstLabel);

    void setTopTitle(String title);

    void setTopDes(String tips);

    void setTopImg(int resourceId);

    void setStep(int step);

    void setNumType(int type);

    /**
     * The begin time arrives as a string while the duration arrives as an int.
     */
    void setRemindTime(String beginTime, int duration);

    void hideTopDes();

    void showRepetition();

    void setWeek(String week);

    void showRvTime();

    void showMedicine();

    void setFirstCheck(boolean isChecked);

    void setSecondCheck(boolean isChecked);

    void showNJYUpHand();

    void showCommonUpHand();

    void showTips(String tips);

    void showBeginAndEndTime();

    void setStartTime(String beginTime);

    void setEndTime(String endTime);

    String getStartTime();

    String getEndTime();

    int getStep();

    List<String> getMtimes();

    void setShowHeartCommon();

    void setHeartRateFunc(int type);

    int getHeartRateFunc();

    void hideHeartSetView();

    void showHeartSetView();

    void setNotifyRate(int rateValue);

    int getNotifyRate();

    void setNoonBreakRange(String text);

    String getNoonBreakRange();
    void showErrorMessage(String message);

    void showLongSitItem();

    void hidLongSitView();

    void hideLongSitItem();

    void hideNoonbreakItem();
}
