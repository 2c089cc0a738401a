/*
 * Drives the device-connection screen. It either connects straight to a Bluetooth device passed in
 * the intent or asks the presenter to search using a result string from the intent. Connecting,
 * Connected and DisConnected each set the visibility of the same group of views, so the screen
 * shows whatever the last of them wrote. The presenter calls showProgress and hideProgress around
 * its work to show a single loading dialog, and passes device functions to getDeviceFunSuccess for
 * caching. The buttons let the user leave, retry the same path or open a tips dialog.
 */
package com.syrenor.mactivepro.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BleDataCache;
import com.syrenor.mactivepro.libble.entity.BLEDevice;
import com.syrenor.mactivepro.libble.entity.BleDeviceFun;
import com.syrenor.mactivepro.libcommon.ui.activity.MvpBaseActivity;
import com.example.basic.utils.CommonUtils;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.widget.dialog.BaseDialog;
import com.syrenor.mactivepro.mvp.presenter.ConnectPresenter;
import com.syrenor.mactivepro.mvp.view.IConnectView;
import com.syrenor.mactivepro.widget.connect.AVLoadingIndicatorView;

public class ConnectActivity extends MvpBaseActivity<IConnectView, ConnectPresenter> implements IConnectView {

    /**
     * At most one loading dialog is held here; showConnectingDialog replaces it and hideProgress
     * cancels it.
     */
    private Dialog connectDialog;
    @BindView(R.id.avi_connect)
    AVLoadingIndicatorView aviConnect;
    @BindView(R.id.iv_connect_status)
    ImageView ivConnectStatus;
    @BindView(R.id.tv_connect_status)
    TextView tvConnectStatus;
    @BindView(R.id.tv_connect_tip)
    TextView tvConnectTip;
    @BindView(R.id.tv_connect_fail_tip)
    TextView tvConnectFailTip;
    @BindView(R.id.tv_connect_name)
    TextView tvConnectName;
    @BindView(R.id.tv_connect_complete)
    TextView tvConnectComplete;
    @BindView(R.id.ll_connect_fail)
    LinearLayout llConnectFail;
    @BindView(R.id.tv_connect_cancel)
    TextView tvConnectCancel;
    @BindView(R.id.tv_connect_retry)
    TextView tvConnectRetry;
    /**
     * Set only in initDatas from the "ble" extra; null means the screen was opened with a result
     * string instead, and retry relies on that distinction.
     */
    private BLEDevice bleDevice;

