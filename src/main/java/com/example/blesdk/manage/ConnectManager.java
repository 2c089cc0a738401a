/*
 * Manages one BLE link to a watch. It connects by MAC address, opens the notification channels
 * that carry device data, writes commands, reads the battery level and rebuilds framed packets
 * that are read back from the device. Devices flagged by ProtocolUtil.isWatchForH are handed to
 * HeTangSDKManage instead of BleManager. A successful connect leads to checkConnect and then
 * openNotify, and the shared response callback stores the address, syncs time, reports the
 * connection and asks for a larger MTU. Each 8-byte notification that ends in four 0xf0 bytes
 * triggers a read, whose replies are appended to recvBuffer and split into packets by
 * phaserRecvBuffer.
 */
package com.example.blesdk.manage;

import static com.inuker.bluetooth.library.Constants.REQUEST_SUCCESS;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.example.blesdk.base.UUIDConfig;
import com.example.blesdk.callback.BatteryCallBack;
import com.example.blesdk.callback.ConnectStatuesCallBack;
import com.example.blesdk.callback.MtuChangeCallback;
import com.example.blesdk.callback.ReConnectCallBack;
import com.example.blesdk.callback.SportDataCallBack;
import com.example.blesdk.database.BLESDKLocalData;
import com.example.blesdk.protocol.AnalysisCameraFinDeviceData;
import com.example.blesdk.protocol.AnalysisSportData;
import com.example.blesdk.protocol.AnalysisWriteCmdData;
import com.example.blesdk.protocol.BLEDataAnalysisHandle;
import com.example.blesdk.protocol.ProtocolUtil;
import com.example.blesdk.protocol.analysis.HandleWatch6Data;
import com.example.blesdk.protocol.cmd.utils.CmdUtil;
import com.example.blesdk.protocol.utils.CommandUtil;
import com.example.blesdk.utils.ByteAndStringUtil;
import com.example.blesdk.utils.LogUtil;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleReadResponse;
import com.inuker.bluetooth.library.utils.BluetoothUtils;

import java.util.UUID;

public class ConnectManager {
    /**
     * Static, so every instance, ScanManager included, shares one current device address; the
     * connect, notify and reconnect paths all overwrite it.
     */
    private volatile static String mac;

    private volatile int type;
    /**
     * Header fields of the packet being rebuilt; pkg_dataLen is cleared together with recvLength
     * and recvState whenever the receive state is reset.
     */
    private int pkg_type, pkg_dataLen, pkg_timeStamp;

    /**
     * For the H-watch path the answer comes from HeTangSDKManage. Otherwise a stored address, when
     * present, replaces the cached mac before BleManager is asked, so a fresh instance still
     * checks the last device whose notifications opened.
     */
    public boolean isConnect() {
        if (ProtocolUtil.getInstance().isWatchForH()) {
            return HeTangSDKManage.getInstance().isConnected();
        } else {
            String macAddress = BLESDKLocalData.getInstance().getMacAddress();
            if (!TextUtils.isEmpty(macAddress)) {
                mac = macAddress;
            }

            if (TextUtils.isEmpty(mac)) {
                LogUtil.e("要判断连接的蓝牙地址为空....");
                return false;
            } else {
                return BleManager.getInstance().isConnect(mac);
            }
        }
    }

    /**
     * 当前蓝牙是否处于打开状态
     */
    public boolean isBluetoothOpen() {
        return BleManager.getInstance().isOpen();
    }

    public void disConnect(String mac) {
        if (ProtocolUtil.getInstance().isWatchForH()) {
            HeTangSDKManage.getInstance().disConnect(mac);
        } else {
            BleManager.getInstance().disConnection(mac);
        }
    }

    /**
     * Disconnects the cached address and the stored one, each only when non-empty; when both hold
     * the same address it is disconnected twice.
     */
    public void disConnect() {
        if (!TextUtils.isEmpty(mac)) {
            disConnect(mac);
        }
        if (!TextUtils.isEmpty(BLESDKLocalData.getInstance().getMacAddress())) {
            disConnect(BLESDKLocalData.getInstance().getMacAddress());
        }
    }

