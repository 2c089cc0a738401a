/*
 * Runs the watch firmware update screen. On open it shows the device version. For TJD watches it
 * also builds an OTA manager, registers connection and watch-init callbacks, and registers a
 * receiver for the "dial_ota" broadcast. The update button picks an update URL from stored push
 * data or the server DFU result and opens an install dialog; for TJD watches a later "dial_ota"
 * broadcast supplies a local file path, which startOTA routes by file extension to a firmware or a
 * resource upgrade. The flags isInitOta and isInitWatch block upgrades until the callbacks set
 * them; until then, reconnectDeviceForFota drops the main link and reconnects the OTA link.
 * Progress and results go to CallBackDfu and mOtaStateMLD, success opens DfuUpdateSucActivity, and
 * onDestroy reconnects the main link and releases the helpers.
 */
package com.syrenor.mactivepro.ui.activity;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;
import com.jieli.jl_bt_ota.interfaces.BtEventCallback;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.BluetoothOTAConfigure;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.jieli.jl_bt_ota.util.BluetoothUtil;
import com.jieli.jl_bt_ota.util.JL_Log;
import com.jieli.jl_rcsp.interfaces.watch.OnUpdateResourceCallback;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchCallback;
import com.jieli.jl_rcsp.model.device.DeviceInfo;
import com.jieli.jl_rcsp.tool.DeviceStatusManager;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.callback.CallBackDfu;
import com.syrenor.mactivepro.libble.manage.jieli.jieli.ota.bluetooth.BluetoothEventListener;
import com.syrenor.mactivepro.libble.manage.jieli.jieli.ota.bluetooth.BluetoothHelper;
import com.syrenor.mactivepro.libble.manage.jieli.jieli.ota.upgrade.OTAManager;
import com.syrenor.mactivepro.libble.manage.jieli.jieli.ota.upgrade.OtaState;
import com.syrenor.mactivepro.libble.manage.jieli.jieli.ota.upgrade.WatchManager;
import com.syrenor.mactivepro.libble.manage.tjd.TJDSdkManage;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.example.basic.utils.CommonUtils;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.widget.dialog.BaseDialog;
import com.syrenor.mactivepro.libnetwork.bean.response.DFUResultVo;
import com.syrenor.mactivepro.mcwear.view.dialog.DlgFotaFail;
import com.syrenor.mactivepro.mcwear.view.dialog.DlgInstallFota;
import com.syrenor.mactivepro.mcwear.view.dialog.DlgJdFota;
import com.syrenor.mactivepro.mcwear.view.dialog.DlgListener;
import com.syrenor.mactivepro.mcwear.view.dialog.HuiDingTipsDialog;
import com.syrenor.mactivepro.util.NetworkStateUtil;
import com.syrenor.mactivepro.util.ToastUtil;
import com.syrenor.mactivepro.util.UiThreadHandler;

import java.io.File;
import java.util.ArrayList;

/**
 * 固件更新
 */
public class FirmWareUpdateActivity extends BaseActivity {
    /**
     * Bound by ButterKnife. Clicks on this view are routed to onClick, but its switch has no case
     * for this id, so they do nothing.
     */
    @BindView(R.id.tv_fota_tip)
    TextView tv_fota_tip;
    @BindView(R.id.btn_update_firm_ware)
    Button btn_update_firm_ware;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    /**
     * Created only in initDatas for TJD watches; onDestroy unregisters it only when it is
     * non-null, so other watch types never register or unregister it.
     */
    private MyBroadcastReceiver mMyBroadcastReceiver;
    /**
     * Holds the last path delivered by the "dial_ota" broadcast; startOTA gets the path directly
     * from the receiver.
     */
    private String mUpgradePath;
    /**
     * Install dialog used for every watch type except TJD. Each show cancels and replaces the
     * previous one, and onDestroy releases it.
     */
    DlgInstallFota mFotaDlg;
    /**
     * Dialog used for TJD watches. It is dismissed on disconnect, on failure, and when startOTA
     * runs before the OTA library is ready.
     */
    DlgJdFota mDlgJdFota;

