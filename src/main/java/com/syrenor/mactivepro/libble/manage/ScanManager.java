/*
 * Scans for BLE watches and reconnects to a known one, picking the path by the watch family
 * ProtocolUtil reports. For one family, reconnection connects directly by MAC and, on failure,
 * calls itself again with the stored MAC. The other families hand off to a vendor SDK. Scan
 * results are parsed on a background thread and passed to ScanCallBack on the main thread. The
 * isReconnect flag is shared by both paths and blocks a second direct reconnect while one is
 * running.
 */
package com.syrenor.mactivepro.libble.manage;

import android.text.TextUtils;

import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.inuker.bluetooth.library.utils.BluetoothUtils;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.callback.ConnectStatuesCallBack;
import com.syrenor.mactivepro.libble.callback.ReConnectCallBack;
import com.syrenor.mactivepro.libble.callback.ScanCallBack;
import com.syrenor.mactivepro.libble.entity.BLEDevice;
import com.syrenor.mactivepro.libble.manage.ht.HeTangSDKManage;
import com.syrenor.mactivepro.libble.manage.huiding.HuiDingSDKManage;
import com.syrenor.mactivepro.libble.manage.tjd.TJDSdkManage;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libble.utils.BleBeaconUtil;
import com.syrenor.mactivepro.libble.utils.ByteAndStringUtil;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ScanManager extends ConnectManager {


    private ScanManager manager;

    /**
     * True while a direct NJY reconnect is in flight. Checked at the start of reConnectDevice;
     * cleared on success, on failure, when a reconnect scan stops, and when a scan finds Bluetooth
     * off.
     */
    private boolean isReconnect=false;

    /**
     * Passes its argument as the private overload's name and an empty mac, so onSearchStopped
     * skips its reconnect branch for scans started here.
     */
    public void startScan(String mac){
        startScan(mac,"");
    }

    /**
     * Returns early when Bluetooth is off, reports onConnected when a link already exists, and
     * ignores the call while a direct reconnect is running. Otherwise it dispatches on the watch
     * family; if none of the four matches, nothing happens.
     */
    public void reConnectDevice(String mac) {
        if (!ProtocolUtil.getInstance().isBluetoothOpen()) {
            //不做重连操作
            LogUtil.e("蓝牙未打开，不执行回连操作...");
            return;
        }
        if (ProtocolUtil.getInstance().isConnected()) {
            ConnectStatuesCallBack.onConnected(mac);
            return;
        }
        if (isReconnect) {
            LogUtil.e("当前蓝牙正在回连...");
            return;
        }
        if (ProtocolUtil.getInstance().isNJYWatch()) {
            // Set before any async work, so a repeated call arriving before the connection
            // callback hits the guard above and returns.
            isReconnect = true;
            NJJLog.d("开始回连...");
            LogUtil.i("开始回连...");
            BleManager.getInstance().clearRequest(mac);
            ReConnectCallBack.onReConnectStat();
            directConnect(mac);
            // Code 0 means the connection succeeded: notifications are opened and the profile's
            // GATT is handed to BleManager before the flag is cleared.
            BleManager.getInstance().connectionRequest(mac, (code, profile) -> {
                if (code == 0) {
                    LogUtil.i("直接回连成功...");
                    NJJLog.d("直接回连成功...");
                    ReConnectCallBack.onReConnectSuccess();
                    openNotify(mac);
                    BleManager.getInstance().setGatt(profile.getGatt());
                    isReconnect = false;
                } else {
                    NJJLog.d("直接回连失败,再扫描回连...");
                    LogUtil.i("直接回连失败,再扫描回连...");
                    String tmpMac = BLESDKLocalData.getInstance().getMacAddress();
                    // Cleared before the recursive call, or the isReconnect guard would make that
                    // call return at once. The retry uses the MAC stored in BLESDKLocalData, not
                    // the argument, and stops when none is stored.
                    isReconnect = false;
                    if (!TextUtils.isEmpty(tmpMac)) {
                        reConnectDevice(tmpMac);
                    }
                }

            });
        } else if (ProtocolUtil.getInstance().isHuiDingWatch()) {
            if (ProtocolUtil.getInstance().isConnected()) {
                ConnectStatuesCallBack.onConnected(mac);
                return;
            }
            // The other families only report the connecting state and leave the connection to
            // their vendor SDK, without touching isReconnect.
            ConnectStatuesCallBack.onConnecting(mac);
            LogUtil.i("Dimon HuiDing scanmanager reconnectDevice connect device!");
            HuiDingSDKManage.getInstance().connectDevice(mac);
        } else if (ProtocolUtil.getInstance().isTJDWatch()) {
            if (ProtocolUtil.getInstance().isConnected()) {
                ConnectStatuesCallBack.onConnected(mac);
                return;
            }
            ConnectStatuesCallBack.onConnecting(mac);

            TJDSdkManage.getInstance().reConnectDevice();
        }else if(ProtocolUtil.getInstance().isWatchForH()){
            if(ProtocolUtil.getInstance().isConnected()){
                ConnectStatuesCallBack.onConnected(mac);
                return;
            }
            LogUtil.e("和唐回连");
            ConnectStatuesCallBack.onConnecting(mac);
            HeTangSDKManage.getInstance().connect(BluetoothUtils.getRemoteDevice(mac));
        }
    }

    /**
     * Returns quietly when the adapter is off or BLE is unsupported; only the first case clears
     * isReconnect.
     */
    private void startScan(String name, String mac) {
        if (!BleManager.getInstance().isOpen()) {
            LogUtil.e("设备蓝牙未打开....");
            isReconnect = false;
            return;
        }
        if (!BleManager.getInstance().isSupport()) {
            LogUtil.e("设备不支持BLE蓝牙....");
            return;
        }
        BleManager.getInstance().scanBluetooth(new SearchResponse() {

            @Override
            public void onSearchStarted() {
                ScanCallBack.onScanStart();
            }

            @Override
            public void onDeviceFounded(SearchResult result) {
                // Each found device gets its own pipeline that is parsed on a computation thread
                // and observed on the main thread, so ScanCallBack.onDeviceFound runs on the main
                // thread.
                Observable.create((ObservableEmitter<BLEDevice> e) -> {
                // When a device reports no name, or the literal "NULL", and has an advertisement
                // record, its name is taken from the localName field parsed from that record.
                if ((TextUtils.isEmpty(result.getName()) || "NULL".equals(result.getName())) && result.scanRecord != null) {
                    String localName = (String) BleBeaconUtil.parseData(result.scanRecord).get("localName");
                    if (!TextUtils.isEmpty(localName)) {
                        result.setName(localName);
                    }
                }
                if (!TextUtils.isEmpty(result.getName())&&!"NULL".equals(result.getName())) {
                    BLEDevice bleDevice=new BLEDevice();
                    bleDevice.setMac(result.getAddress());
                    bleDevice.setName(result.getName());
                    bleDevice.setRssi(result.rssi);
                    // Only devices with both a usable name and a scan record are emitted, with the
                    // record as a hex string; named devices without a record are only logged.
                    if (result.scanRecord!=null) {
                        bleDevice.setScanRecord(ByteAndStringUtil.bytesToHexString(result.scanRecord));
                        e.onNext(bleDevice);
                    }else {
                        LogUtil.i("搜索到设备："+"name="+result.getName()+" mac="+result.getAddress());
                    }
                }
                }).subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<BLEDevice>() {

                            @Override
                            public void onSubscribe(Disposable disposable) {
                            }

                            @Override
                            public void onNext(BLEDevice o) {
                                ScanCallBack.onDeviceFound(o);
                            }

                            @Override
                            public void onError(Throwable throwable) {
                            }

                            @Override
                            public void onComplete() {
                            }
                        });


            }

            @Override
            public void onSearchStopped() {
                ScanCallBack.onScanStop();
                // A non-empty mac marks a reconnect scan: when it stops, failure is reported, the
                // flag is cleared so the guard won't block, and another reconnect attempt starts.
                if (!TextUtils.isEmpty(mac)) {
                    ReConnectCallBack.onReConnectFail();
                    LogUtil.i("扫描结束未找到设备,继续进行回连操作...");
                    NJJLog.i("扫描结束未找到设备,继续进行回连操作...");
                    isReconnect = false;
                    reConnectDevice(mac);
                }

            }

            @Override
            public void onSearchCanceled() {
                ScanCallBack.onSearchCanceled();
            }
        });
    }


    public void stopScan() {
        BleManager.getInstance().scanStop();
    }

}