    /**
     * Only records the address so that later notify and write calls target it; no connection is
     * started.
     */
    public void directConnect(String mac) {
        ConnectManager.mac = mac;
    }

    public void connecDevice(String macAddress) {
        LogUtil.i("连接设备 mac= " + macAddress);
        mac = macAddress;
        BluetoothDevice remoteDevice = BluetoothUtils.getRemoteDevice(macAddress);
        // A device the system reports with no name, or with the literal name NULL, is reported as
        // disconnected and no connect attempt is made.
        if (TextUtils.isEmpty(remoteDevice.getName()) || "NULL".equals(remoteDevice.getName())) {
            LogUtil.e("蓝牙名称为null...");
            ConnectStatuesCallBack.onDisConnected(macAddress);
            return;
        }

        // H-watch devices connect through HeTangSDKManage and skip the notify setup below.
        if (ProtocolUtil.getInstance().isWatchForH()) {
            ConnectStatuesCallBack.onConnecting(macAddress);
            HeTangSDKManage.getInstance().connect(remoteDevice);
            return;
        }

        // An existing link only needs its notifications reopened. Otherwise pending requests for
        // the address are cleared before a new connection request, whose result goes to
        // checkConnect.
        if (BleManager.getInstance().isConnect(macAddress)) {
            LogUtil.i("设备已经连接" + macAddress);
            openNotify(macAddress);
        } else {
            BleManager.getInstance().clearRequest(mac);
            BleManager.getInstance().connectionRequest(mac, (code, data) -> {
                checkConnect(code);
            });
        }
    }

    private void checkConnect(int code) {
        if (code == REQUEST_SUCCESS) {
            openNotify(mac);
            // The camera and find-device channel is opened only for devices that are neither
            // isWatch nor isWatchForH.
            if (!ProtocolUtil.getInstance().isWatch() && !ProtocolUtil.getInstance().isWatchForH()) {
                openCameraNotify(mac);
            }
        } else {
            LogUtil.e("连接失败...");
        }
    }

    /**
     * 打开拍照，找设备 的通知
     */
    protected void openCameraNotify(String mac) {
        BleManager.getInstance().openNotify(mac, UUIDConfig.SERVICE_CAMERA_UUID, UUIDConfig.NOTIFY_CAMERA_UUID,
                new BleNotifyResponse() {
                    @Override
                    public void onNotify(UUID service, UUID character, byte[] value) {
                        LogUtil.i("拍照,找设备...." + ByteAndStringUtil.bytesToHexString(value));
                        AnalysisCameraFinDeviceData.analysisDeviceToPhoneData(value);
                    }

                    @Override
                    public void onResponse(int code) {
                        if (code == REQUEST_SUCCESS) {
                            LogUtil.i("拍照,找设备通知打开");
                        } else {
                            LogUtil.e("拍照,找设备通知打开失败");
                        }
                    }
                });
    }

    /**
     * 打开通知
     */
    protected void openNotify(String mac) {
        openNotify(mac, false);
    }

    /**
     * isDirectConnect is not read. The address is cached first so the shared response callback
     * stores and reports this same device.
     */
    protected void openNotify(String macAddress, boolean isDirectConnect) {
        if (TextUtils.isEmpty(macAddress)) {
            LogUtil.e("要打开的通知蓝牙地址为空....");
            return;
        }
        mac = macAddress;

        // An isWatch device gets this extra service as well as the two below, because the
        // isWatchForH check that follows is a separate condition.
        if (ProtocolUtil.getInstance().isWatch()) {
            BleManager.getInstance().openNotify(macAddress, UUIDConfig.SERVICE_UUID_WK, UUIDConfig.NOTIFY_CHARACTERISTIC_UUID_WK, response);
        }

        if (!ProtocolUtil.getInstance().isWatchForH()) {
            BleManager.getInstance().openNotify(macAddress, UUIDConfig.SERVICE_UUID, UUIDConfig.NOTIFY_UUID, response);
            BleManager.getInstance().openNotify(macAddress, UUIDConfig.SERVICE_UUID_test, UUIDConfig.NOTIFY_UUID_test, DialResponse);
        }
    }

