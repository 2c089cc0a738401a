/*
 * Wraps one BluetoothClient in a lazily created singleton and forwards scan, connect, disconnect,
 * read, write, notify, RSSI and MTU requests for a device given by its MAC address. init must run
 * before any other instance method, because the methods call the client it creates. Most reads and
 * writes use fixed service and characteristic UUID pairs from UUIDConfig, and writeCommand chooses
 * between two pairs depending on whether ProtocolUtil reports a watch. One readData overload turns
 * the asynchronous read callback into a blocking call by waiting on a latch.
 */
package com.example.blesdk.manage;

import android.content.Context;

import com.example.blesdk.base.UUIDConfig;
import com.example.blesdk.protocol.ProtocolUtil;
import com.example.blesdk.utils.ByteAndStringUtil;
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
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.UUID;
import java.util.concurrent.CountDownLatch;

public class BleManager {


    /**
     * Set only by init; until then it is null and every method that calls it throws
     * NullPointerException.
     */
    private BluetoothClient bluetoothClient;

    private static BleManager ins;

    public BluetoothClient getBluetoothClient() {
        return bluetoothClient;
    }

    /**
     * 初始化蓝牙
     */
    public void init(Context context) {
        // Calling init again replaces the client that all later calls use.
        bluetoothClient = new BluetoothClient(context);
    }

