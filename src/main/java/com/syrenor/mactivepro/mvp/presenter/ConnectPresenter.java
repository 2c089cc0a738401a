/*
 * Connects the app to a BLE watch and reports connection progress to the view. Search stores a
 * target MAC and starts a scan through ProtocolUtil. The scan callback, registered in onResume,
 * stops the scan and calls connectDevice when a found device's MAC matches. connectDevice stores
 * the device name and scan record, then asks ProtocolUtil to connect. The connection-status
 * callback, registered by init, pushes language and unit settings for the detected watch family,
 * syncs weather, binds the device on the server and tells the view. onDestory unregisters both
 * callbacks.
 */
package com.syrenor.mactivepro.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.callback.CallBackManager;
import com.syrenor.mactivepro.libble.callback.ConnectStatuesCallBack;
import com.syrenor.mactivepro.libble.callback.ScanCallBack;
import com.syrenor.mactivepro.libble.entity.BLEDevice;
import com.syrenor.mactivepro.libble.manage.ht.HeTangSDKManage;
import com.syrenor.mactivepro.libble.manage.huiding.HuiDingSDKManage;
import com.syrenor.mactivepro.libble.manage.tjd.TJDSdkManage;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libnetwork.bean.response.User;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.manager.DeviceSetDataManage;
import com.syrenor.mactivepro.mvp.model.UserInfoModel;
import com.syrenor.mactivepro.mvp.view.IConnectView;
import com.syrenor.mactivepro.sport.utils.SportComUtils;
import com.syrenor.mactivepro.util.AppUtils;
import com.syrenor.mactivepro.util.NotifyUtil;
import com.syrenor.mactivepro.util.WeatherUtil;
import com.syrenor.mactivepro.util.dp.Utils;
import com.syrenor.mactivepro.util.DialogUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.util.concurrent.TimeUnit;

