/*
 * Manages one Bluetooth watch link. It sends connect, disconnect and connection checks to a vendor
 * SDK chosen by ProtocolUtil's watch-family flags, and falls back to BleManager for the rest. A
 * successful GATT connection goes to openNotify. The result of enabling notifications then
 * requests the MTU, stores the address, reports the connection and sends the first sync commands.
 * Write helpers all check isConnect first. Two read responses append chunks to a shared receive
 * buffer, and phaserRecvBuffer turns it into header-plus-body packets for AnalysisSportData. The
 * static mac is shared by every instance, and several methods overwrite it.
 */
package com.syrenor.mactivepro.libble.manage;

import static com.inuker.bluetooth.library.Constants.REQUEST_SUCCESS;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleReadResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.receiver.listener.BluetoothBondListener;
import com.inuker.bluetooth.library.utils.BluetoothUtils;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.base.UUIDConfig;
import com.syrenor.mactivepro.libble.callback.BatteryCallBack;
import com.syrenor.mactivepro.libble.callback.ConnectStatuesCallBack;
import com.syrenor.mactivepro.libble.callback.JieLiBlueEventListener;
import com.syrenor.mactivepro.libble.callback.MtuChangeCallback;
import com.syrenor.mactivepro.libble.callback.ReConnectCallBack;
import com.syrenor.mactivepro.libble.callback.SportDataCallBack;
import com.syrenor.mactivepro.libble.manage.ht.HeTangSDKManage;
import com.syrenor.mactivepro.libble.manage.huiding.HuiDingSDKManage;
import com.syrenor.mactivepro.libble.manage.jieli.JieliOTAManage;
import com.syrenor.mactivepro.libble.manage.tjd.TJDSdkManage;
import com.syrenor.mactivepro.libble.protocol.AnalysisSportData;
import com.syrenor.mactivepro.libble.protocol.AnalysisWriteCmdData;
import com.syrenor.mactivepro.libble.protocol.BLEDataAnalysisHandle;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libble.protocol.cmd.ruiyu.cmd.ReceiveDataImpl;
import com.syrenor.mactivepro.libble.protocol.cmd.utils.CmdUtil;
import com.syrenor.mactivepro.libble.protocol.entity.DeviceInfo;
import com.syrenor.mactivepro.libble.protocol.utils.CommandUtil;
import com.syrenor.mactivepro.libble.utils.ByteAndStringUtil;
import com.syrenor.mactivepro.libcommon.utils.GsonUtils;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;

import java.util.UUID;

public class ConnectManager {

    /**
     * Static, so every ConnectManager shares one current address. connecDevice, openNotify,
     * directConnect and isConnect overwrite it, and isConnect replaces it with the stored address
     * whenever that is non-empty.
     */
    private volatile static String mac;
    /**
     * Last packet type seen. It is written by handleNotifyDataFromDevice, by a failed writeData,
     * by setType and by the packet header parser, and read at the end of phaserRecvBuffer.
     */
    private volatile int type;
    /**
     * pkg_type, pkg_timeStamp and pkg_dataLen are filled from the 8-byte header in parser state 1
     * and used in state 2, so they must survive between read callbacks while a body is incomplete.
     */
    private int pkg_type;
    private int pkg_timeStamp;
    private int pkg_dataLen;

    /**
     * Notification response for JieLi OTA. It passes raw bytes to JieLiBlueEventListener only
     * while isJieLiWatchOTA holds, and requests the MTU after enabling whatever the result code.
     */
    private final BleNotifyResponse jieLiResponse = new BleNotifyResponse() {
        @Override
        public void onNotify(UUID service, UUID character, byte[] value) {
            LogUtil.e("接收杰里OTA数据==" + ByteAndStringUtil.bytesToHexString(value));
            if (ProtocolUtil.getInstance().isJieLiWatchOTA()) {
                JieLiBlueEventListener.onReceiveData(BluetoothUtils.getRemoteDevice(mac), value);
            }

        }

        @Override
        public void onResponse(int code) {
            if (ProtocolUtil.getInstance().isJieLiWatchOTA()) {
                // The connection event and JieliOTAManage init come before the MTU request, so the
                // OTA side is set up before onBleMtuChange reaches it.
                JieLiBlueEventListener.onConnection(BluetoothUtils.getRemoteDevice(mac), 2);
                //连接成功初始化
                JieliOTAManage.getInstance().init(BaseApplication.getContext());
            }
            BleManager.getInstance()
                    .getBluetoothClient()
                    .requestMtu(mac, 512, (code1, data) -> {
                        LogUtil.e("打开杰里mtu " + code1 + " Integer=" + data);
                        // The stored MTU is the granted value minus 6. If 512 is granted, setMtu
                        // receives 506, while onBleMtuChange still gets the raw 512.
                        BleManager.getInstance().setMtu(data - 6);
                        JieLiBlueEventListener.onBleMtuChange(BleManager.getInstance().getGatt(), data, code1);
                    });
            LogUtil.d("表盘通知打开状态..." + code);
        }
    };

