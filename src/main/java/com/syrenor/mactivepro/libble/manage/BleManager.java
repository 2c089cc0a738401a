/*
 * Wraps one BluetoothClient in a process-wide singleton and routes reads, writes, notifications,
 * scanning and connection calls to fixed or caller-given service and characteristic UUIDs from
 * UUIDConfig. getInstance must be followed by init(Context), because most methods dereference the
 * client without a null check; only isOpen and scanStop guard against it. Results come back
 * through the library's response callbacks, except for the readData overload without a response
 * argument, which blocks on a latch. The dial writers decode a packet position from the outgoing
 * bytes and report it through PushDialCallback.onPushProgress. The MTU and gatt fields are only
 * stored and returned here.
 */
package com.syrenor.mactivepro.libble.manage;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleMtuResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleReadResponse;
import com.inuker.bluetooth.library.connect.response.BleReadRssiResponse;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.receiver.listener.BluetoothBondListener;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.syrenor.mactivepro.libble.base.UUIDConfig;
import com.syrenor.mactivepro.libble.callback.PushDialCallback;
import com.syrenor.mactivepro.libble.utils.ByteAndStringUtil;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;

import java.util.UUID;
import java.util.concurrent.CountDownLatch;

/**
 * 蓝牙工具类
 */
public class BleManager {
    /**
     * Null until init(Context) runs; every client call below goes through this one instance.
     */
    private BluetoothClient bluetoothClient;
    /**
     * Held for other code: nothing in this class reads it besides getGatt.
     */
    private BluetoothGatt gatt;
    /**
     * Created lazily by getInstance and never cleared, so a later init call replaces the client on
     * the same object.
     */
    private static BleManager instance;
    /**
     * Defaults to 0 and changes only through setMtu; requestMtu does not write it, so callers must
     * store the negotiated value themselves.
     */
    int mMtu;

    public BluetoothClient getBluetoothClient(){
        return bluetoothClient;
    }

    /**
     * Replaces any earlier client without moving listeners that were registered on it.
     */
    public void init(Context context) {
        bluetoothClient = new BluetoothClient(context);
    }

    /**
     * True only for BluetoothProfile.STATE_CONNECTED; any other status, including connecting,
     * gives false.
     */
    public Boolean isConnect(String deviceAddress) {
        if (BluetoothProfile.STATE_CONNECTED == bluetoothClient.getConnectStatus(deviceAddress)) {
            return true;
        }
        return false;
    }

    public void refreshCache(String deviceAddress) {
        bluetoothClient.refreshCache(deviceAddress);
    }


    public void setGatt(BluetoothGatt gatt) {
        this.gatt = gatt;
    }

    public BluetoothGatt getGatt() {
        return gatt;
    }

    /**
     * 是否支持蓝牙4.0
     */
    public boolean isSupport() {
        if (bluetoothClient.isBleSupported()) {
            return true;
        }
        return false;
    }

    public void registerBondListener(BluetoothBondListener bondListener) {
        bluetoothClient.registerBluetoothBondListener(bondListener);
    }

    public void unRegisterBondListener(BluetoothBondListener bondListener) {
        bluetoothClient.unregisterBluetoothBondListener(bondListener);
    }

    public void registerConnection(String deviceAddress,BleConnectStatusListener bleConnectStatusListener){
        bluetoothClient.registerConnectStatusListener(deviceAddress,bleConnectStatusListener);
    }

    public void unRegistConnection(String deviceAddress,BleConnectStatusListener bleConnectStatusListener){
        bluetoothClient.unregisterConnectStatusListener(deviceAddress,bleConnectStatusListener);
    }

    /**
     * 是否开启蓝牙
     *
     * @return
     */
    public boolean isOpen() {
        // This check lets callers ask before init has run; the answer is then false.
        if (bluetoothClient == null) {
            return false;
        }
        if (bluetoothClient.isBluetoothOpened()) {
            return true;
        }
        return false;
    }