    /**
     * mUrl is set from the server DFU result in onClick. Both OTA start callbacks store it with
     * setKeyTJDFotaData, so a later button tap reuses the stored URL until a successful finish
     * clears it. mUrl1 is written only by showFotaAlertDialog.
     */
    private String mUrl, mUrl1;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_firm_ware_update;
    }

    @Override
    protected void initDatas() {
        // The flag keeps the screen on while this activity is visible, which spans the whole
        // transfer.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        com.syrenor.mactivepro.libble.protocol.entity.DeviceInfo deviceInfo = ProtocolUtil.getInstance().getLocalDeviceInfo();
        if (deviceInfo != null) {
            setText(tvVersion, getString(R.string.str_device_version, deviceInfo.getVersion()));
        }
        setInVisible(tvVersion, false);
        if (ProtocolUtil.getInstance().isTJDWatch()) {
            LogUtil.e("FirmWareUpdateActivity isTJDWatch!");

            //设置标志位为固件升级中
            TJDSdkManage.getInstance().setBoot(true);
            // The manager exists only for TJD watches. isConnected, isDevOta and otaFirmware
            // dereference it directly, so they depend on this branch having run.
            mOTAManager = new OTAManager(BaseApplication.getContext());
            mOTAManager.registerBluetoothCallback(mBtEventCallback);
            // Sets isInitWatch, which startOTA checks before any ".zip" resource update. Code 0
            // marks success; any other code clears the flag and starts a reconnect.
            mWatchManager.registerOnWatchCallback(new OnWatchCallback() {
                @Override
                public void onWatchSystemInit(int code) {
                    if (code == 0) {
                        LogUtil.e("手表初始化完成");
                        isInitWatch = true;
                    } else {
                        LogUtil.e("手表初始化失败");
                        isInitWatch = false;
                        reconnectDeviceForFota();
                    }
                }
            });
            // Seeds the state holder. Every callback that updates the state returns early when
            // getValue() is null, so without this seed no state change would be recorded.
            mOtaStateMLD.setValue(new OtaState());
            if (mMyBroadcastReceiver == null) {
                mMyBroadcastReceiver = new MyBroadcastReceiver();
            }
            IntentFilter myIntentFilter = new IntentFilter();
            myIntentFilter.addAction("dial_ota");
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from this app.
            getActivity().registerReceiver(mMyBroadcastReceiver, myIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        }
    }

    @OnClick({R.id.btn_update_firm_ware, R.id.tv_fota_tip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_update_firm_ware:
                // Stored HuiDing push data takes precedence and skips all battery and connection
                // checks. Only the text before the first '#' is used as the URL; for example "u#x"
                // yields "u".
                if (!TextUtils.isEmpty(BLESDKLocalData.getInstance().getKeyHDFotaData())) {
                    //回叮的OTA 推送的时候不考虑电量，
                    showDialDlg(BLESDKLocalData.getInstance().getKeyHDFotaData().split("#")[0]);
                    return;
                }
                BLESDKLocalData.getInstance().getBatteryLevel();
                // For TJD watches, Bluetooth must be on and the OTA library initialized. Otherwise
                // the method cancels any connecting dialog or starts a reconnect, then returns, so
                // the user must tap again once the link is up.
                if (ProtocolUtil.getInstance().isTJDWatch()) {
                    if (!ProtocolUtil.getInstance().isBluetoothOpen()) {
                        showToastShort(R.string.pls_switch_bt_on);
                        CommonUtils.runOnMainThread(() -> {
                            if (connectDialog != null) {
                                connectDialog.cancel();
                            }
                        });
                        return;
                    }
                    if (!isInitOta) {
                        reconnectDeviceForFota();
                        return;
                    }
                }
                // Priority order: the stored TJD URL, then stored HuiDing data, then the server
                // DFU result held in BaseData.
                if (!TextUtils.isEmpty(BLESDKLocalData.getInstance().getKeyTjdFotaData()) || !TextUtils.isEmpty(BLESDKLocalData.getInstance().getKeyHDFotaData())) {
                    //有升级数据，显示弹窗，走升级逻辑
                    if (!TextUtils.isEmpty(BLESDKLocalData.getInstance().getKeyTjdFotaData())) {
                        showDialDlg(BLESDKLocalData.getInstance().getKeyTjdFotaData());
                    } else if (!TextUtils.isEmpty(BLESDKLocalData.getInstance().getKeyHDFotaData())) {
                        showDialDlg(BLESDKLocalData.getInstance().getKeyHDFotaData().split("#")[0]);
                    }

                } else {
                    DFUResultVo dfuResultVoData = BaseData.getDfuData();
                    if (null != dfuResultVoData) {
                        //有升级数据，显示弹窗，走升级逻辑
                        if (dfuResultVoData.getUpdateFlag() >= 0) {
                            //设置标志位为固件升级中
                            if (ProtocolUtil.getInstance().isTJDWatch()) {
                                TJDSdkManage.getInstance().setBoot(true);
                            }
                            // The URL is remembered so the OTA start callbacks can persist it.
                            mUrl = dfuResultVoData.getUrl();
                            showDialDlg(dfuResultVoData.getUrl());
                        }
                    }
                }
                break;
        }
    }

    private void showDialDlg(String url) {
        // The main-link check is bypassed for TJD watches and for HuiDing watches with stored push
        // data. All other watches need ProtocolUtil to report a connection, and every path then
        // needs a working network.
        boolean isConnected = ProtocolUtil.getInstance().isConnected();
        if (ProtocolUtil.getInstance().isTJDWatch()) {
            isConnected = true;
        }
        if (ProtocolUtil.getInstance().isHuiDingWatch() && !TextUtils.isEmpty(BLESDKLocalData.getInstance().getKeyHDFotaData())) {
            isConnected = true;
        }
        if (isConnected) {
            if (NetworkStateUtil.isNetworkAvailableAndConnected(this)) {
                if (ProtocolUtil.getInstance().isTJDWatch()) {
                    // Any existing dialog is cancelled and dropped first, so only one update
                    // dialog is shown at a time.
                    if (mDlgJdFota != null) {
                        mDlgJdFota.cancel();
                        mDlgJdFota = null;
                    }
                    mDlgJdFota = new DlgJdFota(this, url);
                    // Disabling both outside-touch and back-key cancelling keeps the dialog up
                    // until its own flow closes it.
                    mDlgJdFota.setCanceledOnTouchOutside(false);
                    mDlgJdFota.getWindow().setGravity(Gravity.CENTER);
                    mDlgJdFota.setCancelable(false);
                    mDlgJdFota.show();
                } else if (ProtocolUtil.getInstance().isHuiDingWatch()) {
                    if (mFotaDlg != null) {
                        mFotaDlg.cancel();
                        mFotaDlg = null;
                    }
                    mFotaDlg = new DlgInstallFota(this, url);
                    mFotaDlg.setDlgListener(mFotaDlgListener);
                    mFotaDlg.setCanceledOnTouchOutside(false);
                    mFotaDlg.getWindow().setGravity(Gravity.CENTER);
                    mFotaDlg.setCancelable(false);
                    mFotaDlg.show();
                } else {
                    if (mFotaDlg != null) {
                        mFotaDlg.cancel();
                        mFotaDlg = null;
                    }
                    mFotaDlg = new DlgInstallFota(this, url);
                    mFotaDlg.setDlgListener(mFotaDlgListener);
                    mFotaDlg.setCanceledOnTouchOutside(false);
                    mFotaDlg.getWindow().setGravity(Gravity.CENTER);
                    mFotaDlg.setCancelable(false);
                    mFotaDlg.show();
                }

            } else {
                ToastUtil.showToast(R.string.network_unavailable, 1);
            }
        } else {
            ToastUtil.showToast(R.string.not_connect_device, 1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Restores the main device link, which reconnectDeviceForFota drops before it opens the
        // OTA link.
        if (!ProtocolUtil.getInstance().isConnected()) {
            //连接手环
            ProtocolUtil.getInstance().reConnectDevice();
        }
        if (mBluetoothHelper != null) {
            // Disconnects the OTA link from the device whose MAC address is stored in
            // BLESDKLocalData.
            mBluetoothHelper.disconnectDevice(BluetoothUtil.getRemoteDevice(BLESDKLocalData.getInstance().getMacAddress()));
        }
        if (mMyBroadcastReceiver != null) {
            unregisterReceiver(mMyBroadcastReceiver);
        }
        // mEventListener is a final field set at construction, so this branch runs on every
        // destroy and release() always executes.
        if (mEventListener != null) {
            mBluetoothHelper.removeBluetoothEventListener(mEventListener);
            release();
        }
        if (connectDialog != null) {
            connectDialog.dismiss();
        }
        //设置标志位为非固件升级中
        TJDSdkManage.getInstance().setBoot(false);
        if (null != mFotaDlg) {
            mFotaDlg.release();
        }
    }

    public boolean isConnected() {
        // True when the OTA manager reports a connected device. It needs mOTAManager, which
        // initDatas creates only for TJD watches.
        return mOTAManager.getConnectedDevice() != null;
    }

    //当前是否有升级操作
    public boolean isDevOta() {
        // startOTA uses this to ignore new requests, and the connection callback uses it to skip
        // disconnect handling while an upgrade runs.
        return mOTAManager.isOTA();
    }

    public void release() {
        // Unregisters the connection callback before the helper, OTA manager and watch manager are
        // torn down. The helper and watch manager come from getInstance().
        if (mBtEventCallback != null && mOTAManager != null) {
            mOTAManager.unregisterBluetoothCallback(mBtEventCallback);
        }
        mBluetoothHelper.destroy();
        if (null != mOTAManager) {
            mOTAManager.release();
        }

        if (mWatchManager != null) {
            mWatchManager.release();
        }
    }

    public void startOTA(String path) {
        // Routing: if the library is not ready, it dismisses the dialog, shows a toast and
        // reconnects. If an upgrade is already running, it returns. ".ufw" and ".buf" files go to
        // otaFirmware. ".zip" files go to otaResource once the watch is initialized. Any other
        // path fails with code 4097.
        if (!isInitOta) {
            LogUtil.e("Dimon Please wait for the ota lib to initialize.");
            if (mDlgJdFota != null && mDlgJdFota.isShowing()) {
                mDlgJdFota.dismiss();
            }
            showToastShort(R.string.str_device_tryconnect);
            reconnectDeviceForFota();
            return;
        }
        if (isDevOta()) {
            return;
        }
        // endsWith is case-sensitive, so a path such as "FW.UFW" falls through to the error
        // branch.
        boolean isUpFw = path.endsWith(".ufw") || path.endsWith(".buf");
        if (isUpFw) {
            LogUtil.i("OTA Firmware!!");
            otaFirmware(path);
        } else if (path.endsWith(".zip")) {
            LogUtil.i("OTA Resource!");
            if (!isInitWatch) {
                showToastShort(R.string.str_device_tryconnect);
                reconnectDeviceForFota();
            } else {
                otaResource(path);
            }
        } else {
            postOtaFailed(new BaseError(4097, "Ota File is error."));
        }
    }

    public void otaResource(String path) {
        // Sends a resource package through WatchManager. onStop with a non-null file hands that
        // file to otaFirmware, so a firmware step can follow the resource step; a null file
        // finishes the update as a success.
        mWatchManager.updateWatchResource(path, new OnUpdateResourceCallback() {
            @Override
            public void onStart(String file, int state) {
                //ota开始
                if (!TextUtils.isEmpty(mUrl)) {
                    BLESDKLocalData.getInstance().setKeyTJDFotaData(mUrl);
                }
                JL_Log.i(tag, "-ota resource - onStart >>>>>> ");
                // Same state change as onStartOTA in otaFirmware. If no state is held, the method
                // returns before the UI and CallBackDfu are updated.
                OtaState otaState = mOtaStateMLD.getValue();
                if (null == otaState) return;
                otaState.setState(3).setOtaType(1);
                mOtaStateMLD.setValue(otaState);
                setText(tvVersion, "-otaFirmware- onStart >>>>>> ");
                // Reports the start through CallBackDfu.onError with -1 as the first argument and
                // the library's state as the second; the firmware path passes (-1, -1).
                CallBackDfu.onError(-1, state);
            }

            @Override
            public void onProgress(int type, final String file, final float progress) {
                JL_Log.i(tag, "-otaFirmware- onProgress >>>>>> type = " + type + ", progress = " + progress);
                // The type is shifted by one before it is reported; for example, type 0 at 42.9
                // becomes onResProgerssChanged(1, 42).
                CallBackDfu.onResProgerssChanged(type + 1, (int) progress);
            }

            @Override
            public void onStop(String file) {
                //ota成功
                if (file != null) {
                    otaFirmware(file);
                } else {
                    BLESDKLocalData.getInstance().setKeyTJDFotaData("");
                    CallBackDfu.onSuccess();
                    toTargetActivityFinish(DfuUpdateSucActivity.class);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                //ota失败
                JL_Log.e(tag, "-otaFirmware- :: onError, baseError = " + message);
                // Passes reason 2, whereas the one-argument overload passes 1.
                postOtaFailed(2, new BaseError(errorCode, message));
                if (null != mUpgradeZipPath) {
                    mUpgradeZipPath = null;
                }
            }
        });
    }

    public void otaFirmware(String pathFile) {
        // The path is set on the manager's shared configuration before startOTA, which reads it
        // from there.
        mOTAManager.getBluetoothOption().setFirmwareFilePath(pathFile);
        mOTAManager.startOTA(new IUpgradeCallback() {
            @Override
            public void onStartOTA() {
                //ota开始
                if (!TextUtils.isEmpty(mUrl)) {
                    BLESDKLocalData.getInstance().setKeyTJDFotaData(mUrl);
                }
                JL_Log.i(tag, "-otaFirmware- onStart >>>>>> ");
                OtaState otaState = mOtaStateMLD.getValue();
                if (null == otaState) return;
                otaState.setState(3).setOtaType(1);
                mOtaStateMLD.setValue(otaState);
                setText(tvVersion, "-otaFirmware- onStart >>>>>> ");
                CallBackDfu.onError(-1, -1);
            }

            @Override
            public void onProgress(int type, float progress) {
                JL_Log.i(tag, "-otaFirmware- onProgress >>>>>> type = " + type + ", progress = " + progress);
                // Progress of 0 is ignored, so nothing is reported until some data has moved.
                if (progress > 0) {
                    OtaState otaState = mOtaStateMLD.getValue();
                    if (null == otaState) return;
                    otaState.setState(4)
                            .setOtaType(type == 0 ? 1 : 2)
                            .setOtaProgress(progress);
                    mOtaStateMLD.setValue(otaState);
                    if (type == 0) {
                        CallBackDfu.onProgressChanged(-1);
                    } else if (type == 1) {
                        CallBackDfu.onProgressChanged(-2);
                    }
                    CallBackDfu.onProgressChanged((int) progress);
                }
            }

            @Override
            public void onStopOTA() {
                //ota成功
                JL_Log.e(tag, "-otaFirmware- :: onStopOTA");
                OtaState otaState = mOtaStateMLD.getValue();
                // If the state holder is empty, this returns before the stored URL is cleared and
                // before navigation.
                if (null == otaState) return;
                otaState.setState(5)
                        .setStopResult(1)
                        .setOtaProgress(0f);
                mOtaStateMLD.setValue(otaState);
                if (null != mUpgradeZipPath) {
                    mUpgradeZipPath = null;
                }
                setText(tvVersion, "-otaFirmware- onStopOTA ！！！");
                // Clearing the stored URL stops the next button tap from offering this update
                // again.
                BLESDKLocalData.getInstance().setKeyTJDFotaData("");
                CallBackDfu.onSuccess();
                toTargetActivityFinish(DfuUpdateSucActivity.class);
            }

            @Override
            public void onCancelOTA() {
                // A cancel records state 5 with result 3 and resets progress. It does not clear
                // the stored URL, call CallBackDfu or navigate.
                OtaState otaState = mOtaStateMLD.getValue();
                if (null == otaState) return;
                otaState.setState(5)
                        .setStopResult(3)
                        .setOtaProgress(0f);
                mOtaStateMLD.setValue(otaState);
                if (null != mUpgradeZipPath) {
                    mUpgradeZipPath = null;
                }
            }

            @Override
            public void onError(BaseError error) {
                //ota失败
                JL_Log.e(tag, "-otaFirmware- :: onError, baseError = " + error);
                postOtaFailed(2, error);
                if (null != mUpgradeZipPath) {
                    mUpgradeZipPath = null;
                }
            }

            @Override
            public void onNeedReconnect(String s, boolean b) {

            }
        });
    }

    private void postOtaFailed(BaseError baseError) {
        postOtaFailed(1, baseError);
    }

    private void postOtaFailed(int reason, BaseError error) {
        // 4114: device disconnected
        if (4114 == error.getSubCode()) {
            return;
        }
        LogUtil.e("=====Dimon TJD OTA FAIL!" + error.toString());
        // The failure dialog appears only while the OTA link is still connected; otherwise only
        // the TJD dialog is dismissed.
        if (mBluetoothHelper.isConnectedDevice()) {
            showFotaFailDlg();
        } else {
            if (mDlgJdFota != null && mDlgJdFota.isShowing()) {
                mDlgJdFota.dismiss();
            }
        }

    }


    private void showFotaFailDlg() {
        //FOTA升级失败，请重试
        mDlgJdFota.dismiss();
        DlgFotaFail mDlgJdFota = new DlgFotaFail(this);
        // Retry rereads only the server DFU result in BaseData, not stored push data, and reopens
        // the install dialog through showDialDlg.
        mDlgJdFota.setOnFotaListener(() -> {
            if (mDlgJdFota.isShowing()) {
                mDlgJdFota.dismiss();
            }
            DFUResultVo dfuResultVoData = BaseData.getDfuData();
            if (null != dfuResultVoData) {
                //有升级数据，显示弹窗，走升级逻辑
                if (dfuResultVoData.getUpdateFlag() >= 0) {
                    //设置标志位为固件升级中
                    if (ProtocolUtil.getInstance().isTJDWatch()) {
                        TJDSdkManage.getInstance().setBoot(true);
                    }
                    showDialDlg(dfuResultVoData.getUrl());
                }
            }
        });
        mDlgJdFota.setCanceledOnTouchOutside(false);
        mDlgJdFota.getWindow().setGravity(Gravity.CENTER);
        mDlgJdFota.setCancelable(false);
        mDlgJdFota.show();
    }

    private void reconnectDeviceForFota() {
        // Acts only for TJD watches. It needs Bluetooth on, drops the main link if it is up, shows
        // the loading dialog, and asks the helper to connect to the stored MAC address after 2000
        // ms.
        if (ProtocolUtil.getInstance().isTJDWatch()) {
            if (!ProtocolUtil.getInstance().isBluetoothOpen()) {
                showToastShort(R.string.pls_switch_bt_on);
                CommonUtils.runOnMainThread(() -> {
                    if (connectDialog != null) {
                        connectDialog.cancel();
                    }
                });
                return;
            }
            if (ProtocolUtil.getInstance().isConnected()) {
                ProtocolUtil.getInstance().disConnectDevice();
            }
            showConnectingDialog();
            // The helper's connect is posted 2000 ms after the main-link disconnect request. The
            // loading dialog is cancelled by the connection callbacks when the link comes up.
            UiThreadHandler.postDelayed(() -> {
                mBluetoothHelper.connectDevice(BluetoothUtil.getRemoteDevice(BLESDKLocalData.getInstance().getMacAddress()));
            }, 2000);
        }
    }

    private void showFotaAlertDialog(String url) {
        // Shows a tip dialog; confirming it builds the same DlgInstallFota as the non-TJD branch
        // of showDialDlg, with mFotaDlgListener attached.
        mUrl1 = url;
        HuiDingTipsDialog tipsDialog = new HuiDingTipsDialog(this);
        tipsDialog.setOnFotaListener(() -> {
            if (tipsDialog.isShowing()) {
                tipsDialog.dismiss();
            }
            if (mFotaDlg != null) {
                mFotaDlg.cancel();
                mFotaDlg = null;
            }
            mFotaDlg = new DlgInstallFota(this, url);
            mFotaDlg.setDlgListener(mFotaDlgListener);
            mFotaDlg.setCanceledOnTouchOutside(false);
            mFotaDlg.getWindow().setGravity(Gravity.CENTER);
            mFotaDlg.setCancelable(false);
            mFotaDlg.show();
        });
        tipsDialog.setCanceledOnTouchOutside(true);
        tipsDialog.getWindow().setGravity(Gravity.CENTER);
        tipsDialog.setCancelable(false);
        tipsDialog.show();
    }


    /**
     * Loading dialog shared by the reconnect flow. It is cancelled from both connection callbacks
     * and from the Bluetooth-off checks through CommonUtils.runOnMainThread.
     */
    private Dialog connectDialog;

    private void showConnectingDialog() {
        // Any previous loading dialog is cancelled first, so repeated reconnects do not stack
        // dialogs.
        if (connectDialog != null) {
            connectDialog.cancel();
            connectDialog = null;
        }
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_loading, null);
        connectDialog = BaseDialog.createBaseDialogLoading(getActivity(), contentView);
        connectDialog.show();
    }

    private class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The path from the "dial_ota_val" extra is stored and passed to startOTA 200 ms later
            // on the UI thread handler.
            if (intent.getAction().equals("dial_ota")) {
                String pushData = intent.getStringExtra("dial_ota_val");
                LogUtil.d("---------------startOTA---->"+pushData);
                mUpgradePath = pushData;
                UiThreadHandler.postDelayed(() -> {
                    startOTA(pushData);
                }, 200);
            }
        }

    }

    private final String tag = "FirmWareUpdateActivity";
    private OTAManager mOTAManager;
    /**
     * Set true by connection status 1 and cleared by a disconnect on either callback. While it is
     * false, both onClick and startOTA start a reconnect instead of an upgrade.
     */
    private boolean isInitOta = false;
    /**
     * Written only by the watch-init callback; startOTA checks it only for ".zip" resource
     * updates.
     */
    private boolean isInitWatch = false;
    /**
     * Holds a single OtaState that callbacks read, mutate through chained setters and set back.
     */
    public final MutableLiveData<OtaState> mOtaStateMLD = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<File>> mOtaFileListMLD = new MutableLiveData<>();
    private String mUpgradeZipPath;


    /**
     * Both helpers come from getInstance(), and release() destroys or releases them when the
     * activity is destroyed.
     */
    public final BluetoothHelper mBluetoothHelper = BluetoothHelper.getInstance();
    private final WatchManager mWatchManager = WatchManager.getInstance();

    /**
     * Closing the install dialog clears the TJD boot flag for TJD watches and always moves to
     * DfuUpdateSucActivity.
     */
    private DlgListener mFotaDlgListener = new DlgListener() {
        @Override
        public void afterClose() {
            if (ProtocolUtil.getInstance().isTJDWatch()) {
                TJDSdkManage.getInstance().setBoot(false);
            }
            toTargetActivityFinish(DfuUpdateSucActivity.class);
        }

        @Override
        public void retryTipsDialog() {

        }
    };
    private final BtEventCallback mBtEventCallback = new BtEventCallback() {
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            JL_Log.e("zzc", " DIMON CONNECT -onConnection- " + device + "\tstatus = " + status);
            // Status 1 means the OTA link is up. It marks the OTA library ready, then sets the
            // state to 1 once. The connecting dialog is cancelled first; a repeated connect event,
            // or a null state, then returns early.
            if (status == 1) {
                isInitOta = true;
                // The device info and OTA configuration fetched here are used only for logging;
                // targetInfoResponse.toString() needs a non-null result.
                DeviceInfo targetInfoResponse = DeviceStatusManager.getInstance().getDeviceInfo(device);
                JL_Log.e("zzc", "targetInfoResponse = " + targetInfoResponse.toString());
                LogUtil.d("targetInfoResponse = " + targetInfoResponse.toString());

                BluetoothOTAConfigure bluetoothOption = mOTAManager.getBluetoothOption();
                JL_Log.e("ZZC ", "拿到ota 配置参数:" + new Gson().toJson(bluetoothOption));

                CommonUtils.runOnMainThread(() -> {
                    if (connectDialog != null) {
                        connectDialog.cancel();
                    }
                });
                OtaState otaState = mOtaStateMLD.getValue();
                if (null == otaState) return;
                if (otaState.getState() == 1) return;
                otaState.setState(1);
                mOtaStateMLD.setValue(otaState);
            } else if (status == 0) {
                // When idle, a status-0 disconnect dismisses the TJD dialog, clears isInitOta and
                // starts a reconnect. The 4114 failure it then posts is dropped by postOtaFailed.
                if (!isDevOta()) {
                    if (mDlgJdFota != null && mDlgJdFota.isShowing()) {
                        mDlgJdFota.dismiss();
                    }
                    showToastShort(R.string.disconnected);
                    isInitOta = false;
                    reconnectDeviceForFota();
                    postOtaFailed(new BaseError(4114, "Device disconnected."));
                    LogUtil.d("Device disconnected.");
                }
            } else if (status == 2) {
                if (!isDevOta()) {
                    reconnectDeviceForFota();
                }
            }
        }
    };
    private final BluetoothEventListener mEventListener = new BluetoothEventListener() {
        @Override
        public void onAdapterStatus(boolean enable) {

        }

        @Override
        public void onBtDiscoveryStatus(boolean isStart, boolean isSuccess) {

        }

        @Override
        public void onBtDiscovery(BluetoothDevice device, BleScanMessage bleMessage) {

        }

        @Override
        public void onConnection(BluetoothDevice bluetoothDevice, int connectStatus) {
            super.onConnection(bluetoothDevice, connectStatus);
            if (connectStatus == 2) {
                LogUtil.e("DIMON CONNECT ################ 连接成功");
                CommonUtils.runOnMainThread(() -> {
                    if (connectDialog != null) {
                        connectDialog.cancel();
                    }
                });
            } else if (connectStatus == 0) {
                LogUtil.e("###############disconnected!");
                if (mDlgJdFota != null && mDlgJdFota.isShowing()) {
                    mDlgJdFota.dismiss();
                }
                showToastShort(R.string.str_device_tryconnect);
                isInitOta = false;
            }
        }

    };
}
