/*
 * Acts as the single SDK entry point the app calls. getInstance lazily creates one shared object,
 * and init must run first because it creates the scan, connection and command managers that many
 * other methods dereference. Binding and reconnection depend on the MAC address, device name and
 * scan record kept in BLESDKLocalData, which also holds the JSON snapshots written by
 * BLEDataAnalysisHandle that the deprecated getters parse back. Most remaining methods forward
 * their arguments unchanged to the command wrapper. The sync callback object is registered by init
 * and syncDeviceData and unregistered by deinit.
 */
package com.example.blesdk.protocol;

import android.app.Application;
import android.text.TextUtils;

import com.example.blesdk.callback.ConnectStatuesCallBack;
import com.example.blesdk.callback.MtuChangeCallback;
import com.example.blesdk.callback.SyncDataCallBack;
import com.example.blesdk.database.BLESDKLocalData;
import com.example.blesdk.database.DbHelper;
import com.example.blesdk.database.entity.BloodOxyData;
import com.example.blesdk.database.entity.HeartData;
import com.example.blesdk.database.entity.SleepInfo;
import com.example.blesdk.database.entity.StepData;
import com.example.blesdk.entity.SyncUserInfo;
import com.example.blesdk.entity.SyncWeatherData;
import com.example.blesdk.manage.BleManager;
import com.example.blesdk.manage.ConnectManager;
import com.example.blesdk.manage.HeTangSDKManage;
import com.example.blesdk.manage.ScanManager;
import com.example.blesdk.protocol.cmd.AppSendCmdToDeviceWrapper;
import com.example.blesdk.protocol.cmd.IAppSendCmdToDeviceWrapper;
import com.example.blesdk.protocol.entity.AlarmClockInfo;
import com.example.blesdk.protocol.entity.CommonSetEntity;
import com.example.blesdk.protocol.entity.DeviceInfo;
import com.example.blesdk.protocol.entity.EmergencyContact;
import com.example.blesdk.utils.GsonUtils;
import com.example.blesdk.utils.LogUtil;
import com.garmetor.wristband2.WristbandApplication;
import com.inuker.bluetooth.library.utils.BluetoothUtils;

import java.util.List;

/**
 * sdk使用接口类
 */
public class ProtocolUtil {
    /**
     * The instance is created on the first getInstance call and kept for the life of the process.
     */
    private static ProtocolUtil instance;
    /**
     * connectManager, scanManager and sendCmdToDeviceWrapper stay null until init runs. Calling
     * any method that uses them before init throws NullPointerException.
     */
    private ConnectManager connectManager;
    private ScanManager scanManager;
    /**
     * Created by init or syncDeviceData and set back to null by deinit. It is therefore rebuilt
     * lazily whenever it is needed after a deinit.
     */
    private SyncDataCallBack mSyncCallBack;
    //发送指令的管理器
    private IAppSendCmdToDeviceWrapper sendCmdToDeviceWrapper;
    //搜索设备时的名称过滤
    public static final String FLIT_NAME = "UW";

    //和唐SDK
    public static final String FLIT_CPID_HE_TANG1 = "5442";
    /**
     * These two codes are looked up in the stored scan record string by isWatchForH.
     */
    public static final String FLIT_CPID_HE_TANG2 = "4854";
    public static final String FLIT_NAME_HE_TANG = "Hwatch 6";
    /**
     * isWatchForH uses this as a case-sensitive name prefix, so a name beginning "Watch 7" does
     * not match it.
     */
    public static final String FLIT_NAME_HE_TANG77 = "watch 7";

    public static final String FLIT_NAME_HE_TANG520 = "520";


    //华通wk 设备
    public static final String FLIT_CPID_WK = "F0FF";

    public static final String FLIT_NAME_WK = "Watch 7";










    //是否开启断线重连
    private boolean isOpenReConnect = false;

    /**
     * The private constructor means getInstance is the only way to obtain the object.
     */
    private ProtocolUtil() {
    }

