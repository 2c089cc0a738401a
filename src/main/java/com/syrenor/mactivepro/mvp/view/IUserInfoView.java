/*
 * Screen contract for a user profile page: a presenter fills name, avatar, gender, birth date,
 * height and weight as strings, reads edited values back, and drives upload, tips, loading state
 * and return to login.
 */
package com.syrenor.mactivepro.mvp.view;

public interface IUserInfoView {
    void setName(String name);

    void setUserHead(String userHead);

    void setGender(String gender);

    void setUserBirth(String userBirth);

    void setUserHeight(String userHeight);

    void setUserWeight(String userWeight);

    String getName();

    String getUserWeight();

    String getUserHeight();

    String getUserBirth();

    void uploadHeadImage(String result);

    void showTips(String tips);

    void toLoginActivity();

    void showLoadingProgress(String content);

    void hideLoadingProgress();
}
