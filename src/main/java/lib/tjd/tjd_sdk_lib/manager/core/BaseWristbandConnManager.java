/*
 * Manages one BLE wristband connection. The constructor reads the SDK config, registers a receiver
 * for adapter on/off and ACL broadcasts, builds the concrete service through initConnService, and
 * sets its UUIDs from the configured product. connectDevice turns a MAC into a device.
 * connectGattDevice then checks preconditions, stores the MAC and reports CONNECTING.
 * connectOrScan either connects at once or, when the device has no cached name, scans until the
 * device is seen or a 15 s ScanTimeoutTask fires. setConnState sends each state to all registered
 * listeners, and after a connection exception it schedules a reconnect to the stored MAC unless
 * the user disconnected. All delayed work shares one main-thread Handler, and several paths clear
 * every pending task on it before posting their own.
 */
package lib.tjd.tjd_sdk_lib.manager.core;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.UUID;

import lib.tjd.tjd_bt_lib.core.scan.BleScanner;
import lib.tjd.tjd_bt_lib.core.scan.ScanListener;
import lib.tjd.tjd_bt_lib.device.BleDevice;
import lib.tjd.tjd_bt_lib.enums.BtConnState;
import lib.tjd.tjd_data_lib.dataProcessor.wristband.WristbandDataPackerUtils;
import lib.tjd.tjd_data_lib.enums.wristband.WristbandInteractiveStateEnum;
import lib.tjd.tjd_sdk_lib.callback.BtConnCallback;
import lib.tjd.tjd_sdk_lib.callback.WatchDataCallback;
import lib.tjd.tjd_sdk_lib.callback.WristbandDataCallback;
import lib.tjd.tjd_sdk_lib.cfg.BtConfig;
import lib.tjd.tjd_sdk_lib.cfg.custom.CustomProductDifferencesCfg;
import lib.tjd.tjd_sdk_lib.enums.DeviceType;
import lib.tjd.tjd_sdk_lib.manager.BtSDK;
import lib.tjd.tjd_sdk_lib.manager.core.wristband.BaseDataHandService;
import lib.tjd.tjd_sdk_lib.manager.core.wristband.WristbandUuid;
import lib.tjd.tjd_sdk_lib.manager.extend.serviceChara.ServiceChara;
import lib.tjd.tjd_sdk_lib.utils.ShareUtils;
import lib.tjd.tjd_utils_lib.log.BtLogManager;
import lib.tjd.tjd_utils_lib.utils.BtUtil;

abstract class BaseWristbandConnManager {

    //设备名称为空时,是否正在等待扫描到该设备
    boolean hadScanDevice;

    /**
     * Main-looper handler shared by the reconnect, scan-stop, HONOR-delay and scan-timeout tasks;
     * removeCallbacksAndMessages(null) on it cancels all of them at once.
     */
    Handler mainHandler;

    BleStateReceiver stateReceiver;

    /**
     * Created by initConnService in the constructor; every actual connect and disconnect is
     * delegated to it.
     */
    public BaseConnService connService = null;

    private BluetoothAdapter bluetoothAdapter;

    /**
     * Only assigned in the constructor, where a default BtConfig replaces a missing SDK config, so
     * it is non-null once construction finishes.
     */
    private BtConfig btConfig = null;

    //本次发起连接请求是否还没有回调，因为有可能本次请求引发的回调还没来，但是有可能接着就又连了，所以就拦截了，不要引发错误
    protected boolean connRequestPending;

    /**
     * Listeners for both connection and adapter state; being a set, registering the same object
     * twice keeps one entry.
     */
    public HashSet<BtConnCallback> connCallbacks;

    /**
     * Null until the first setConnState call; isBtConnected compares it with CONNECTED.
     */
    protected BtConnState connState;

    //    ----------------------------回调------------------------
    protected DataDispatcher callbackDispatcher;

    //判断是不是手动断开的按钮，如果是，那么后续就不用重连了
    private boolean handDisconnected;

    /**
     * 是否已经对设备名称进行过检测了
     */
    private boolean nameCheckFlag;

    /**
     * 缓存的设备Gatt
     */
    private BluetoothGatt cachedGatt;

    private WristbandInteractiveStateEnum interactiveState;