    /**
     * Double-checked creation: the unlocked null test avoids taking the class lock once the
     * instance exists, and the second test inside the lock stops two threads from each creating
     * one.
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
     * 初始化SDK
     */
    public void init(Application context) {
        LogUtil.i("初始化SDK....");
        // The BLE, local-store and database layers are initialised before the managers and before
        // auto-reconnect, because reconnecting reads the stored MAC address and scan record.
        BleManager.getInstance().init(context);
        BLESDKLocalData.getInstance().init(context);
        DbHelper.getInstance().init(context);

        scanManager = new ScanManager();
        connectManager = new ConnectManager();
        sendCmdToDeviceWrapper = new AppSendCmdToDeviceWrapper();

        // An existing callback object is kept, so calling init again reuses it, but
        // registerCallBacks below is still invoked on every init.
        if (mSyncCallBack == null) {
            mSyncCallBack = new SyncDataCallBack();
        }

        WristbandApplication.init(context);

        WristbandApplication.setDebugEnable(true);
        HeTangSDKManage.getInstance().init();
        //数据同步注册方法
        mSyncCallBack.registerCallBacks();


        //自动回连操作
        if (isBluetoothOpen()){
            // The reconnection path is chosen from the stored scan record and device name, not
            // from a live scan. With nothing bound, both paths log and return because the MAC
            // address is empty.
            if (isWatchForH()){
                reConnectHDevice();
            }else {
                reConnectDevice();
            }
        }

    }

    public void requestMtu(String mac,int mtu){
        // Only status 0 counts as success and passes the negotiated value on. Any other status
        // reports failure with a fixed value of 20.
        BleManager.getInstance().requestMtu(mac, mtu, (status, mtuValue) -> {
            LogUtil.d(status + " ->MtuChangeCallback isSuccess-->" + String.valueOf(mtuValue));
            if (status==0){
                MtuChangeCallback.onMtuChange(true,mtuValue);
            }else {
                MtuChangeCallback.onMtuChange(false,20);
            }
        });
    }

    public void writeDataToDevice(byte[]bytes){
        // Raw bytes go to the device with no framing or checks added here.
        sendCmdToDeviceWrapper.writeByteToDevice(bytes);
    }

    /**
     * sdk 去除初始化方法
     */
    public void deinit() {
        // Only the sync callbacks are released. The managers created by init stay in place, and a
        // later syncDeviceData creates and registers a new callback object.
        if (mSyncCallBack != null) {
            mSyncCallBack.unregisterCallBacks();
            mSyncCallBack = null;
        }
    }

    /**
     * 同步表盘资源到设备
     */
    public void syncDialLayout(byte[] bytes) {
        sendCmdToDeviceWrapper.syncDial(bytes);
    }


    /**
     * 是否是wk 设备
     */
    public boolean isWatch(){
        // indexOf returns -1 when the code is absent, so absence gives false. A match at index 14
        // or earlier is also treated as no match. For example, a code found at index 20 gives true
        // and one at index 10 gives false.
        return BLESDKLocalData.getInstance().getScanRecord().indexOf(FLIT_CPID_WK) >14;
    }

    /**
     * 是否是和唐 的设备
     */
    public boolean isWatchForH(){
        String deviceName = BLESDKLocalData.getInstance().getDeviceName();
        String scanRecord = BLESDKLocalData.getInstance().getScanRecord();
        // Either code found after index 20, or a name with the prefix, selects the reconnection
        // path in init.
        return scanRecord.indexOf(FLIT_CPID_HE_TANG1) >20
                || scanRecord.indexOf(FLIT_CPID_HE_TANG2) >20
                || deviceName.startsWith(FLIT_NAME_HE_TANG77);
    }

    /**
     * 判断是否是绑定过设备
     */
    public boolean isBindDevice() {
        String macAddress = BLESDKLocalData.getInstance().getMacAddress();
        // A device counts as bound exactly when a non-empty MAC address is stored.
        return !TextUtils.isEmpty(macAddress);
    }

    /**
     * 解绑设备
     */
    public void unBindDevice() {
        // The device is disconnected only if currently connected.
        if (connectManager.isConnect()) {
            connectManager.disConnect();
        }
        // All local data is then cleared, including the MAC address, so afterwards isBindDevice
        // returns false and init no longer auto-reconnects.
        BLESDKLocalData.getInstance().clear();
    }

    /**
     * 扫描要搜索的设备列表
     */
    public void startSearchDevice() {
        // The fixed name filter is handed to the scan manager, which does the filtering.
        scanManager.startScan(FLIT_NAME);
    }

    /**
     * 返回设备的连接状态
     */
    public boolean isConnected() {
        return connectManager.isConnect();
    }


    /**
     * 判断蓝牙适配器是否打开
     */
    public boolean isBluetoothOpen() {
        return connectManager.isBluetoothOpen();
    }

    /**
     * 停止搜索到的设备
     */
    public void stopSearchDevice() {
        scanManager.stopScan();
    }

