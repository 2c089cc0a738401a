/*
 * Declares email and password getters, loading and tips callbacks, an email setter, and navigation
 * calls, one receiving an org.json JSONObject.
 */
package com.syrenor.mactivepro.mvp.view;

import org.json.JSONObject;

public interface ILoginView {

    String getEmial();

    String getPassword();

    void hideLoadingProgress();

    void showLoadingProgress(String loadMsg);

    void toMainActivity();

    void toCompileUserInfoPage();

    void showTips(String message);

    void setEmail(String email);

    void toCompileUserQQ(JSONObject userInfo);

}
