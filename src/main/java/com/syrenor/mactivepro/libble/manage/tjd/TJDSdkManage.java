/*
 * Wraps the TJD Bluetooth SDK as one shared manager that connects a TFIT wristband, forwards its
 * connection state and data to the app's callbacks, and turns app settings into wristband
 * commands. init must run first: it configures the SDK, registers the connection and data
 * callbacks, and creates the function-state object that the screen and reminder setters update and
 * resend as a whole. When a connection succeeds, auto-reconnect is switched on, the clock is
 * synced, device info is requested and the MAC last given to connectDevice is stored. While the
 * isBoot flag is set, connection events are ignored and new connects are blocked. Image
 * conversion, QR-code pushes and A2DP pairing each report through their own listener.
 */
package com.syrenor.mactivepro.libble.manage.tjd;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.text.TextUtils;

import com.jieli.bmp_convert.BmpConvert;
import com.jieli.bmp_convert.OnConvertListener;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.callback.ConnectStatuesCallBack;
import com.syrenor.mactivepro.libble.callback.PushQRCodeCallback;
import com.syrenor.mactivepro.libble.callback.SendImageCallBack;
import com.syrenor.mactivepro.libble.entity.SyncUserInfo;
import com.syrenor.mactivepro.libble.entity.SyncWeatherData;
import com.syrenor.mactivepro.libble.manage.tjd.impl.LanguageTypeImpl;
import com.syrenor.mactivepro.libble.manage.tjd.impl.MessageTypeImpl;
import com.syrenor.mactivepro.libble.manage.tjd.impl.QRCodeImpl;
import com.syrenor.mactivepro.libble.manage.tjd.impl.WeatherTypeImpl;
import com.syrenor.mactivepro.libble.protocol.analysistjd.HandleTJDWatchData;
import com.syrenor.mactivepro.libble.protocol.entity.CommonSetEntity;
import com.syrenor.mactivepro.libble.protocol.entity.EmergencyContact;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import lib.tjd.tjd_bt_lib.enums.BtConnState;
import lib.tjd.tjd_data_lib.data.wristband.WristbandData;
import lib.tjd.tjd_data_lib.data.wristband.datetime.WristbandDateTime;
import lib.tjd.tjd_data_lib.data.wristband.day.WristbandDay;
import lib.tjd.tjd_data_lib.data.wristband.device.WristbandFuncState;
import lib.tjd.tjd_data_lib.data.wristband.device.WristbandStandardInfo;
import lib.tjd.tjd_data_lib.data.wristband.drinkWater.WristbandDrinkWater;
import lib.tjd.tjd_data_lib.data.wristband.lang.WristbandLang;
import lib.tjd.tjd_data_lib.data.wristband.longSit.WristbandLongSit;
import lib.tjd.tjd_data_lib.data.wristband.measure.WristbandMeasureType;
import lib.tjd.tjd_data_lib.data.wristband.notifyMsg.WristbandMessage;
import lib.tjd.tjd_data_lib.data.wristband.notifyMsg.WristbandMessageType;
import lib.tjd.tjd_data_lib.data.wristband.qrCode.WristbandQrCode;
import lib.tjd.tjd_data_lib.data.wristband.timeout.WristbandTimeout;
import lib.tjd.tjd_data_lib.data.wristband.weather.WristbandWeather;
import lib.tjd.tjd_data_lib.enums.wristband.WristbandMeasureEnum;
import lib.tjd.tjd_data_lib.enums.wristband.WristbandQrCodeEnum;
import lib.tjd.tjd_data_lib.enums.wristband.WristbandTimeEnum;
import lib.tjd.tjd_data_lib.enums.wristband.WristbandUnitEnum;
import lib.tjd.tjd_sdk_lib.callback.BtConnCallback;
import lib.tjd.tjd_sdk_lib.callback.WristbandDataCallback;
import lib.tjd.tjd_sdk_lib.callback.WristbandQrCodePushCallback;
import lib.tjd.tjd_sdk_lib.cfg.BtConfig;
import lib.tjd.tjd_sdk_lib.enums.WristbandProduct;
import lib.tjd.tjd_sdk_lib.manager.BtSDK;
import lib.tjd.tjd_sdk_lib.manager.command.CommandSendResult;
import lib.tjd.tjd_sdk_lib.manager.core.BtManager;
import lib.tjd.tjd_sdk_lib.manager.core.wristband.WristbandCommandManager;
import lib.tjd.tjd_sdk_lib.manager.pushOrSync.WristbandMsgPushHelper;
import lib.tjd.tjd_sdk_lib.manager.pushOrSync.WristbandQrCodePushHelper;

