/*
 * Screen contract for a menstrual-cycle settings page: durations, last period end date and
 * reminder time pass as strings through paired getters and setters, while the title and button
 * text are set by resource id.
 */
package com.syrenor.mactivepro.mvp.view;

public interface IWomanHealthView {
    void toMensesActivity();

    void setCommonTitle(int title);

    String getMenstruationDuration();

    String getSpaceDuration();

    String getBeforeDuration();

    String getEndMensDate();

    void setEndMensDate(String endMensDate);

    void setMenstruationDuration(String menstruationDuration);

    void setSpaceDuration(String spaceDuration);

    void setBeforeDuration(String beforeDuration);

    String getNotifyTime();

    void setNotifyTime(String notifyTime);

    void setIsOpenNotify(boolean isOpen);

    void setButtonTxt(int id);
}