    /**
     * Notification response that only logs data and the enable result. It has no effect on
     * connection state.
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
     * Counts re-pair attempts made by bluetoothBondListener. It is reset to 0 before each new
     * pairing started from the notify response, which caps retries at three per connection.
     */
    private int bondNum = 0;
    public final BluetoothBondListener bluetoothBondListener = new BluetoothBondListener() {
        @Override
        public void onBondStateChanged(String mac, int bondState) {
            LogUtil.e("mac=" + mac + "bondState=" + bondState);
            // On BOND_NONE, pairing is started again up to three times, and only when the device
            // is neither bonded nor bonding, so an attempt that is already running is not
            // restarted.
            if (bondState == BluetoothDevice.BOND_NONE) {
                LogUtil.e("配对失败");
                if (bondNum < 3) {
                    bondNum++;
                    if (BluetoothUtils.getRemoteDevice(mac).getBondState() != BluetoothDevice.BOND_BONDED && BluetoothUtils.getRemoteDevice(mac).getBondState() != BluetoothDevice.BOND_BONDING) {
                        BluetoothUtils.pair(BluetoothUtils.getRemoteDevice(mac));
                    }
                }
            } else if (bondState == BluetoothDevice.BOND_BONDING) {
                LogUtil.e("配对中...");
            } else if (bondState == BluetoothDevice.BOND_BONDED) {
                // After bonding succeeds the listener removes itself, so later bond events for any
                // device are no longer handled here.
                BleManager.getInstance().unRegisterBondListener(bluetoothBondListener);
            }
        }
    };


    /**
     * 通知回调
     */
    private final BleNotifyResponse response = new BleNotifyResponse() {
        @Override
        public void onNotify(UUID service, UUID character, byte[] value) {
            LogUtil.i("有通知数据 value 长度=" + value.length + "   value =" + ByteAndStringUtil.bytesToHexString(value));

            // Only NJY watches route notification bytes to ReceiveDataImpl. For every other
            // family, incoming notifications are logged and dropped.
            if (ProtocolUtil.getInstance().isNJYWatch()) {
                ReceiveDataImpl.INSTANCE.handleReceiveData(value);
            }

        }

        @Override
        public void onResponse(int code) {
            if (code == REQUEST_SUCCESS) {
                // JieLi OTA devices must be bonded. An unbonded device starts pairing and
                // registers the bond listener, while an already bonded one goes straight to
                // sendBtState.
                if (ProtocolUtil.getInstance().isJieLiWatchOTA()) {
                    if (BluetoothUtils.getRemoteDevice(mac).getBondState() != BluetoothDevice.BOND_BONDED) {
                        bondNum = 0;
                        BluetoothUtils.pair(BluetoothUtils.getRemoteDevice(mac));
                        BleManager.getInstance().registerBondListener(bluetoothBondListener);
                    } else {
                        ProtocolUtil.getInstance().sendBtState();
                    }
                }

                LogUtil.i("通知打开成功可以开始通讯了....");
                BleManager.getInstance()
                        .getBluetoothClient()
                        .requestMtu(mac, 512, (code1, data) -> {
                            LogUtil.e("打开mtu " + code1 + " Integer=" + data);
                            // onMtuChange reports success only when exactly 512 is granted. A
                            // smaller MTU such as 247 gives false with data 247.
                            MtuChangeCallback.onMtuChange(data == 512, data);
                        });

                // Only when no address is stored yet, which means the first connection, is the
                // address saved and connection-status monitoring registered. Later reconnects skip
                // both.
                if (TextUtils.isEmpty(BLESDKLocalData.getInstance().getMacAddress())) {
                    BLESDKLocalData.getInstance().setMacAddress(mac);//设置连接成功地址
                    ProtocolUtil.getInstance().registerConnectStatue();//注册连接状态
                }
                // The connected callback fires before the sync commands are queued. The commands
                // go out in this fixed order: time, phone type, sleep data, device functions,
                // device info.
                ConnectStatuesCallBack.onConnected(mac);
                ProtocolUtil.getInstance().syncTime();//同步时间
                ProtocolUtil.getInstance().setPhoneType();
                ProtocolUtil.getInstance().syncSleepData();//同步睡眠数据
                ProtocolUtil.getInstance().getDeviceFun(); // 获取设备功能信息
                ProtocolUtil.getInstance().getDeviceInfo();//获取对应的信息
            } else {
                // If notifications could not be enabled, the link is treated as unusable.
                // Reconnect failure is reported, the link is torn down, and listeners are told it
                // is disconnected.
                LogUtil.e("通知打开失败....");
                NJJLog.i("通知打开失败... code ==" + code);
                ReConnectCallBack.onReConnectFail();
                disConnect(mac);
                ConnectStatuesCallBack.onDisConnected(mac);
            }

        }
    };

