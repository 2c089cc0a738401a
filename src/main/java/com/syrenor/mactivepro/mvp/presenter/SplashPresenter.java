/*
 * Chooses the first screen after launch. The checks run in this order: the agreement screen until
 * the agreement flag is set, then login if no user is stored or the "KEY_LOGIN" flag is false.
 * Only after that is user info requested from the server. Each earlier check returns before the
 * later ones run, so the network call happens only once every local check passes.
 */
package com.syrenor.mactivepro.mvp.presenter;

import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;
import com.syrenor.mactivepro.libcommon.utils.RegularSPUtils;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libnetwork.bean.response.User;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.mvp.model.AdInfoModel;
import com.syrenor.mactivepro.mvp.model.UserInfoModel;
import com.syrenor.mactivepro.mvp.view.ISplashView;

public class SplashPresenter extends BasePresenter<ISplashView> {
    private UserInfoModel userInfoModel;
    private AdInfoModel adInfoModel;

    public SplashPresenter() {
        userInfoModel = new UserInfoModel();
        adInfoModel = new AdInfoModel();
    }

    public void toTargetActivity() {
        User user = BaseData.getUser();
        boolean isAgreedInRegular = RegularSPUtils.getInstance().getBoolean("KEY_AGREENMENT", false);
        boolean isAgreedInSharedPreferences = SPUtils.getInstance().getBoolean("KEY_AGREENMENT", false);
        // The agreement counts as accepted if either preference store holds true under the same
        // key. Both stores default to false when the key is unset.
        if (!isAgreedInRegular && !isAgreedInSharedPreferences) {
            getView().toAgreementActivity();
            return;
        }
        if (user == null) {
            getView().toLoginActivity();
            return;
        }
        checkTokenValid();
    }

    private void checkTokenValid() {
        if (!isViewAttached()) {
            return;
        }
        // RegisterPresenter sets this flag after a successful registration.
        boolean isLogin = SPUtils.getInstance().getBoolean("KEY_LOGIN", false);
        if (!isLogin) {
            getView().toLoginActivity();
            return;
        }
        userInfoModel.getUserInfo(new OnResponseCallBack<User>() {
            @Override
            public void onSucceed(User data) {
                // The server's fresh copy decides the route. A first-login user goes to fill in
                // profile data; anyone else has app data saved and opens the main screen.
                boolean firstLogin = data.isFirstLogin();
                if (firstLogin) {
                    getView().toCompileUserData();
                } else {
                    BaseData.saveAppData(null);
                    getView().toMainActivity();
                }
            }

            @Override
            public void onFailed(int code, String message) {
                // Any failure, whatever its code, sends the user to login.
                getView().toLoginActivity();
            }
        });
    }

    public void uploadADInfo(int inventoryId, int type) {
        adInfoModel.uploadADInfo(inventoryId, type);
    }
}
