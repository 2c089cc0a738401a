/*
 * Connects over BLE through a BleAbsConnManager whose callbacks are routed back into this class.
 * After services are discovered, identifyDevice picks the write and notify characteristics, trying
 * the wristband UUIDs first and the watch UUIDs second. It sets deviceType on a match and
 * disconnects when neither matches. Writes go through the identified write characteristic, and
 * each successful write advances whichever push helper is active, so pushes proceed one write at a
 * time. Received notifications are forwarded to the IntelMutualCallback, and every connection
 * state change clears the writing flag and stops all running sync and push helpers.
 */
package lib.tjd.tjd_sdk_lib.manager.core;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.UUID;

import lib.tjd.tjd_bt_lib.core.conn.nordic.BleAbsConnManager;
import lib.tjd.tjd_bt_lib.enums.BtConnState;
import lib.tjd.tjd_data_lib.uuid.BtServiceCharacteristicUUID;
import lib.tjd.tjd_sdk_lib.cfg.BtConfig;
import lib.tjd.tjd_sdk_lib.enums.DeviceType;
import lib.tjd.tjd_sdk_lib.manager.BtSDK;
import lib.tjd.tjd_sdk_lib.manager.core.wristband.IntelMutualCallback;
import lib.tjd.tjd_sdk_lib.manager.core.wristband.WristbandTimeOutHandUtils;
import lib.tjd.tjd_sdk_lib.manager.extend.serviceChara.ServiceChara;
import lib.tjd.tjd_sdk_lib.manager.pushOrSync.WristbandContactsPushHelper;
import lib.tjd.tjd_sdk_lib.manager.pushOrSync.WristbandDataSyncHelper;
import lib.tjd.tjd_sdk_lib.manager.pushOrSync.WristbandDialPushHelper;
import lib.tjd.tjd_sdk_lib.manager.pushOrSync.WristbandMsgPushHelper;
import lib.tjd.tjd_sdk_lib.manager.pushOrSync.WristbandQrCodePushHelper;
import lib.tjd.tjd_sdk_lib.manager.pushOrSync.WristbandWallpaperPushHelper;
import lib.tjd.tjd_utils_lib.log.BtLogManager;
import lib.tjd.tjd_utils_lib.utils.BtUtil;

public class BleConnManagerImpl extends BaseConnService {
    /**
     * Set on service discovery. The UUID-addressed send methods look their characteristics up
     * through it.
     */
    private BluetoothGatt gatt;
    /**
     * Both stay null until identifyDevice finds a full match, and a null writeCharacteristic turns
     * every send method into a no-op.
     */
    private BluetoothGattCharacteristic writeCharacteristic;
    private BluetoothGattCharacteristic notifyCharacteristic;

    private BleAbsConnManager absConnManager = null;
    /**
     * Set true by each send and cleared only on a connection state change.
     */
    public boolean writing = false;

