/*
 * Wraps the JieLi OTA library's OTA2Manager in a lazily created singleton that runs firmware
 * upgrades. init must run first: it creates the manager that the other methods use and registers a
 * Bluetooth event callback. When the device connects, that callback sets isInitOta and checks for
 * a mandatory update; startOTA refuses to run until then. The app's automatic reconnect is
 * switched off for an upgrade, and release switches it back on and resets both flags so init can
 * run again.
 */
package com.syrenor.mactivepro.libble.manage.jieli;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.jieli.jl_bt_ota.interfaces.BtEventCallback;
import com.jieli.jl_bt_ota.interfaces.IActionCallback;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.jieli.jl_bt_ota.model.response.TargetInfoResponse;
import com.jieli.jl_bt_ota.util.JL_Log;
import com.syrenor.mactivepro.libble.callback.JieLiForceCallback;
import com.syrenor.mactivepro.libble.manage.jieli.jieli.ota.upgrade.OTA2Manager;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;

public class JieliOTAManage {

    private static JieliOTAManage instance;
    private OTA2Manager mOTAManager;


    private boolean isInit = false;
    private boolean isInitOta;
    private String mUpgradeZipPath;

    /**
     * The lock is taken only while no instance exists; the second null check stops two racing
     * threads from each creating one.
     */
    public static JieliOTAManage getInstance() {
        if (instance == null) {
            synchronized (JieliOTAManage.class) {
                if (instance == null) {
                    instance = new JieliOTAManage();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // Repeat calls are ignored, so the manager and callback are set up once until release
        // clears the flag.
        if (isInit) return;
        isInit = true;
        mOTAManager = new OTA2Manager(context);
        mOTAManager.registerBluetoothCallback(mBtEventCallback);
    }

    public boolean isDevOta() {
        return mOTAManager.isOTA();
    }

    public void onBtDeviceConnection(BluetoothDevice device, int status) {
        mOTAManager.onBtDeviceConnection(device, status);
    }

    public void startOTA(String filePath, IUpgradeCallback callBack) {
        if (!isInitOta) {
            LogUtil.e("Please wait for the ota lib to initialize.");
            return;
        }
        if (mOTAManager.isOTA()) {
            return;
        }
        // Only paths ending in .ufw or .buf start an upgrade; any other path returns without
        // calling the callback.
        boolean otaResource = filePath.endsWith(".ufw") || filePath.endsWith(".buf");
        if (otaResource) {
            // Reconnect is switched off before the upgrade starts and stays off until release
            // turns it back on.
            ProtocolUtil.getInstance().setOpenReConnect(false);
            otaFirmware(filePath, callBack);
        }
    }

    public void otaFirmware(String filePath, IUpgradeCallback callBack) {
        mOTAManager.getBluetoothOption().setFirmwareFilePath(filePath);
        mOTAManager.startOTA(callBack);
    }

    public void release() {
        isInit = false;
        isInitOta = false;
        ProtocolUtil.getInstance().setOpenReConnect(true);
        mOTAManager.unregisterBluetoothCallback(mBtEventCallback);
        mOTAManager.release();
    }

    private final BtEventCallback mBtEventCallback = new BtEventCallback() {
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            JL_Log.e("tag", "-onConnection- " + device + "\tstatus = " + status);
            // Status 1 marks the device ready for startOTA and starts the mandatory-update query;
            // status 0 only calls isDevOta.
            if (status == 1) {
                isInitOta = true;
                // 设备连接，查询是否为强制升级
                mOTAManager.queryMandatoryUpdate(new IActionCallback<TargetInfoResponse>() {
                    @Override
                    public void onSuccess(TargetInfoResponse message) {
                        message.getVersionCode();
                        message.getVersionName();
                        message.getProjectCode();
                        message.getUid();
                        message.getPid();
                        // A successful query reports a forced upgrade through JieLiForceCallback.
                        JieLiForceCallback.onForceOTA();
                    }

                    @Override
                    public void onError(BaseError error) {
                        // An error whose code and sub-code are both 0 reads the device info from
                        // the manager instead; other errors are ignored.
                        if (error.getCode() == 0 && error.getSubCode() == 0) {
                            TargetInfoResponse message = mOTAManager.getDeviceInfo();
                            message.getVersionCode();
                            message.getVersionName();
                            message.getProjectCode();
                            message.getUid();
                            message.getPid();
                        }
                    }
                });

            } else if (status == 0) {
                isDevOta();
            }
        }
    };

}