    /**
     * 是否已连接
     */
    public boolean isConnect() {
        // Vendor-SDK watches report their own state. The BleManager path first refreshes the
        // static mac from the stored address, so calling this has a side effect on mac, and it
        // returns false only when both are empty.
        if (ProtocolUtil.getInstance().isHuiDingWatch()) {
            return HuiDingSDKManage.getInstance().isConnect();
        } else if (ProtocolUtil.getInstance().isWatchForH()) {
            return HeTangSDKManage.getInstance().isConnected();
        } else if (ProtocolUtil.getInstance().isTJDWatch()) {
            return TJDSdkManage.getInstance().isConnect();
        } else {
            String address = BLESDKLocalData.getInstance().getMacAddress();
            if (!TextUtils.isEmpty(address)) {
                mac = address;
            }
            if (TextUtils.isEmpty(mac)) {
                LogUtil.e("要判断连接的蓝牙地址为空....");
                return false;
            }
            return BleManager.getInstance().isConnect(mac);
        }
    }


    /**
     * 当前是否打开蓝牙
     */
    public boolean isBluetoothOpen() {
        return BleManager.getInstance().isOpen();
    }


    /**
     * 断开连接
     */
    public void disConnect(String mac) {
        // Only the HeTang branch uses the address. HuiDing and TJD disconnect whatever their SDK
        // holds.
        if (ProtocolUtil.getInstance().isWatchForH()) {
            HeTangSDKManage.getInstance().disConnect(mac);
        } else if (ProtocolUtil.getInstance().isHuiDingWatch()) {
            HuiDingSDKManage.getInstance().disConnectDevice();
        } else if (ProtocolUtil.getInstance().isTJDWatch()) {
            TJDSdkManage.getInstance().disConnect();
        } else {
            BleManager.getInstance().disConnection(mac);
        }
    }

    /**
     * 断开连接
     */
    public void disConnect() {
        // Disconnects both the current and the stored address. When they are equal, disconnect
        // runs twice for the same device.
        if (!TextUtils.isEmpty(mac)) disConnect(mac);
        if (!TextUtils.isEmpty(BLESDKLocalData.getInstance().getMacAddress()))
            disConnect(BLESDKLocalData.getInstance().getMacAddress());
    }

    /**
     * 设置蓝牙直接连接地址
     *
     * @param mac
     */
    public void directConnect(String mac) {
        // Only records the address for later calls. No connection is attempted here.
        this.mac = mac;
    }