    public BleConnManagerImpl(IntelMutualCallback mutualCallback) {
        super(mutualCallback);

        // Reads the static context from BtSDK, so BtSDK.init must have run before this manager is
        // built.
        absConnManager = new BleAbsConnManager(BtSDK.getContext()) {
            @Override
            protected void onConnectStateChange(BtConnState btConnState) {
                BleConnManagerImpl.this.onConnectState(btConnState);
            }

            // Watch payloads are logged as text and wristband payloads as hex. The
            // service/characteristic pair and the payload are then recorded as the latest write in
            // the WristbandTimeOutHandUtils instance tied to this manager.
            @Override
            protected void onBeforeWriteData(UUID serviceUuid, UUID charaUuid, byte[] data) {
                BtServiceCharacteristicUUID btServiceCharacteristicUUID = new BtServiceCharacteristicUUID(serviceUuid, charaUuid);
                if (deviceType == DeviceType.WATCH) {
                    BtLogManager.logBle("写数据之前：serviceUuid = " + serviceUuid + "，charaUuid = " + charaUuid + "，data = " + new String(data));
                } else if (deviceType == DeviceType.WRISTBAND) {
                    BtLogManager.logBle("写数据之前：serviceUuid = " + serviceUuid + "，charaUuid = " + charaUuid + "，data = " + BtUtil.byte2HexStr(data));
                }

                // 记录这是上一条启动的数据 命令
                WristbandTimeOutHandUtils.getInstance(BleConnManagerImpl.this).recordWriteTrace(btServiceCharacteristicUUID, data);
            }

            // Write completion drives chained pushes. Helpers are checked in the order dial,
            // wallpaper, contacts, QR code, message, and only the first one still pushing gets
            // next(), so at most one helper advances per completed write.
            @Override
            protected void onDataWriteSuccess(BluetoothGattCharacteristic characteristic, byte[] data) {
                BtLogManager.logBle("onDataWriteSuccess:" + characteristic.getUuid().toString() + "->" + BtUtil.byte2HexStr(data));

                // 下一条
                if (WristbandDialPushHelper.getInstance().isPushing()) {
                    BtLogManager.log("当前正在推送表盘:");
                    WristbandDialPushHelper.getInstance().next();
                    return;
                }

                if (WristbandWallpaperPushHelper.getInstance().isPushing()) {
                    BtLogManager.log("当前正在推送壁纸:");
                    WristbandWallpaperPushHelper.getInstance().next();
                    return;
                }

                if (WristbandContactsPushHelper.getInstance().isPushing()) {
                    BtLogManager.log("当前正在推送联系人");
                    WristbandContactsPushHelper.getInstance().next();
                    return;
                }

                if (WristbandQrCodePushHelper.getInstance().isPushing()) {
                    BtLogManager.log("当前正在二维码");
                    WristbandQrCodePushHelper.getInstance().next();
                    return;
                }


                // For message pushes, a positive msgPushInterval blocks this callback's thread
                // before the next write. With an interval of 300, each message is sent at least
                // 300 ms after the previous write completed. Zero, a negative value or a null
                // config skips the pause.
                if (WristbandMsgPushHelper.getInstance().isPushing()) {
                    BtLogManager.log("当前正在推送消息:");
                    BtConfig btConfig = BtSDK.getInstance().getBtConfig();
                    if (btConfig != null && btConfig.getMsgPushInterval() > 0) {
                        try {
                            Thread.sleep(btConfig.getMsgPushInterval());
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    WristbandMsgPushHelper.getInstance().next();
                    return;
                }


            }

            @Override
            protected void onDataWriteFail(BluetoothGattCharacteristic characteristic, byte[] data, int status) {
                BtLogManager.logBle("onDataWriteFail:" + characteristic.getUuid().toString() + "->" + BtUtil.byte2HexStr(data));
            }

            // gatt must be stored before identifyDevice runs, because identification reads
            // services from it.
            @Override
            protected void onDiscoveredServices(BluetoothGatt gatt) {
                BleConnManagerImpl.this.gatt = gatt;
                BleConnManagerImpl.this.identifyDevice();
            }

            // The service/characteristic pair is rebuilt from the notifying characteristic and
            // passed along with the current deviceType. Exceptions thrown by the receiver are
            // caught and printed here instead of propagating into the BleAbsConnManager callback.
            @Override
            protected void onDataChanged(BluetoothGattCharacteristic characteristic, byte[] data, int status) {
                UUID serviceUuid = characteristic.getService().getUuid();
                UUID charaUuid = characteristic.getUuid();
                BtServiceCharacteristicUUID btServiceCharacteristicUUID = new BtServiceCharacteristicUUID(serviceUuid, charaUuid);
                if (deviceType == DeviceType.WATCH) {
                    BtLogManager.logBle("接收到数据：" + charaUuid + " -> " + new String(data));
                } else if (deviceType == DeviceType.WRISTBAND) {
                    BtLogManager.logBle("接收到数据：" + charaUuid + " -> " + BtUtil.byte2HexStr(data));
                }
                try {
                    if (mutualCallback != null) {
                        mutualCallback.onDataReceive(deviceType, btServiceCharacteristicUUID, data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onDataRead(BluetoothGattCharacteristic characteristic, byte[] data) {

            }


            @Override
            protected void loadCfg() {
            }
        };
    }

    @Override
    public void connectDevice(BluetoothDevice device) {
        absConnManager.connDevice(device);
    }

    @Override
    public void disConnectDevice() {
        absConnManager.disConnectDevice();
    }

    @Override
    public boolean isConnected() {
        return absConnManager.isConnected();
    }

    /**
     * Runs for every state reported, connected ones included. The callback is told first, then
     * each sync or push helper that is active is switched off.
     */
    @Override
    public void onConnectState(BtConnState state) {
        writing = false;

        if (mutualCallback != null) {
            mutualCallback.onConnectedStateChange(state);
        }

        // 取消推送任务
        if (WristbandDataSyncHelper.getInstance().isSyncing()) {
            WristbandDataSyncHelper.getInstance().setSyncing(false);
        }
        if (WristbandDialPushHelper.getInstance().isPushing()) {
            WristbandDialPushHelper.getInstance().setPushing(false);
        }
        if (WristbandWallpaperPushHelper.getInstance().isPushing()) {
            WristbandWallpaperPushHelper.getInstance().setPushing(false);
        }
        if (WristbandContactsPushHelper.getInstance().isPushing()) {
            WristbandContactsPushHelper.getInstance().setPushing(false);
        }
        if (WristbandMsgPushHelper.getInstance().isPushing()) {
            WristbandMsgPushHelper.getInstance().setPushing(false);
        }
        if (WristbandQrCodePushHelper.getInstance().isPushing()) {
            WristbandQrCodePushHelper.getInstance().setPushing(false);
        }

    }

    /**
     * Writes the bytes as given. Null data is ignored and leaves writing unchanged.
     */
    @Override
    public void sendByByte(byte[] data) {
        if (writeCharacteristic != null) {
            if (data == null) return;
            writing = true;
            writeCharacteristic.setValue(data);
            BtLogManager.log("开始写数据");
            absConnManager.write(writeCharacteristic);
        }
    }

    /**
     * Converts the string with BtUtil.hexStr2Byte before writing, unlike the UUID overload, which
     * stores the string itself through setValue(String).
     */
    @Override
    public void sendByString(String data) {
        if (writeCharacteristic != null) {
            if (data == null) return;
            writing = true;
            writeCharacteristic.setValue(BtUtil.hexStr2Byte(data));
            BtLogManager.log("开始写数据");
            absConnManager.write(writeCharacteristic);
        }
    }

    /**
     * writeCharacteristic is checked only as a sign that identification succeeded. The bytes go to
     * the characteristic looked up by the given UUIDs, and both the service and the characteristic
     * must exist on the connected device.
     */
    @Override
    public void sendByByte(UUID serviceUuid, UUID charaUuid, byte[] data) {
        if (writeCharacteristic != null) {
            writing = true;
            BluetoothGattCharacteristic bluetoothGattCharacteristic = gatt.getService(serviceUuid).getCharacteristic(charaUuid);
            bluetoothGattCharacteristic.setValue(data);
            absConnManager.write(bluetoothGattCharacteristic);
        }
    }

    /**
     * The string goes through BluetoothGattCharacteristic.setValue(String), which stores its
     * character bytes instead of converting hex. The service and characteristic must exist on the
     * device.
     */
    @Override
    public void sendByString(UUID serviceUuid, UUID charaUuid, String data) {
        if (writeCharacteristic != null) {
            writing = true;
            BluetoothGattCharacteristic bluetoothGattCharacteristic = gatt.getService(serviceUuid).getCharacteristic(charaUuid);
            bluetoothGattCharacteristic.setValue(data);
            absConnManager.write(bluetoothGattCharacteristic);
        }
    }

    /**
     * Must run after gatt is set. Every call starts from UNKNOWN with both characteristics
     * cleared, so a rediscovery never keeps a match from an earlier device.
     */
    private final void identifyDevice() {
        deviceType = DeviceType.UNKNOWN;
        writeCharacteristic = null;
        notifyCharacteristic = null;
        BluetoothGattService bluetoothGattService;
        // 手环版本的
        BtLogManager.log("开始识别设备");
        // The primary wristband UUIDs are the first cfgUUID entry. The list is scanned only when
        // that service is absent, and the first service found wins: if the device exposes only the
        // list's second service, the loop stops there and takes that entry's characteristics. If
        // the primary service exists but lacks a characteristic, the list is not consulted.
        bluetoothGattService = gatt.getService(serviceUuid);
        if (bluetoothGattService == null) {
            BtLogManager.log("默认的手环uuid没有匹配到，需要找适配列表里面的" + serviceCharaList);
            for (ServiceChara serviceChara : serviceCharaList) {
                bluetoothGattService = gatt.getService(serviceChara.getServiceUUid());
                if (bluetoothGattService != null) {
                    writeCharacteristic = bluetoothGattService.getCharacteristic(serviceChara.getCharaWriteUUid());
                    notifyCharacteristic = bluetoothGattService.getCharacteristic(serviceChara.getCharaReceiveUUid());
                    break;
                }
            }
        } else {
            notifyCharacteristic = bluetoothGattService.getCharacteristic(charaReceiveUuid);
            writeCharacteristic = bluetoothGattService.getCharacteristic(charaWriteUuid);
        }

        // A match needs the service plus both characteristics. Notifications are enabled on the
        // receive characteristic before returning.
        if (bluetoothGattService != null && notifyCharacteristic != null && writeCharacteristic != null) {
            BtLogManager.log("识别成功，此设备是手环");
            deviceType = DeviceType.WRISTBAND;

            absConnManager.enableNotification(notifyCharacteristic);
            absConnManager.setCharacteristicNotificationCallback(notifyCharacteristic);
            return;
        }

        //如果是手表版本
        writeCharacteristic = null;
        notifyCharacteristic = null;
        // The watch lookup restarts from cleared characteristics and mirrors the wristband one,
        // except that the fixed watch service uses a single characteristic for both writing and
        // notifications.
        bluetoothGattService = gatt.getService(watchServiceUuid);
        if (bluetoothGattService == null) {
            for (ServiceChara serviceChara : watchServiceCharaList) {
                bluetoothGattService = gatt.getService(serviceChara.getServiceUUid());
                if (bluetoothGattService != null) {
                    writeCharacteristic = bluetoothGattService.getCharacteristic(serviceChara.getCharaWriteUUid());
                    notifyCharacteristic = bluetoothGattService.getCharacteristic(serviceChara.getCharaReceiveUUid());
                    break;
                }
            }
        } else {
            notifyCharacteristic = bluetoothGattService.getCharacteristic(watchCharaUuid);
            writeCharacteristic = bluetoothGattService.getCharacteristic(watchCharaUuid);
        }
        if (bluetoothGattService != null && notifyCharacteristic != null && writeCharacteristic != null) {
            BtLogManager.log("识别成功，此设备是手表");
            deviceType = DeviceType.WATCH;

            absConnManager.enableNotification(notifyCharacteristic);
            absConnManager.setCharacteristicNotificationCallback(notifyCharacteristic);
            return;
        }


        // 如果代码走到这里说明是未知设备的
        BtLogManager.log("无识别结果，未知设备！！！断开连接");
        // Reaching here means neither layout matched. deviceType stays UNKNOWN, the callback
        // receives notSupport, and the link is dropped.
        if (mutualCallback != null) {
            mutualCallback.notSupport();
        }
        disConnectDevice();
    }

}