    /**
     * Notifications on the test service are only logged, never parsed.
     */
    private final BleNotifyResponse DialResponse = new BleNotifyResponse() {
        @Override
        public void onNotify(UUID service, UUID character, byte[] value) {
            LogUtil.d("通知数据：" + ByteAndStringUtil.bytesToHexString(value));
        }

        @Override
        public void onResponse(int code) {
            LogUtil.d("表盘通知打开状态..." + code);
        }
    };

    /**
     * 开启通知后的响应
     */
    private final BleNotifyResponse response = new BleNotifyResponse() {
        @Override
        public void onNotify(UUID service, UUID character, byte[] value) {
            LogUtil.i("有通知数据 value 长度=" + value.length + "   value =" + ByteAndStringUtil.bytesToHexString(value));
            // isWatch data goes to HandleWatch6Data unchanged; all other devices go through the
            // trigger check in handleNotifyDataFromDevice.
            if (ProtocolUtil.getInstance().isWatch()) {
                HandleWatch6Data.handleWatchData(value);
            } else {
                handleNotifyDataFromDevice(value);
            }
        }

        @Override
        public void onResponse(int code) {
            // This callback is shared by every channel opened with it, so each successful
            // subscription repeats the save, time sync, connected report and MTU request.
            if (code == REQUEST_SUCCESS) {
                LogUtil.i("通知打开成功可以开始通讯了....");
                BLESDKLocalData.getInstance().setMacAddress(mac);
                //连接成功时候同步时间
                ProtocolUtil.getInstance().syncTime();
                ConnectStatuesCallBack.onConnected(mac);
                // Asks for an MTU of 500; success is reported only when exactly 500 is granted, so
                // a grant of 247 gives onMtuChange(false, 247).
                BleManager.getInstance().getBluetoothClient().requestMtu(mac, 500, (code1, data) -> {
                            LogUtil.e("打开mtu " + code1 + " Integer=" + String.valueOf(data));
                            MtuChangeCallback.onMtuChange(data == 500, data);
                        }
                );
                // Clears any partial packet so that data from a new link starts a fresh frame.
                recvLength = 0;
                recvState = 0;
                pkg_dataLen = 0;

            } else {
                LogUtil.e("通知打开失败....");
                ReConnectCallBack.onReConnectFail();
                ConnectStatuesCallBack.onDisConnected(mac);
            }
        }
    };

    /**
     * Time of the previous notification, which handleNotifyDataFromDevice uses to detect gaps.
     */
    private long mSyncEndTime = 1516161149245l;
    /**
     * Rebuild buffer of 204800 bytes. recvLength counts the valid bytes from index 0, and
     * recvState is the parser stage: 0 looks for the 0xaa header, 1 reads the 8-byte header, 2
     * waits for the payload.
     */
    private byte[] recvBuffer = new byte[200 * 1024];
    private int recvLength = 0;
    private int recvState = 0;

    private void handleNotifyDataFromDevice(byte[] value) {
        long endTime = System.currentTimeMillis();
        // A gap over 1500 ms between notifications drops any half-built packet. Notifications at
        // 10000 and 11600 ms reset the state; notifications at 10000 and 11000 ms do not.
        if (endTime - mSyncEndTime > 1500) {
            recvLength = 0;
            recvState = 0;
            pkg_dataLen = 0;
        }
        mSyncEndTime = endTime;
        // Only an 8-byte notification whose bytes 4 to 7 are all 0xf0 triggers a read; byte 1
        // holds the command type.
        if (8 == value.length) {
            if ((value[4] == (byte) 0xf0) && (value[5] == (byte) 0xf0) && (value[6] == (byte) 0xf0) && (value[7] == (byte) 0xf0)) {
                //满足读取条件

                type = value[1];
                // Sport-type commands are read from the sport characteristic and all others from
                // the general receive characteristic; both replies feed the same buffer.
                if (CmdUtil.isSportCmd(type)) {
                    BleManager.getInstance().readSportData(mac, sportReadResponse);
                } else {
                    BleManager.getInstance().readReciveData(mac, readResponse);
                }
            } else {
                LogUtil.e("不满足读取数据条件");
            }
        } else {
            LogUtil.e("当前通知数据不满足读取数据格式要求...");
        }
    }

