/*
 * Success screen shown after a firmware update. Opening it records the finished update in
 * BLESDKLocalData. Its button turns off the "auto_refresh" preference and moves to MainActivity,
 * closing this screen.
 */
package com.syrenor.mactivepro.ui.activity;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libcommon.ui.activity.MvpBaseActivity;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.mvp.presenter.DfuUpdateSucPresenter;
import com.syrenor.mactivepro.mvp.view.IDfuUpdateSucView;
import com.syrenor.mactivepro.ui.MainActivity;

public class DfuUpdateSucActivity extends MvpBaseActivity<IDfuUpdateSucView, DfuUpdateSucPresenter> implements IDfuUpdateSucView {


    @BindView(R.id.tools_Bar)
    CommonTopView tools_Bar;

    @Override
    protected DfuUpdateSucPresenter createPresenter() {
        return new DfuUpdateSucPresenter();
    }

    @Override
    protected void initDatas() {
        tools_Bar.setLeftVisb(true);
        //升级成功
        BLESDKLocalData.getInstance().setKeyFotaFinish(1);
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_dfusucc;
    }

    @OnClick(R.id.btn_experence)
    public void onClick(View view) {
        if (view.getId() == R.id.btn_experence) {
            toMainActivity();
        }
    }

    @Override
    public void toMainActivity() {
        // Sets "auto_refresh" to false before MainActivity starts, so the preference is already
        // stored when MainActivity opens.
        SPUtils.getInstance().putBoolean("auto_refresh", false);
        toTargetActivity(MainActivity.class);
        finish();
    }
}
