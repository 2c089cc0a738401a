/*
 * Declares three string getters read from the implementer, plus close, tips and loading callbacks.
 */
package com.syrenor.mactivepro.mvp.view;

public interface IFeedback {
    String getUserContact();

    String getRadioButtonById();

    String getFeedbackStr();

    void closeFeedback();

    void showTips(String tips);

    void showLoadingProgress(String loadMsg);

    void hideLoadingProgress();
}
