/*
 * Declares getters that read name, height, weight and birth as strings, matching setters, gender
 * selection, a head-image path, tips and navigation calls.
 */
package com.syrenor.mactivepro.mvp.view;

public interface ICompileUserInfoView {

    void setName(String name);

    String getName();

    void femaleChecked();

    void maleChecked();

    String getUserHeight();

    void setUserHeight(String height);

    String getUserWeight();

    void setUserWeight(String weight);

    void setUserBirth(String birth);

    String getUserBirth();

    void showTips(String tips);

    void finishCurrentPage();

    void setUserHead(String path);

    void uploadHeadImage(String path);

    void toMainActivity();

    void toLoginActivity();
}