    /**
     * Adds one to the last hex octet of a colon-separated address, wrapping 0xFF to 00. For
     * example, AA:BB:CC:DD:EE:0a gives AA:BB:CC:DD:EE:0B, and ...:FF gives ...:00. A last octet
     * that is not hex throws NumberFormatException. Only that octet is uppercased.
     */
    private String getBootMacAddress(String macAddress) {
        String strMac = macAddress.substring((macAddress.lastIndexOf(":") + 1));
        int lastAddress = Integer.parseInt(strMac, 16) + 1;
        if (lastAddress == 256) lastAddress = 0;
        strMac = String.format("%02x", lastAddress).toUpperCase();
        strMac = macAddress.substring(0, macAddress.lastIndexOf(":") + 1) + strMac;
        return strMac;

    }


    public void connectJieLiOtaDevice(String mac) {

    }

    /**
     * 连接设备
     */
    public void connecDevice(String address) {
        LogUtil.i("连接设备 mac= " + address);
        // The address is stored before branching, so later callbacks such as checkConnect and the
        // notify response act on it.
        this.mac = address;
        // TJD, HuiDing and HeTang report onConnecting themselves and hand over to their SDK. Only
        // the NJY branch runs the BleManager connection and notify flow in this class.
        if (ProtocolUtil.getInstance().isTJDWatch()) {
            ConnectStatuesCallBack.onConnecting(address);
            TJDSdkManage.getInstance().connectDevice(address);
        } else if (ProtocolUtil.getInstance().isHuiDingWatch()) {
            ConnectStatuesCallBack.onConnecting(address);
            HuiDingSDKManage.getInstance().connectDevice(address);
        } else if (ProtocolUtil.getInstance().isWatchForH()) {
            BluetoothDevice device = BluetoothUtils.getRemoteDevice(address);
            ConnectStatuesCallBack.onConnecting(address);
            HeTangSDKManage.getInstance().connect(device, true);
        } else if (ProtocolUtil.getInstance().isNJYWatch()) {
            // An NJY device that is already connected skips the connection request and only
            // enables notifications again.
            if (BleManager.getInstance().isConnect(address)) {
                LogUtil.i("设备已经连接" + address);
                openNotify(address);
            } else {
                LogUtil.i("瑞昱设备开始连接" + address);
                BleManager.getInstance().clearRequest(mac);
                // The connection outcome is handled in checkConnect, which moves on to openNotify
                // when it succeeds.
                BleManager.getInstance().connectionRequest(mac, (code, profile) -> {
                    checkConnect(code, profile);
                });
            }
        } else {
            LogUtil.e("设备都不是");
            // An unrecognised watch family is reported as disconnected right away, with no
            // connection attempt.
            ConnectStatuesCallBack.onDisConnected(address);
        }
    }

    /**
     * On success, notifications are enabled first, and their result arrives later in
     * response.onResponse. For NJY watches a version field is also pulled from the stored scan
     * record.
     */
    private void checkConnect(final int code, BleGattProfile data) {
        if (code == REQUEST_SUCCESS) {
            openNotify(mac);
            NJJLog.i("连接成功... code ==" + code);
            if (ProtocolUtil.getInstance().isNJYWatch()) {
                String scanRecord = BLESDKLocalData.getInstance().getScanRecord();
                int length = scanRecord.length();
                DeviceInfo deviceInfo = new DeviceInfo();
                // Walks the scan record string one character at a time, looking for the text
                // FF0101 followed by six characters. The bound length - 11 keeps i + 12 within the
                // string. For example, ...FF0101A1B2C3... sets the raw version to A1B2C3. With no
                // match, a DeviceInfo without a raw version is still saved.
                for (int i = 0; i < length - 11; i++) {
                    String substring = scanRecord.substring(i, i + 2);
                    if (!substring.equals("FF")) {
                        continue;
                    }
                    substring = scanRecord.substring(i + 2, i + 4);
                    if (!substring.equals("01")) {
                        continue;
                    }
                    substring = scanRecord.substring(i + 4, i + 6);
                    if (!substring.equals("01")) {
                        continue;
                    }
                    substring = scanRecord.substring(i + 6, i + 12);
                    deviceInfo.setRawVersion(substring);
                    break;
                }
                // The result is stored as JSON, and this overwrites any earlier device info.
                String columnName = GsonUtils.toJsonString(deviceInfo);
                BLESDKLocalData.getInstance().setDeviceInfo(columnName);
            }
        } else {
            // A failed connection only reports a disconnect. Unlike a failed notify enable, it
            // neither calls ReConnectCallBack nor calls disConnect.
            ConnectStatuesCallBack.onDisConnected(mac);
            LogUtil.e("连接失败... code ==" + code);
            NJJLog.i("连接失败... code ==" + code);
        }
    }