    public BaseWristbandConnManager() {
        hadScanDevice = false;
        stateReceiver = new BleStateReceiver();
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        connRequestPending = false;
        handDisconnected = false;
        nameCheckFlag = false;//默认还没检测过
        cachedGatt = null;
        connCallbacks = new HashSet<>();
        interactiveState = WristbandInteractiveStateEnum.IDLE;
        connState = null;
        callbackDispatcher = new DataDispatcher();
        mainHandler = new Handler(Looper.getMainLooper());

        btConfig = BtSDK.getInstance().getBtConfig();
        if (btConfig == null) {
            btConfig = new BtConfig();
        }

        startListen();
        // connService must exist before applyProductUuids runs, because that method calls cfgUUID
        // on it.
        connService = initConnService();

        //设置当前的服务和特性是属于什么样的
        applyProductUuids();
    }

    //创建检测状态Filter
    private IntentFilter createStateFilter() {
        IntentFilter filter = new IntentFilter();
        //蓝牙广播监听
        //用户手动改变蓝牙的开启和关闭时
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        //蓝牙连接状态
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        // ACL connect and disconnect broadcasts are only logged by BleStateReceiver; they never
        // change connState.
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        return filter;
    }

    //获取蓝牙适配器
    private void refreshBluetoothAdapter() {
        // Re-read before each MAC lookup so the current default adapter is used after Bluetooth
        // was toggled.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    //蓝牙关闭
    private void notifyBtOff() {
        for (BtConnCallback connCallback : connCallbacks) {
            connCallback.onConnState(BtConnState.STATE_OFF);
        }
    }

    //蓝牙打开
    private void notifyBtOn() {

        for (BtConnCallback callback : connCallbacks) {
            callback.onConnState(BtConnState.STATE_ON);
        }

        //蓝牙打开后是否主动连接mac不为空的设备
        if (null != btConfig && btConfig.isAutoConnAfterBleEnable()) {
            // Only when the config enables it; the reconnect reads the stored MAC 3 s later.
            scheduleReconnect();
        }
    }

    //根据上次连接的mac地址尝试重连
    private void scheduleReconnect() {
        // Clears every pending task on the shared handler, including scan-stop and scan-timeout
        // tasks, so only the latest reconnect runs.
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //其实还是验证一下蓝牙状态，如果还是没有蓝牙，本次重连则取消
                if (!bluetoothAdapter.isEnabled()) {
                    return;
                }

                // MAC saved by the last connectGattDevice that passed verification; an empty value
                // makes the service disconnect instead of connecting.
                String mac = ShareUtils.getInstance().getMac();
                BtLogManager.log("尝试重连, mac = " + mac);
                if (!TextUtils.isEmpty(mac)) {
                    // Goes through verifyConnBefore, so a pending request or an existing link
                    // turns this retry into a no-op.
                    connectDevice(mac);
                } else {
                    connService.disConnectDevice();
                }
            }
        }, 3000);
    }

    public void connectDevice(String mac) {
        //重新获取一下蓝牙适配器
        refreshBluetoothAdapter();
        // getRemoteDevice throws IllegalArgumentException for a malformed address, which happens
        // before verifyConnBefore's own MAC check can run.
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(mac);
        connectGattDevice(device);
    }

    public void disConnectDevice() {
        BtLogManager.log("=====>手动处理断开");
        // Marks the disconnect as user-initiated so setConnState skips auto-reconnect;
        // connectOrScan clears the mark on the next attempt.
        handDisconnected = true;
        // Clearing the pending flag lets verifyConnBefore accept the next connect request.
        connRequestPending = false;
        connService.disConnectDevice();
    }

    public BaseConnService getBaseConnService() {
        return connService;
    }

    public BtConnState getBtConnState() {
        return connState;
    }

    public DeviceType getDeviceType() {
        return DeviceType.WRISTBAND;
    }

    public WristbandInteractiveStateEnum getWristbandInteractiveStateEnum() {
        return interactiveState;
    }

    public boolean isBtConnected() {
        boolean isSysConn = isBaseConnected();
        BtConnState state = getBtConnState();

        BtLogManager.log("isConnected = " + isSysConn);
        BtLogManager.log("connState = " + state);

        // Both must hold: the service's link is up and the last reported state is CONNECTED; for
        // example, link up while the state is still CONNECTING gives false.
        return isSysConn && state == BtConnState.CONNECTED;
    }

    public boolean isHandDisConn() {
        return handDisconnected;
    }

    public boolean isMutualRunning() {
        // Assumes connService is a BleConnManagerImpl; any other type makes this cast throw
        // ClassCastException.
        return ((BleConnManagerImpl) connService).writing;
    }

    public void registerConnCallback(BtConnCallback callback) {
        if (!connCallbacks.contains(callback)) {
            connCallbacks.add(callback);
        }
    }

    public void registerWatchCallback(WatchDataCallback callback) {
        callbackDispatcher.addWatchCallback(callback);
    }

    public void registerWristbandCallback(WristbandDataCallback callback) {
        callbackDispatcher.addWristbandCallback(callback);
    }

    public void setOtherDataHandImpl(BaseDataHandService baseDataHandService) {
        callbackDispatcher.setDataHandService(baseDataHandService);
    }

    public void startListen() {
        try {
            Context context = BtSDK.getContext();
            if (context != null) {
                // Any failure, such as no context being available, is printed and ignored, so the
                // manager then gets no adapter broadcasts.
                context.registerReceiver(stateReceiver, createStateFilter());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopListen() {
        try {
            // unregisterReceiver throws if the receiver was never registered, for example when
            // startListen found no context; the exception is caught here.
            BtSDK.getContext().unregisterReceiver(stateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unRegisterConnCallback(BtConnCallback callback) {
        if (connCallbacks.contains(callback)) {
            connCallbacks.remove(callback);
        }
    }

    public void unRegisterWatchCallback(WatchDataCallback callback) {
        callbackDispatcher.removeWatchCallback(callback);
    }

    public void unRegisterWristbandCallback(WristbandDataCallback callback) {
        callbackDispatcher.removeWristbandCallback(callback);
    }

    //设定产品的服务和特性
    private void applyProductUuids() {
        // Runs once from the constructor; the configured product decides which UUID sets the
        // service is given.
        switch (btConfig.getWristbandProduct()) {
            case TFIT:

                connService.cfgUUID(WristbandUuid.getTfit(), false);

                break;
            case LEFUN:

                connService.cfgUUID(WristbandUuid.getLefun(), false);

                break;
            case LEFUN_TFIT:

                connService.cfgUUID(WristbandUuid.getLefun(), false);

                // LEFUN_TFIT hands both sets to the service: Lefun first with flag false, then
                // Tfit with flag true.
                connService.cfgUUID(WristbandUuid.getTfit(), true);

                break;
            case CUSTOM:
                CustomProductDifferencesCfg customProductDifferencesCfg = btConfig.getCustomProductDifferencesCfg();
                // If any of the three UUIDs is missing, the service gets no UUIDs and the request
                // head stays unchanged; only a log line is written.
                if (customProductDifferencesCfg == null || customProductDifferencesCfg.getUuid_Service() == null
                        || customProductDifferencesCfg.getUuid_CharaWrite() == null
                        || customProductDifferencesCfg.getUuid_CharaNotify() == null) {
                    BtLogManager.log("请配置 customProductDifferencesCfg ");
                    return;
                }

                UUID uuid_sevice = customProductDifferencesCfg.getUuid_Service();

                UUID uuid_write = customProductDifferencesCfg.getUuid_CharaWrite();
                UUID uuid_notify = customProductDifferencesCfg.getUuid_CharaNotify();

                ServiceChara serviceUuid = new ServiceChara(uuid_sevice, uuid_write, uuid_notify);

                connService.cfgUUID(serviceUuid, false);

                //针对自定义产品，还需要重新设定一下请求包头
                WristbandDataPackerUtils.setRequestHead(customProductDifferencesCfg.getRequestHead());

                break;
        }
    }

    //系统的连接状态
    protected boolean isBaseConnected() {

        // Returns false while connService is still null, for example inside the constructor before
        // initConnService returns.
        return connService != null && connService.isConnected();
    }

    //连接请求标志归零
    protected void resetConnRequest() {
        connRequestPending = false;
    }

    //名称不为空时直接连接,否则先扫描缓存设备名称再连接
    private void connectOrScan(final BluetoothDevice device) {
        String brandString = android.os.Build.BRAND;
        // Reset at the start of every attempt, so a later CONNEXCEPTION can trigger auto-reconnect
        // again even after a manual disconnect.
        nameCheckFlag = false;
        handDisconnected = false;
        // getName gives null or empty when the system has no name cached for this device, which
        // sends the flow down the scan branch.
        String deviceName = device.getName();
        if (!TextUtils.isEmpty(deviceName)) {
            if (cachedGatt != null) {
                BtLogManager.log("已经有过设备缓存信息,刷新后,开始连接");
            }

            // On OPPO and VIVO phones a scan runs alongside the connection attempt and is stopped
            // after 15 s, unless a later removeCallbacksAndMessages cancels that stop task.
            if (brandString.equalsIgnoreCase("OPPO") || brandString.equalsIgnoreCase("VIVO")) {
                BleScanner.getInstance().startScan();

                //15s后停止扫描
                long delayTime = 15 * 1000L;
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BleScanner.getInstance().stopScan();
                    }
                }, delayTime);
            }

            //执行连接
            connService.connectDevice(device);

        } else {
            BtLogManager.log("名称为空，需要开启一下扫描来缓存一下设备名称");

            // Arms both the listener below and the 15 s timeout; the first one to see it true
            // clears it.
            hadScanDevice = true;

            BleScanner.getInstance().registerScanListener(new ScanListener() {
                @Override
                public void onFailure(int errorCode) {
                    BtLogManager.log("onScanFailed====>" + errorCode);
                }

                @Override
                public void onScan(BleDevice bleDevice) {
                    BtLogManager.log("hadScanDeviceFlag=====>" + hadScanDevice + "///扫描到的设备:" + bleDevice.toString());

                    // After a match or a timeout has cleared the flag, results are ignored; after
                    // a timeout the listener stays registered and just returns here.
                    if (!hadScanDevice) {
                        return;
                    }

                    // The address comparison ignores case, so upper- and lower-case MAC strings
                    // still match.
                    if (bleDevice != null && bleDevice.getMac().equalsIgnoreCase(device.getAddress())) {

                        BleScanner.getInstance().unRegisterScanListener(this);

                        // Clearing the flag, then every handler task including the pending
                        // ScanTimeoutTask, keeps the timeout path from starting a second
                        // connection.
                        hadScanDevice = false;

                        //延迟任务停止
                        mainHandler.removeCallbacksAndMessages(null);
                        //停止扫描
                        BleScanner.getInstance().stopScan();
                        BtLogManager.log("扫描到设备了，停止扫描，然后再连接");
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Connects by MAC 3 s after the scan stopped; this call goes
                                // straight to the service without verifyConnBefore.
                                connService.connectDevice(bleDevice.getMac());
                            }
                        }, 3000);
                    }
                }
            });

            BleScanner.getInstance().startScan();

            //15s扫描超时
            long delayTime = 15 * 1000L;
            // If no match arrives within 15 s, ScanTimeoutTask stops the scan and connects anyway.
            mainHandler.postDelayed(new ScanTimeoutTask(this, device), delayTime);
        }
    }

    protected final void setConnState(BtConnState connState) {
        // Stored before listeners are notified, so a listener calling getBtConnState already sees
        // the new value.
        this.connState = connState;
        BtLogManager.log("当前连接状态:" + this.connState);
        //回调所有回调者
        for (BtConnCallback btConnCallback : connCallbacks) {
            // Every listener gets every state, repeats included; afterwards only CONNEXCEPTION,
            // with autoReConn enabled and no manual disconnect, schedules a reconnect 3 s later.
            btConnCallback.onConnState(connState);
        }
        //相应的事件处理
        //判断手动处理断开，如果失败那么不必重连，只有是异常的时候才重连
        if (connState == BtConnState.CONNEXCEPTION && null != btConfig && !isHandDisConn() && btConfig.isAutoReConn()) {
            //等一会再重连
            scheduleReconnect();
        }
    }

    //连接前验证
    private boolean verifyConnBefore(String mac) {
        // Each failed check logs, returns false and drops the request without touching connState
        // or the stored MAC.
        if (!BtUtil.isBLeEnabled()) {
            BtLogManager.log("verifyConnBefore，蓝牙没有打开呢！");
            return false;
        }

        // BtUtil decides what a valid address is; the log notes it must be upper case and
        // non-empty.
        if (!BtUtil.isRightBleMacAddress(mac)) {
            BtLogManager.log("verifyConnBefore，mac地址都不对,地址要注意大写,且不能为空！！！！！");
            return false;
        }

        // A request still awaiting its callback blocks new ones, so repeated connect calls do not
        // stack.
        if (connRequestPending) {
            BtLogManager.log("verifyConnBefore，ble-当前已经发出了连接请求，还没响应，不需要再发送这次请求");
            return false;
        }

        //当前已经连接上了，不用重连
        if (null != connService && connService.isConnected()) {
            // An existing link also blocks the request, so reconnect attempts while connected do
            // nothing.
            BtLogManager.log("verifyConnBefore，已经是连接的，，不需要花里胡哨的了");
            return false;
        }
        return true;
    }

    protected boolean isConnRequestPending() {
        return connRequestPending;
    }

    private void connectGattDevice(BluetoothDevice bluetoothDevice) {
        String mac = bluetoothDevice.getAddress();
        if (verifyConnBefore(mac)) {
            BtLogManager.log("当前实际发出连接请求的设备是:" + bluetoothDevice.getAddress() + bluetoothDevice.getName());
            // Saved before connecting so scheduleReconnect can later retry this address.
            ShareUtils.getInstance().setMac(mac);
            //连接处理中...
            setConnState(BtConnState.CONNECTING);

            String mobilePhoneBrands = android.os.Build.BRAND;
            BtLogManager.log("发起连接的手机型号:" + mobilePhoneBrands);
            //荣耀手机:先连接一次再断开,延迟后再正式连接
            if ("HONOR".equalsIgnoreCase(mobilePhoneBrands)) {
                // On HONOR phones a throwaway GATT connection with an empty callback is opened and
                // dropped at once, then the real attempt runs 1 s later.
                BluetoothGatt bluetoothGatt = bluetoothDevice.connectGatt(BtSDK.getContext(), false, new BluetoothGattCallback() {
                });

                BtLogManager.log("bluetoothGatt" + bluetoothGatt.getDevice().toString());

                bluetoothGatt.disconnect();
                // Clears all pending handler tasks, such as a queued reconnect, before queueing
                // the delayed connect.
                mainHandler.removeCallbacksAndMessages(null);
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        connectOrScan(bluetoothDevice);
                    }
                }, 1000);

            } else {
                connectOrScan(bluetoothDevice);

            }
        }
    }

    //初始化命令发送配置
    abstract BaseConnService initConnService();

    /**
     * No-op by default; subclasses may override it.
     */
    protected void onReset() {

    }

    protected void setInteractiveState(WristbandInteractiveStateEnum state) {
        interactiveState = state;
    }


    //消息广播监听
    private class BleStateReceiver extends BroadcastReceiver {

        /**
         * 1. 监听蓝牙的关闭和打开状态
         * 2. 监听设备的连接和断开状态
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            BtLogManager.log("BleStateReceiver " + action);
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // The ERROR default matches no case, so an intent without the state extra is only
                // logged.
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                        BluetoothAdapter.ERROR);
                switch (blueState) {
                    case BluetoothAdapter.STATE_TURNING_ON:
                        BtLogManager.log("当前系统蓝牙正在打开......");
                        break;
                    case BluetoothAdapter.STATE_ON:
                        BtLogManager.log("当前系统蓝牙处于开启状态");
                        // STATE_ON notifies listeners and may schedule an automatic reconnect.
                        notifyBtOn();
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        BtLogManager.log("当前系统蓝牙正在关闭......");
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        BtLogManager.log("当前系统蓝牙处于关闭状态");
                        notifyBtOff();
                        break;
                }
            } else {
                //获取发送广播的设备
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // ACL events stop at logging the device; they do not reach setConnState.
                if (null == device) {
                    BtLogManager.log("设备为空，不需要往后执行......");
                    return;
                }
                String name = device.getName();
                String address = device.getAddress();
                BtLogManager.log("跟本次广播相关的设备===>" + name + "/" + address);
            }
        }
    }
}
