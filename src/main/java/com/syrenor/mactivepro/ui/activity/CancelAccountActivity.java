/*
 * Screen with one button that asks the server to cancel the account. On success it wipes all local
 * user state and returns to a login screen. UserInfoModel is created in initDatas, used by the
 * click handler, and told to cancel its request in onDestroy. A failed request only shows the
 * server's message, and nothing local is cleared.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libchannel.constant.ChannelBuildConstant;
import com.syrenor.mactivepro.libcommon.constants.Constants;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libcommon.utils.AppManager;
import com.syrenor.mactivepro.libcommon.utils.DeviceSPUtils;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libcommon.utils.ToastUtil;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.mcwear.db.DatabaseHelper;
import com.syrenor.mactivepro.mvp.model.UserInfoModel;

public class CancelAccountActivity extends BaseActivity {

    /**
     * Assigned in initDatas; the click handler and onDestroy both assume it is already set.
     */
    UserInfoModel userInfoModel;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_cancel_account;
    }

    @Override
    protected void initDatas() {
        userInfoModel = new UserInfoModel();
    }

    @OnClick(R.id.btn_cancel_account)
    public void onClick(View view) {
        userInfoModel.cancelAccount(new OnResponseCallBack<Object>() {
            @Override
            public void onSucceed(Object data) {
                //退出登录
                SPUtils.getInstance().clear();
                // After the general preferences, the per-device preference store is emptied too,
                // so no paired device is remembered.
                DeviceSPUtils.getInstance().clear();
                // A null where clause deletes every row, so all stored sports, sport detail and
                // cruise records go, not only this user's.
                DatabaseHelper.getInstance(CancelAccountActivity.this).delete("sports", null, null);
                DatabaseHelper.getInstance(CancelAccountActivity.this).delete("sport_details", null, null);
                DatabaseHelper.getInstance(CancelAccountActivity.this).delete("cruise", null, null);
                // The watch link is dropped before the screens close so the next account does not
                // inherit the connection.
                ProtocolUtil.getInstance().disConnectDevice();
                // Every open activity is closed before the login screen opens, so back cannot
                // return to signed-in pages. The channel alias then chooses which login screen
                // opens.
                AppManager.finishAllActivity();
                //跳转至登录页面
                if (Constants.ChannelName.channel_boat.equals(ChannelBuildConstant.channelAlias))
                    ARouter.getInstance().build("/activity/boatLoginOrRegistration").navigation(getActivity());
                else
                    toTargetActivity(LoginActivity.class);
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                // msg comes from the failed response and is shown as is; local data is left
                // untouched.
                ToastUtil.show(CancelAccountActivity.this, msg);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the model to abandon any pending request once the screen is being destroyed.
        userInfoModel.cancelRequest();
    }
}