public class TJDSdkManage {

    /**
     * Created lazily by getInstance; init registers this instance's callbacks, so every caller
     * shares one connection state.
     */
    private static TJDSdkManage instance;
    private WristbandFuncState mWristbandFuncState;
    /**
     * Set on the first init, so later calls return at once without configuring the SDK or
     * registering the callbacks again.
     */
    private boolean isInit=false;
    /**
     * While true, onConnState returns before doing anything and connectDevice sends nothing; it
     * changes only through setBoot.
     */
    private boolean isBoot;
    /**
     * MAC from the last connectDevice call; the connected handler stores it when it is non-empty.
     */
    private String mac="";
    /**
     * Audio MAC given to connectA2D; it is read when the A2DP proxy connects to choose the device
     * to pair.
     */
    private String mAudioMac;
    /**
     * Static, and built lazily by the unit and time setters. Both edit this one object, so each
     * send also carries the other setting's last value: after setTimeFormat(true), a later
     * setUnitFormat(false) sends imperial units with 24-hour time.
     */
    public static WristbandStandardInfo mbtWristBaneStandardInfo;
    public static TJDSdkManage getInstance(){
        if(instance==null){
            instance=new TJDSdkManage();
        }
        return instance;
    }


    public void init(Application application){
        if(isInit){
            return ;
        }
        isInit=true;
        BtSDK.init(application);
        BtConfig btConfig=new BtConfig();
        // Auto-connect and auto-reconnect are enabled only when a MAC is already stored, so the
        // SDK does not try to reconnect before any device has been saved.
        if(TextUtils.isEmpty(BLESDKLocalData.getInstance().getMacAddress())){
            btConfig.setAutoConnAfterBleEnable(false);
            btConfig.setAutoReConn(false);
        }else{
            btConfig.setAutoConnAfterBleEnable(true);
            btConfig.setAutoReConn(true);
        }
        btConfig.setWristbandProduct(WristbandProduct.TFIT);
        BtSDK.getInstance().setBtConfig(btConfig);
        // Registers the callbacks of the shared instance, which is this one when init is reached
        // through getInstance.
        getInstance().registerTJDConnectListener();
        // Created only here; the screen, long-sit and drink-water setters dereference it, so init
        // must run before any of them is called.
        mWristbandFuncState = new WristbandFuncState();
    }

    // 连接回调
    private final BtConnCallback connectCallback = new BtConnCallback() {

        @Override
        public void onConnState(BtConnState state) {
            // During boot every state change is dropped, disconnects included, and none of them
            // reaches the app's listeners.
            if(isBoot){
                return;
            }
            if(state ==BtConnState.CONNECTING){
                ConnectStatuesCallBack.onConnecting("");
                LogUtil.e("连接中。。。。");
            }else if(state ==BtConnState.CONNECTED){
                LogUtil.e("TJDTJD连接成功");
                // Rewrites the SDK config with both auto flags on, so a device that has connected
                // once is reconnected even when init found no stored MAC.
                BtConfig btConfig=new BtConfig();
                btConfig.setAutoConnAfterBleEnable(true);
                btConfig.setAutoReConn(true);
                btConfig.setWristbandProduct(WristbandProduct.TFIT);
                BtSDK.getInstance().setBtConfig(btConfig);
                // The clock is synced before device info and other functions are requested, and
                // listeners are told only after these three sends.
                syncTime();
                getDeviceInfo();
                WristbandCommandManager.getOtherFunction();
                ConnectStatuesCallBack.onConnected("");
                // The stored MAC is the one last passed to connectDevice, not one read from the
                // link. Storing it makes the next init enable auto-connect. When the SDK reconnects
                // on its own, connectDevice has not run and mac is empty, so the stored MAC is kept.
                if(!TextUtils.isEmpty(mac)) BLESDKLocalData.getInstance().setMacAddress(mac);
                // The returned name is not kept here.
                getAudioMac();
            } else{
                LogUtil.e("TJDTJD断开连接");
                ConnectStatuesCallBack.onDisConnected("");
            }
        }

        @Override
        public void notSupport() {
            LogUtil.d("tjd 手表不支持ble...");
        }
    };