    /**
     * 设备回连
     */
    public void reConnectDevice() {
        String macAddress = BLESDKLocalData.getInstance().getMacAddress();
        // With no stored MAC address or Bluetooth turned off, the method only logs and returns,
        // with no callback.
        if (TextUtils.isEmpty(macAddress)) {
            LogUtil.e("要回连的设备蓝牙地址为空");
            return;
        }
        if (!connectManager.isBluetoothOpen()) {
            LogUtil.e("蓝牙关闭状态，不执行回连操作");
            return;
        }
        //调用连接方法
        scanManager.reConnectDevice(macAddress);
    }

    /**
     * 和唐设备回连
     */

    public void reConnectHDevice(){
        // Applies the same two guards as reConnectDevice, but connects through HeTangSDKManage
        // instead of the scan manager.
        String macAddress = BLESDKLocalData.getInstance().getMacAddress();
        if (TextUtils.isEmpty(macAddress)) {
            LogUtil.e("要回连的设备蓝牙地址为空");
            return;
        }
        if (!connectManager.isBluetoothOpen()) {
            LogUtil.e("蓝牙关闭状态，不执行回连操作");
            return;
        }
        // If already connected, onConnected is reported immediately and no new connection is
        // started. Otherwise onConnecting is reported before the connect call.
        if (ProtocolUtil.getInstance().isConnected()){
            ConnectStatuesCallBack.onConnected(macAddress);
            return;
        }
        ConnectStatuesCallBack.onConnecting(macAddress);
        LogUtil.d("和唐 蓝牙打开，开始回连");
        HeTangSDKManage.getInstance().connect(BluetoothUtils.getRemoteDevice(macAddress));
    }

    /**
     * 连接设备
     */
    public void connectDevice(String mac) {
        // Scanning is stopped after the connect request has been issued.
        connectManager.connecDevice(mac);
        scanManager.stopScan();
    }

    /**
     * 断连设备
     */
    public void disConnectDevice(String mac) {
        connectManager.disConnect(mac);
    }

    /**
     * 断连设备
     */
    public void disConnectDevice() {
        // This overload disconnects the stored bound address and does nothing but log when none is
        // stored.
        String macAddress = BLESDKLocalData.getInstance().getMacAddress();
        if (TextUtils.isEmpty(macAddress)) {
            LogUtil.e("本地没有绑定mac address");

            return;
        }
        connectManager.disConnect(macAddress);
    }

    /**
     * 获取设备缓存数据
     */
    public DeviceInfo getLocalDeviceInfo() {
        // Returns null when nothing is cached. Otherwise it parses the JSON saved by the
        // device-info handler.
        String deviceInfo = BLESDKLocalData.getInstance().getDeviceInfo();
        if (TextUtils.isEmpty(deviceInfo)){
            return null;
        }
        return GsonUtils.parserJsonToArrayBean(deviceInfo,DeviceInfo.class);
    }

    /**
     * 获取实时的心率数据
     */
    @Deprecated
    public HeartData getRealTimeHeartData() {
        // Heart-rate snapshots are stored with only the rate field filled in.
        String realTimeHeart = BLESDKLocalData.getInstance().getRealTimeHeart();
        if (TextUtils.isEmpty(realTimeHeart)){
            return null;
        }
       return GsonUtils.parserJsonToArrayBean(realTimeHeart,HeartData.class);
    }

    /**
     * 获取实时的计步数据
     */
    @Deprecated
    public StepData getRealTimeStepData() {
        String realTimeStep = BLESDKLocalData.getInstance().getRealTimeStep();
        if (TextUtils.isEmpty(realTimeStep)) {
            return null;
        }
        return GsonUtils.parserJsonToArrayBean(realTimeStep,StepData.class);
    }

    /**
     * 获取实时的血氧数据
     */
    @Deprecated
    public BloodOxyData getRealTimeOXData() {
        String realTimeOXData = BLESDKLocalData.getInstance().getRealTimeOXData();
        if (TextUtils.isEmpty(realTimeOXData)) {
            return null;
        }
        return GsonUtils.parserJsonToArrayBean(realTimeOXData,BloodOxyData.class);
    }

    /**
     * 获取实时的睡眠数据
     */
    @Deprecated
    public SleepInfo getRealTimeSleepData() {
        String realTimeSleep = BLESDKLocalData.getInstance().getRealTimeSleep();
        if (TextUtils.isEmpty(realTimeSleep)){
            return null;
        }
        return GsonUtils.parserJsonToArrayBean(realTimeSleep,SleepInfo.class);
    }

