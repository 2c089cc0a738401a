/*
 * Declares email and verify-code getters, an email setter, countdown display callbacks, tips, and
 * navigation that carries the email.
 */
package com.syrenor.mactivepro.mvp.view;

public interface IForgetPassView {

    void toUpdatePassPage(String email);

    String getEmail();

    void setEmail(String email);

    void sendVerifyCodeSuccess();

    void setCountText();

    String getVerifyCode();

    void displayCountUI(boolean isCount);

    void showTips(String message);
}
