/*
 * Handles sign-in for the login screen: it prefills the saved email, validates and sends an
 * email/password login, and offers two device-based logins that share LoginModel.touristLogin.
 * Network callbacks check whether the view is still attached before navigating to the main screen
 * or to a profile-completion screen. The two device-based paths save the KEY_LOGIN flag on success
 * before that check, so the flag is stored even when the screen is gone.
 */
package com.syrenor.mactivepro.mvp.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libnetwork.bean.response.User;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.mvp.model.LoginModel;
import com.syrenor.mactivepro.mvp.view.ILoginView;
import com.syrenor.mactivepro.util.AppUtils;
import com.syrenor.mactivepro.util.MD5Utils;

import org.json.JSONObject;

/**
 * 登录Presenter
 */
public class LoginPresenter extends BasePresenter<ILoginView> {
    private LoginModel loginModel;


    /**
     * Credentials captured by login() and read by loginToNet(); password holds the MD5 hash, not
     * the typed text.
     */
    private String email, password;

    public LoginPresenter() {
        loginModel = new LoginModel();
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);

        if (!isViewAttached()) {
            return;
        }

        // Prefills the last saved email; this local variable shadows the email field, which stays
        // unset until login() runs.
        String email = SPUtils.getInstance().getString("KEY_USER_EMAIL");
        getView().setEmail(email);
    }

    public void login() {
        if (!isViewAttached()) {
            return;
        }

        // The password is hashed before validation, but the empty check below reads the raw text
        // from the view again.
        email = getView().getEmial();
        password = MD5Utils.md5(getView().getPassword());

        if (TextUtils.isEmpty(email)) {
            getView().showTips(BaseApplication.getContext().getResources().getString(R.string.user_isempty));
            return;
        }
        if (TextUtils.isEmpty(getView().getPassword())) {
            getView().showTips(BaseApplication.getContext().getResources().getString(R.string.password_too_short));
            return;
        }

        loginToNet();
    }

    /**
     * 游客登录
     */
    public void touristLogin(String macs) {

        getView().showLoadingProgress(BaseApplication.getContext().getString(R.string.choice_login_btn_text) + "...");

        // Sends the device identifier macs with location "0,0", consumer type -1 and no consumer
        // number.
        loginModel.touristLogin(macs, "0,0", -1, null, new OnResponseCallBack<User>() {
            @Override
            public void onSucceed(User data) {
                SPUtils.getInstance().putBoolean("KEY_LOGIN", true);
                if (!isViewAttached()) {
                    return;
                }
                // A first login, or no locally cached user, opens the profile-completion page;
                // otherwise the main screen opens.
                if (data.isFirstLogin() || BaseData.getUser() == null) {
                    getView().toCompileUserInfoPage();
                } else {
                    getView().toMainActivity();
                }
                getView().hideLoadingProgress();
            }

            @Override
            public void onFailed(int code, String errorMessage) {
                if (isViewAttached()) {
                    getView().showTips(BaseApplication.getContext().getResources().getString(R.string.server_error_description));
                    getView().hideLoadingProgress();
                }
            }
        });
    }

    private void loginToNet() {
        getView().showLoadingProgress(BaseApplication.getContext().getString(R.string.choice_login_btn_text) + "...");
        loginModel.login(email, "", password, new OnResponseCallBack<User>() {
            @Override
            public void onSucceed(User data) {
                if (!isViewAttached()) {
                    return;
                }
                getView().toMainActivity();
                getView().hideLoadingProgress();
            }

            @Override
            public void onFailed(int code, String errorMessage) {
                if (!isViewAttached()) {
                    return;
                }
                // Code 9994 shows the account-not-exist message and 9999 the password-error
                // message; any other code shows the server's own text.
                if (code == 9994) {
                    getView().showTips(BaseApplication.getContext().getResources().getString(R.string.account_not_exist));
                } else if (code == 9999) {
                    getView().showTips(BaseApplication.getContext().getResources().getString(R.string.password_error));
                } else {
                    getView().showTips(errorMessage);
                }
                getView().hideLoadingProgress();
            }
        });
    }

    /**
     * Third-party login through touristLogin, using the phone signature as the device id along
     * with the given consumerType and consumerNo. A first login opens the profile page with
     * jsonObject; otherwise the main screen opens. No loading progress is shown on this path.
     */
    public void QQThirdLogin(int consumerType, String consumerNo, JSONObject jsonObject) {
        String phoneSign = AppUtils.getPhoneSign();
        loginModel.touristLogin(phoneSign, "0,0", consumerType, consumerNo, new OnResponseCallBack<User>() {
            @Override
            public void onSucceed(User data) {
                SPUtils.getInstance().putBoolean("KEY_LOGIN", true);
                if (!isViewAttached()) {
                    return;
                }
                if (data.isFirstLogin()) {
                    getView().toCompileUserQQ(jsonObject);
                } else {
                    getView().toMainActivity();
                }
            }

            @Override
            public void onFailed(int code, String errorMessage) {
                if (isViewAttached()) {
                    getView().showTips(BaseApplication.getContext().getResources().getString(R.string.server_error_description));
                }
            }
        });
    }


}