    /**
     * 数据回调
     */
    private final WristbandDataCallback wristbandDataCallback = new WristbandDataCallback() {

        @Override
        public void onGetData(WristbandData wristData) {
            // Null data is logged and dropped; every non-null item this callback receives goes to
            // HandleTJDWatchData.
            if (wristData == null) {
                LogUtil.d("tjd 接收到数据为null");
                return;
            }

            LogUtil.d("tjd 手环回调后得到数据:" + wristData.toString());
            HandleTJDWatchData.handleData(wristData);

        }

        @Override
        public void onTimeOut(WristbandTimeout timeout) {
            // Timeouts are only logged; no callback reaches the app.
            LogUtil.e("接收数据超时...");
        }

    };
    /**
     * 注册连接监听器
     */
    public void registerTJDConnectListener() {
        BtManager.getInstance().registerConnCallback(connectCallback);
        BtManager.getInstance().registerWristbandCallback(wristbandDataCallback);
    }

    /**
     * Removes both callbacks that registerTJDConnectListener added. isInit stays true, so a later
     * init does not register them again.
     */
    public void unregisterTJDConnectListener(Activity mContext) {
        BtManager.getInstance().unRegisterConnCallback(connectCallback);
        BtManager.getInstance().unRegisterWristbandCallback(wristbandDataCallback);
    }

    public void reConnectDevice(){
        // Reuses the stored MAC. When none is stored, connectDevice clears mac and sends nothing.
        connectDevice(BLESDKLocalData.getInstance().getMacAddress());
    }

    /**
     * 手环连接
     *
     */
    public void connectDevice(String mac) {
        // The MAC is recorded before the checks, so a boot-blocked request still replaces the
        // value that is stored on the next connection; after an empty one nothing is stored.
        this.mac=mac;
        if (TextUtils.isEmpty(mac)||isBoot) return;

        // 连接设备
        BtManager.getInstance().connectDevice(mac);
    }
    public void setBoot(boolean boot) {
        isBoot = boot;
    }

    public void setAutoReConnect(boolean isReconnect){
        // A fresh config is built each time, so the product type is set again along with both auto
        // flags.
        BtConfig btConfig=new BtConfig();
        btConfig.setAutoConnAfterBleEnable(isReconnect);
        btConfig.setAutoReConn(isReconnect);
        btConfig.setWristbandProduct(WristbandProduct.TFIT);
        BtSDK.getInstance().setBtConfig(btConfig);
    }
    public void disConnect(){
        BtManager.getInstance().disConnectDevice();
    }

    public void  unbindDevice(){
        // Same SDK call as disConnect; the stored MAC and the in-memory mac are left as they are.
        BtManager.getInstance().disConnectDevice();
    }




    public boolean isConnect() {
        return BtManager.getInstance().isBtConnected();
    }

    private void  getDeviceInfo(){
        WristbandCommandManager.getDeviceInfo();
    }

     public void syncTime(){
        // Sends the phone's current date and time; this also runs on each CONNECTED event.
        WristbandCommandManager.setDeviceDateTime(WristbandDateTime.getCurrentDateTime());
     }

    public void getBatteryLevel(){
        WristbandCommandManager.getBattery();
    }


    public void syncContacts(List<EmergencyContact> list, Context context) {
       //不支持的
    }



    public void findMe(boolean find){
        WristbandCommandManager.findDevice();
        LogUtil.d("tjd 查找手表");
    }
    public void setUnitFormat(boolean isMetricSystem){
        if(mbtWristBaneStandardInfo==null){
            mbtWristBaneStandardInfo=new WristbandStandardInfo();
        }
        mbtWristBaneStandardInfo.setUnitFormat(isMetricSystem?WristbandUnitEnum.Metric:WristbandUnitEnum.Imperial);
        LogUtil.d("tjd 单位设置->"+WristbandCommandManager.setDeviceUnitAndTimeFormat(mbtWristBaneStandardInfo).toString());
    }

    public void setTimeFormat(boolean timeIsOK){
        if(mbtWristBaneStandardInfo==null){
            mbtWristBaneStandardInfo=new WristbandStandardInfo();
        }
        // true selects 24-hour time and false selects 12-hour time; the send result is logged
        // through toString.
        mbtWristBaneStandardInfo.setTimeFormat(timeIsOK?WristbandTimeEnum.TIME_24:WristbandTimeEnum.TIME_12);
        LogUtil.d("tjd 时间制式->"+WristbandCommandManager.setDeviceUnitAndTimeFormat(mbtWristBaneStandardInfo).toString());
    }
    public void setUserInfo(SyncUserInfo userInfo){
        // Only logs; the user info is not sent to the watch.
        LogUtil.d("tjd 用户信息设置：");

    }