    protected void openNotify(String mac) {
        // Convenience overload that passes isDial as false.
        openNotify(mac, false);
    }

    /**
     * 打开通知
     *
     * @param mac
     */
    protected void openNotify(String mac, boolean isDial) {
        // An empty address is logged and ignored, and the static mac is left unchanged. Otherwise
        // NJY watches use their own service and notify UUIDs and the rest use the defaults, both
        // with the shared response handler.
        if (!TextUtils.isEmpty(mac)) {
            this.mac = mac;
            LogUtil.e("openNotify NJY : " + ProtocolUtil.getInstance().isNJYWatch());
            if (ProtocolUtil.getInstance().isNJYWatch()) {
                BleManager.getInstance().openNotify(mac, UUIDConfig.SERVICE_UUID_NJY, UUIDConfig.NOTIFY_UUID_NJY, response);
            } else {
                BleManager.getInstance().openNotify(mac, UUIDConfig.SERVICE_UUID, UUIDConfig.NOTIFY_UUID, response);
            }
        } else {
            LogUtil.e("要打开的通知蓝牙地址为空....");
        }
    }


    /**
     * Shared buffer of 204800 bytes for reassembly. A chunk that would overflow it makes arraycopy
     * throw in the read responses, which then reset the length, the state and pkg_dataLen.
     */
    private byte[] recvBuffer = new byte[200 * 1024];
    private int recvLength = 0;
    /**
     * Time of the last notification, in milliseconds. handleNotifyDataFromDevice resets the parser
     * whenever the gap since this value is over 2000 ms.
     */
    private long mSyncEndTime = 1516161149245L;
    private int recvState = 0;// 设置接收状态 0:idle, 1:接收包头，2:接收包内容

