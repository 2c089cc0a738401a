/*
 * Drives the sign-up screen. submit reads the email, both password entries and the verification
 * code from the view, checks them and passes them to LoginModel. getVerifyCode checks only the
 * email and asks the model to send a code. The entered values are kept in fields, so register and
 * sendVerifyCode use whatever the last submit or getVerifyCode stored.
 */
package com.syrenor.mactivepro.mvp.presenter;

import android.text.TextUtils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libcommon.utils.regex.RegexUtil;
import com.syrenor.mactivepro.libnetwork.bean.response.User;
import com.syrenor.mactivepro.libnetwork.bean.response.VerifyCodeData;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.mvp.model.LoginModel;
import com.syrenor.mactivepro.mvp.view.IRegisterView;
import com.syrenor.mactivepro.util.MD5Utils;

public class RegisterPresenter extends BasePresenter<IRegisterView> {
    private LoginModel loginModel;
    /**
     * Filled by submit or getVerifyCode. The private request methods read the address from here,
     * not from the view.
     */
    private String email;
    private String password;
    private String checkPassword;
    private String verifyCode;

    public RegisterPresenter() {
        loginModel = new LoginModel();
    }

    public void submit() {
        if (!isViewAttached()) {
            return;
        }

        email = getView().getEmail();
        password = getView().getPassword();
        checkPassword = getView().getCheckPassword();
        verifyCode = getView().getVerifyCode();

        // Checks run in this order, and the first failure shows one tip and returns. An empty
        // email therefore never reaches the regex, and the verification code is passed on as
        // entered.
        if (TextUtils.isEmpty(email)) {
            getView().showTips(BaseApplication.getContext().getResources().getString(R.string.account_email_error));
            return;
        }

        if (TextUtils.isEmpty(password)) {
            getView().showTips(BaseApplication.getContext().getResources().getString(R.string.password_too_short));
            return;
        }

        if (!RegexUtil.isEmail(email)) {
            getView().showTips(BaseApplication.getContext().getResources().getString(R.string.account_email_error));
            return;
        }

        // password is known to be non-empty here, so calling equals on it cannot throw. A null
        // checkPassword simply counts as a mismatch.
        if (!password.equals(checkPassword)) {
            getView().showTips(BaseApplication.getContext()
                                       .getResources()
                                       .getString(R.string.password_inconsistency));
            return;
        }

        register();
    }

    public void getVerifyCode() {
        if (!isViewAttached()) {
            return;
        }

        email = getView().getEmail();
        if (TextUtils.isEmpty(email)) {
            getView().showTips(BaseApplication.getContext().getResources().getString(R.string.account_email_error));
            return;
        }

        if (!RegexUtil.isEmail(email)) {
            getView().showTips(BaseApplication.getContext().getResources().getString(R.string.account_email_error));
            return;
        }

        sendVerifyCode();

        // Runs as soon as the request has been started, without waiting for a reply. A later
        // failure still reaches the user as a tip through onFailed.
        getView().sendVerifyCodeSuccess();
    }

    private void register() {
        // Only the MD5 digest of the password goes to the model.
        String pwMD5 = MD5Utils.md5(password);
        loginModel.register(email, verifyCode, pwMD5, new OnResponseCallBack<User>() {
            @Override
            public void onSucceed(User data) {
                // SplashPresenter.checkTokenValid needs this flag to be true before it asks the
                // server for user info.
                SPUtils.getInstance().putBoolean("KEY_LOGIN", true);
                getView().toCompileUserData();
            }

            @Override
            public void onFailed(int code, String message) {
                // 9500 is the only code replaced by a local string. Any other code shows the
                // server's message unchanged.
                if (code == 9500) {
                    getView().showTips(BaseApplication.getContext()
                                               .getResources()
                                               .getString(R.string.server_error_description));
                } else {
                    getView().showTips(message);
                }
            }
        });
    }

    private void sendVerifyCode() {
        if (!isViewAttached()) {
            return;
        }

        loginModel.sendVerifyCode(email, 1, new OnResponseCallBack<VerifyCodeData>() {
            @Override
            public void onSucceed(VerifyCodeData data) {

            }

            @Override
            public void onFailed(int code, String message) {
                if (code == 9500) {
                    getView().showTips(BaseApplication.getContext()
                                               .getResources()
                                               .getString(R.string.server_error_description));
                } else {
                    getView().showTips(message);
                }
            }
        });
    }
}
