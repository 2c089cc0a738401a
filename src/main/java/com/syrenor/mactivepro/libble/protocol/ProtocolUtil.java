/*
 * Acts as a process-wide singleton front end over the BLE stack. init builds the BleManager,
 * ScanManager, ConnectManager and AppSendCmdToDeviceWrapper, registers SyncDataCallBack and a
 * connection listener for the stored MAC, and then starts auto-reconnect. The platform checks read
 * the saved hex scan record from BLESDKLocalData and parse it with BleBeaconUtil. They match its
 * "ID" or "company" entry against the prefixes declared here, record the result in plantType and
 * initialise the matching SDK manager. Status changes come back through statusChangeListener, and
 * most other public methods forward one call to the command wrapper, so setContext and init must
 * run first.
 */
package com.syrenor.mactivepro.libble.protocol;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.garmetor.wristband2.WristbandApplication;
import com.garmetor.wristband2.utils.WristbandLog;
import com.inuker.bluetooth.library.Constants;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.inuker.bluetooth.library.utils.BluetoothUtils;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.bluetooth.BluetoothHelper;
import com.syrenor.mactivepro.libble.callback.ConnectStatuesCallBack;
import com.syrenor.mactivepro.libble.callback.MtuChangeCallback;
import com.syrenor.mactivepro.libble.callback.SyncDataCallBack;
import com.syrenor.mactivepro.libble.entity.GPSSportEntity;
import com.syrenor.mactivepro.libble.entity.SyncUserInfo;
import com.syrenor.mactivepro.libble.entity.SyncWeatherData;
import com.syrenor.mactivepro.libble.entity.WorshipData;
import com.syrenor.mactivepro.libble.manage.BleManager;
import com.syrenor.mactivepro.libble.manage.ConnectManager;
import com.syrenor.mactivepro.libble.manage.ScanManager;
import com.syrenor.mactivepro.libble.manage.ht.HeTangSDKManage;
import com.syrenor.mactivepro.libble.manage.huiding.HuiDingSDKManage;
import com.syrenor.mactivepro.libble.manage.njj.RuiYuSdkManage;
import com.syrenor.mactivepro.libble.manage.tjd.TJDSdkManage;
import com.syrenor.mactivepro.libble.protocol.cmd.AppSendCmdToDeviceWrapper;
import com.syrenor.mactivepro.libble.protocol.cmd.IAppSendCmdToDeviceWrapper;
import com.syrenor.mactivepro.libble.protocol.entity.AlarmClockInfo;
import com.syrenor.mactivepro.libble.protocol.entity.CommonSetEntity;
import com.syrenor.mactivepro.libble.protocol.entity.DeviceInfo;
import com.syrenor.mactivepro.libble.protocol.entity.MedicineInfo;
import com.syrenor.mactivepro.libble.utils.BleBeaconUtil;
import com.syrenor.mactivepro.libble.utils.ByteAndStringUtil;
import com.syrenor.mactivepro.libble.utils.FormateUtil;
import com.syrenor.mactivepro.libcommon.utils.GsonUtils;
import com.syrenor.mactivepro.libble.utils.LogFileUtil;
import com.syrenor.mactivepro.libcommon.entity.ScheduleBean;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libdatabase.entity.BloodOxyData;
import com.syrenor.mactivepro.libdatabase.entity.HeartData;
import com.syrenor.mactivepro.libdatabase.entity.SleepInfo;
import com.syrenor.mactivepro.libdatabase.entity.StepData;
import com.velraro.ble.BleApplication;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class ProtocolUtil {

    /**
     * Platform of the bound device, kept in plantType. UNDETERMINED is the starting value and the
     * one clearPlantType restores. The scan-record checks below assign HETANG, HUIDING, TENGJINDA
     * or NJJ when their prefix matches.
     */
    public enum Plan {
        UNDETERMINED,//未确定
        WATCH, //手表
        HETANG,//和唐
        HUIDING,//汇顶
        TENGJINDA,//腾晋达
        NJJ
    }

    /**
     * scanManager, connectManager and sendCmdToDeviceWrapper stay null until init runs initBle.
     * Methods that use them without a null check throw NullPointerException if called earlier.
     */
    private ScanManager scanManager;
    private ConnectManager connectManager;
    private IAppSendCmdToDeviceWrapper sendCmdToDeviceWrapper;
    /**
     * Built together with the instance, unlike the managers above, so connectBond does not depend
     * on init.
     */
    private final BluetoothHelper bluetoothHelper = new BluetoothHelper();
    /**
     * Name filter that startSearchDevice passes to ScanManager.startScan.
     */
    public static final String FLIT_NAME = "UW";//过滤广播名
    public static final String FLIT_NAME_HE_TANGGT3 = "GT3";//过滤广播名
    public static final String FLIT_NAME_HE_TANG520 = "520";//过滤广播名
    public static final String FLIT_ADV_TJD = "544A4452";//过滤广播ID
    public static final String FLIT_CPID_HE_TANG1 = "5442";//公司id,和唐科技
    public static final String FLIT_CPID_HE_TANG2 = "4854";//公司id,和唐科技
    public static final String HUIDING_ID = "4858";//公司id,汇顶
    /**
     * HETENG_ID and HETENG_ID_1 hold the same values as FLIT_CPID_HE_TANG2 and FLIT_CPID_HE_TANG1.
     * isWatchForH compares against the HETENG_ pair.
     */
    public static final String HETENG_ID = "4854";//公司id,和唐
    public static final String HETENG_ID_1 = "5442";//公司id,和唐
    /**
     * NJYID is matched against the start of the parsed "ID" entry. The two *Company values are
     * matched against the start of the "company" entry by the OTA checks.
     */
    private static final String NJYID = "BCBC";//宁健源
    private static final String NJYIDCompany = "FF0101";//宁健源ota
    private static final String JIELIEICompany = "FF0102";//杰理ota
    /**
     * One-time guards, so each SDK init path runs at most once per process. isInit plays the same
     * role for init, and deinit does not reset any of them.
     */
    private boolean huiDingIsInit = false;
    private boolean heTangIsInit = false;
    private boolean isInit = false;
    private Application context;
    /**
     * Created lazily by init or syncDeviceData, and set to null by deinit.
     */
    private SyncDataCallBack mSyncCallBack;
    /**
     * reConnectDevice checks this first. The disconnect listener, setOpenReConnect and init all
     * reconnect through that method, so false stops all of them. reConnectHDevice and
     * reConnectHDDevice do not read it.
     */
    private boolean isOpenReConnect = true;//是否开启自动回连
    /**
     * While true, each platform check only compares plantType and skips parsing the scan record.
     * setIsSure is what sets it, and clearPlantType resets it.
     */
    private boolean isSure = false;//是否有确定的设备

    /**
     * The platform checks write this even while isSure is false, so when several checks run, the
     * last one that matches wins. Its value only decides results once isSure is true.
     */
    private Plan plantType = Plan.UNDETERMINED;//手表平台

    /**
     * Resetting both fields makes the next platform check parse the stored scan record again.
     */
    public void clearPlantType() {
        this.plantType = Plan.UNDETERMINED;
        this.isSure = false;
    }

    public void setIsSure() {
        this.isSure = true;
    }

    private ProtocolUtil() {
    }

    /**
     * init does not keep its Application argument. The platform checks pass this field to the SDK
     * init methods, so setContext must be called before them or those methods receive null.
     */
    public void setContext(Application context) {
        this.context = context;
    }

    private static ProtocolUtil instance;

    /**
     * Lazily created with double-checked locking on the class. The constructor is private, so this
     * is the only way to obtain the instance.
     */
    public static ProtocolUtil getInstance() {
        if (instance == null) {
            synchronized (ProtocolUtil.class) {
                if (instance == null) {
                    instance = new ProtocolUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Enabling starts one reconnect attempt at once. Disabling only blocks later reconnectDevice
     * calls and leaves an existing connection as it is.
     */
    public void setOpenReConnect(boolean openReConnect) {
        this.isOpenReConnect = openReConnect;
        if (openReConnect) {
            ProtocolUtil.getInstance().reConnectDevice();
        }
    }

    /**
     * isInit is set before any work, so a second call, even one after deinit, returns immediately.
     * Order matters here: initBle must create connectManager before registerConnectStatue and
     * isBluetoothOpen run. isBluetoothOpen reports false while connectManager is null, and then no
     * reconnect would start.
     */
    public void init(Application context) {
        if (isInit)
            return;
        isInit = true;
        initBle(context);//ble 初始化
        if (mSyncCallBack == null) {
            mSyncCallBack = new SyncDataCallBack();
        }
        mSyncCallBack.registerCallBacks();
        registerConnectStatue();
        if (isBluetoothOpen())
            ProtocolUtil.getInstance().reConnectDevice();
        // Installs a process-wide RxJava error handler that only logs. Without it, RxJava passes
        // undeliverable errors to the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Log.d("onRxJavaErrorHandler", "" + throwable);
            }
        });
    }

    /**
     * Initialises BleApplication with debug enabled, then HuiDingSDKManage. Only isHuiDingWatch
     * calls it, on a positive match.
     */
    private void initHuiding(Application context) {
        if (huiDingIsInit)
            return;
        huiDingIsInit = true;
        BleApplication.init(context);
        BleApplication.setDebugEnable(true);
        HuiDingSDKManage.getInstance().init(context);
    }

    /**
     * Same one-time pattern for WristbandApplication. Every WristbandLog message is appended to
     * the log file as "tag:msg" through LogFileUtil, using the context argument rather than the
     * field.
     */
    private void initHetang(Application context) {
        if (heTangIsInit)
            return;
        heTangIsInit = true;
        WristbandApplication.init(context);
        WristbandApplication.setDebugEnable(true);
        WristbandLog.setLogger(new WristbandLog.Logger() {
            @Override
            public void log(int level, String tag, String msg) {
                LogFileUtil.writeLogToFile(context, tag + ":" + msg);
            }
        });
        HeTangSDKManage.getInstance().init(context);
    }


    /**
     * Initialises BleManager first, then creates new scan, command and connect managers. init's
     * guard keeps this to a single run.
     */
    private void initBle(Application context) {
        BleManager.getInstance().init(context);
        scanManager = new ScanManager();
        sendCmdToDeviceWrapper = new AppSendCmdToDeviceWrapper();
        connectManager = new ConnectManager();
    }


    //监听连接状态回调
    private final BleConnectStatusListener statusChangeListener = new BleConnectStatusListener() {

        // Registered for one MAC by registerConnectStatue, and removed by unregisterConnectStatue
        // or unBindDevice.
        @Override
        public void onConnectStatusChanged(String mac, int status) {
            LogUtil.d("状态改变");
            // On connect it only forwards the MAC to ConnectStatuesCallBack. On disconnect it
            // stops any running scan, reports the disconnect, then calls reConnectDevice. That
            // call returns early when auto-reconnect is off, no valid MAC is stored or Bluetooth
            // is off.
            if (status == Constants.STATUS_CONNECTED) {
                //onConnected
                ConnectStatuesCallBack.onConnected(mac);
            } else if (status == Constants.STATUS_DISCONNECTED) {
                //onDisconnected
                BleManager.getInstance().scanStop();
                ConnectStatuesCallBack.onDisConnected(mac);
                ProtocolUtil.getInstance().reConnectDevice();
            }
        }
    };

    /**
     * 注册连接监听状态
     */
    public void registerConnectStatue() {
        // Registers for the MAC stored at call time. With no stored MAC nothing is registered, so
        // after a device is bound this must be called again to receive its status changes.
        String macAddress = BLESDKLocalData.getInstance().getMacAddress();
        if (!TextUtils.isEmpty(macAddress)) {
            BleManager.getInstance().registerConnection(macAddress, statusChangeListener);
        }
    }

    /**
     * 解绑连接监听状态
     */
    public void unregisterConnectStatue() {
        // Uses the MAC stored now, so it removes the listener only if that address is unchanged
        // since registerConnectStatue.
        String macAddress = BLESDKLocalData.getInstance().getMacAddress();
        if (!TextUtils.isEmpty(macAddress)) {
            BleManager.getInstance().unRegistConnection(macAddress, statusChangeListener);
        }
    }

    //请求MTU，失败时回调默认值20
    public void requestMtu(String mac, int mtu) {
        // Status 0 counts as success, and the negotiated value is forwarded; any other status
        // reports failure with 20. Example: a request for 247 that returns status 0 with 185 calls
        // onMtuChange(true, 185). A non-zero status calls onMtuChange(false, 20), whatever mtu1
        // holds.
        BleManager.getInstance().requestMtu(mac, mtu, (isSuccess, mtu1) -> {
            LogUtil.d(isSuccess + " ->MtuChangeCallback isSuccess-->" + String.valueOf(mtu1));
            if (isSuccess == 0) {
                MtuChangeCallback.onMtuChange(true, mtu1);
            } else {
                MtuChangeCallback.onMtuChange(false, 20);
            }
        });
    }

    //写数据给设备
    public void writeDataToDevice(byte[] data) {
        // Bytes go to the wrapper with no framing added here. This throws NullPointerException
        // before init.
        sendCmdToDeviceWrapper.writeByteToDevice(data);
    }


    //反初始化
    public void deinit() {
        // Drops the sync callbacks and the connection listener but keeps the managers and isInit.
        // A later init therefore returns at once, while syncDeviceData creates and registers a new
        // SyncDataCallBack.
        if (mSyncCallBack != null) {
            mSyncCallBack.unregisterCallBacks();
            mSyncCallBack = null;
        }
        unregisterConnectStatue();
    }


    /**
     * 设备是否是和唐
     *
     * @return
     */
    public boolean isWatchForH() {
        // With isSure set this is a plain comparison. Otherwise the stored scan record is parsed
        // and the first four characters of its "ID" entry are compared with HETENG_ID and
        // HETENG_ID_1. For example, an ID starting "5442" gives subId "5442" and matches. A match
        // records Plan.HETANG and runs initHetang, which works only once. An empty record or ID
        // returns false and leaves plantType unchanged.
        if (isSure) {
            return plantType == Plan.HETANG;
        }
        String scanRecord = BLESDKLocalData.getInstance().getScanRecord();
        boolean isHeTang = false;
        if (!TextUtils.isEmpty(scanRecord)) {
            //解析广播获取ID，前四个字符表示公司id
            Map<?, ?> resultMap = BleBeaconUtil.parseData(ByteAndStringUtil.hexStringToByte(scanRecord));
            String id = (String) resultMap.get("ID");
            if (!TextUtils.isEmpty(id)) {
                String subId = id.substring(0, 4);
                isHeTang = subId.equals(HETENG_ID) || subId.equals(HETENG_ID_1);
            }
        }
        if (isHeTang) {
            plantType = Plan.HETANG;
            initHetang(context);
        }
        return isHeTang;

    }

    /**
     * 设备是否是汇鼎
     *
     * @return
     */
    public boolean isHuiDingWatch() {
        // Same flow as isWatchForH, but only an ID whose first four characters equal HUIDING_ID
        // matches. On a match, initHuiding runs before plantType becomes Plan.HUIDING.
        if (isSure) {
            return plantType == Plan.HUIDING;
        }
        String scanRecord = BLESDKLocalData.getInstance().getScanRecord();
        boolean isHuiDing = false;
        if (!TextUtils.isEmpty(scanRecord)) {
            //解析广播获取ID 以4858开头，前四个字符表示公司id
            Map<?, ?> resultMap = BleBeaconUtil.parseData(ByteAndStringUtil.hexStringToByte(scanRecord));
            String id = (String) resultMap.get("ID");
            if (!TextUtils.isEmpty(id)) {
                isHuiDing = id.substring(0, 4).equals(HUIDING_ID);
            }
        }
        if (isHuiDing) {
            initHuiding(context);
            plantType = Plan.HUIDING;
        }
        return isHuiDing;
    }

    /**
     * 设备是否是腾晋达
     *
     * @return
     */
    public boolean isTJDWatch() {
        // Unlike the prefix checks, FLIT_ADV_TJD may appear anywhere in the ID, so "00" followed
        // by it still matches. TJDSdkManage.init has no guard here and is called on every positive
        // check while isSure is false.
        if (isSure) {
            return plantType == Plan.TENGJINDA;
        }
        String scanRecord = BLESDKLocalData.getInstance().getScanRecord();
        boolean isTJD = false;
        if (!TextUtils.isEmpty(scanRecord)) {
            //解析广播获取ID，判断是否包含腾晋达标识
            Map<?, ?> resultMap = BleBeaconUtil.parseData(ByteAndStringUtil.hexStringToByte(scanRecord));
            String id = (String) resultMap.get("ID");
            if (!TextUtils.isEmpty(id)) {
                isTJD = id.contains(FLIT_ADV_TJD);
            }
        }
        if (isTJD) {
            TJDSdkManage.getInstance().init(context);
            plantType = Plan.TENGJINDA;
        }
        return isTJD;
    }

    /**
     * 设备是否是宁健源手环
     *
     * @return
     */
    public synchronized boolean isNJYWatch() {
        // Synchronized on the instance, as are both OTA checks. An ID starting with NJYID sets
        // Plan.NJJ. RuiYuSdkManage is initialised only when isNJYWatchOTA also finds NJYIDCompany
        // at the start of the "company" entry, so an ID match alone does not initialise it.
        if (isSure) {
            return plantType == Plan.NJJ;
        }
        String scanRecord = BLESDKLocalData.getInstance().getScanRecord();
        boolean isJNY = false;
        if (!TextUtils.isEmpty(scanRecord)) {
            //解析广播获取ID，判断是否以宁健源标识开头
            Map<?, ?> resultMap = BleBeaconUtil.parseData(ByteAndStringUtil.hexStringToByte(scanRecord));
            String id = (String) resultMap.get("ID");
            if (!TextUtils.isEmpty(id)) {
                isJNY = id.startsWith(NJYID);
            }
        }
        if (isJNY) {
            plantType = Plan.NJJ;
            isNJYWatchOTA();
        }
        return isJNY;
    }

    /**
     * 设备是否是宁健源手环,发起ota
     *
     * @return
     */
    public synchronized boolean isNJYWatchOTA() {
        // Ignores isSure and plantType and always parses the stored record again, reading
        // "company" instead of "ID". It returns true only for a company value that starts with
        // NJYIDCompany.
        String scanRecord = BLESDKLocalData.getInstance().getScanRecord();
        boolean isJNY = false;
        if (!TextUtils.isEmpty(scanRecord)) {
            //解析广播获取公司标识
            Map<?, ?> resultMap = BleBeaconUtil.parseData(ByteAndStringUtil.hexStringToByte(scanRecord));
            String company = (String) resultMap.get("company");
            if (!TextUtils.isEmpty(company)) {
                isJNY = company.startsWith(NJYIDCompany);
            }
        }
        if (isJNY) {
            RuiYuSdkManage.getInstance().init(context);
        }
        return isJNY;
    }

    /**
     * 设备是否是杰理手环,发起ota
     *
     * @return
     */
    public synchronized boolean isJieLiWatchOTA() {
        // Same parsing as isNJYWatchOTA, but it matches JIELIEICompany and initialises nothing.
        // unBindDevice uses it to choose how to close the link.
        String scanRecord = BLESDKLocalData.getInstance().getScanRecord();
        boolean isJNY = false;
        if (!TextUtils.isEmpty(scanRecord)) {
            //解析广播获取公司标识
            Map<?, ?> resultMap = BleBeaconUtil.parseData(ByteAndStringUtil.hexStringToByte(scanRecord));
            String company = (String) resultMap.get("company");
            if (!TextUtils.isEmpty(company)) {
                isJNY = company.startsWith(JIELIEICompany);
            }
        }
        return isJNY;
    }


    /**
     * 用户是否绑定手表
     *
     * @return
     */
    public boolean isBindDevice() {
        // Binding is judged only by a non-empty stored MAC. Its format is not checked here, unlike
        // in reConnectDevice.
        String mac = BLESDKLocalData.getInstance().getMacAddress();
        return !TextUtils.isEmpty(mac);
    }

    /**
     * 解绑设备
     */
    public void unBindDevice() {
        // Each platform check runs in turn, not as an else-if chain. With isSure false, each one
        // may also initialise its SDK and overwrite plantType before its unbind call.
        if (isWatchForH()) {
            //和唐解绑
            HeTangSDKManage.getInstance().unbindDevice();
        }
        if (isTJDWatch()) {
            //腾晋达解绑
            TJDSdkManage.getInstance().unbindDevice();
        }
        if (isHuiDingWatch()) {
            //汇鼎解绑
            HuiDingSDKManage.getInstance().unbind();
        }
        // Only this branch decides how the link ends. A matching device gets an unbind command
        // followed by a delayed bond removal. Any other device is disconnected directly when
        // connected.
        if (isJieLiWatchOTA()) {
            //杰理解绑并关机
            if (sendCmdToDeviceWrapper != null) {
                // The BluetoothDevice is resolved before the write, so the delayed task acts on
                // the address stored at this moment.
                BluetoothDevice remoteDevice = BluetoothUtils.getRemoteDevice(BLESDKLocalData.getInstance().getMacAddress());
                sendCmdToDeviceWrapper.unbind(new BleWriteResponse() {
                    @Override
                    public void onResponse(int code) {
                        // A failed write is only logged, and the bond and connection are left as
                        // they are.
                        if (code == Constants.REQUEST_SUCCESS) {
                            LogUtil.i("关机指令命令写入成功");
                            // new Handler() binds to the Looper of the thread running onResponse.
                            // Bond removal and disconnect run 500 ms after the successful write,
                            // not inside the callback.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    BluetoothUtils.unBindBond(remoteDevice);
                                    if (connectManager != null && connectManager.isConnect())
                                        connectManager.disConnect();
                                }
                            }, 500);
                        } else {
                            LogUtil.e("关机指令命令写入失败");
                        }
                    }
                });
            }
        } else {
            if (connectManager != null && connectManager.isConnect())
                connectManager.disConnect();
        }
        // Runs right away, before the delayed task. The later disconnect of a matching device
        // therefore no longer reaches statusChangeListener or its reConnectDevice call.
        unregisterConnectStatue();
    }

    /**
     * 搜索设备
     */
    public void startSearchDevice() {
        // Scans with the FLIT_NAME filter. scanManager is used without a null check, so init must
        // have run.
        scanManager.startScan(FLIT_NAME);
    }

    /**
     * 设备是否连接成功
     *
     * @return
     */
    public boolean isConnected() {
        // Returns false before init instead of throwing.
        if (connectManager == null) {
            return false;
        }
        return connectManager.isConnect();
    }

    /**
     * 蓝牙是否打开状态
     *
     * @return
     */
    public boolean isBluetoothOpen() {
        // Before init this reports false even when the adapter is on.
        if (connectManager == null) {
            return false;
        }
        return connectManager.isBluetoothOpen();
    }

    /**
     * 停止搜索
     */
    public void stopSearchDevice() {
        if (scanManager != null) {
            scanManager.stopScan();
        }
    }


    public void reConnectDevice() {
        // Each guard returns early, in this order: auto-reconnect off, no stored MAC, MAC rejected
        // by FormateUtil.stringIsMac, connectManager missing, Bluetooth off, scanManager missing.
        // ScanManager receives the address only when all of them pass.
        if (!isOpenReConnect)
            return;
        String macAddress = BLESDKLocalData.getInstance().getMacAddress();
        if (TextUtils.isEmpty(macAddress)) {
            LogUtil.e("要回连的设备蓝牙地址为空");
            return;
        }
        if (!FormateUtil.stringIsMac(macAddress)) {
            LogUtil.e("要回连的设备蓝牙地址无效");
            return;
        }
        if (connectManager == null)
            return;
        if (!connectManager.isBluetoothOpen()) {
            LogUtil.e("蓝牙关闭状态，不执行回连操作");
            return;
        }
        if (scanManager == null) {
            return;
        }
        scanManager.reConnectDevice(macAddress);
    }

    /**
     * Unlike reConnectDevice, it ignores isOpenReConnect and skips the MAC format check. If
     * connectManager is null the Bluetooth check is skipped, and isConnected then reports false.
     * An existing connection only reports onConnected. Otherwise onConnecting is reported before
     * HeTangSDKManage connects.
     */
    public void reConnectHDevice() {
        String macAddress = BLESDKLocalData.getInstance().getMacAddress();
        if (TextUtils.isEmpty(macAddress)) {
            LogUtil.e("要回连的设备蓝牙地址为空");
            return;
        }
        if (connectManager != null && !connectManager.isBluetoothOpen()) {
            LogUtil.e("蓝牙关闭状态，不执行回连操作");
            return;
        }
        if (ProtocolUtil.getInstance().isConnected()) {
            ConnectStatuesCallBack.onConnected(macAddress);
            return;
        }
        ConnectStatuesCallBack.onConnecting(macAddress);
        LogUtil.d("和唐 蓝牙打开，开始回连");
        HeTangSDKManage.getInstance().connect(BluetoothUtils.getRemoteDevice(macAddress));

    }


    /**
     * Same guards as reConnectHDevice, but onConnecting is not reported before HuiDingSDKManage
     * starts connecting.
     */
    public void reConnectHDDevice() {
        String macAddress = BLESDKLocalData.getInstance().getMacAddress();
        if (TextUtils.isEmpty(macAddress)) {
            LogUtil.e("要回连的设备蓝牙地址为空");
            return;
        }
        if (connectManager != null && !connectManager.isBluetoothOpen()) {
            LogUtil.e("蓝牙关闭状态，不执行回连操作");
            return;
        }
        if (ProtocolUtil.getInstance().isConnected()) {
            ConnectStatuesCallBack.onConnected(macAddress);
            return;
        }
        LogUtil.d("汇顶 蓝牙打开，开始回连");
        HuiDingSDKManage.getInstance().connectDevice(macAddress);
    }

    /**
     * 连接设备
     *
     * @param mac
     */
    public void connectDeviceJieLi(String mac) {
        // No null check, so init must have run.
        connectManager.connectJieLiOtaDevice(mac);
    }

    /**
     * 连接设备
     *
     * @param mac
     */
    public void connectDevice(String mac) {
        // The connect request is issued before the scan stops. Both managers must already exist.
        connectManager.connecDevice(mac);
        scanManager.stopScan();
    }


    /**
     * 断开连接
     */
    public void disConnectDevice(String mac) {
        // Does nothing before init.
        if (connectManager != null) {
            connectManager.disConnect(mac);
        }
    }

    /**
     * 断开连接
     */
    public void disConnectDevice() {
        // Disconnects the stored MAC. An empty address logs and returns without touching
        // connectManager.
        String macAddress = BLESDKLocalData.getInstance().getMacAddress();
        if (TextUtils.isEmpty(macAddress)) {
            LogUtil.e("本地没有绑定mac address");
            return;
        }
        if (connectManager != null) {
            connectManager.disConnect(macAddress);
        }
    }

    /**
     * 蓝牙绑定
     */
    public void creteBond(String mac) {
        // Runs a classic Bluetooth search, not a BLE one, with a duration of 30000 ms repeated 2
        // times, as the builder's arguments set.
        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothClassicDevice(30000, 2).build();
        BleManager.getInstance().getBluetoothClient().search(request, new SearchResponse() {
            @Override
            public void onSearchStarted() {

            }

            @Override
            public void onDeviceFounded(SearchResult device) {
                // String.equals is used, so mac must match the case that getAddress returns.
                // Pairing starts only for a device that is neither bonded nor bonding, and the
                // search stops after that. An already bonded device leaves the search running
                // until it ends.
                if (mac.equals(device.device.getAddress())) {
                    if (device.device.getBondState() != BluetoothDevice.BOND_BONDED && device.device.getBondState() != BluetoothDevice.BOND_BONDING) {
                        BluetoothUtils.pair(device.device);
                        BleManager.getInstance().getBluetoothClient().stopSearch();
                    }
                }
            }

            @Override
            public void onSearchStopped() {

            }

            @Override
            public void onSearchCanceled() {

            }
        });
    }

    /**
     * 获取本地设备信息
     *
     * @return
     */
    public DeviceInfo getLocalDeviceInfo() {
        // Reads only the cached JSON in BLESDKLocalData and sends no request. It returns null when
        // nothing is stored. getDeviceInfo is the method that asks the device.
        String json = BLESDKLocalData.getInstance().getDeviceInfo();
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GsonUtils.parserJsonToArrayBean(json, DeviceInfo.class);
    }

    /**
     * 获取实时心跳
     *
     * @return
     */
    @Deprecated
    public HeartData getRealTimeHeartData() {
        // Like the other deprecated getters, returns the last cached JSON parsed into its entity,
        // or null when none is stored.
        String data = BLESDKLocalData.getInstance().getRealTimeHeart();
        if (TextUtils.isEmpty(data))
            return null;
        return GsonUtils.parserJsonToArrayBean(data, HeartData.class);
    }

    /**
     * 获取实时步数
     *
     * @return
     */
    @Deprecated
    public StepData getRealTimeStepData() {
        String data = BLESDKLocalData.getInstance().getRealTimeStep();
        if (TextUtils.isEmpty(data))
            return null;
        return GsonUtils.parserJsonToArrayBean(data, StepData.class);
    }

    /**
     * 获取实时血氧
     *
     * @return
     */
    @Deprecated
    public BloodOxyData getRealTimeOXData() {
        String data = BLESDKLocalData.getInstance().getRealTimeOXData();
        if (TextUtils.isEmpty(data))
            return null;
        return GsonUtils.parserJsonToArrayBean(data, BloodOxyData.class);
    }

    /**
     * 获取实时睡眠
     *
     * @return
     */
    @Deprecated
    public SleepInfo getRealTimeSleepData() {
        String data = BLESDKLocalData.getInstance().getRealTimeSleep();
        if (TextUtils.isEmpty(data))
            return null;
        return GsonUtils.parserJsonToArrayBean(data, SleepInfo.class);
    }

    /**
     * 获取设备多少电量
     *
     * @return
     */
    @Deprecated
    public int getDeviceBatteryLevel() {
        // Returns the cached level. getBatteryLevel is the one that sends a request to the device.
        return BLESDKLocalData.getInstance().getBatteryLevel();
    }

    /**
     * 同步设备数据
     */
    public void syncDeviceData() {
        // Callbacks are registered before the sync starts. connectManager must exist, since
        // setType is called without a null check.
        if (null == mSyncCallBack) {
            mSyncCallBack = new SyncDataCallBack();
        }
        mSyncCallBack.registerCallBacks();
        mSyncCallBack.syncDeviceData();
        connectManager.setType(200);
    }

    /**
     * 单独首页刷新数据
     */
    public void syncHomeData() {
        // Unguarded forward; throws before init.
        sendCmdToDeviceWrapper.syncHomeData();
    }

    /**
     * 同步锻炼运动数据
     */
    public void syncWKData() {
        sendCmdToDeviceWrapper.syncWkSportData();
    }

    /**
     * 同步时间
     */
    public void syncTime() {
        // The null-checked forwards like this one do nothing before init. Unguarded ones such as
        // getDeviceInfo throw NullPointerException instead.
        if (sendCmdToDeviceWrapper != null)
            sendCmdToDeviceWrapper.syncDeviceTime();
    }

    /**
     * 设置双时区
     *
     * @param value
     */
    public void setDualTimeZone(float value) {
        if (sendCmdToDeviceWrapper != null)
            sendCmdToDeviceWrapper.setDualTimeZone(value);
    }

    /**
     * 获取SD卡空间大小
     */
    public void getSDCardSize() {
        if (sendCmdToDeviceWrapper != null)
            sendCmdToDeviceWrapper.getSDCardSize();
    }

    /**
     * 获取设备信息
     */
    public void getDeviceInfo() {
        // Sends a request to the device; the stored copy is read by getLocalDeviceInfo.
        sendCmdToDeviceWrapper.getDeviceInfo();
    }

    /**
     * 关机
     */
    public void shutdown() {
        sendCmdToDeviceWrapper.shutdown();
    }

    /**
     * 获取设备支持的功能
     */
    public void getDeviceFun() {
        if (sendCmdToDeviceWrapper != null)
            sendCmdToDeviceWrapper.getDeviceFun();
    }

    /**
     * 获取设备信息(独立)
     */
    public void deviceInfo() {
        sendCmdToDeviceWrapper.deviceInfo();
    }


    /**
     * 同步药品信息内容
     */
    public void syncMedicineData(MedicineInfo medicineInfo) {
        sendCmdToDeviceWrapper.syncMedicineData(medicineInfo);
    }

    /**
     * 查找手机
     */
    public void findMe() {
        // findMe and stopMe map to getFindMe and stopFindMe on the wrapper.
        sendCmdToDeviceWrapper.getFindMe();
    }

    /**
     * 停止查找手机
     */
    public void stopMe() {
        sendCmdToDeviceWrapper.stopFindMe();
    }

    /**
     * 获取电池电量
     */
    public void getBatteryLevel() {
        sendCmdToDeviceWrapper.getBatteryLevel();
    }

    /**
     * 设置久坐提醒的开关和时间段
     *
     * @param item
     */
    public void syncLongSitNotify(CommonSetEntity item) {
        sendCmdToDeviceWrapper.syncLongSitNotify(item);
    }

    /**
     * 抬手亮屏
     *
     * @param isCls
     * @param start
     * @param end
     */
    public void upHandleScreenOn(boolean isCls, String start, String end) {
        // Arguments pass through unchanged, and start and end stay strings; the wrapper method is
        // named UpHandleScreenOn.
        sendCmdToDeviceWrapper.UpHandleScreenOn(isCls, start, end);
    }

    /**
     * 喝水提醒
     *
     * @param item
     */
    public void syncWaterNotify(CommonSetEntity item) {
        // Forwards to synDrinkWaterNotify on the wrapper.
        sendCmdToDeviceWrapper.synDrinkWaterNotify(item);
    }

    /**
     * 勿扰模式开关
     */
    public void syncNoDisturbSet(CommonSetEntity commonSetEntity) {
        sendCmdToDeviceWrapper.noDisturbSetting(commonSetEntity);
    }

    /**
     * 是否进行心率监测提醒、开关，时间段
     * isOpen-是否进行心率监测提醒
     * open--开关开启
     * startTime--开始时间
     * endTime--结束时间
     */
    public void syncHeartMonitor(int value, CommonSetEntity item) {
        // value is passed next to item without being read here.
        sendCmdToDeviceWrapper.syncHeartMonitor(value, item);
    }

    /**
     * 闹钟信息
     */
    public void syncAlarmClockInfo(List<AlarmClockInfo> data) {
        sendCmdToDeviceWrapper.syncAlarmClockData(data);
    }

    /**
     * 电话状态
     *
     * @param number
     * @param name
     * @param isStart
     */
    public void syncTelCallStatue(String number, String name, boolean isStart) {
        sendCmdToDeviceWrapper.syncTelCallStatue(number, name, isStart);
    }

    /**
     * 同步设备单独同步心电，实时屏幕显示心电数据
     * * command   1-开始    0-关闭
     */
    public void syncRealTimeECG(boolean status) {
        sendCmdToDeviceWrapper.syncRealTimeECG(status);
    }

    /**
     * 设置女性健康
     *  @param cycleDay   周期
     * @param periodDay  经期
     * @param lutealDay  黄体
     * @param devOpen    设备提醒
     * @param sysOpen    系统提醒
     * @param pregnantDate      怀孕日期
     * @param appReminderDay  APP 提醒日期
     * @param appReminderHour APP 提醒小时
     */
    public void syncFemaleHealth(int cycleDay, int periodDay, int lutealDay, int devOpen, long sysOpen, Date pregnantDate, int appReminderDay, long appReminderHour) {
        // Arguments keep their order. sysOpen and appReminderHour are long, the other counts are
        // int.
        sendCmdToDeviceWrapper.setFemaleHealth(cycleDay, periodDay, lutealDay, devOpen, sysOpen, pregnantDate, appReminderDay, appReminderHour);
    }

    /**
     * 设置用户信息
     *
     * @param syncUserInfo
     */
    public void setUserInfo(SyncUserInfo syncUserInfo) {
        if (sendCmdToDeviceWrapper != null)
            sendCmdToDeviceWrapper.setUserInfo(syncUserInfo);
    }

    /**
     * 设置天气信息
     *
     * @param weatherDatas
     */
    public void setWeatherInfo(List<SyncWeatherData> weatherDatas) {
        sendCmdToDeviceWrapper.syncWeatherTypeData(weatherDatas);
    }

    /**
     * 同步设置一周天气
     *
     * @param weatherDatas
     */
    public void syncWeekWeatherTypeData(List<SyncWeatherData> weatherDatas) {
        sendCmdToDeviceWrapper.syncWeekWeatherTypeData(weatherDatas);
    }

    /**
     * 设置时间12小时和24小时值为0和1
     */
    public void setTimeFormat(boolean is24Hour) {
        if (sendCmdToDeviceWrapper != null)
            sendCmdToDeviceWrapper.setTimeFormat(is24Hour);
    }

    /**
     * 设置单位制
     */
    public void setUnitFormat(boolean isKm) {
        if (sendCmdToDeviceWrapper != null)
            sendCmdToDeviceWrapper.setUnitFormat(isKm);
    }

    /**
     * 设置推送
     *
     * @param type  推送信息类型
     * @param appId 应用id
     * @param content 推送内容
     */
    public void setNotify(int type, int appId, String content) {
        // This overload and the next differ only by the type of the second argument, int appId or
        // String title. Java picks the overload from the static types at the call site.
        sendCmdToDeviceWrapper.setNotify(type, appId, content);
    }

    /**
     * 设置推送
     *
     * @param type  推送信息类型
     * @param title 标题
     * @param msg   内容
     */
    public void setNotify(int type, String title, String msg) {
        sendCmdToDeviceWrapper.setNotify(type, title, msg);
    }

    /**
     * 设置歌词
     */
    public void setLyric(String singer, String name, int currentLit, int totalLyr) {
        sendCmdToDeviceWrapper.setLyric(singer, name, currentLit, totalLyr);
    }

    /**
     * 请求睡眠详情数据
     *
     * @param year
     * @param month
     * @param day
     */
    public void syncSleepDetailData(int year, int month, int day) {
        sendCmdToDeviceWrapper.syncSleepDetailData(year, month, day);
    }

    /**
     * 打开手机摄像
     *
     * @param isOpen 开启或关闭
     */
    public void openTakePhotoCamera(boolean isOpen) {
        if (sendCmdToDeviceWrapper != null)
            sendCmdToDeviceWrapper.openTakePhotoCamera(isOpen);
    }

    /**
     * 同步心跳数据
     */
    public void syncHeartData() {
        sendCmdToDeviceWrapper.syncHeartRateData();
    }

    /**
     * 同步实时心跳数据
     */
    public void syncRealTimeHeartData() {
        sendCmdToDeviceWrapper.syncRealTimeHeartRateData();
    }

    /**
     * 同步步数数据
     */
    public void syncStep() {
        sendCmdToDeviceWrapper.syncStepData();
    }

    /**
     * 同步实时步数数据
     */
    public void syncRealTimeStep() {
        sendCmdToDeviceWrapper.syncRealTimeStepData();
    }

    /**
     * 同步血氧数据
     */
    public void syncOxData() {
        sendCmdToDeviceWrapper.syncOxData();
    }

    /**
     * 同步血压
     */
    public void syncBloodPressure() {
        sendCmdToDeviceWrapper.syncBloodPressure();
    }

    /**
     * 同步实时距离
     */
    public void syncRealTimeDistance() {
        // Maps to getHomeDistance on the wrapper.
        sendCmdToDeviceWrapper.getHomeDistance();
    }

    /**
     * 同步运动详情数据
     *
     * @param type 运动类型
     */
    public void syncSportData(int type) {
        sendCmdToDeviceWrapper.syncSportData(type);
    }

    /**
     * 同步睡眠数据
     */
    public void syncSleepData() {
        sendCmdToDeviceWrapper.syncSleepData();
    }

    /**
     * 请求指定天数前的睡眠详情
     * @param day
     */
    public void syncSleepData(int day) {
        // The int overload forwards day to the wrapper. The no-argument version calls a separate
        // wrapper method.
        sendCmdToDeviceWrapper.syncSleepData(day);
    }

    /**
     * 传送测试连接速度包
     *
     * @param count
     */
    public void switchSpeed(int count) {
        sendCmdToDeviceWrapper.switchSpeed(count);
    }

    /**
     * 设置屏幕布局命令
     *
     * @param pictureFixId 图片资源id
     * @param x            x坐标
     * @param y            y坐标
     * @param width        宽度
     * @param height       图片高度
     */
    public void sendStyle(int pictureFixId, int x, int y, int width, int height) {
        sendCmdToDeviceWrapper.sendStyle(pictureFixId, x, y, width, height);
    }

    /**
     * 设置接下来接收的图片参数，设备指定接收内存路径。
     *
     * @param pictureFixId  图片资源id
     * @param pictureLength 图片长度
     * @param pictureCount  分包数量
     * @param singlePackage 单包数量
     */
    public void startSendPic(int pictureFixId, int pictureLength, int pictureCount, int singlePackage) {
        // startSendPic sends the parameters for the image whose packets sendImageContent delivers,
        // with count as the packet number.
        sendCmdToDeviceWrapper.startSendPic(pictureFixId, pictureLength, pictureCount, singlePackage);
    }

    /**
     * 发送图片小包
     *
     * @param count   第几包
     * @param content 内容
     */
    public void sendImageContent(int count, byte[] content) {
        sendCmdToDeviceWrapper.sendImageContent(count, content);
    }

    /**
     * 开始发送表盘命令设置
     *
     * @param totalLength   总文件长度
     * @param totalPackage  总包数量
     * @param singlePackage 每包包长
     * @param dailFixId     表盘ID
     */
    public void startSendDial(int totalLength, int totalPackage, int singlePackage, int dailFixId, int totalCrc) {
        // Parameters for the dial file whose packets sendDialContent sends. totalCrc is forwarded
        // unchanged to startSendDail.
        sendCmdToDeviceWrapper.startSendDail(totalLength, totalPackage, singlePackage, dailFixId, totalCrc);
    }

    /**
     * 发送表盘小包
     *
     * @param packNum    第几包
     * @param data       内容
     */
    public void sendDialContent(int packNum, byte[] data) {
        sendCmdToDeviceWrapper.sendDailContent(packNum, data);
    }

    /**
     * 表盘通讯录设置紧急联系人
     */
    public void sendContactPhone(int index, String phone) {
        // The three contact methods forward index, phone, name and counts unchanged, and none
        // checks for null.
        sendCmdToDeviceWrapper.sendContactPhone(index, phone);
    }

    /**
     * 表盘通讯录设置紧急联系人名
     */
    public void sendContactName(int index, String name) {
        sendCmdToDeviceWrapper.sendContactName(index, name);
    }

    /**
     * 表盘通讯录设置紧急联系人数量
     */
    public void setContactNum(int num, int selectNum) {
        sendCmdToDeviceWrapper.setContactNum(num, selectNum);
    }

    /**
     * 设置设备当前语言
     */
    public void setDeviceLanguage(int language) {
        sendCmdToDeviceWrapper.setDeviceLanguage(language);
    }

    /**
     * 推送二维码
     */
    public void pushQRCode(int qrType, String qrContent) {
        sendCmdToDeviceWrapper.syncQRCode(qrType, qrContent);
    }

    /**
     * 拒听电话
     */
    public void handUpPhone(int type) {
        // Null-checked, so it is silently skipped before init.
        if (sendCmdToDeviceWrapper != null)
            sendCmdToDeviceWrapper.handUpPhone(type);
    }

    /**
     * 设置设备电话类型
     */
    public void setPhoneType() {
        sendCmdToDeviceWrapper.setPhoneType();
    }

    /**
     * 获取当前支持的功能
     */
    public void getDeviceConfig() {
        sendCmdToDeviceWrapper.getDeviceConfig();
    }

    /**
     * 获取当前支持的功能
     */
    public void getDeviceConfig1() {
        sendCmdToDeviceWrapper.getDeviceConfig1();
    }

    /**
     * 目标步数设置
     *
     * @param step
     */
    public void setTargetStep(int step) {
        if (sendCmdToDeviceWrapper != null)
            sendCmdToDeviceWrapper.targetStepSet(step);
    }

    /**
     * 设置华氏温度和摄氏温度
     */
    public void setTempUnit(boolean isC) {
        if (sendCmdToDeviceWrapper != null)
            sendCmdToDeviceWrapper.setTempUnit(isC);
    }

    /**
     * 传某个表盘的大数据
     */
    public void startSendBigData(byte[] data) {
        // The byte-array-only overload calls startPushDial without an index, and the next one adds
        // it.
        sendCmdToDeviceWrapper.startPushDial(data);
    }

    /**
     * 按序号传表盘的大数据
     */
    public void startSendBigData(int index, byte[] data) {
        sendCmdToDeviceWrapper.startPushDial(index, data);
    }

    /**
     * 传某个通讯录的大数据
     */
    public void startSendContactData(int phoneIndex, byte[] data) {
        sendCmdToDeviceWrapper.startPushContactDial(phoneIndex, data);
    }

    public void startNucleic(byte[] data) {
        sendCmdToDeviceWrapper.startNucleic(data);
    }

    public void startGame(byte[] data) {
        sendCmdToDeviceWrapper.startGame(data);
    }

    public void startCharacter(byte[] data) {
        sendCmdToDeviceWrapper.startCharacter(data);
    }

    public void startLog(byte[] data) {
        sendCmdToDeviceWrapper.startLog(data);
    }

    public void startThemeBG(int head, byte[] data) {
        sendCmdToDeviceWrapper.startThemeBG(head, data);
    }

    /**
     * 获取闹钟信息
     */
    public void getAlarmClockInfo() {
        sendCmdToDeviceWrapper.getAlarmClockData();
    }

    /**
     * 同步运动记录
     */
    public void syncSportRecord() {
        sendCmdToDeviceWrapper.syncSportRecord();
    }

    /**
     * GPS开始状态 1， 结束状态 2
     */
    public void startGPSStatus(int status, int odometer) {
        // Forwards status and odometer unchanged, with no range check here.
        sendCmdToDeviceWrapper.startGPSStatus(status, odometer);
    }

    /**
     * 同步GPS数据
     */
    public void syncGPSData(GPSSportEntity gpsSportEntity) {
        sendCmdToDeviceWrapper.syncGPSStatus(gpsSportEntity);
    }

    /**
     * 回复手表GPS状态
     */
    public void sendGPSStatus(int status, int type) {
        sendCmdToDeviceWrapper.sendGPSStatus(status, type);
    }

    /**
     * 同步手机实时位置
     */
    public void startGPSData(byte[] data) {
        sendCmdToDeviceWrapper.startGPSData(data);
    }

    // 以下部分是音乐相关的同步数据

    /**
     * 获取设备音乐
     */
    public void getMusic() {
        // getMusic is null-checked, but getBook and getSoundRecord are not.
        if (sendCmdToDeviceWrapper != null)
            sendCmdToDeviceWrapper.getMusic();
    }

    /**
     * 获取设备电子书
     */
    public void getBook() {
        sendCmdToDeviceWrapper.getBook();
    }

    /**
     * 获取设备录音列表
     */
    public void getSoundRecord() {
        sendCmdToDeviceWrapper.getSoundRecord();
    }

    /**
     * 注册日志开关
     */
    public void sendLogKey() {
        sendCmdToDeviceWrapper.sendLogKey();
    }

    /**
     * 删除设备音乐
     */
    public void deleteMusic(int count, String name) {
        // The three delete methods pass count and name through unchanged.
        sendCmdToDeviceWrapper.deleteMusic(count, name);
    }

    /**
     * 删除设备电子书
     */
    public void deleteBook(int count, String name) {
        sendCmdToDeviceWrapper.deleteBook(count, name);
    }

    /**
     * 删除设备录音
     */
    public void deleteRecord(int count, String name) {
        sendCmdToDeviceWrapper.deleteRecord(count, name);
    }

    /**
     * 传音乐
     */
    public void startMusic(byte[] headData, byte[] fileData) {
        // Each file transfer here takes a header and a body as separate arrays and forwards them
        // unchanged.
        sendCmdToDeviceWrapper.startMusic(headData, fileData);
    }

    /**
     * 传相册
     */
    public void startAlbum(byte[] headData, byte[] fileData) {
        sendCmdToDeviceWrapper.startAlbum(headData, fileData);
    }

    /**
     * 传路线图
     */
    public void startNav(byte[] headData, byte[] fileData) {
        sendCmdToDeviceWrapper.startNav(headData, fileData);
    }

    /**
     * 同步电子书
     */
    public void startBook(byte[] headData, byte[] fileData) {
        sendCmdToDeviceWrapper.startBook(headData, fileData);
    }

    public void startLrc(byte[] headData, byte[] fileData) {
        sendCmdToDeviceWrapper.startLrc(headData, fileData);
    }

    /**
     * 同步设备单独同步高度
     */
    public void setAltitude(Long value) {
        sendCmdToDeviceWrapper.setAltitude(value);
    }

    /**
     * 运动游戏
     */
    public void setMotionGameStatus(int status) {
        sendCmdToDeviceWrapper.setMotionGameStatus(status);
    }

    /**
     * 发送杰理OTA升级
     */
    public void startPushJieLiOTA(byte[] data) {
        // Unguarded, so it throws before init.
        sendCmdToDeviceWrapper.startPushJieLiOTA(data);
    }

    /**
     * startObtainRecord, confirmRecordSize and endObtainRecord are separate wrapper calls, and
     * none checks for null.
     */
    public void startObtainRecord(String content) {
        sendCmdToDeviceWrapper.startObtainRecord(content);
    }

    public void confirmRecordSize(int size) {
        sendCmdToDeviceWrapper.confirmRecordSize(size);
    }

    public void endObtainRecord(int status) {
        sendCmdToDeviceWrapper.endObtainRecord(status);
    }

    public void sendUserName(String name) {
        sendCmdToDeviceWrapper.sendUserName(name);
    }

    /**
     * All seven values are forwarded as ints, with units given separately in stepUnit and
     * heightUnit. This is skipped before init.
     */
    public void sendUserInfo(int age, int sex, int height, int weight, int step, int stepUnit, int heightUnit) {
        if (sendCmdToDeviceWrapper != null)
            sendCmdToDeviceWrapper.sendUserInfo(age, sex, height, weight, step, stepUnit, heightUnit);
    }

    public void sendIsSupport(int index) {
        if (sendCmdToDeviceWrapper != null)
            sendCmdToDeviceWrapper.sendIsSupport(index);
    }

    public void sendTranslateContent(byte[] content) {
        if (sendCmdToDeviceWrapper != null)
            sendCmdToDeviceWrapper.sendTranslateContent(content);
    }

    public void sendSpeechRecognitionContent(byte[] content, int count, int index) {
        if (sendCmdToDeviceWrapper != null)
            sendCmdToDeviceWrapper.sendSpeechRecognitionContent(content, count, index);
    }

    public void sendStock(int count, int index, String apiFrom, String apiCode, String value, String currency) {
        if (sendCmdToDeviceWrapper != null)
            sendCmdToDeviceWrapper.sendStock(count, index, apiFrom, apiCode, value, currency);
    }

    /**
     * 位置包
     *
     * @param content
     */
    public void sendLocationAddress(byte[] content) {
        if (sendCmdToDeviceWrapper != null)
            sendCmdToDeviceWrapper.sendLocationAddress(content);
    }

    public void connectBond(String mac) {
        // Connects through bluetoothHelper rather than connectManager.
        bluetoothHelper.connect(BluetoothUtils.getRemoteDevice(mac));
    }

    //发送蓝牙连接状态
    public void sendBtState() {
        if (sendCmdToDeviceWrapper != null)
            sendCmdToDeviceWrapper.sendBtState();
    }

    public void sendMapInfo(int width, int height, int x, int y, String content) {
        if (sendCmdToDeviceWrapper != null)
            sendCmdToDeviceWrapper.sendMapInfo(width, height, x, y, content);
    }

    public void endAlbum() {
        if (sendCmdToDeviceWrapper != null)
            sendCmdToDeviceWrapper.endAlbum();
    }

    //发送朝拜方向
    public void sendWorshipDirection(float direction) {
        if (sendCmdToDeviceWrapper != null)
            sendCmdToDeviceWrapper.sendWorshipDirection(direction);
    }

    public void sendWorshipTime(List<WorshipData> list) {
        if (sendCmdToDeviceWrapper != null)
            sendCmdToDeviceWrapper.sendWorshipTime(list);
    }
    /**
     * All five values go to the wrapper unchanged, and nothing is validated here.
     */
    public void sendInformation(int valueCount, int typeId, int start, byte[] writeInfo, int headSize) {
        if (sendCmdToDeviceWrapper != null)
            sendCmdToDeviceWrapper.sendInformation(valueCount, typeId, start, writeInfo, headSize);
    }

    public void sendLocation(int zone, double latitude, double longitude) {
        if (sendCmdToDeviceWrapper != null)
            sendCmdToDeviceWrapper.sendLocation(zone, latitude, longitude);
    }

    /**
     * The GPS transfer calls from here on are all null-checked forwards, and none keeps state in
     * this class.
     */
    public void sendRepairGPSData(int offset) {
        if (sendCmdToDeviceWrapper != null)
            sendCmdToDeviceWrapper.sendRepairGPSData(offset);
    }

    public void startGPSBle(byte[] data) {
        if (sendCmdToDeviceWrapper != null)
            sendCmdToDeviceWrapper.startGPSBle(data);
    }

    public void sendGPSBLE(int offset, int max) {
        if (sendCmdToDeviceWrapper != null)
            sendCmdToDeviceWrapper.sendGPSBLE(offset, max);
    }

    public void endGPSBLE(int size) {
        if (sendCmdToDeviceWrapper != null)
            sendCmdToDeviceWrapper.endGPSBLE(size);
    }

    /**
     * type is forwarded unchanged with the data.
     */
    public void startSendSuperBigData(byte[] data, int type) {
        if (sendCmdToDeviceWrapper != null)
            sendCmdToDeviceWrapper.startSendSuperBigData(data, type);
    }

    public void startCameraPreview(byte[] data, byte[] typeByte) {
        if (sendCmdToDeviceWrapper != null)
            sendCmdToDeviceWrapper.startCameraPreview(data, typeByte);
    }

    /**
     * The schedule calls forward a single bean, a list, or an id to delete.
     */
    public void addSchedule(ScheduleBean data) {
        if (sendCmdToDeviceWrapper != null)
            sendCmdToDeviceWrapper.addSchedule(data);
    }

    public void addScheduleList(List<ScheduleBean> data) {
        if (sendCmdToDeviceWrapper != null)
            sendCmdToDeviceWrapper.addScheduleList(data);
    }

    public void deleteSchedule(int id) {
        if (sendCmdToDeviceWrapper != null)
            sendCmdToDeviceWrapper.deleteSchedule(id);
    }

    /**
     * The name arrives already encoded as bytes, and nothing here converts it.
     */
    public void modifyBleName(byte[] bleName) {
        if (sendCmdToDeviceWrapper != null)
            sendCmdToDeviceWrapper.modifyBleName(bleName);
    }
}
