/*
 * Runs a forgot-password screen. On creation it pre-fills the email stored under KEY_USER_EMAIL.
 * sendVerify checks the typed email and asks LoginModel to send a code, and nextStep opens the
 * update-password page only when the typed code matches the one the server returned. The server's
 * code is kept in realVerifyCode, so nextStep can pass only after a send whose request succeeded.
 * email and verifyCode are re-read from the view on every call, so they hold only the latest
 * input.
 */
package com.syrenor.mactivepro.mvp.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libcommon.utils.regex.RegexUtil;
import com.syrenor.mactivepro.libnetwork.bean.response.VerifyCodeData;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.mvp.model.LoginModel;
import com.syrenor.mactivepro.mvp.view.IForgetPassView;

public class ForgetPassPresenter extends BasePresenter<IForgetPassView> {

    private LoginModel loginModel;
    private String email;
    private String verifyCode;
    private String realVerifyCode;//服务器返回的验证码

    public ForgetPassPresenter() {
        loginModel = new LoginModel();
        // Starting at "" rather than null lets nextStep call equals before any code has arrived.
        // The empty value can never match, because an empty typed code is rejected before the
        // comparison.
        realVerifyCode = "";
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        if (!isViewAttached()) {
            return;
        }
        String lastInputEmail = SPUtils.getInstance().getString("KEY_USER_EMAIL");
        getView().setEmail(lastInputEmail);
    }

    public void nextStep() {
        if (!isViewAttached()) {
            return;
        }
        // The checks run in order (code present, email format, code match), and the first failure
        // shows its tip and stops.
        email = getView().getEmail();
        verifyCode = getView().getVerifyCode();
        //验证码
        if (TextUtils.isEmpty(verifyCode)) {
            getView().showTips(BaseApplication.getContext().getResources().getString(R.string.input_code));
            return;
        }
        //邮件
        if (!RegexUtil.isEmail(email)) {
            getView().showTips(BaseApplication.getContext().getResources().getString(R.string.email_is_error));
            return;
        }
        // The comparison is exact and case-sensitive, and the typed code is not trimmed.
        if (!realVerifyCode.equals(verifyCode)) {
            getView().showTips(BaseApplication.getContext().getResources().getString(R.string.code_error));
            return;
        }
        // The checked code itself is handed to the next page.
        getView().toUpdatePassPage(verifyCode);
    }

    public void sendVerify() {
        if (!isViewAttached()) {
            return;
        }
        email = getView().getEmail();
        // An empty email and a malformed one get the same email_is_error tip.
        if (TextUtils.isEmpty(email)) {
            getView().showTips(BaseApplication.getContext().getResources().getString(R.string.email_is_error));
            return;
        }
        if (!RegexUtil.isEmail(email)) {
            getView().showTips(BaseApplication.getContext().getResources().getString(R.string.email_is_error));
            return;
        }
        //通知验证码已发送(不等待服务器返回结果)
        getView().sendVerifyCodeSuccess();
        // The view has already been told the code was sent, so a failed request shows up only as
        // the message tip from onFailed.
        getVerifyCode();
    }

    //获取验证码
    private void getVerifyCode() {
        // This is only reached after sendVerify's attached check, so the view is not checked again
        // here. onSucceed changes only presenter state, while onFailed checks attachment before
        // touching the view.
        getView().showTips(BaseApplication.getContext().getResources().getString(R.string.str_data_loading));
        loginModel.sendVerifyCode(email, 3, new OnResponseCallBack<VerifyCodeData>() {
            @Override
            public void onSucceed(VerifyCodeData data) {
                realVerifyCode = data.getVerifyCode();
            }

            @Override
            public void onFailed(int httpCode, String message) {
                if (isViewAttached()) {
                    getView().showTips(message);
                }
            }

        });
    }

}