    /**
     * 读数据
     *
     * @param bleReadResponse
     */
    public void readReciveData(String deviceAddress, BleReadResponse bleReadResponse) {
        // Uses the SERVICE_UUID and READ_DATA_UUID pair, while readSportData reads the _NEW pair
        // on the same device.
        bluetoothClient.read(deviceAddress, UUIDConfig.SERVICE_UUID, UUIDConfig.READ_DATA_UUID, bleReadResponse);
    }


    /**
     * 读运动包数据
     *
     * @param deviceAddress
     * @param bleReadResponse
     */
    public void readSportData(String deviceAddress, BleReadResponse bleReadResponse) {
        bluetoothClient.read(deviceAddress, UUIDConfig.SERVICE_UUID_NEW, UUIDConfig.READ_DATA_UUID_NEW, bleReadResponse);
    }

    /**
     * 读电池电量
     *
     * @param deviceAddress
     * @param bleReadResponse
     */
    public void readBatteryLevel(String deviceAddress, BleReadResponse bleReadResponse) {
        readData(deviceAddress, UUIDConfig.SERVICE_BATTERY_UUID, UUIDConfig.WRITE_BATTERY_UUID, bleReadResponse);
    }


    public void readData(String deviceAddress, UUID SERVICE_UUID, UUID READ_UUID, BleReadResponse bleReadResponse) {
        bluetoothClient.read(deviceAddress, SERVICE_UUID, READ_UUID, bleReadResponse);
    }

    /**
     * Waits for the read's answer, which the client gives on the main thread, so call it from
     * another thread.
     */
    public String readData(String deviceAddress, UUID SERVICE_UUID, UUID READ_UUID) {
        // One-slot array so the anonymous callback can hand the result back to this method.
        final String[] dataString = new String[1];
        // A count of one: the first response releases the waiting thread.
        final CountDownLatch answered = new CountDownLatch(1);
        readData(deviceAddress, SERVICE_UUID, READ_UUID, new BleReadResponse() {
            @Override
            public void onResponse(int code, byte[] data) {
                // The bytes become a hex string, which hexStringToString then turns into text; the
                // code argument does not change this path.
                String result = ByteAndStringUtil.bytesToHexString(data);
                dataString[0] = ByteAndStringUtil.hexStringToString(result);
                answered.countDown();
            }
        });
        try {
            // Blocks until the callback counts down, with no timeout.
            answered.await();
        } catch (InterruptedException e) {
            // On interruption the interrupt flag is restored and the method returns whatever the
            // slot holds, which is null if no response has arrived yet.
            Thread.currentThread().interrupt();
        }
        return dataString[0];
    }


    /**
     * 接收数据
     *
     * @param bleNotifyResponse
     */
    public void openNotify(String deviceAddress, UUID UUID_SERVICE, UUID UUID_CHAR, BleNotifyResponse bleNotifyResponse) {
        bluetoothClient.notify(deviceAddress, UUID_SERVICE, UUID_CHAR, bleNotifyResponse);
    }

    /**
     * 取消接收数据
     */
    public void closeNotify(String deviceAddress) {
        // Fixed to SERVICE_UUID and NOTIFY_UUID, and the unnotify result is ignored; the overload
        // below takes the service and characteristic UUIDs for other characteristics.
        bluetoothClient.unnotify(deviceAddress, UUIDConfig.SERVICE_UUID, UUIDConfig.NOTIFY_UUID, new BleUnnotifyResponse() {
            @Override
            public void onResponse(int code) {

            }
        });
    }

    /**
     * 取消接收数据
     */
    public void closeNotify(String deviceAddress, UUID UUID_SERVICE, UUID UUID_CHAR) {
        bluetoothClient.unnotify(deviceAddress, UUID_SERVICE, UUID_CHAR, new BleUnnotifyResponse() {
            @Override
            public void onResponse(int code) {

            }
        });
    }