    /**
     * Sets the type that phaserRecvBuffer's end-of-data check and the write-failure logging use.
     */
    public void setType(int type) {
        this.type = type;
    }


    // ========================= 写入数据 ===================================

    protected void findMe(byte[] value) {
        if (!isConnect()) {
            LogUtil.e("设备断开不能写入命令");
            return;
        }
        BleManager.getInstance().writeFindMeData(mac, value, code -> {
            if (code == REQUEST_SUCCESS) {
                LogUtil.i("查找设备命令写入成功");
            } else {
                LogUtil.e("查找设备命令写入失败");
            }
        });
    }

    /**
     * 主动去读取设备电量
     */
    protected void getBatterLevelFromDevice() {
        if (!isConnect()) {
            LogUtil.e("设备断开不能写入命令");
            return;
        }
        BleManager.getInstance().readBatteryLevel(mac, (code, data) -> {
            if (code == REQUEST_SUCCESS) {
                LogUtil.i("电池读取成功.... value = " + ByteAndStringUtil.bytesToHexString(data));
                // The reply is turned into hex text and parsed in base 16, so a one-byte reply of
                // 0x5A gives a level of 90.
                String battery = ByteAndStringUtil.bytesToHexString(data);
                BLESDKLocalData.getInstance().setBatteryLevel(Integer.parseInt(battery, 16));
                BatteryCallBack.onSuccess(Integer.parseInt(battery, 16));
            } else {
                LogUtil.e("电池读取失败");
                BatteryCallBack.onFail();
            }
        });
    }

    /**
     * 向设备写入数据
     */
    protected void writeData(byte[] value) {
        if (!isConnect()) {
            LogUtil.e("设备断开不能写入命令");
            return;
        }

        // For H-watch devices the command is dropped without a message once the connection check
        // passes.
        if (ProtocolUtil.getInstance().isWatchForH()) {
            return;
        }

        BleManager.getInstance().writeCommand(mac, value, code -> {
            if (code == REQUEST_SUCCESS) {
                LogUtil.i("命令写入成功  value =" + ByteAndStringUtil.bytesToHexString(value));
            } else {
                // On failure the command's type byte, value[1], becomes the current type before
                // the whole command is passed on for status handling.
                type = value[1];
                AnalysisWriteCmdData.analysisSportCmdStatues(value);
                LogUtil.e("命令写入失败： type =" + type + "连接状态:" + isConnect());
            }
        });
    }

    /**
     * 向g98设备写入数据
     */
    protected void writeDataByDail(byte[] value) {
        // Unlike writeData, this method has no isWatchForH check and writes through BleManager's
        // separate dial channel.
        if (!isConnect()) {
            LogUtil.e("设备断开不能写入命令");
            return;
        }

        LogUtil.i("g98表盘写入成功  value length --->" + value.length);

        BleManager.getInstance().writeCommandByDail(mac, value, code -> {
            if (code == REQUEST_SUCCESS) {
                LogUtil.i("g98表盘写入成功  value =" + ByteAndStringUtil.bytesToHexString(value));
            } else {
                LogUtil.e("g98表盘写入失败： type =" + type + "连接状态:" + isConnect());
            }
        });
    }


    // ========================= 读取数据 ===================================

    private final BleReadResponse sportReadResponse = (code, value) -> {
        // The reply is appended at recvLength. If it would overrun the 204800-byte buffer, the
        // copy throws and all rebuild state is reset, yet the raw reply is still passed on below.
        try {
            System.arraycopy(value, 0, recvBuffer, recvLength, value.length);
            recvLength += value.length;
        } catch (Exception e) {
            e.printStackTrace();
            recvLength = 0;
            recvState = 0;
            pkg_dataLen = 0;
        }

        BLEDataAnalysisHandle.handleDataFromRead(value);
        phaserRecvBuffer();
    };