    /**
     * 判断是否连接
     */
    public Boolean isConnect(String bluethoothMac) {
        // 2 表示已连接
        if (2 == bluetoothClient.getConnectStatus(bluethoothMac)) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否支持蓝牙
     */
    public boolean isSupport() {
        if (bluetoothClient.isBleSupported()) {
            return true;
        }
        return false;
    }

    /**
     * 注册连接回调
     */
    public void registerConnection(String bluethoothMac, final BleConnectStatusListener mBleConnectStatusListener) {
        // Listeners are registered per MAC address, so unRegistConnection must be given the same
        // address and listener object to remove one.
        bluetoothClient.registerConnectStatusListener(bluethoothMac, mBleConnectStatusListener
        );
    }

    /**
     * 解除注册
     */
    public void unRegistConnection(String bluethoothMac, final BleConnectStatusListener mBleConnectStatusListener) {
        bluetoothClient.unregisterConnectStatusListener(bluethoothMac, mBleConnectStatusListener);
    }

    /**
     * 判断蓝牙是否开启
     */
    public boolean isOpen() {
        if (bluetoothClient.isBluetoothOpened()) {
            return true;
        }
        return false;
    }

    /**
     * 发送read请求
     */
    public void readReciveData(String macAddress, BleReadResponse mBleReadResponse) {
        // Reads the original service and read characteristic; readSportData reads the newer pair
        // instead.
        bluetoothClient.read(macAddress, UUIDConfig.SERVICE_UUID, UUIDConfig.READ_DATA_UUID, mBleReadResponse);
    }


    /**
     * 发送read请求
     */
    public void readSportData(String macAddress, BleReadResponse mBleReadResponse) {
        bluetoothClient.read(macAddress, UUIDConfig.SERVICE_UUID_NEW, UUIDConfig.READ_DATA_UUID_NEW, mBleReadResponse);
    }

    /**
     * 读取电量
     */
    public void readBatteryLevel(String macAddress, BleReadResponse mBleReadResponse) {
        // Goes through the general readData, so the battery value arrives through the same
        // callback type as any other read.
        readData(macAddress, UUIDConfig.SERVICE_BATTERY_UUID, UUIDConfig.WRITE_BATTERY_UUID, mBleReadResponse);
    }


    /**
     * 发送read请求
     */
    public void readData(String macAddress, UUID serviceUUID, UUID uuidReadData, BleReadResponse mBleReadResponse) {
        bluetoothClient.read(macAddress, serviceUUID, uuidReadData, mBleReadResponse);
    }

    /**
     * 等待读取回调并返回其结果；回调在主线程执行，须在其他线程调用
     */
    public String readData(String macAddress, UUID leftTempData, UUID readLeftTempData) {
        // A one-element array lets the anonymous callback store a result that the enclosing method
        // can read after waiting.
        final String[] tempData = new String[1];
        // Count of one, so the caller blocks until the single read callback fires.
        final CountDownLatch answered = new CountDownLatch(1);
        readData(macAddress, leftTempData, readLeftTempData, new BleReadResponse() {
            @Override
            public void onResponse(int code, byte[] data) {
                // The bytes are turned into a hex string and then passed to hexStringToString, so
                // the returned value is whatever that conversion makes of the payload; the
                // response code is not consulted.
                String resultString = ByteAndStringUtil.bytesToHexString(data);
                tempData[0] = ByteAndStringUtil.hexStringToString(resultString);
                // Releases the waiting caller; await has no timeout, so if this callback never
                // fires the caller stays blocked.
                answered.countDown();
            }
        });
        try {
            answered.await();
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can still see it; the method then returns
            // whatever was stored, which is null if the callback had not yet run.
            Thread.currentThread().interrupt();
        }
        return tempData[0];
    }


    /**
     * 打开notify
     */
    public void openNotify(String macAddress, UUID serviceUUID, UUID uuidNotityData,
                           BleNotifyResponse mNotifyResponse) {
        bluetoothClient.notify(macAddress, serviceUUID,
                uuidNotityData, mNotifyResponse);
    }

    /**
     * 关闭notify
     */
    public void closeNotify(String macAddress) {
        // Unsubscribes only the fixed SERVICE_UUID and NOTIFY_UUID pair and discards the result
        // code.
        bluetoothClient.unnotify(macAddress, UUIDConfig.SERVICE_UUID, UUIDConfig.NOTIFY_UUID, new
                BleUnnotifyResponse() {
                    @Override
                    public void onResponse(int code) {

                    }
                });
    }

    /**
     * 关闭notify
     */
    public void closeNotify(String macAddress, UUID serviceUUID, UUID uuidNotityData) {

        // The result code is discarded, so the caller cannot tell whether unsubscribing succeeded.
        bluetoothClient.unnotify(macAddress, serviceUUID, uuidNotityData, new
                BleUnnotifyResponse() {
                    @Override
                    public void onResponse(int code) {


                    }
                });
    }

    public void writeFindMeData(String macAddress, byte[] value, BleWriteResponse mBleWriteResponse) {
        bluetoothClient.write(macAddress, UUIDConfig.SERVICE_FIND_ME_UUID,
                UUIDConfig.WRITE_FIND_ME_UUID, value, mBleWriteResponse);
    }

    public void requestMtu(String macAddress, int mtu, BleMtuResponse response) {
        bluetoothClient.requestMtu(macAddress, mtu, response);
    }

    public void writeCommand(String macAddress, byte[] value, BleWriteResponse mBleWriteResponse) {
        UUID writeServerUUID;
        UUID writeCharacterUUID;
        // Watch devices get the WK service and characteristic, and all others get the default
        // write pair; the check runs on every call, so it follows whatever ProtocolUtil reports at
        // that moment.
        if (ProtocolUtil.getInstance().isWatch()) {
            writeServerUUID = UUIDConfig.SERVICE_UUID_WK;
            writeCharacterUUID = UUIDConfig.WRITE_CHARACTERISTIC_UUID_WK;
        } else {
            writeServerUUID = UUIDConfig.SERVICE_UUID;
            writeCharacterUUID = UUIDConfig.WRITE_UUID;
        }
        bluetoothClient.write(macAddress, writeServerUUID, writeCharacterUUID, value, mBleWriteResponse);
    }

    public void writeCommand(String macAddress, UUID leftTempData, UUID readLeftTempData, String command, BleWriteResponse bleWriteResponse) {
        // Only strings made entirely of hex digits go straight to hexStringToByte; for example
        // "0A1B" and even the word "CAFE" take this branch, while "hello" is first converted with
        // str2HexStr. An empty string fails the regex (it needs at least one character) and goes
        // to the else branch; a null command throws NullPointerException.
        if (command.matches("^[A-Fa-f0-9]+$")) {
            byte[] commands = ByteAndStringUtil.hexStringToByte(command);
            bluetoothClient.write(macAddress, leftTempData, readLeftTempData, commands, bleWriteResponse);
        } else {
            String data = ByteAndStringUtil.str2HexStr(command);
            byte[] commands = ByteAndStringUtil.hexStringToByte(data);
            bluetoothClient.write(macAddress, leftTempData, readLeftTempData, commands, bleWriteResponse);
        }
    }


    /**
     * 以无响应方式写入数据
     */
    public void writeCommandByDail(String macAddress, byte[] value, BleWriteResponse mBleWriteResponse) {
        // Uses the test service pair with writeNoRsp, so the write is sent without waiting for an
        // acknowledgment from the device.
        UUID writeServerUUID = UUIDConfig.SERVICE_UUID_test;
        UUID writeCharacterUUID = UUIDConfig.WRITE_UUID_test;
        bluetoothClient.writeNoRsp(macAddress, writeServerUUID, writeCharacterUUID, value, mBleWriteResponse);
    }

    /**
     * 建立连接
     */
    public void connectionRequest(String macAddress, BleConnectResponse bleConnectStatusListener) {
        // No connect retries, with a 30000 ms connect timeout, and up to 3 service-discovery
        // retries, each limited to 20000 ms.
        BleConnectOptions options = new BleConnectOptions.Builder()
                .setConnectRetry(0)   // 连接失败不重试
                .setConnectTimeout(30000)   // 连接超时30s
                .setServiceDiscoverRetry(3)  // 发现服务如果失败重试3次
                .setServiceDiscoverTimeout(20000)  // 发现服务超时20s
                .build();
        bluetoothClient.connect(macAddress, options, bleConnectStatusListener);
    }

    /**
     * 取消连接
     */
    public void disConnection(String macAddress) {
        bluetoothClient.disconnect(macAddress);
    }


    /**
     * 关闭蓝牙
     */
    public void closeBluetooth() {
        bluetoothClient.closeBluetooth();
    }

    public void openBluetooth() {
        bluetoothClient.openBluetooth();
    }


    public void scanBluetooth(SearchResponse mSearchResponse) {
        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothLeDevice(20000, 1).build();
        bluetoothClient.search(request, mSearchResponse);
    }


    public void scanStop() {
        bluetoothClient.stopSearch();

    }

    public void readRssi(String macAddress, BleReadRssiResponse response) {
        bluetoothClient.readRssi(macAddress, response);
    }

    public void clearRequest(String mac) {
        // Clears request types 2, 1, 4 and then 1 again, in that order, for the given MAC.
        bluetoothClient.clearRequest(mac, 2);
        bluetoothClient.clearRequest(mac, 1);
        bluetoothClient.clearRequest(mac, 4);
        bluetoothClient.clearRequest(mac, 1);
    }

    public static BleManager getInstance() {
        // Checks once outside the lock so calls after creation skip synchronization, and again
        // inside it so two threads that both pass the first check still create only one instance.
        if (ins == null) {
            synchronized (BleManager.class) {
                if (ins == null) {
                    ins = new BleManager();
                }
            }
        }

        return ins;
    }
}