    @Override
    protected void initDatas() {
        // init runs once here, before either branch uses the presenter; a later retry reuses the
        // presenter without calling init again.
        mPresenter.init();
        bleDevice = (BLEDevice) getIntent().getSerializableExtra("ble");
        if (bleDevice != null) {
            LogUtil.e("ble==" + bleDevice.toString());
            // The connecting state is drawn before the connect request is made.
            Connecting(bleDevice);
            mPresenter.connectDevice(bleDevice);
        } else {
            // Without a device extra the screen falls back to the "result_string" extra, which is
            // null if neither extra was supplied; Search receives it unchanged.
            String result = getIntent().getStringExtra("result_string");
            mPresenter.Search(result);
        }

    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {

        return super.onCreateView(name, context, attrs);
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }

    @Override
    protected ConnectPresenter createPresenter() {
        return new ConnectPresenter();
    }

    @Override
	protected int getLayoutResID() {
		return R.layout.activity_connect;
	}

    @Override
    public void Connecting(BLEDevice bleDevice) {
        // Connecting state: the spinner, connecting tip and current-device name are visible, while
        // the status icon, failure tip, complete button and cancel/retry row are hidden.
        aviConnect.setVisibility(View.VISIBLE);
        ivConnectStatus.setVisibility(View.GONE);
        tvConnectStatus.setText(getString(R.string.str_connecting));
        tvConnectFailTip.setVisibility(View.GONE);
        tvConnectTip.setVisibility(View.VISIBLE);
        tvConnectTip.setText(getString(R.string.str_connecting_tip));
        tvConnectComplete.setVisibility(View.GONE);
        llConnectFail.setVisibility(View.GONE);
        tvConnectName.setVisibility(View.VISIBLE);
        String name = bleDevice.getName();
        tvConnectName.setText(getString(R.string.str_current_device, name));
    }

    @Override
    public void DisConnected() {
        // Failed state: the failure icon, failure tip and cancel/retry row are shown; the spinner,
        // connecting tip, complete button and device name are hidden.
        aviConnect.setVisibility(View.GONE);
        ivConnectStatus.setVisibility(View.VISIBLE);
        ivConnectStatus.setImageResource(R.mipmap.ic_connection_failed);
        tvConnectStatus.setText(getString(R.string.str_connect_fail));
        tvConnectFailTip.setVisibility(View.VISIBLE);
        tvConnectTip.setVisibility(View.GONE);
        tvConnectComplete.setVisibility(View.GONE);
        llConnectFail.setVisibility(View.VISIBLE);
        tvConnectName.setVisibility(View.GONE);
    }

    @Override
    public void Connected() {
        // Success state: the success icon, success tip and complete button are shown, and the
        // complete button closes the screen; the spinner, failure parts and device name are
        // hidden.
        aviConnect.setVisibility(View.GONE);
        ivConnectStatus.setVisibility(View.VISIBLE);
        ivConnectStatus.setImageResource(R.mipmap.ic_connection_succeeded);
        tvConnectStatus.setText(getString(R.string.str_connect_success));
        tvConnectFailTip.setVisibility(View.GONE);
        tvConnectTip.setVisibility(View.VISIBLE);
        tvConnectTip.setText(getString(R.string.str_connect_success_tip));
        tvConnectComplete.setVisibility(View.VISIBLE);
        llConnectFail.setVisibility(View.GONE);
        tvConnectName.setVisibility(View.GONE);
    }

    @Override
    public void getDeviceFunSuccess(BleDeviceFun bleDeviceFun) {
        // The functions go into the process-wide BleDataCache instance rather than onto this
        // activity, so they outlive it.
        BleDataCache.getInstance().saveDeviceFunction(bleDeviceFun);
    }

    @Override
    public void showProgress(int type) {
        // The type argument is ignored; every request shows the same loading dialog.
        showConnectingDialog();
    }

    @Override
    public void hideProgress() {
        // Cancelling is routed through CommonUtils.runOnMainThread because dialogs must be touched
        // on the UI thread; if no dialog was ever shown, the call does nothing.
        CommonUtils.runOnMainThread(()->{
            if (connectDialog != null) {
                connectDialog.cancel();
            }
        });
    }

    private void showConnectingDialog() {
        // Any existing dialog is cancelled first, so repeated calls never stack two dialogs.
        if (connectDialog != null) {
            connectDialog.cancel();
            connectDialog = null;
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_loading, null);
        connectDialog = BaseDialog.createBaseDialogLoading(getActivity(), view);
        connectDialog.show();
    }

    @OnClick({R.id.tv_connect_cancel, R.id.tv_connect_complete, R.id.tv_connect_retry, R.id.tv_connect_fail_tip})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_connect_cancel:
            case R.id.tv_connect_complete:
                finish();
                break;
            case R.id.tv_connect_retry:
                // Retry repeats the path initDatas took, but without calling mPresenter.init
                // again.
                if(bleDevice != null){
                    Connecting(bleDevice);
                    mPresenter.connectDevice(bleDevice);
                }else {
                    String result = getActivity().getIntent().getStringExtra("result_string");
                    mPresenter.Search(result);
                }
                break;
            case R.id.tv_connect_fail_tip:
                // Tapping the failure tip opens the presenter's tips dialog over this activity.
                mPresenter.showTipsDialog(getActivity());
                break;
        }
    }
}