    /**
     * Handles a reply the same way as sportReadResponse; only the characteristic it was read from
     * differs.
     */
    private final BleReadResponse readResponse = (code, value) -> {
        try {
            System.arraycopy(value, 0, recvBuffer, recvLength, value.length);
            recvLength += value.length;
        } catch (Exception e) {
            e.printStackTrace();
            recvLength = 0;
            recvState = 0;
            pkg_dataLen = 0;
        }

        BLEDataAnalysisHandle.handleDataFromRead(value);
        phaserRecvBuffer();
    };


    /*
     * 解析命令
     * */
    private synchronized void phaserRecvBuffer() {

        // Stage 0 drops everything before the first 0xaa byte. With 12 bytes and 0xaa at index 2,
        // the buffer shifts left by 2 and 10 bytes remain; with no 0xaa, the whole buffer is
        // discarded.
        if (recvState == 0) {
            for (int i = 0; i < recvLength; i++) {
                if (recvBuffer[i] == (byte) 0xaa) {
                    System.arraycopy(recvBuffer, i, recvBuffer, 0, recvLength - i);
                    recvLength -= i;
                    recvState = 1;
                    break;
                }
            }

            if (recvState != 1) {
                // 没有找到数据包 头
                recvLength = 0;
            }
        }

        if (recvState == 1) {
            // Fewer than 8 bytes means the header is incomplete; the stage stays at 1 and parsing
            // resumes after the next read.
            if (recvLength < 8) {
                LogUtil.e("receiveState != 1");
                return;
            }

            pkg_type = (recvBuffer[1] & 0xff);
            type = (recvBuffer[1] & 0xff);
            // Length is little-endian in bytes 2 and 3, so 0x10 then 0x01 gives 16 + 256 = 272
            // payload bytes; the timestamp is likewise little-endian over bytes 4 to 7.
            pkg_dataLen = (recvBuffer[2] & 0xff) + ((recvBuffer[3] & 0xff) << 8);
            pkg_timeStamp = (recvBuffer[4] & 0xff) + ((recvBuffer[5] & 0xff) << 8) + ((recvBuffer[6] & 0xff) << 16) + ((recvBuffer[7] & 0xff) << 24);
            // A zero-length packet is complete with its header alone, so the stage returns to
            // looking for a header.
            if (pkg_dataLen == 0) {
                recvState = 0;
            } else {
                recvState = 2;
            }

            // Removes the 8 header bytes by shifting the remainder to index 0.
            if (!checkArrayCopy(recvBuffer, 8, recvBuffer, 0, recvLength - 8)) {
                return;
            }
            recvLength -= 8;
        }

        if (recvState == 2) {
            // Stays in stage 2 until later reads have delivered the whole payload.
            if (recvLength < pkg_dataLen) {
                LogUtil.e("接收的数据大于pkg_dataLen");
                return;
            }

            byte[] data = new byte[pkg_dataLen];
            System.arraycopy(recvBuffer, 0, data, 0, pkg_dataLen);
            // Bytes past the payload, such as the start of the next packet, are kept at the front
            // of the buffer. At most one packet is parsed per call, so they wait for the next
            // read.
            System.arraycopy(recvBuffer, pkg_dataLen, recvBuffer, 0, recvLength - pkg_dataLen);
            recvLength -= pkg_dataLen;
            recvState = 0;

            AnalysisSportData.analysisSportData(pkg_type, pkg_timeStamp, data);
        }
        // Once the buffer is fully consumed, a sport type signals the end of its data with an
        // empty string.
        if (recvLength <= 0) {
            if (CommandUtil.isSportData(type)) {
                SportDataCallBack.onSportData(type, "");
            } else {
                LogUtil.e("当前不是运动数据");
            }
        }
    }

    /*
     * 数组copy验证
     * */
    private static boolean checkArrayCopy(byte[] sourceByte, int sourceIndex, byte[] goalByte, int copyIndex, int length) {
        // Returns false instead of throwing when the copy range is out of bounds, and the caller
        // then stops parsing.
        try {
            System.arraycopy(sourceByte, sourceIndex, goalByte, copyIndex, length);
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

}