    /**
     * Alarm
     * 发送通知提醒
     * @param deviceAddress
     * @param bleResponse
     */
    public void writeFindMeData(String deviceAddress, byte[] data, BleWriteResponse bleResponse) {
        bluetoothClient.write(deviceAddress, UUIDConfig.SERVICE_FIND_ME_UUID, UUIDConfig.WRITE_FIND_ME_UUID, data, bleResponse);
    }

    /**
     * The granted size reaches only bleMtuResponse and is not copied into mMtu.
     */
    public void requestMtu(String address, int mtu, BleMtuResponse bleMtuResponse) {
        bluetoothClient.requestMtu(address, mtu, bleMtuResponse);
    }

    /**
     * 发送数据
     *
     * @param deviceAddress
     * @param bleResponse
     */
    public void writeCommand(String deviceAddress, byte[] data, BleWriteResponse bleResponse) {
        // Goes to the NJY service and characteristic, the same one that the RuiYu dial methods
        // below write to.
        bluetoothClient.write(deviceAddress, UUIDConfig.SERVICE_UUID_NJY, UUIDConfig.WRITE_UUID_NJY, data, bleResponse);
    }

    public void writeJieLiCommand(String deviceAddress, byte[] data, BleWriteResponse bleResponse) {
        bluetoothClient.write(deviceAddress, UUIDConfig.SERVICE_UUID_JIELI, UUIDConfig.WRITE_UUID_JIELI, data, bleResponse);
    }

    /**
     * 发送数据
     *
     * @param deviceAddress
     * @param bleResponse
     */
    public void writeCommand(String deviceAddress, UUID SERVICE_UUID, UUID characteristic_UUID, String data, BleWriteResponse bleResponse) {
        // Strings made only of hex digits go straight to hexStringToByte, e.g. "0A1B". Anything
        // else, such as "hello" or the empty string (which the + quantifier rejects), goes through
        // str2HexStr first.
        if (data.matches("^[A-Fa-f0-9]+$")) {
            bluetoothClient.write(deviceAddress, SERVICE_UUID, characteristic_UUID, ByteAndStringUtil.hexStringToByte(data), bleResponse);
        } else {
            byte[] mBytes = ByteAndStringUtil.hexStringToByte(ByteAndStringUtil.str2HexStr(data));
            bluetoothClient.write(deviceAddress, SERVICE_UUID, characteristic_UUID, mBytes, bleResponse);
        }
    }

    /**
     * 发送数据 表盘
     *
     * @param deviceAddress
     * @param bleResponse
     */
    public void writeCommandByDail(String deviceAddress, byte[] data, BleWriteResponse bleResponse) {
        // Writes without response to the SERVICE_UUID_test characteristic.
        bluetoothClient.writeNoRsp(deviceAddress, UUIDConfig.SERVICE_UUID_test, UUIDConfig.WRITE_UUID_test, data, bleResponse);
    }

    /**
     * 发送数据 表盘
     *
     * @param deviceAddress
     */
    //发送结束包
    public void writeDialEndRuiYu(String deviceAddress, byte[] data) {
        // Uses an acknowledged write, unlike the packet writers below; the callback logs whatever
        // the code is.
        bluetoothClient.write(deviceAddress, UUIDConfig.SERVICE_UUID_NJY, UUIDConfig.WRITE_UUID_NJY, data, new BleWriteResponse() {
            @Override
            public void onResponse(int code) {
                LogUtil.e("发送结束包");
            }
        });
    }

    //分包
    public void writeDailRuiYu(String deviceAddress, byte[] data) {
        bluetoothClient.writeNoRsp(deviceAddress, UUIDConfig.SERVICE_UUID_NJY, UUIDConfig.WRITE_UUID_NJY, data, new BleWriteResponse() {
            @Override
            public void onResponse(int code) {
                // The packet number is little-endian in bytes 4 and 5: data[4]=0x10 and
                // data[5]=0x02 give 0x10 + 0x0200 = 528. data must hold at least six bytes, or the
                // callback throws ArrayIndexOutOfBoundsException.
                int position = (data[4] & 0xFF) + ((data[5] & 0xFF) << 8);
                if (code == 0) {
                    // Only successful writes reach the progress listeners; failures are logged and
                    // not passed on.
                    PushDialCallback.onPushProgress(position);
                } else {
                    LogUtil.e("发送失败=======      position" + position);
                }
            }
        });

    }