    public void setHandleScreenOn(boolean isOn) {
        // Changes one flag in the shared function state and resends the whole state, so flags set
        // earlier by the reminder setters go out again with it.
        mWristbandFuncState.setSelectliangpin(isOn);
        WristbandCommandManager.setDeviceFunction(mWristbandFuncState);
    }

    public void setLongSitNotify(CommonSetEntity longSitNotifyEntity){
        // Only a status of 1 turns the reminder on; any other value turns it off. The interval
        // goes out as its own command before the updated function state is sent.
        mWristbandFuncState.setSelectsed(longSitNotifyEntity.getLongSitStatue()==1);
        WristbandCommandManager.setDeviceLongSit(new WristbandLongSit(longSitNotifyEntity.getNotifyRate()));
        WristbandCommandManager.setDeviceFunction(mWristbandFuncState);
    }

    public void setDrinkWaterNotify(CommonSetEntity drinkNotifyEntity){
        // Same pattern as the long-sit setter: status 1 means on, the interval is sent first, then
        // the whole function state.
        mWristbandFuncState.setSelectDrink(drinkNotifyEntity.getDrinkwaterStatue()==1);
        WristbandCommandManager.setDeviceDrinkWater(new WristbandDrinkWater(drinkNotifyEntity.getNotifyRate()));
        WristbandCommandManager.setDeviceFunction(mWristbandFuncState);
    }

    public void sendCallStatues(String phoneNum){
        WristbandMessage wristbandMessage=new WristbandMessage();
        wristbandMessage.setMessageContent(phoneNum);
        // The phone number is sent as the message content under the call message type.
        wristbandMessage.setWristbandMessageType(WristbandMessageType.MsgTypeCall);
        WristbandMsgPushHelper.getInstance().pushMsg(wristbandMessage);
    }

    public void pushMessage(int type,String message){
        WristbandMessage wristbandMessage=new WristbandMessage();
        wristbandMessage.setMessageContent(message);
        // MessageTypeImpl maps the app's int type to an SDK message type.
        wristbandMessage.setWristbandMessageType(MessageTypeImpl.getMessageType(type));
        WristbandMsgPushHelper.getInstance().pushMsg(wristbandMessage);
    }

    public void syncWeather(SyncWeatherData syncWeatherData){
        WristbandWeather wristbandWeather=new WristbandWeather();
        // WeatherTypeImpl maps the weather type; the current, highest and lowest temperatures are
        // copied as given.
        wristbandWeather.setWristbandWeatherEnum(WeatherTypeImpl.getWeatherEnum(syncWeatherData.getWeatherType()));
        wristbandWeather.setTemp(syncWeatherData.getTempData());
        wristbandWeather.setMaxTemp(syncWeatherData.getHighestTemp());
        wristbandWeather.setMinTemp(syncWeatherData.getMinimumTemp());
        WristbandCommandManager.setWeather(wristbandWeather);
    }

    public void openCloseCamera(boolean isOpen){
        // The SDK option takes 1 to open the camera and 0 to close it.
        WristbandCommandManager.cameraOption(isOpen?1:0);
    }

     public void syncRealData(){
        // Sends six requests in this order: step total, heart-rate, blood-pressure and oxygen
        // history, step detail, then sleep total. Each call only sends a request, and nothing is
        // returned here.
        getRealStepData();
        getHistoryHeartRate();
        getHistoryBloodPress();
        getHistoryOxData();
        getHistoryStep();
        getRealTimeSleep();
     }

     public void getRealStepData(){
        WristbandCommandManager.getDeviceStepTotal(new WristbandDay(0));
     }

    public void setLanguage(int lang) {
        WristbandCommandManager.setDeviceLang(new WristbandLang(LanguageTypeImpl.getTJDLanguageEnum(lang)));
    }

    public void getRealHeartRate(){
    }
    //获取天的详细数据
    public void getHistoryStep(){
        WristbandCommandManager.getDeviceStepDetail(new WristbandDay(0));
    }

    public void getHistoryHeartRate(){
        WristbandCommandManager.syncMeasureHistory(new WristbandMeasureType(WristbandMeasureEnum.HeartRate));
    }
    //获取历史血压
    public void getHistoryBloodPress(){
        WristbandCommandManager.syncMeasureHistory(new WristbandMeasureType(WristbandMeasureEnum.BloodPressure));
    }

    public void getHistoryOxData(){
        WristbandCommandManager.syncMeasureHistory(new WristbandMeasureType(WristbandMeasureEnum.BloodOxygen));
    }

    public void getRealTimeSleep(){
        // Passes WristbandDay(1), while the step requests and the sleep-detail request pass
        // WristbandDay(0).
        WristbandCommandManager.getDeviceSleepTotal(new WristbandDay(1));
    }