    /**
     * 处理来自设备的通知数据
     *
     * @param data
     */
    private void handleNotifyDataFromDevice(byte[] data) {
        // A gap over 2 s drops any partial packet. If the last notification came 2500 ms ago,
        // recvLength, recvState and pkg_dataLen go back to 0 before the new data is handled.
        long now = System.currentTimeMillis();
        if (now - mSyncEndTime > 2 * 1000) {
            recvLength = 0;
            recvState = 0;
            pkg_dataLen = 0;
        }
        mSyncEndTime = now;

        // Only an 8-byte notification whose bytes 4 to 7 are all 0xf0 starts a read. Byte 1 sets
        // type, and CmdUtil picks the sport read or the general read. Both feed the same buffer.
        if (data.length == 8) {// 接收到的数据长度为八直接取数据
            if (data[4] == (byte) 0xf0 && data[5] == (byte) 0xf0 && data[6] == (byte) 0xf0 && data[7] == (byte) 0xf0) {
                type = data[1];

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

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 查找设备功能
     *
     * @param data
     */
    protected void findMe(byte[] data) {
        // If the device is disconnected, the method logs and returns, and no write callback is
        // called.
        if (!isConnect()) {
            LogUtil.e("设备断开不能写入命令");
            return;
        }
        BleManager.getInstance().writeFindMeData(mac, data, code -> {
            if (code == REQUEST_SUCCESS) {
                LogUtil.i("查找设备命令写入成功");
            } else {
                LogUtil.e("查找设备命令写入失败");
            }
        });
    }

    /**
     * 获取电池电量
     */
    protected void getBatterLevelFromDevice() {
        if (!isConnect()) {
            LogUtil.e("设备断开不能写入命令");
            return;
        }
        // The battery bytes go through bytesToHexString and are parsed in base 16. For example, a
        // string 5A gives 90, which is both stored locally and passed to BatteryCallBack.
        BleManager.getInstance().readBatteryLevel(mac, (code, batteryData) -> {
            if (code == REQUEST_SUCCESS) {
                LogUtil.i("电池读取成功.... value = " + ByteAndStringUtil.bytesToHexString(batteryData));
                String value = ByteAndStringUtil.bytesToHexString(batteryData);
                BLESDKLocalData.getInstance().setBatteryLevel(Integer.parseInt(value, 16));
                BatteryCallBack.onSuccess(Integer.parseInt(value, 16));
            } else {
                LogUtil.e("电池读取失败");
                BatteryCallBack.onFail();
            }
        });
    }

    /**
     * Unlike readResponse, this does not check the result code before appending. After an overflow
     * reset the chunk is still passed to BLEDataAnalysisHandle, but it is not kept in the buffer.
     */
    private final BleReadResponse sportReadResponse = new BleReadResponse() {
        @Override
        public void onResponse(int code, byte[] data) {
            LogUtil.d("读取到运动数据: " + ByteAndStringUtil.bytesToHexString(data));
            try {
                System.arraycopy(data, 0, recvBuffer, recvLength, data.length);
                recvLength += data.length;
            } catch (Exception e) {
                e.printStackTrace();
                recvLength = 0;
                recvState = 0;
                pkg_dataLen = 0;
            }
            BLEDataAnalysisHandle.handleDataFromRead(data);
            phaserRecvBuffer();
        }
    };

    /**
     * 写入数据
     *
     * @param data
     */
    protected void writeData(byte[] data) {
        // HeTang watches return here without writing, and without any callback either.
        if (!isConnect()) {
            LogUtil.e("设备断开不能写入命令");
            return;
        }
        if (ProtocolUtil.getInstance().isWatchForH()) {
            return;
        } else {
            BleManager.getInstance().writeCommand(mac, data, code -> {
                if (code == REQUEST_SUCCESS) {
                    LogUtil.i("命令写入成功  value =" + ByteAndStringUtil.bytesToHexString(data));
                } else {
                    // A failed write sets type from byte 1 and passes the command to
                    // AnalysisWriteCmdData, so data must have at least two bytes on this path.
                    type = data[1];
                    AnalysisWriteCmdData.analysisSportCmdStatues(data);
                    LogUtil.e("命令写入失败： type =" + type + "连接状态:" + isConnect());
                }
            });
        }

    }

    /**
     * 解绑
     *
     * @param data
     */
    protected void writeUnBind(byte[] data, BleWriteResponse responseCode) {
        // The caller's BleWriteResponse is not called when the device is disconnected, so the
        // caller gets no result at all in that case.
        if (!isConnect()) {
            LogUtil.e("设备断开不能写入命令");
            return;
        }

        BleManager.getInstance().writeCommand(mac, data, responseCode);
    }

    /**
     * 发送开始包
     *
     * @param data
     */
    protected void writeStartData(byte[] data) {
        if (!isConnect()) {
            LogUtil.e("设备断开不能写入命令");
            return;
        }

        // The start packet is sent through the same writeCommand path as other commands. The
        // result is only logged.
        BleManager.getInstance().writeCommand(mac, data, code -> {
            if (code == REQUEST_SUCCESS) {
                LogUtil.d("发送开始包" + ByteAndStringUtil.bytesToHexString(data));
            } else {
                LogUtil.e("发送开始包失败");
            }
        });

    }


    /**
     * 写入瑞昱表盘数据
     *
     * @param data
     */
    protected void writeRYDial(byte[] data) {
        if (!isConnect()) {
            LogUtil.e("设备断开不能写入命令");
            return;
        }
        // Dial data goes through writeDailRuiYu with no result callback at this level.
        BleManager.getInstance().writeDailRuiYu(mac, data);
    }

    /**
     * 接收数据
     */
    private final BleReadResponse readResponse = new BleReadResponse() {
        @Override
        public void onResponse(int code, byte[] data) {
            // A failed read returns before the buffer is touched, so partial packet state is kept
            // for the next read.
            if (code != REQUEST_SUCCESS) {
                LogUtil.e("读取数据失败 code ==" + code);
                return;
            }
            LogUtil.d("有通知读取数据: " + ByteAndStringUtil.bytesToHexString(data));
            byte type = data[1];
            try {
                System.arraycopy(data, 0, recvBuffer, recvLength, data.length);
                recvLength += data.length;
            } catch (Exception e) {
                e.printStackTrace();
                recvLength = 0;
                recvState = 0;
                pkg_dataLen = 0;
            }
            BLEDataAnalysisHandle.handleDataFromRead(data);
            phaserRecvBuffer();
        }
    };


    /**
     * 组包过程
     */
    private synchronized void phaserRecvBuffer() {

        // State 0 looks for the 0xaa sync byte and moves it to index 0. For example, with
        // recvLength 10 and 0xaa at index 2, eight bytes are shifted, recvLength becomes 8 and the
        // state becomes 1. With no 0xaa, the whole buffer is discarded.
        if (recvState == 0) {
            for (int i = 0; i < recvLength; i++) {
                if (recvBuffer[i] == (byte) 0xaa) {
                    int num = recvLength - i;
                    System.arraycopy(recvBuffer, i, recvBuffer, 0,
                            num);
                    recvLength -= i;
                    recvState = 1;
                    break;
                }
            }
            if (recvState != 1) {
                recvLength = 0;
            }
        }

        if (recvState == 1) {   // 接收头部信息
            // Fewer than 8 bytes means the header is incomplete. The bytes are kept in state 1 and
            // parsing resumes on the next read.
            if (recvLength < 8) {
                LogUtil.e("receiveState != 1");
                return;
            }

            // The header is byte 0 = 0xaa, byte 1 = type, bytes 2 and 3 = body length
            // (little-endian), and bytes 4 to 7 = timestamp (little-endian). For example, bytes 2
            // and 3 of 0x10 and 0x01 give a length of 0x0110, which is 272.
            pkg_type = recvBuffer[1] & 0xFF;
            type = recvBuffer[1] & 0xFF;
            pkg_dataLen = (recvBuffer[2] & 0xFF)
                    | ((recvBuffer[3] & 0xFF) << 8);
            pkg_timeStamp = (recvBuffer[4] & 0xFF)
                    | ((recvBuffer[5] & 0xFF) << 8)
                    | ((recvBuffer[6] & 0xFF) << 16)
                    | ((recvBuffer[7] & 0xFF) << 24);
            // A zero-length packet has no body, so the parser goes back to state 0 and
            // AnalysisSportData is not called for it.
            if (pkg_dataLen == 0) {
                recvState = 0;
            } else {
                recvState = 2;
            }

            // Removes the 8 header bytes by shifting the buffer left. If the copy fails, the
            // method returns with the state already advanced and the header still in place.
            if (checkArrayCopy(recvBuffer, 8, recvBuffer, 0, recvLength - 8)) {
                recvLength -= 8;
            } else {
                return;
            }
        }

        if (recvState == 2) {
            // The body is incomplete, so the parser stays in state 2 with the header already
            // removed, and the next read call continues from here.
            if (recvLength < pkg_dataLen) {
                LogUtil.e("接收的数据大于pkg_dataLen：recvLength= " + recvLength + " pkg_dataLen= " + pkg_dataLen);
                return;
            }
            // Copies exactly pkg_dataLen bytes out, shifts any following bytes down and goes back
            // to state 0. Only one packet is handled per call, and the leftover bytes are scanned
            // again on the next read.
            byte[] data = new byte[pkg_dataLen];
            System.arraycopy(recvBuffer, 0, data, 0, pkg_dataLen);
            System.arraycopy(recvBuffer, pkg_dataLen, recvBuffer, 0, recvLength
                    - pkg_dataLen);
            recvLength -= pkg_dataLen;
            recvState = 0;
            AnalysisSportData.analysisSportData(pkg_type, pkg_timeStamp, data);
        }


        // When the buffer has been fully used up and the last type is a sport type,
        // SportDataCallBack gets that type with an empty string.
        if (recvLength <= 0) {
            if (CommandUtil.isSportData(type)) {
                SportDataCallBack.onSportData(type, "");
            } else {
                LogUtil.e("当前不是运动数据");
            }
        }

    }

    /**
     * arraycopy，越界时返回false
     */
    private static boolean checkArrayCopy(byte[] src, int srcPos, byte[] dest,
                                          int destPos, int length) {
        // Only ArrayIndexOutOfBoundsException is caught and turned into false. The caller then
        // skips the length update and stops parsing for this call.
        try {
            System.arraycopy(src, srcPos, dest, destPos, length);
            return true;
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            return false;
        }
    }

}