    //分包
    public void writeBigDailRuiYu(String deviceAddress, byte[] data) {
        bluetoothClient.writeNoRsp(deviceAddress, UUIDConfig.SERVICE_UUID_NJY, UUIDConfig.WRITE_UUID_NJY, data, new BleWriteResponse() {
            @Override
            public void onResponse(int code) {
                // The same idea with a four-byte little-endian number in bytes 4 to 7: bytes 01 00
                // 01 00 give 1 + 65536 = 65537. data needs at least eight bytes, and a top byte of
                // 0x80 or more makes the int negative.
                int position = (data[4] & 0xFF) + ((data[5] & 0xFF) << 8) + ((data[6] & 0xFF) << 16) + ((data[7] & 0xFF) << 24);
                if (code == 0) {
                    LogUtil.e("发送成功=======" + position);
                    PushDialCallback.onPushProgress(position);
                } else {
                    LogUtil.e("发送失败=======      position" + position);
                }
            }
        });

    }

    /**
     * 连接设备请求
     *
     * @param mac
     * @param bleResponse
     */
    public void connectionRequest(String mac, BleConnectResponse bleResponse) {
        // A fresh options object is built on each call, so every connection attempt uses the same
        // retry and timeout values.
        BleConnectOptions options = new BleConnectOptions.Builder()
                .setConnectRetry(2)   // 连接如果失败重试2次
                .setConnectTimeout(20000)   // 连接超时20s
                .setServiceDiscoverRetry(5)  // 发现服务如果失败重试5次
                .setServiceDiscoverTimeout(20000)  // 发现服务超时20s
                .build();
        bluetoothClient.connect(mac, options, bleResponse);
    }

    public void disConnection(String deviceAddress) {
        bluetoothClient.disconnect(deviceAddress);
    }

    /**
     * 关闭蓝牙
     */
    public void closeBluetooth() {
        bluetoothClient.closeBluetooth();
    }

    /**
     * 打开蓝牙
     */
    public void openBluetooth() {
        bluetoothClient.openBluetooth();
    }

    /**
     * 开始扫描蓝牙
     *
     * @param searchResponse
     */
    public void scanBluetooth(SearchResponse searchResponse) {
        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothLeDevice(20 * 1000, 1)   // 扫BLE设备20s
                .build();
        bluetoothClient.search(request, searchResponse);
    }

    public void scanStop() {
        // Returns quietly if init has not run.
        if (bluetoothClient == null) {
            return;
        }
        bluetoothClient.stopSearch();
    }

    public void readRssi(String deviceAddress, BleReadRssiResponse bleReadRssiResponse) {
        bluetoothClient.readRssi(deviceAddress, bleReadRssiResponse);
    }

    /**
     * 取消请求
     */
    public void clearRequest(String deviceAddress) {
        // Clears the pending requests for the address with four values, one clearRequest call
        // each.
        bluetoothClient.clearRequest(deviceAddress, 2);
        bluetoothClient.clearRequest(deviceAddress, 1);
        bluetoothClient.clearRequest(deviceAddress, 4);
        bluetoothClient.clearRequest(deviceAddress, 8);
    }

    /**
     * Lazily creates the single instance; the second null check under the class lock stops two
     * threads that both saw null from each creating one. The new instance has no client until init
     * runs.
     */
    public static BleManager getInstance() {
        if (instance == null) {
            synchronized (BleManager.class) {
                if (instance == null) {
                    instance = new BleManager();
                }
            }
        }
        return instance;
    }

    public void setMtu(int m) {
        this.mMtu = m;
    }

    /**
     * Returns 0 until setMtu has been called.
     */
    public int getmMtu() {
        return mMtu;
    }
}