    /**
     * 获取设备的电量
     */
    @Deprecated
    public int getDeviceBatteryLevel() {
        // Returns the stored level without asking the device. getBatteryLevel below is the method
        // that sends a request.
        return BLESDKLocalData.getInstance().getBatteryLevel();
    }

    /**
     * 同步手表数据
     */
    public void syncDeviceData() {

        // The null check covers calls made after deinit. Registering before syncDeviceData ensures
        // the sync results have listeners attached.
        if (mSyncCallBack == null) {
            mSyncCallBack = new SyncDataCallBack();

        }

        mSyncCallBack.registerCallBacks();
        mSyncCallBack.syncDeviceData();
        // The connection manager's type is set only after the sync has been started.
        connectManager.setType(1);
    }

    /**
     * 同步手表运动数据
     */
    public void syncWKData(){
        sendCmdToDeviceWrapper.syncWkSportData();
    }

    /**
     * 同步本地时间到硬件
     */
    public void syncTime() {
        //写入时间操作
        sendCmdToDeviceWrapper.syncDeviceTime();
    }

    /**
     * 获取设备信息
     */
    public void getDeviceInfo(){
        sendCmdToDeviceWrapper.getDeviceInfo();
    }
    /**
     * 发起查找设备
     */
    public void findMe(){
        // findMe and stopMe form a start/stop pair of commands sent to the device.
        sendCmdToDeviceWrapper.getFindMe();
    }
    /**
     * 停止查找设备
     */
    public void stopMe(){
        sendCmdToDeviceWrapper.stopFindMe();
    }

    /**
     * 获取电量
     */
    public void getBatteryLevel(){
        sendCmdToDeviceWrapper.getBatteryLevel();
    }

    /**
     * 同步长坐提醒
     */
    public void syncLongSitNotify(CommonSetEntity entity){
        // The long-sit, water, do-not-disturb and heart-monitor settings all take a
        // CommonSetEntity and pass it through unchanged.
        sendCmdToDeviceWrapper.syncLongSitNotify(entity);
    }

    /**
     * 同步翻腕亮屏
     */
    public void upHandleScreenOn(boolean isOn){
        sendCmdToDeviceWrapper.UpHandleScreenOn(isOn);
    }

    /**
     * 设置喝水提醒
     */
    public void syncWaterNotify(CommonSetEntity entity){
        sendCmdToDeviceWrapper.synDrinkWaterNotify(entity);
    }

    /**
     * 设置勿扰模式
     */
    public void syncNoDisturbSet(CommonSetEntity entity){
        sendCmdToDeviceWrapper.noDisturbSetting(entity);
    }

    /**
     * 设置心率监控相关
     */
    public void  syncHeartMonitor(CommonSetEntity entity){
        sendCmdToDeviceWrapper.syncHeartMonitor(entity);
    }

    /**
     * 设置闹钟提醒
     */


    public void syncAlarmClockInfo(List<AlarmClockInfo>infos){
        // The whole alarm list is handed over in a single call.
        sendCmdToDeviceWrapper.syncAlarmClockData(infos);
    }

    /**
     * 设置来电，接电，去电等信息
     */
    public void syncTelCallStatue(String name, String phoneNumber, boolean isCall) {
        // isCall is forwarded alongside the caller's name and number.
        sendCmdToDeviceWrapper.syncTelCallStatue(name,phoneNumber,isCall);
    }
    /**
     * 实时ECG 的测量开启和关闭
     */

    public void syncRealTimeECG(boolean isOpen){
        sendCmdToDeviceWrapper.syncRealTimeECG(isOpen);
    }

    /**
     * 手机传递女性健康数据到手表里
     */
    public void  syncFemaleHealth(boolean isOpen,int type){
        sendCmdToDeviceWrapper.setFemaleHealth(isOpen,type);
    }

    /**
     * 设置用户信息
     */

    public void setUserInfo(SyncUserInfo info){
        sendCmdToDeviceWrapper.setUserInfo(info);
    }


    /**
     * 同步天气
     */

    public void setWeatherInfo(List<SyncWeatherData>data){
        sendCmdToDeviceWrapper.syncWeatherTypeData(data);
    }

    /**
     * 设置时间格式
     */
    public void setTimeFormat(boolean is24){
        sendCmdToDeviceWrapper.setTimeFormat(is24);
    }