public class ConnectPresenter extends BasePresenter<IConnectView> {
    private   static final String TAG = ConnectPresenter.class.getSimpleName();
    /**
     * Holds the delayed-disconnect timers from startTime. It is cleared in onStop, onConnected and
     * onDisConnected, so a pending timer cannot report a disconnect after the state has already
     * changed.
     */
    CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * The device most recently matched by the scan or passed to connectDevice. onConnected and
     * onConnecting read it, so it must be set before a connection event arrives.
     */
    private BLEDevice bleDevice;
    private String mac;
    private String name;
    private UserInfoModel userInfoModel = new UserInfoModel();
    /**
     * Target MAC set by Search. While it is empty, onDeviceFound ignores every scanned device.
     */
    private  String searchMac;



    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
    }

    public void   init(){
        LogUtil.e("注册连接回调");
        // init must run before any connection attempt, otherwise onConnected and onDisConnected
        // never reach this presenter or its view.
        CallBackManager.getInstance().registerConnectStatuesCallBack("",connectCallBack);

    }


    @Override
    public void onStop(LifecycleOwner owner) {
        super.onStop(owner);
        // Cancels any pending delayed disconnect so it does not fire into a stopped view.
        mCompositeDisposable.clear();
    }

    public void showTipsDialog(Activity context){
        DialogUtil.showNoDeviceTisDialog(context);
    }

    /**
     * The match happens later and asynchronously in callBack.onDeviceFound, and that callback is
     * only registered once onResume has run.
     */
    public void Search(String mac){

        this.searchMac=mac;
        getSearchSuccess();
    }

    private void getSearchSuccess() {
             ProtocolUtil.getInstance().startSearchDevice();
    }

    /**
     * Scan listener. Only onDeviceFound and onScanStop act; the other events are ignored.
     */
    private ScanCallBack.ICallBack callBack = new ScanCallBack.ICallBack() {
        @Override
        public void onOpenBluetooth() {

        }

        @Override
        public void onScanStart() {

        }


        @Override
        public void onDeviceFound(BLEDevice device) {
                        //   匹配扫描到的mac
           if (!TextUtils.isEmpty(searchMac)) {
               // String.equals is case-sensitive, so "AA:BB" and "aa:bb" do not match; both sides
               // must use the same letter case.
               if (searchMac.equals(device.getMac())) {
                   // Stopping the scan first keeps later found events for the same MAC from
                   // starting a second connect.
                   ProtocolUtil.getInstance().stopSearchDevice();
                   bleDevice = device;
                   mView.Connecting( device);
                   connectDevice(device);
               }
           }
        }

        @Override
        public void onSearchCanceled() {

        }

        // A stopped scan is treated as "device not found", and the view is switched to the
        // disconnected state.
        @Override
        public void onScanStop() {
            //扫描停止没有找到设备
            mView.DisConnected();
        }
    };

     /**
      * Prepares local state and starts a connection. getName() is trimmed, so a device without a
      * name would throw here. The stored name and scan record are applied again in onConnected.
      */
     public void connectDevice(BLEDevice bleDevice) {
         NJJLog.i( TAG,"keyCallBack bleDevice:" + bleDevice);
         this.bleDevice = bleDevice;
         mac = bleDevice.getMac();
         name = bleDevice.getName().trim();
         // Resets ProtocolUtil's plant type before the new connection starts.
         ProtocolUtil.getInstance().clearPlantType();
         BLESDKLocalData.getInstance().setDeviceName(name);
         BLESDKLocalData.getInstance().setScanRecord(bleDevice.getScanRecord());
         //每次连接时都标记需要重新上传用户信息和头像
         SPUtils.getInstance().putBoolean("KEY_FIRST_CONNECT_UPLOAD_USER_INFO", true);
         SPUtils.getInstance().putBoolean("KEY_FIRST_CONNECT_UPLOAD_HEAD_IMAGE", true);
         ProtocolUtil.getInstance().connectDevice(bleDevice.getMac());

     }
    /**
     * Receives connection state changes for the device and turns them into settings sync and view
     * updates.
     */
    private final ConnectStatuesCallBack.ICallBack connectCallBack = new ConnectStatuesCallBack.ICallBack() {
        @Override
        public void onConnected(String mac) {
            mCompositeDisposable.clear();
            // Re-stores the name and scan record kept by connectDevice. This relies on
            // connectDevice having run on this presenter.
            BLESDKLocalData.getInstance().setDeviceName(name);
            BLESDKLocalData.getInstance().setScanRecord(bleDevice.getScanRecord());

            // 同步抬手亮屏
            DeviceSetDataManage.getInstance().setUpHandScreenOn(true);

            // The watch families are checked in order (HuiDing, H, TJD, NJY) and only the first
            // match is configured. Each family takes its language value from its own Utils helper.
            // Only the NJY branch also sends time format, unit system and temperature unit.
            if (ProtocolUtil.getInstance().isHuiDingWatch()){
                int language = Utils.getLanguageHuiDing();
                LogUtil.e("huiding同步设备Language:"+language);
                HuiDingSDKManage.getInstance().setLanguage(language);
            }else if (ProtocolUtil.getInstance().isWatchForH()){
                int language = Utils.getLanguageht();

                LogUtil.e("HT同步设备Language:"+language);
                // The cast to byte keeps only the low 8 bits of the language value.
                HeTangSDKManage.getInstance().setLanguage((byte) language);
                //设置完成后同步一次通知设置到手表端
                NotifyUtil.initNotificationConfig();
            }
            else if (ProtocolUtil.getInstance().isTJDWatch()) {
                int languageJD = Utils.getLanguageJD();
                TJDSdkManage.getInstance().setLanguage(languageJD);
            }else if (ProtocolUtil.getInstance().isNJYWatch()) {
                int languageRuiyu = Utils.getLanguageRuiyu();
                ProtocolUtil.getInstance().setDeviceLanguage(languageRuiyu);

                // 是否使用24小时制
                boolean timeUnit = SPUtils.getInstance().getBoolean("user_data_time_unit", true);
                // 温度单位 0：摄氏度，1：华氏度
                int temp_unit = SPUtils.getInstance().getInt("user_data_temp_unit", 0);
                // 是否使用24小时制
                ProtocolUtil.getInstance().setTimeFormat(timeUnit);
                // 单位系统
                ProtocolUtil.getInstance().setUnitFormat(SportComUtils.isTheMetricSystem());
                // 温度单位
                ProtocolUtil.getInstance().setTempUnit(temp_unit == 0);
            }



            // 记录该设备已连接
            SPUtils.getInstance().putInt(BLESDKLocalData.getInstance().getMacAddress(), 1);

            WeatherUtil.syncWeather();
            WeatherUtil.syncWeekWeather();
            // The server bind runs without waiting: its result is only logged, and the view is
            // told Connected straight away.
            bindDevice();
            mView.Connected();

        }

        @Override
        public void onConnecting(String mac) {
           LogUtil.e("连接中");
            // Passes the stored bleDevice, which is the one set by the latest scan match or
            // connectDevice call.
            mView.Connecting(bleDevice);
        }
        @Override
        public void onDisConnected(String mac) {
            mCompositeDisposable.clear();
            mView.DisConnected();
        }
     };


    @Override
    public void onResume(LifecycleOwner owner) {
        super.onResume(owner);
        // The scan callback is registered on every resume and only unregistered in onDestory.
        CallBackManager.getInstance().registerScanCallBack(callBack);
    }



    @Override
    public void onPause(LifecycleOwner owner) {
        super.onPause(owner);
    }

    @Override
    public void onDestory(LifecycleOwner owner) {
        super.onDestory(owner);
        LogUtil.e("销毁连接监听");
        CallBackManager.getInstance().unregisterScanCallBack(callBack);
        // Unregisters using the mac field set by connectDevice, which is still null if no connect
        // was attempted.
        CallBackManager.getInstance().unregisterConnectStatuesCallBack(mac,connectCallBack);

    }

    private void bindDevice() {
        // Reports the app version name to the server. The second argument is passed as null.
        userInfoModel.bindDevice( AppUtils.getVerName(BaseApplication.getContext()), null, new OnResponseCallBack<User>() {
            @Override
            public void onSucceed(User result) {
                LogUtil.d("bindDevice onSucceed-->" + result.toString());

            }

            @Override
            public void onFailed(int error, String msg) {
                LogUtil.d("bindDevice onFailed-->" + msg);

            }
        });
    }

    //超时后处于断开状态
    private void startTime() {
        // After one second this emits once and tells the view it is disconnected. Adding the
        // observer to mCompositeDisposable lets any clear() cancel it first.
        DisposableObserver<Long> observer = new DisposableObserver<Long>() {

            @Override
            public void onNext(Long timer) {
                mView.DisConnected();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
            }
        };

        // RxJava's delay runs on the computation scheduler by default, so onNext runs off the
        // calling thread.
        Observable.just(0L)
                .delay(1, TimeUnit.SECONDS)
                .subscribe(observer);

        mCompositeDisposable.add(observer);
    }






}
