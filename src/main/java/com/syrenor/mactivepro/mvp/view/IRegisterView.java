/*
 * Declares getters for email, password, check password and verify code, plus loading, tips,
 * countdown display and navigation callbacks.
 */
package com.syrenor.mactivepro.mvp.view;

public interface IRegisterView {

    String getEmail();

    String getPassword();

    String getCheckPassword();

    void hideLoadingProgress();

    void showLoadingProgress(String loadMsg);

    void toCompileUserData();

    void sendVerifyCodeSuccess();

    void setCountText();

    String getVerifyCode();

    void displayCountUI(boolean isCount);

    void showTips(String param);
}