    public void getHistorySleep(){
        WristbandCommandManager.getDeviceSleepDetail(new WristbandDay(0));
    }

    private BluetoothAdapter mBluetoothAdapter = null;
    private BluetoothA2dp mA2dp;


    /**
     * The bitmap at bitmapPath is converted into path. Listeners get progress 0 at start and 1000
     * at a successful stop; a failed conversion gives them fail code 3, the file not written.
     */
    public void pushCollectionImage(String bitmapPath, String path) {
        LogUtil.d("图片开始转换imagePath--->"+bitmapPath+"---->"+path);
        // Only converts the file; nothing is sent to the watch here, so the progress values
        // describe the conversion, not a transfer.
        new BmpConvert().bitmapConvert(bitmapPath, path, new OnConvertListener() {
            @Override
            public void onStart(String bitmapPath) {
                LogUtil.d("jl 图片开始转换");
                SendImageCallBack.onSuccess(true,0);
            }

            @Override
            public void onStop(boolean isSuccess, String bitmapPath) {
                LogUtil.d("kl 图片转化结束："+isSuccess+" path:"+bitmapPath);
                if (isSuccess) {
                    SendImageCallBack.onSuccess(true,1000);
                } else {
                    SendImageCallBack.onFail(3);
                }
            }
        });

    }

    private final WristbandQrCodePushCallback callback = new WristbandQrCodePushCallback() {
        @Override
        public void onProgress(float progress) {
            LogUtil.d("tjd qrcode onProgress " + progress);
            PushQRCodeCallback.onProgress(progress);
        }

        @Override
        public void onSuccess() {
            LogUtil.d("tjd qrcode onSuccess ");
            PushQRCodeCallback.onSuccess();
        }

        @Override
        public void onFailure(int code, String reason) {
            LogUtil.d("tjd qrcode onFailure ");
            // The code and reason are dropped; listeners only learn that the push failed.
            PushQRCodeCallback.onFailure();
        }
    };

    public void  pushQRCode(int qrCodeType, String url ){
        WristbandQrCode qrCode = new WristbandQrCode();
        WristbandQrCodeEnum codeEnum = WristbandQrCodeEnum.ALIPAY_RECEIVING_CODE;
        // QRCodeImpl supplies the QR-code enum for the given type; the url is set as the content
        // unchanged.
        codeEnum=QRCodeImpl.getEnumByType(qrCodeType);
        qrCode.setWristbandQrCodeEnum(codeEnum);
        qrCode.setContent(url);
        // Progress, success and failure arrive on the shared callback field, which forwards each
        // one to PushQRCodeCallback.
        WristbandQrCodePushHelper.getInstance().pushQrCode(qrCode, callback);
    }



    public String getAudioMac(){
        // Returns the name of the send result for this request, or null when the SDK returns none;
        // the connected handler discards the value.
        CommandSendResult commandSendResult = WristbandCommandManager.getMac30();

        if(commandSendResult!=null){
          return  commandSendResult.name();
        }

        return null;
    }

    public void connectA2D(Context context,String mac){
        mAudioMac = mac;
        // getProfileProxy answers through mListener, which reads mAudioMac, so the MAC has to be
        // stored before this call.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        mBluetoothAdapter.getProfileProxy(context, mListener, BluetoothProfile.A2DP);
    }

    private BluetoothProfile.ServiceListener mListener = new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            if (profile == BluetoothProfile.A2DP) {
                mA2dp = (BluetoothA2dp) proxy;
                // With no audio MAC the proxy is kept, but no pairing starts.
                if(!TextUtils.isEmpty(mAudioMac)){
                    BluetoothDevice btdevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mAudioMac);
                    blePairing(btdevice);

                }

            }
        }

        @Override
        public void onServiceDisconnected(int profile) {

            if (profile == BluetoothProfile.A2DP) {
                // Drops the proxy when the A2DP service goes away; a new connectA2D call fetches
                // it again.
                mA2dp = null;
            }

        }
    };

    // 通过反射调用隐藏的 createBond 发起配对
    private void blePairing(BluetoothDevice btdevice){
        try {
            // createBond is found by reflection and its boolean result is not used. Reflection
            // failures are printed, not thrown, so the caller gets no sign that pairing failed.
            Method createBondMethod = btdevice.getClass().getDeclaredMethod("createBond");
            createBondMethod.setAccessible(true);
            Boolean returnValue = (Boolean) createBondMethod.invoke(btdevice);
            returnValue.booleanValue();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }
}