    /**
     * 设置通知
     */
    public void setNotify(int messageId,int control,String value){
        // messageId, control and value are passed through unchanged. Their meaning is defined by
        // the command wrapper.
        sendCmdToDeviceWrapper.setNotify(messageId,control,value);
    }

    /**
     * 添加紧急联系人
     */
    public void addEmergencyContact(EmergencyContact emergencyContact)
    {
        sendCmdToDeviceWrapper.addEmergencyContact(emergencyContact);
    }

    /**
     * 同步某一天的睡眠详细数据
     */
    public void syncSleepDetailData(int year,int month,int day){
        // Year, month and day select the day whose sleep detail is requested.
        sendCmdToDeviceWrapper.syncSleepDetailData(year,month,day);
    }

    /**
     * 设置睡眠时间
     */
    public void setSleepRange(String startTime,String endTime,boolean isSet){
        // The start and end times are passed as strings, and isSet is forwarded with them.
        sendCmdToDeviceWrapper.setSleepRange(startTime,endTime,isSet);
    }

    /**
     * 拍照功能
     */
    public void openTakePhotoCamera(boolean isOpen){
        sendCmdToDeviceWrapper.openTakePhotoCamera(isOpen);
    }


    /**
     * 同步心率数据
     */
    public void syncHeartData() {
        sendCmdToDeviceWrapper.syncHeartRateData();
    }

    /**
     * 同步实时的心率数据
     */
    public void syncRealTimeHeartData(){
        sendCmdToDeviceWrapper.syncRealTimeHeartRateData();
    }

    /**
     * 同步计步数据
     */
    public void syncStep(){
        sendCmdToDeviceWrapper.syncStepData();
    }

    /**
     * 同步实时计步
     */
    public void syncRealTimeStep(){
        sendCmdToDeviceWrapper.syncRealTimeStepData();
    }

    /**
     * 同步跑步数据
     */
    public void syncRunData(){sendCmdToDeviceWrapper.syncRunData();}

    /**
     * 同步徒步数据
     */
    public void syncOnFootData(){
       sendCmdToDeviceWrapper.syncOnFootData();
    }

    /**
     * 同步 马拉松数据
     */
    public void syncMarathonData(){
        sendCmdToDeviceWrapper.syncMarathonData();
    }

    /**
     * 同步 跳绳数据
     */
    public void syncRopeShipping(){
        sendCmdToDeviceWrapper.syncRopeShipping();
    }

    /**
     * 同步 游泳数据
     */
    public void syncSwimmingData(){
        sendCmdToDeviceWrapper.syncSwimmingData();
    }

    /**
     * 同步睡眠数据
     */

    public void syncSleepData(){
        sendCmdToDeviceWrapper.syncSleepData();
    }

    /**
     * 设置速度
     */
    public void switchSpeed(int control){
        sendCmdToDeviceWrapper.switchSpeed(control);
    }

    /**
     * 发送颜色和样式
     */
    public void sendStyle(int R,int G,int B,int style,int location){
        sendCmdToDeviceWrapper.sendStyle(R,G,B,style,location);
    }

    /**
     * 开始发送图片
     */
    public void startSendPic(int dataLength,int req,int crc,int end){
        // The length, req, crc and end values are passed to the wrapper as given, with no checks
        // here.
        sendCmdToDeviceWrapper.startSendPic(dataLength,req,crc,end);
    }

    /**
     * 发送图片内容给设备
     */
    public void sendImageContent(int dataID,byte[] data){
        // Each image content call carries a dataID together with its bytes.
        sendCmdToDeviceWrapper.sendImageContent(dataID,data);
    }

    /**
     * 开始发送表盘数据
     */
    public void startSendDial(int dataLength,int req,int crc,int end,int size){
        // Forwards to startSendDail with the same values plus a size argument.
        sendCmdToDeviceWrapper.startSendDail(dataLength,req,crc,end,size);
    }

    /**
     * 发送表盘内容给设备
     */
    public void sendDialContent(int dataID,byte[]data){
        // Dial content is sent in the same dataID-plus-bytes form as image content.
        sendCmdToDeviceWrapper.sendDailContent(dataID,data);
    }

    public void sendContactPhone(int id,String phone){
        // The contact phone, name and count calls each carry a contact id, which is forwarded
        // unchanged.
        sendCmdToDeviceWrapper.sendContactPhone(id,phone);
    }

    public void sendContactName(int id,String name){
        sendCmdToDeviceWrapper.sendContactName(id,name);
    }

    public void setContactNum(int id,int num){
        sendCmdToDeviceWrapper.setContactNum(id,num);
    }
}
