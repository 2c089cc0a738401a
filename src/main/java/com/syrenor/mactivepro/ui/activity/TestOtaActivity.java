/*
 * Test screen that updates a watch's firmware over Bluetooth with the JieLi OTA library. Setup
 * copies a firmware file bundled in the assets to the disk cache, registers OTA and helper
 * listeners, drops the app's regular device connection and listens for scan results. The upgrade
 * button starts a scan; when the device with a fixed MAC is found the helper connects to it, the
 * OTA manager's connection callback marks the library ready, and a helper connection status of 2
 * calls startOTA with the cached file. Progress and end states are written into one shared
 * OtaState in mOtaStateMLD and echoed as text in tvDes.
 */
package com.syrenor.mactivepro.ui.activity;

import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.TextView;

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
import com.jieli.jl_rcsp.model.device.DeviceInfo;
import com.jieli.jl_rcsp.tool.DeviceStatusManager;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libble.callback.CallBackManager;
import com.syrenor.mactivepro.libble.callback.ScanCallBack;
import com.syrenor.mactivepro.libble.entity.BLEDevice;
import com.syrenor.mactivepro.libble.manage.jieli.jieli.ota.bluetooth.BluetoothEventListener;
import com.syrenor.mactivepro.libble.manage.jieli.jieli.ota.bluetooth.BluetoothHelper;
import com.syrenor.mactivepro.libble.manage.jieli.jieli.ota.upgrade.OTAManager;
import com.syrenor.mactivepro.libble.manage.jieli.jieli.ota.upgrade.OtaState;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.util.DownloadUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

public class TestOtaActivity extends BaseActivity {
    private final String tag = "LogUtil";
    private OTAManager mOTAManager;
    /**
     * Holds a single OtaState that is changed in place and set again after each change; each
     * update path returns early if it is null, which is why initDatas seeds it.
     */
    public final MutableLiveData<OtaState> mOtaStateMLD = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<File>> mOtaFileListMLD = new MutableLiveData<>();
    /**
     * Set back to null whenever an upgrade stops, is cancelled or fails.
     */
    private String mUpgradeZipPath;
    public final BluetoothHelper mBluetoothHelper = BluetoothHelper.getInstance();
    @BindView(R.id.tvDes)
    TextView tvDes;


    private final ScanCallBack.ICallBack scanCallBack = new ScanCallBack.ICallBack() {

        /**
         * 搜索到设备
         */
        @Override
        public void onDeviceFound(BLEDevice device) {
            device.getScanRecord().indexOf("544A4452");
            String otaMac = "52:4C:49:97:4D:AE";

            // Matching is by exact MAC string; the search is stopped right after the connect
            // request.
            if (device.getMac().equals(otaMac)) {
                mBluetoothHelper.connectDevice(BluetoothUtil.getRemoteDevice(device.getMac()));
                ProtocolUtil.getInstance().stopSearchDevice();
            }
        }

        @Override
        public void onOpenBluetooth() {

        }

        @Override
        public void onSearchCanceled() {

        }

        @Override
        public void onScanStart() {

        }

        @Override
        public void onScanStop() {

        }
    };

