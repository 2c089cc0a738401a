/*
 * Submits a password change: the verify code from the launching Intent and an MD5 hash of the new
 * password go to LoginModel.updatePassword, and the page closes on success.
 */
package com.syrenor.mactivepro.mvp.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;
import com.syrenor.mactivepro.libnetwork.bean.response.User;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.mvp.model.LoginModel;
import com.syrenor.mactivepro.mvp.view.IUpdatePassView;
import com.syrenor.mactivepro.util.MD5Utils;

public class UpdatePassPresenter extends BasePresenter<IUpdatePassView> {
    LoginModel loginModel = new LoginModel();
    private String pass,checkPass,verifyCode;

    public void init(Intent intent){
        // The verify code comes in under key1; init must run before submit.
        verifyCode = intent.getStringExtra("key1");
    }

    /*提交修改密码*/
    public void submit(){
        if(!isViewAttached())return;
        pass = getView().getPass();  //传入密码
        checkPass = getView().getCheckPass(); //传入确认密码
        // An empty value in either field shows the too-short tip; no length rule is applied here.
        if(TextUtils.isEmpty(pass)||TextUtils.isEmpty(checkPass)){
            getView().showTips(BaseApplication.getContext().getResources().getString(R.string.password_too_short));
            return;
        }

        if(!pass.equals(checkPass)){
            getView().showTips(BaseApplication.getContext().getResources().getString(R.string.password_inconsistency));
            return;
        }
        // Only the MD5 hash of the password is sent, never the plain text.
        String md5 = MD5Utils.md5(pass);

        loginModel.updatePassword(md5, verifyCode, new OnResponseCallBack<User>() {
            @Override
            public void onSucceed(User result) {
                getView().showTips(BaseApplication.getContext().getResources().getString(R.string.modify_succ));
                getView().finishCurrentPage();
            }

            @Override
            public void onFailed(int code, String message) {
                // On failure the message from the callback is shown as given.
                getView().showTips(message);
            }
        });
    }
}
