/*
 * Adds device scanning and reconnection on top of ConnectManager and shares its cached address and
 * notify setup. A reconnect first tries a direct connection request. If that fails, it scans for
 * the same address, connects when the device is found and stops the scan; on failure, or when the
 * scan ends without the device, it calls reConnectDevice again. The isReconect flag keeps only one
 * such cycle running, and an ordinary scan with no address reports named devices that match the
 * filter or the fixed prefixes.
 */
package com.example.blesdk.manage;

import static com.inuker.bluetooth.library.Constants.REQUEST_SUCCESS;

import android.text.TextUtils;

import com.example.blesdk.callback.ConnectStatuesCallBack;
import com.example.blesdk.callback.ReConnectCallBack;
import com.example.blesdk.callback.ScanCallBack;
import com.example.blesdk.entity.BLEDevice;
import com.example.blesdk.protocol.ProtocolUtil;
import com.example.blesdk.utils.ByteAndStringUtil;
import com.example.blesdk.utils.LogUtil;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

public class ScanManager extends ConnectManager {

    private ScanManager manager;
    private boolean isReconect = false;//去判断是否需要重复进入回连操作

    /**
     * 开启扫描
     *
     * @param flitName 扫描需要过滤的字符串
     */
    public void startScan(String flitName) {
        // Public scans pass an empty address, so found devices are reported rather than connected.
        startScan(flitName, "");
    }

    /**
     * 回连设备
     *
     * @param mac 回连设备的Mac地址
     */
    public void reConnectDevice(String mac) {
        if (!ProtocolUtil.getInstance().isBluetoothOpen()) {
            LogUtil.e("蓝牙未打开，不执行回连操作...");
            return;
        }

        // Blocks overlapping reconnects. The flag stays set through the scan fallback and is
        // cleared on a connect result, when the scan stops or when the scan cannot start.
        if (isReconect) {
            LogUtil.e("当前蓝牙正在回连...");
            return;
        }

        // For H-watch devices this only reports the current state and starts no reconnect.
        if (ProtocolUtil.getInstance().isWatchForH()) {
            if (ProtocolUtil.getInstance().isConnected()) {
                ConnectStatuesCallBack.onConnected(mac);
            } else {
                ConnectStatuesCallBack.onConnecting(mac);
            }
            return;
        }

        if (ProtocolUtil.getInstance().isConnected()) {
            ConnectStatuesCallBack.onConnected(mac);
            return;
        }
        isReconect = true;
        LogUtil.i("开始回连...");
        BleManager.getInstance().clearRequest(mac);
        ReConnectCallBack.onReConnectStat();
        // Caches the address in ConnectManager so that openNotify and the shared notify callback
        // target this device.
        directConnect(mac);
        BleManager.getInstance().connectionRequest(mac, (code, data) -> {
            if (code == REQUEST_SUCCESS) {
                LogUtil.i("直接回连成功...");
                ReConnectCallBack.onReConnectSuccess();
                openNotify(mac);
                // Only isWatch is checked here because isWatchForH devices have already returned
                // above.
                if (!ProtocolUtil.getInstance().isWatch()) {
                    openCameraNotify(mac);
                }
                isReconect = false;
            } else {
                LogUtil.i("直接回连失败,再扫描回连...");
                // A failed direct attempt keeps isReconect set and falls back to a scan filtered
                // to this address.
                startScan("", mac);
            }
        });
    }

    /**
     * 开启扫描
     *
     * @param flitName 过滤名称
     * @param mac      回连的mac地址,可以为null
     */
    private void startScan(String flitName, String mac) {
        if (!BleManager.getInstance().isOpen()) {
            LogUtil.e("设备蓝牙未打开....");
            // When the scan is a reconnect fallback, clearing the flag ends the cycle so that a
            // later reConnectDevice call can start again.
            if (!TextUtils.isEmpty(mac)) {
                isReconect = false;
            }
            return;
        }

        if (!BleManager.getInstance().isSupport()) {
            LogUtil.e("设备不支持BLE蓝牙....");
            if (!TextUtils.isEmpty(mac)) {
                isReconect = false;
            }
            return;
        }

        BleManager.getInstance().scanBluetooth(new SearchResponse() {
            @Override
            public void onSearchStarted() {
                ScanCallBack.onScanStart();
            }

            @Override
            public void onDeviceFounded(SearchResult device) {
                // Devices without a name are ignored in both modes.
                if (TextUtils.isEmpty(device.getName()) || "NULL".equals(device.getName())) {
                    return;
                }
                // In reconnect mode every other device is ignored and nothing is reported to
                // ScanCallBack.
                if (!TextUtils.isEmpty(mac)) {
                    if (mac.equals(device.getAddress())) {
                        //有回连的设备地址，就只回连这个地址的设备
                        BleManager.getInstance().connectionRequest(mac, (code, data) -> {
                            if (code == REQUEST_SUCCESS) {
                                LogUtil.i("扫描回连成功...");
                                ReConnectCallBack.onReConnectSuccess();
                                openNotify(mac);
                                if (!ProtocolUtil.getInstance().isWatch() && !ProtocolUtil.getInstance().isWatchForH()) {
                                    openCameraNotify(mac);
                                }
                                isReconect = false;
                            } else {
                                // The flag must be cleared before reConnectDevice is called, or
                                // the call would return at the overlap check.
                                ReConnectCallBack.onReConnectFail();
                                LogUtil.i("扫描回连失败,继续进行回连操作...");
                                isReconect = false;
                                reConnectDevice(mac);
                            }
                        });
                        // 当回连设备时候，回扫描到设备之后就停止蓝牙扫描
                        stopScan();
                    }
                    return;
                }

                // An empty filter matches every named device, since startsWith with an empty
                // string is true; the fixed prefixes are accepted whatever the filter is.
                if (device.getName().startsWith(flitName)||device.getName().startsWith("Watch 7")
                        || device.getName().startsWith("Hwatch 6") || device.getName().startsWith("watch 7")
                        || device.getName().startsWith("520")) {

                    String scanRecord = ByteAndStringUtil.bytesToHexString(device.scanRecord);
                    LogUtil.i("搜索到设备：name=" + device.getName() + " mac=" + device.getAddress() + " scanRecord=" + scanRecord);
                    BLEDevice bleDevice = new BLEDevice();
                    bleDevice.setMac(device.getAddress());
                    bleDevice.setName(device.getName());
                    bleDevice.setRssi(device.rssi);
                    bleDevice.setScanRecord(scanRecord);
                    ScanCallBack.onDeviceFound(bleDevice);
                }

            }

            @Override
            public void onSearchStopped() {
                ScanCallBack.onScanStop();
                // A reconnect scan that stops restarts the cycle with a direct attempt, so retries
                // go on while Bluetooth stays on and the device is not connected; a cancelled scan
                // does not retry.
                if (!TextUtils.isEmpty(mac)) {
                    ReConnectCallBack.onReConnectFail();
                    LogUtil.i("扫描结束未找到设备,继续进行回连操作...");
                    isReconect = false;
                    reConnectDevice(mac);
                }
            }

            @Override
            public void onSearchCanceled() {
                ScanCallBack.onScanStop();
            }
        });
    }

    /**
     * 停止扫描
     */
    public void stopScan() {
        BleManager.getInstance().scanStop();
    }

}