    /**
     * Only starts a scan; the upgrade itself then runs through the scan, connection and OTA
     * callbacks.
     */
    @OnClick({R.id.btn_upgrade})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_upgrade:
                ProtocolUtil.getInstance().startSearchDevice();
                break;
        }
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_ota_activity;
    }

    @Override
    protected void initDatas() {
        // Must be created before the callbacks below can fire, since release and the connection
        // handlers all use it.
        mOTAManager = new OTAManager(BaseApplication.getContext());
        mOTAManager.registerBluetoothCallback(mBtEventCallback);
        mOtaStateMLD.setValue(new OtaState());
        mBluetoothHelper.addBluetoothEventListener(mEventListener);
        // The regular connection is dropped before the scan for the upgrade target starts.
        ProtocolUtil.getInstance().disConnectDevice();
        CallBackManager.getInstance().registerScanCallBack(scanCallBack);
        try {
            // Copies the bundled firmware into the disk cache in 512-byte chunks so that startOTA
            // can later open it by path; read returns -1 at end of stream. Any exception only
            // prints its stack trace.
            InputStream inputStream = getAssets().open("w171.ufw");
            String diskCacheDir = DownloadUtil.getDiskCacheDir(getActivity());

            FileOutputStream outputStream = new FileOutputStream(diskCacheDir + "/w171.ufw");
            byte data[] = new byte[512];
            int i;
            while ((i = inputStream.read(data)) != -1) {
                outputStream.write(data, 0, i);
            }
            LogUtil.d("  -------------------------  success");
            inputStream.close();

            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void onDestroy() {
        // Listeners are removed before release so no helper or scan event reaches the activity
        // while the OTA manager is being released.
        super.onDestroy();
        mBluetoothHelper.removeBluetoothEventListener(mEventListener);
        CallBackManager.getInstance().unregisterScanCallBack(scanCallBack);
        release();
    }


    public boolean isConnected() {
        return null != mOTAManager.getConnectedDevice();
    }

    /**
     * Set true when the OTA manager reports connection status 1 and false on status 0; startOTA
     * refuses to run while it is false.
     */
    private boolean isInitOta;

    public boolean isDevOta() {
        return mOTAManager.isOTA();
    }


    public void release() {
        mOTAManager.unregisterBluetoothCallback(mBtEventCallback);
        mOTAManager.release();
    }

    /**
     * Refuses with error code 4097 and failure type 1 until the library is ready. If the device is
     * already in OTA mode it reconnects by disconnecting and scanning again. Otherwise a path
     * ending in .ufw or .buf goes to otaFirmware, and a path not ending in .zip posts a file
     * error. For example, ".../w171.ufw" has upZip true.
     */
    public void startOTA(String filePath) {
        if (!isInitOta) {
            postOtaFailed(new BaseError(4097, "Please wait for the ota lib to initialize."));
            return;
        }

        // A device already in OTA mode is reconnected through a fresh scan instead of starting a
        // second upgrade.
        if (isDevOta()) {
            ProtocolUtil.getInstance().disConnectDevice();
            ProtocolUtil.getInstance().startSearchDevice();
            return;
        }
        boolean upZip = filePath.endsWith(".ufw") || filePath.endsWith(".buf");
        if (upZip) {
            otaFirmware(filePath);
        } else if (!filePath.endsWith(".zip")) {
            postOtaFailed(new BaseError(4097, "Ota File is error."));
        }
    }

    public void otaFirmware(String filePath) {
        // The firmware path is set on the manager's option before startOTA, which reads it from
        // there.
        mOTAManager.getBluetoothOption().setFirmwareFilePath(filePath);
        mOTAManager.startOTA(new IUpgradeCallback() {
            @Override
            public void onStartOTA() {
                JL_Log.i(tag, "-otaFirmware- onStart >>>>>> ");
                OtaState otaState = mOtaStateMLD.getValue();
                if (null == otaState) return;
                // States written by this callback: 3 on start, 4 during progress and 5 at the end,
                // with stop result 1 for stopped, 3 for cancelled and 2 for errors.
                otaState.setState(3).setOtaType(1);
                mOtaStateMLD.setValue(otaState);
                setText(tvDes, "-otaFirmware- onStart >>>>>> ");
            }

            @Override
            public void onNeedReconnect(String device, boolean isNeedCompatibleUpdate) {
                // Reconnects by scanning again; the scan callback reconnects once the same MAC is
                // found.
                ProtocolUtil.getInstance().startSearchDevice();
            }

            @Override
            public void onProgress(int type, float progress) {
                JL_Log.i(tag, "-otaFirmware- onProgress >>>>>> type = " + type + ", progress = " + progress);

                // Progress events of 0 are ignored. Type 0 maps to OTA type 1 and any other type
                // maps to 2. The text shows the truncated value, so 37.8 shows as 37.
                if (progress > 0) {
                    OtaState otaState = mOtaStateMLD.getValue();
                    if (null == otaState) return;
                    otaState.setState(4)
                            .setOtaType(type == 0 ? 1 : 2)
                            .setOtaProgress(progress);
                    mOtaStateMLD.setValue(otaState);
                    setText(tvDes, "-otaFirmware- onStart >>>>>> " + (int) (progress));
                }
            }

            @Override
            public void onStopOTA() {
                JL_Log.e(tag, "-otaFirmware- :: onStopOTA");
                OtaState otaState = mOtaStateMLD.getValue();
                if (null == otaState) return;
                otaState.setState(5).setStopResult(1).setOtaProgress(0f);
                mOtaStateMLD.setValue(otaState);
                if (null != mUpgradeZipPath) {
                    mUpgradeZipPath = null;
                }

                setText(tvDes, "-otaFirmware- onStopOTA ！！！");

            }

            @Override
            public void onCancelOTA() {
                OtaState otaState = mOtaStateMLD.getValue();
                if (null == otaState) return;
                otaState.setState(5).setStopResult(3).setOtaProgress(0f);
                mOtaStateMLD.setValue(otaState);
                if (null != mUpgradeZipPath) {
                    mUpgradeZipPath = null;
                }
            }

            @Override
            public void onError(BaseError baseError) {
                JL_Log.e(tag, "-otaFirmware- :: onError, baseError = " + baseError);
                // Failures during an upgrade are posted with type 2; failures before it starts use
                // type 1 through the one-argument overload.
                postOtaFailed(2, baseError);
                if (null != mUpgradeZipPath) {
                    mUpgradeZipPath = null;
                }
            }
        });
    }


    private void postOtaFailed(BaseError baseError) {
        postOtaFailed(1, baseError);
    }

    /**
     * Marks the shared state as ended (5) with stop result 2, resets progress to 0 and attaches
     * the error.
     */
    private void postOtaFailed(int type, BaseError baseError) {
        OtaState otaState = mOtaStateMLD.getValue();
        if (null == otaState) return;
        otaState.setState(5)
                .setOtaType(type)
                .setStopResult(2)
                .setOtaProgress(0f)
                .setError(baseError);
        mOtaStateMLD.setValue(otaState);
    }

    private final BtEventCallback mBtEventCallback = new BtEventCallback() {
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            JL_Log.e("zzc", "-onConnection- " + device + "\tstatus = " + status);
            // Status 1 marks the library ready and logs the device info and OTA options. State 1
            // is posted only if it is not already set, so a repeated connection report causes no
            // duplicate update.
            if (status == 1) {
                isInitOta = true;
                //获取设备信息
                final DeviceInfo info = DeviceStatusManager.getInstance().getDeviceInfo(device);
                JL_Log.e("zzc", "targetInfoResponse = " + info.toString());
                LogUtil.d("targetInfoResponse = " + info.toString());


                BluetoothOTAConfigure option = mOTAManager.getBluetoothOption();
                JL_Log.e("ZZC ", "拿到ota 配置参数:" + new Gson().toJson(option));

                OtaState otaState = mOtaStateMLD.getValue();
                if (null == otaState) return;
                if (otaState.getState() == 1) {
                    return;
                }
                otaState.setState(1);
                mOtaStateMLD.setValue(otaState);
            } else if (status == 0) {
                // Status 0 clears readiness, so startOTA will refuse until the next status 1.
                isInitOta = false;
                isDevOta();
            }
        }
    };

    /**
     * Listens on the Bluetooth helper; its connection status 2 is what starts the upgrade.
     */
    private final BluetoothEventListener mEventListener = new BluetoothEventListener() {

        @Override
        public void onAdapterStatus(boolean bEnabled) {

        }

        @Override
        public void onConnection(BluetoothDevice bluetoothDevice, int status) {
            super.onConnection(bluetoothDevice, status);
            // Status 2 from the helper starts the upgrade with the cached firmware copy. That path
            // ends in .ufw, so it takes the firmware branch.
            if (status == 2) {
                LogUtil.d("################ 连接成功");
                startOTA(DownloadUtil.getDiskCacheDir(getActivity()) + "/w171.ufw");

            }
        }

        @Override
        public void onBtDiscoveryStatus(boolean isStart, boolean isSuccess) {

        }

        @Override
        public void onBtDiscovery(BluetoothDevice bluetoothDevice, BleScanMessage bleScanMessage) {

        }
    };
}
