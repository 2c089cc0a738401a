/*
 * Drives the watch device screen: it shows connection state, battery level, name and firmware
 * version on an IDeviceView, and sends connect, reconnect, unbind, find and language commands
 * through the ProtocolUtil singleton and per-family SDK managers. Connection changes reach
 * checkConnectStatues from onStart and from event-bus messages. Once connected it asks for
 * battery, info and config, reports the binding to the server, and may push an EPO file on a
 * background task. registerEventBus and unregisterEventBus must be called as a pair. The function
 * list is rebuilt from a cached adapter-bean JSON, or fetched from the server when that cache is
 * empty.
 */
package com.syrenor.mactivepro.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.base.BleDataCache;
import com.syrenor.mactivepro.entity.DeviceDataBean;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.callback.BatteryCallBack;
import com.syrenor.mactivepro.libble.callback.CallBackManager;
import com.syrenor.mactivepro.libble.callback.ConnectStatuesCallBack;
import com.syrenor.mactivepro.libble.callback.DeviceConfigCallBack;
import com.syrenor.mactivepro.libble.callback.DeviceFunctionCallBack;
import com.syrenor.mactivepro.libble.entity.BleDeviceFun;
import com.syrenor.mactivepro.libble.entity.DisturbEntity;
import com.syrenor.mactivepro.libble.entity.DrinkWaterEntity;
import com.syrenor.mactivepro.libble.entity.LongSitEntity;
import com.syrenor.mactivepro.libble.entity.MedicineEntity;
import com.syrenor.mactivepro.libble.entity.WashHandEntity;
import com.syrenor.mactivepro.libble.entity.WristScreenEntity;
import com.syrenor.mactivepro.libble.manage.BleManager;
import com.syrenor.mactivepro.libble.manage.ht.HeTangSDKManage;
import com.syrenor.mactivepro.libble.manage.huiding.HuiDingSDKManage;
import com.syrenor.mactivepro.libble.manage.tjd.TJDSdkManage;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libble.protocol.utils.CommonUtils;
import com.syrenor.mactivepro.libble.utils.ByteAndStringUtil;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.entity.DialDataSort;
import com.syrenor.mactivepro.libcommon.eventbus.EventBusUtil;
import com.syrenor.mactivepro.libcommon.eventbus.EventMessage;
import com.syrenor.mactivepro.libcommon.mvp.BasePresenter;
import com.syrenor.mactivepro.libcommon.utils.GsonUtils;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libdatabase.DbHelper;
import com.syrenor.mactivepro.libnetwork.bean.response.DFUResultVo;
import com.syrenor.mactivepro.libnetwork.bean.response.DeviceAdapterBean;
import com.syrenor.mactivepro.libnetwork.bean.response.DialSizeBean;
import com.syrenor.mactivepro.libnetwork.bean.response.HotDialVo;
import com.syrenor.mactivepro.libnetwork.bean.response.User;
import com.syrenor.mactivepro.libnetwork.http.OnResponseCallBack;
import com.syrenor.mactivepro.manager.DeviceSetDataManage;
import com.syrenor.mactivepro.mcwear.controller.FotaOperator;
import com.syrenor.mactivepro.mcwear.db.dao.HomeData;
import com.syrenor.mactivepro.mvp.model.DialInfoModel;
import com.syrenor.mactivepro.mvp.model.UserInfoModel;
import com.syrenor.mactivepro.mvp.view.IDeviceView;
import com.syrenor.mactivepro.ui.MainActivity;
import com.syrenor.mactivepro.ui.service.AppService;
import com.syrenor.mactivepro.util.AppUtils;
import com.syrenor.mactivepro.util.DialogUtil;
import com.syrenor.mactivepro.util.DownloadUtil;
import com.syrenor.mactivepro.libcommon.utils.FileUtil;
import com.syrenor.mactivepro.util.NotifyUtil;
import com.syrenor.mactivepro.util.ToolUtil;
import com.syrenor.mactivepro.util.WeatherUtil;
import com.syrenor.mactivepro.util.dp.Utils;
import com.brinotor.smlibrary.utils.SMGameClient;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：设备信息Presenter
 */
public class DevicePresenter extends BasePresenter<IDeviceView> {

    /**
     * Serves three server calls: the DFU version lookup, the adapter-bean fetch and the bind
     * request.
     */
    private UserInfoModel userInfoModel = new UserInfoModel();
    /**
     * mMac keys the connect-status callback registration, so the same value is needed later to
     * unregister it in connectDevice, onConnected and onDestory; mName is written back into
     * BLESDKLocalData on connect.
     */
    private String mMac;
    private String mName;
    /**
     * Only set through init; getDrableByBatteryLevel and the DFU result path read it, so init must
     * run before them or they throw NullPointerException.
     */
    private Resources resources;
    /**
     * Set just before an EPO transfer task starts and cleared in that task's onPostExecute on the
     * main thread; while true, epopush starts no new transfer.
     */
    private boolean bEpoing = false;
    public void init(Resources resources) {
        this.resources = resources;
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        super.onStart(owner);
        if (!isViewAttached()) {
            return;
        }
        // Maps the current link to 2 (connected) or 0, so the header is fully refreshed each time
        // the owner starts, but only while a view is attached.
        checkConnectStatues(ProtocolUtil.getInstance().isConnected() ? 2 : 0);

    }

    //获取电量
    public void onStart() {
        // Battery-only refresh: when disconnected connectState is 0 and checkDeviceBattery sends
        // nothing.
        int connectState = ProtocolUtil.getInstance().isConnected() ? 2 : 0;
        checkDeviceBattery(connectState);
    }

    private final DialInfoModel model = new DialInfoModel();
    private List<DialDataSort.DialData> dialDataList;

    /**
     * Uses the device version string as the query key; a non-empty list goes to the view, a null
     * or empty list is only logged and a failure is ignored.
     */
    public void getDialClassInfoSort() {
        String strAdapterInfo = BLESDKLocalData.getInstance().getDeviceVersion();
        model.getHotDialSort(strAdapterInfo, new OnResponseCallBack<List<HotDialVo>>() {
            @Override
            public void onSucceed(List<HotDialVo> dialSortVoList) {
                if (dialSortVoList != null && dialSortVoList.size() > 0) {
                    mView.getDialData(dialSortVoList);
                } else {
                    LogUtil.e("获取的云端表盘数据为空");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });

    }

    /**
     * 注册事件总线，电量和设备配置回调
     */
    public void registerEventBus() {
        // The same field instances must later go to unregisterEventBus, because CallBackManager
        // removes callbacks by these references.
        EventBusUtil.register(this);
        CallBackManager.getInstance().registerBatteryCallBack(batteryCallback);
        CallBackManager.getInstance().registerDeviceConfigCallBack(mDeviceConfigCallBack);
        CallBackManager.getInstance().registerDeviceFunctionBackList(mDeviceFunctionCallBack);
    }

    /**
     * Mirror of registerEventBus; skipping it leaves this presenter reachable from the event bus
     * and CallBackManager.
     */
    public void unregisterEventBus() {
        EventBusUtil.unregister(this);
        CallBackManager.getInstance().unregisterBatteryCallBack(batteryCallback);
        CallBackManager.getInstance().unregisterDeviceConfigCallBack(mDeviceConfigCallBack);
        CallBackManager.getInstance().unregisterDeviceFunctionBackList(mDeviceFunctionCallBack);
    }

    private boolean isFind = false;

    /**
     * Runs on the main thread. Type 0 carries the connection state as an Integer payload, so any
     * other payload type there throws ClassCastException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage<Object> evt) {
        switch (evt.getType()) {
            case 0:
                NJJLog.i("DevicePresenter", "EVT_BLUETOOTH_CONNECT_STATE");
                checkConnectStatues(((Integer) evt.getT()).intValue());
                break;
            case 1:
                // Nothing is updated here; battery values reach the view through batteryCallback
                // instead.
                NJJLog.i("DevicePresenter", "EVT_BATTERY_LEVEL");
                break;
            default:
                break;
        }
    }

    //电量回调
    private BatteryCallBack.ICallBack batteryCallback = new BatteryCallBack.ICallBack() {
        // Both paths call getView() without checking attachment. On failure the view gets the last
        // level kept in BLESDKLocalData rather than a blank value.
        @Override
        public void onSuccess(int batteryLevel) {
            getView().setBatteryLevel(batteryLevel);
        }

        @Override
        public void onFail() {
            getView().setBatteryLevel(BLESDKLocalData.getInstance().getBatteryLevel());
        }
    };

    /**
     * 未连接时提示，已连接则跳转到对应的设置界面
     */
    public void checkToSetDevicePage(int state) {
        // The state value is passed to the view unchanged; when disconnected the page is not
        // opened and a tip is shown instead.
        if (!ProtocolUtil.getInstance().isConnected()) {
            getView().showTips(BaseApplication.getContext().getResources().getString(R.string.str_nodevice));
            return;
        }
        getView().toCommonSetPage(state);
    }

    /**
     * 设置抬腕亮屏，需已连接
     */
    public void upHandeScreenOn(boolean isOn) {
        // Blocks the setting when disconnected so that no command is sent with no link.
        if (!ProtocolUtil.getInstance().isConnected()) {
            getView().showTips(BaseApplication.getContext().getResources().getString(R.string.str_nodevice));
            return;
        }
        DeviceSetDataManage.getInstance().setUpHandScreenOn(isOn);
    }

    /**
     * 已连接时查询设备电量
     */
    private void checkDeviceBattery(int connectState) {
        // Only state 2 sends a request; the level itself arrives later through batteryCallback.
        if (2 == connectState) {
            ProtocolUtil.getInstance().getBatteryLevel();
            BLESDKLocalData.getInstance().getBatteryLevel();
        }
    }

    /**
     * 检查设备连接状态，设置对应的界面
     * 描述：
     * val 0 正在连接 2.连接 1、未绑定状态，其他未连接
     *
     * @param val
     */
    private void checkConnectStatues(int val) {
        BLESDKLocalData.getInstance().getBatteryLevel();

        // For H watches every "H" is removed from the name, not just a prefix: "H10" becomes "10"
        // and "WH1H" becomes "W1".
        String strDeviceName=BLESDKLocalData.getInstance().getDeviceName();
        if (ProtocolUtil.getInstance().isWatchForH()){
            strDeviceName=strDeviceName.replace("H","");
        }

        // The connected branch asks for battery, device info and config in that order; the replies
        // come back asynchronously through the registered callbacks.
        if (2 == val) {//连接完成后获取设备信息
            getView().setConnectStatues(R.string.connected);
            getView().showConnectIcon(true);

            ProtocolUtil.getInstance().getBatteryLevel();

            ProtocolUtil.getInstance().getDeviceInfo();

            ProtocolUtil.getInstance().getDeviceConfig();
            // For NJY watches the extra config is asked for only while no long-sit entity is
            // cached; mDeviceConfigCallBack fills that cache, so later connects skip this request.
            if (ProtocolUtil.getInstance().isNJYWatch()) {
                if (BleDataCache.getInstance().getLongSitEntity() == null) {
                    ProtocolUtil.getInstance().getDeviceConfig1();
                }
            }

            getView().setDeviceName(strDeviceName);
            //设备版本
            String strAdapterInfo = BLESDKLocalData.getInstance().getDeviceVersion();
            // A version of four or more characters counts as known; only then is it shown and
            // bindDevice sent. For example "1.0" (three characters) skips both.
            if (strAdapterInfo != null && strAdapterInfo.length() > 3) {
                String version = BLESDKLocalData.getInstance().getDeviceVersion();
                getView().setDeviceFiramWareVersion(version);
                bindDevice();
            }


            // The first matching family wins, so the order of these checks decides which SDK gets
            // the language when more than one predicate is true. Each family uses its own Utils
            // language mapping.
            if (ProtocolUtil.getInstance().isTJDWatch()) {
                int language = Utils.getLanguageJD();
                TJDSdkManage.getInstance().setLanguage(language);
                //获取语音接口 防止出错
                TJDSdkManage.getInstance().getAudioMac();
            } else if (ProtocolUtil.getInstance().isHuiDingWatch()) {
                //设置语言
                int language = Utils.getLanguageHuiDing();
                ProtocolUtil.getInstance().setDeviceLanguage(language);
            } else if (ProtocolUtil.getInstance().isWatchForH()) {
                //设置语言
                int language = Utils.getLanguageht();
                // The H-family SDK takes the language code as a byte, so the int from
                // getLanguageht is narrowed here.
                HeTangSDKManage.getInstance().setLanguage((byte) language);

            } else {
                //设置语言
                int language = Utils.getLanguageRuiyu();
                ProtocolUtil.getInstance().setDeviceLanguage(language);
            }

            // epopush does its own checks, so calling it on every connect event is harmless when
            // no push is due.
            epopush();


        } else if (val == 0) {
            // 电量不显示

            getView().setDeviceFiramWareVersion("");
            // The connecting state clears the version text and sends -1 for battery, which
            // getDrableByBatteryLevel maps to the no-read icon.
            getView().setDeviceName(strDeviceName);
            getView().setConnectStatues(R.string.str_connecting);
            getView().setBatteryLevel(-1);
            getView().showConnectIcon(false);
        } else {
            // Any value other than 0 and 2 gets the same display as 0 except that the firmware
            // version text is left as it was.
            getView().setDeviceName(strDeviceName);
            getView().setConnectStatues(R.string.str_connecting);
            getView().setBatteryLevel(-1);
            getView().showConnectIcon(false);
        }

        // The unbind indicator follows the stored binding flag whatever val was: not bound shows
        // it.
        boolean isBind = ProtocolUtil.getInstance().isBindDevice();
        getView().showUnbind(isBind ? false : true);

    }

    public void unBindDevice(Activity activity) {
        //显示解绑设备弹窗
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.layout_unbind_top_dialog_view, null);
        ImageView iv_loginout = dialogView.findViewById(R.id.iv_loginout_dialog);
        // With no cached adapter bean the square image is used; only a bean whose isCircle is true
        // selects the circular one.
        DeviceAdapterBean deviceAdapterBean = BleDataCache.getInstance().getDeviceAdapterBean();
        if (deviceAdapterBean != null && deviceAdapterBean.isCircle()) {
            iv_loginout.setImageResource(R.mipmap.ic_loginout_dialog_circular);
        } else {
            iv_loginout.setImageResource(R.mipmap.ic_loginout_dialog_square);
        }

        DialogUtil.showLoginOutDialog(activity, dialogView, new DialogUtil.onDialogConfim() {
            @Override
            public void onConfim() {
                //--------------------------解绑手环--------------------------
                getView().showTips(R.string.bt_disconnecting);
                // The address is read before unBind runs, because unBind calls
                // BLESDKLocalData.clear(); the value read here is the one handed to clearRequest.
                String bleAddress = BLESDKLocalData.getInstance().getMacAddress();
                //停止搜索设备
                ProtocolUtil.getInstance().stopSearchDevice();
                // Search is stopped before the caches are wiped so that a scan in progress cannot
                // reconnect the device being unbound.
                unBind();
                // Pending BLE requests are cleared only when the link is already down, and never
                // for an empty address.
                if (!ProtocolUtil.getInstance().isConnected()) {
                    ProtocolUtil.getInstance().stopSearchDevice();
                    if (!TextUtils.isEmpty(bleAddress)) {
                        LogUtil.e("要清空设备蓝牙地址" + bleAddress);
                        BleManager.getInstance().clearRequest(bleAddress);
                    }
                }
                // Shown after every confirmed unbind, whether or not the clean-up branch above
                // ran.
                getView().showUnbind(true);

            }
        });


    }

    /**
     * 解绑所需操作
     */
    private void unBind() {
        //清空缓存数据
        ProtocolUtil.getInstance().unBindDevice();
        // Wipes the DFU data, platform type, adapter info, card ranges, QR code, scan record,
        // device info, sport-type table, alarm data and home data. The weather timestamp is set to
        // 0 so the next load treats it as never done.
        BaseData.saveDfuData(null);
        ProtocolUtil.getInstance().clearPlantType();
        SPUtils.getInstance().putString("key_device_adapter_info", "");
        SPUtils.getInstance().putString("card_range", "");
        SPUtils.getInstance().putString("card_range_del", "");
        SPUtils.getInstance().putLong("LOADIME_WEATHER", 0L);
        SPUtils.getInstance().putString("local_qr_code", "");
        BLESDKLocalData.getInstance().setScanRecord("");
        BLESDKLocalData.getInstance().setDeviceInfo("");
        DbHelper.getInstance().deleteSportTypeData();
        SPUtils.getInstance().putString("alarm_clock_data", "");
        HomeData data = new HomeData();
        data.delete(BaseApplication.getContext());
        // Local device data is cleared after the targeted keys above, and listeners are then told
        // of a disconnect with an empty MAC so dependent screens reset.
        BLESDKLocalData.getInstance().clear();
        ConnectStatuesCallBack.onDisConnected("");
    }

    /**
     * 寻找设备
     * 按钮主动点击事件，寻找设备
     */
    public void findMeFunc() {
        // HuiDing is checked before H, so a device that matches both uses the HuiDing find
        // command; the rest fall back to the generic findMe.
        if (ProtocolUtil.getInstance().isHuiDingWatch()) {
            HuiDingSDKManage.getInstance().startOrStopFindDevice(true);
        } else if (ProtocolUtil.getInstance().isWatchForH()) {
            HeTangSDKManage.getInstance().findDeviceForH();
        } else {
            ProtocolUtil.getInstance().findMe();
        }
    }

    //设备连接状态监听
    private final ConnectStatuesCallBack.ICallBack connectCallBack = new ConnectStatuesCallBack.ICallBack() {
        // Registered only for the MAC given to connectDevice. Disconnect only hides the progress,
        // and connecting is ignored.
        @Override
        public void onDisConnected(String macAddress) {
            //设备连接断开
            LogUtil.d("断开...");
            getView().hideProgress();

        }

        @Override
        public void onConnecting(String macAddress) {

        }

        @Override
        public void onConnected(String macAddress) {

            // Clears the connecting progress and shows the device as bound before any follow-up
            // requests are sent.
            getView().hideProgress();
            getView().showUnbind(false);

            // Starts AppService on every successful connect; startService on an already running
            // service only delivers another start request.
            Intent service = new Intent(BaseApplication.getContext(), AppService.class);
            BaseApplication.getContext().startService(service);

            ProtocolUtil.getInstance().getDeviceInfo();
            BLESDKLocalData.getInstance().setDeviceName(mName);
            //设备连接成功
            CallBackManager.getInstance().unregisterConnectStatuesCallBack(mMac, connectCallBack);
            // Stores the value 1 under the device MAC itself as the key.
            SPUtils.getInstance().putInt(BLESDKLocalData.getInstance().getMacAddress(), 1);

            // The order is EPO check, then weather sync, then bind report; each call only starts
            // its own request and does not wait on the others.
            epopush();

            //同步天气
            WeatherUtil.syncWeather();
            WeatherUtil.syncWeekWeather();

            bindDevice();

            // Notification config is set up only when isWatchForH is true and isHuiDingWatch is
            // false.
            if (!ProtocolUtil.getInstance().isHuiDingWatch() && ProtocolUtil.getInstance().isWatchForH()) {
                NotifyUtil.initNotificationConfig();
            }
        }


    };


    /**
     * 重连设备
     * 描述：主动点击，做连接或者重连，主要是看当前状态连接状态，来进行断开连接，或者进行设备连接
     */
    public void reConnectDevice() {
        // One button toggles the link: a connected device is disconnected and any other state
        // starts a reconnect.
        if (ProtocolUtil.getInstance().isConnected()) {
            //断开连接
            ProtocolUtil.getInstance().disConnectDevice();
        } else {
            //重新连接
            ProtocolUtil.getInstance().reConnectDevice();
        }
    }

    /**
     * Maps a level to an icon: -1 gives no-read, other values under 10 give low (so -5 is also
     * low), 10–25 e1, 26–50 e2, 51–75 e3, 76–100 e4 and above 100 e5. For example 60 gives e3.
     * Needs init to have run.
     */
    private Drawable getDrableByBatteryLevel(int batteryLevelTmp) {
        if (batteryLevelTmp == -1) {
            return resources.getDrawable(R.mipmap.ic_battery_no_read);
        } else if (batteryLevelTmp < 10) {
            return resources.getDrawable(R.mipmap.ic_battery_low);
        } else if (batteryLevelTmp <= 25) {
            return resources.getDrawable(R.mipmap.e1);
        } else if (batteryLevelTmp <= 50) {
            return resources.getDrawable(R.mipmap.e2);
        } else if (batteryLevelTmp <= 75) {
            return resources.getDrawable(R.mipmap.e3);
        } else if (batteryLevelTmp < 100) {
            return resources.getDrawable(R.mipmap.e4);
        } else if (batteryLevelTmp == 100) {
            return resources.getDrawable(R.mipmap.e4);
        } else {
            return resources.getDrawable(R.mipmap.e5);
        }
    }


    public void connectDevice(String mac, String name) {
        // Unregisters the previous MAC first so that at most one connect callback from this
        // presenter stays registered.
        if (mMac != null) {
            CallBackManager.getInstance().unregisterConnectStatuesCallBack(mMac, connectCallBack);
        }
        mName = name;
        mMac = mac;
        // The name is stored before the connect starts so that screens reading it during
        // connection show the chosen device.
        BLESDKLocalData.getInstance().setDeviceName(mName);
        CallBackManager.getInstance().registerConnectStatuesCallBack(mac, connectCallBack);
        ProtocolUtil.getInstance().connectDevice(mac);
        // The progress is shown only with an attached view; the connect itself starts regardless.
        if (isViewAttached()) {
            getView().showProgress(R.string.str_connecting);
        }
    }

    //当前设备的dfu信息
    public void getDFUInfoClick(String version) {
        // A null or one-character version sends no request.
        if (version == null || version.length() <= 1) {
            return;
        }
        userInfoModel.getDFUVersion(version, new OnResponseCallBack<DFUResultVo>() {
            @Override
            public void onSucceed(final DFUResultVo dfuResultVo) {
                //有可更新版本时显示升级弹窗
                LogUtil.d("getDFUInfo onSucceed-->" + dfuResultVo);
                // Any updateFlag of 0 or more opens the upgrade dialog; a null result or a
                // negative flag shows the new-version tip, which reads resources and so needs
                // init.
                if (dfuResultVo != null && dfuResultVo.getUpdateFlag() >= 0) {
                    getView().showDfuDialog();
                } else {
                    getView().showTips(resources.getString(R.string.new_version));
                }
            }

            @Override
            public void onFailed(int code, String s) {
                LogUtil.d("getDFUInfo onFailed-->" + s);
            }
        });
    }


    private void epopush() {
        //连接上看是否要做epo
        int type = 0;
        // type stays 0 only when none of isWatchForH, isHuiDingWatch or isTJDWatch is true; only
        // those devices get the EPO push below.
        if (ProtocolUtil.getInstance().isWatchForH()) {
            type = 1;
        }
        if (ProtocolUtil.getInstance().isHuiDingWatch()) {
            type = 1;
        }

        if (ProtocolUtil.getInstance().isTJDWatch()) {
            type = 1;
        }

        //type=0为瑞昱手环
        if (ProtocolUtil.getInstance().isConnected() && type == 0) {
            // A push starts only if none is running and the last one stored is more than
            // 4*60*60*1000 = 14,400,000 ms (four hours) ago. For example, a push 3 hours ago gives
            // about 10,800,000 and is skipped.
            if (!bEpoing) {
                long timestamp = SPUtils.getInstance().getLong("EPO_PUSH_TIME");
                long time = System.currentTimeMillis() - timestamp;
                LogUtil.d("epopush time:" + time);
                if (time > 4 * 60 * 60 * 1000) {
                    ReentrantLock m_reentrantLock = new ReentrantLock();
                    try {
                        m_reentrantLock.lock();
                        // The flag is set before the task runs, so a second connect event arriving
                        // before onPostExecute sees it set and returns.
                        bEpoing = true;
                        new mTransferTask().execute();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        m_reentrantLock.unlock();
                    }
                }
            }
        }
    }

    /**
     * 向下位机发送EPO文件（瑞昱）
     */
    private void sendEpoFile() {
        // The time is saved before the file is read, so a failed or partial send still starts a
        // new four-hour wait.
        long timestamp = System.currentTimeMillis();
        SPUtils.getInstance().putLong("EPO_PUSH_TIME", timestamp);
        try {
            // The whole cached file is read into memory and turned into one string per byte. These
            // are split into chunks of 244*2 = 488 entries, so 1000 entries give 488, 488 and 24.
            String filePath = DownloadUtil.getDiskCacheDir(BaseApplication.getContext()) + "EPO_07.DAT";
            byte[] inbuffer = ByteAndStringUtil.toByteArray(filePath);
            //字节分包
            List<List<String>> packets = CommonUtils.split(ToolUtil.bytesToArrayStrList(inbuffer), 244 * 2);
            // An empty split makes packets.get(size - 1) throw IndexOutOfBoundsException, which
            // the catch below takes, so nothing is sent.
            LogUtil.d("sendEpoFile包:" + packets.size());
            LogUtil.d("sendEpoFile最后一个包:" + packets.get(packets.size() - 1).size());
            //获取文件大小
            int fileSize = Double.valueOf(FileUtil.getFileOrFilesSize(filePath, 1)).intValue();
            //开始发包
            FotaOperator.getInstance().handleG98SendEpo(packets, "EPO_07.DAT", fileSize, 6);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * doInBackground runs the send off the main thread and catches everything, so onPostExecute
     * always runs on the main thread and clears bEpoing.
     */
    private class mTransferTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {


            try {
                sendEpoFile();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            bEpoing = false;
        }
    }

    /**
     * Builds the list on a new thread and delivers it on the main thread; an empty list triggers a
     * server fetch that, on success, calls this method again.
     */
    public void getDeviceFunction(final Context context) {

        Observable.create(new ObservableOnSubscribe<List<DeviceDataBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<DeviceDataBean>> e) throws Exception {
                // The JSON read here comes from preferences, which unBind resets to an empty
                // string, so an unbound app falls into the empty-list branch.
                String strAdapterInfo = SPUtils.getInstance().getString("key_device_adapter_info", "");
                if (!TextUtils.isEmpty(strAdapterInfo)) {
                    DeviceAdapterBean deviceAdapterBean = GsonUtils.parserJsonToArrayBean(strAdapterInfo, DeviceAdapterBean.class);
                    final List<DeviceDataBean> dialGroupData = new ArrayList<>();
                    // The parsed bean also replaces the one in BleDataCache, which the unbind
                    // dialog reads for its shape.
                    BleDataCache.getInstance().saveDeviceAdapterBean(deviceAdapterBean);

                    // Each flag equal to 1 appends an entry with a fixed type id; the order of the
                    // checks is the order of the list, and any other value omits the entry.
                    if (deviceAdapterBean.getApply() == 1) {
                        dialGroupData.add(new DeviceDataBean(50,
                                context.getString(R.string.app_market)));                //应用市场
                    }

                    if (deviceAdapterBean.getMessagernotification() == 1) {
                        dialGroupData.add(new DeviceDataBean(0,
                                context.getString(R.string.push_notification_title)));   //推送提醒
                    }

                    if (deviceAdapterBean.getAppGame() == 1) {
                        dialGroupData.add(new DeviceDataBean(15,
                                context.getString(R.string.str_somatosensory_game)));          //体感游戏
                    }

                    if (deviceAdapterBean.getHeart() == 1) {
                        dialGroupData.add(new DeviceDataBean(1,
                                context.getString(R.string.str_heartcheck)));          //健康设置 心率跟踪
                    }

                    if (deviceAdapterBean.getDrinkingwaterreminder() == 1) {
                        dialGroupData.add(new DeviceDataBean(2,
                                context.getString(R.string.str_health_remind)));              //健康提醒
                    }

                    if (deviceAdapterBean.getNucleic() == 1) {
                        dialGroupData.add(new DeviceDataBean(5,
                                context.getString(R.string.str_nucleic)));              //核酸检测
                    }

                    if (deviceAdapterBean.getFindbracelet() == 1) {
                        dialGroupData.add(new DeviceDataBean(6,
                                context.getString(R.string.device_find)));                    //查找手环
                    }

                    if (deviceAdapterBean.getPhoto() == 1) {
                        dialGroupData.add(new DeviceDataBean(7,
                                context.getString(R.string.str_ble_take_photo)));                //遥控拍照
                    }

                    if (deviceAdapterBean.getAlarm() == 1) {
                        dialGroupData.add(new DeviceDataBean(8,
                                context.getString(R.string.title_alarm)));                       //闹钟
                    }

                    if (deviceAdapterBean.getWristscreen() == 1) {
                        dialGroupData.add(new DeviceDataBean(9,
                                context.getString(R.string.str_lightsrc)));            //抬腕亮屏
                    }

                    if (deviceAdapterBean.getWeatherforecast() == 1) {
                        dialGroupData.add(new DeviceDataBean(10,
                                context.getString(R.string.title_weather)));             //天气

                    }

                    if (deviceAdapterBean.getMycard() == 1) {
                        dialGroupData.add(new DeviceDataBean(11,
                                context.getString(R.string.str_my_id_card)));             //我的证件

                    }

                    if (deviceAdapterBean.getCollcode() == 1) {
                        dialGroupData.add(new DeviceDataBean(12,
                                context.getString(R.string.str_my_collection)));             //我的收藏

                    }

                    if (deviceAdapterBean.getFavcontact() == 1) {
                        dialGroupData.add(new DeviceDataBean(13,
                                context.getString(R.string.title_contact)));             //常用联系人
                    }

                    if (deviceAdapterBean.getMusic() == 1) {
                        dialGroupData.add(new DeviceDataBean(16,
                                context.getString(R.string.str_local_music)));             //本地音乐
                    }

                    if (deviceAdapterBean.getBook() == 1) {
                        dialGroupData.add(new DeviceDataBean(17,
                                context.getString(R.string.str_ebook)));             //电子书
                    }

                    if (deviceAdapterBean.getRecording() == 1) {
                        dialGroupData.add(new DeviceDataBean(18,
                                context.getString(R.string.str_recording)));             //录音
                    }

                    if (deviceAdapterBean.getTheme() == 1) {
                        dialGroupData.add(new DeviceDataBean(19,
                                context.getString(R.string.str_theme_background)));             //主题背景
                    }

                    if (deviceAdapterBean.getAlbum() == 1) {
                        dialGroupData.add(new DeviceDataBean(20,
                                context.getString(R.string.str_dev_album)));         //手机相册
                    }

                    if (deviceAdapterBean.getNay() == 1) {
                        dialGroupData.add(new DeviceDataBean(21,
                                context.getString(R.string.str_dev_nav)));         //手机导航
                    }

                    if (deviceAdapterBean.getChat() == 1) {
                        dialGroupData.add(new DeviceDataBean(22,
                                context.getString(R.string.str_voice_assistant)));         //语音助手
                    }

                    if (deviceAdapterBean.getWorship() == 1) {
                        dialGroupData.add(new DeviceDataBean(23,
                                context.getString(R.string.str_worship)));         //拜佛
                    }

                    if (deviceAdapterBean.getFeel() == 1) {
                        dialGroupData.add(new DeviceDataBean(24,
                                context.getString(R.string.str_mood_record)));          //心情记录
                    }
                    if (deviceAdapterBean.getStock() == 1) {
                        dialGroupData.add(new DeviceDataBean(25,
                                context.getString(R.string.str_stock)));                //炒股
                    }
                    // The schedule entry depends on BleDeviceFun reported by the watch, not on the
                    // adapter bean; it is absent until mDeviceFunctionCallBack has saved one.
                    BleDeviceFun bleDeviceFun = BleDataCache.getInstance().getDeviceFunction();
                    if (bleDeviceFun != null && bleDeviceFun.getSupportSchedule() == 1) {
                        dialGroupData.add(new DeviceDataBean(DeviceDataBean.TYPE_SCHEDULE,
                                context.getString(R.string.str_schedule)));             //日程
                    }
                    // The women's health entry (type 10000) is always added whenever adapter info
                    // exists.
                    dialGroupData.add(new DeviceDataBean(10000,
                            context.getString(R.string.str_woman_health)));  //女性健康
                    // Firmware update, if enabled, is always the last entry, and its text puts the
                    // current device version on a second line.
                    if (deviceAdapterBean.getFwupdate() == 1) {
                        //固件升级项显示当前版本号
                        String deviceVersion = BLESDKLocalData.getInstance().getDeviceVersion();
                        dialGroupData.add(new DeviceDataBean(14, context.getString(R.string.me_title_firmware_update) + "\n" + deviceVersion));   //固件升级

                    }

                    // Emits exactly one list and no completion; the consumer acts on the size of
                    // that list.
                    e.onNext(dialGroupData);
                } else {
                    e.onNext(new ArrayList<DeviceDataBean>());

                }


            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<DeviceDataBean>>() {
                    @Override
                    public void accept(List<DeviceDataBean> deviceDataBeans) throws Exception {
                        // A size of zero means no cached adapter info, so the bean is fetched from
                        // the server, which rebuilds the list on success.
                        if (deviceDataBeans.size() == 0) {
                            getAdapterDevice(BaseApplication.getContext());
                        } else {
                            mView.getFunctionData(deviceDataBeans);
                        }

                    }
                });

    }

    public void toSMGame(MainActivity context) {

        // Null or empty name and head image become empty strings before they are passed to the
        // game client.
        User user = BaseData.getUser();
        //设置用户信息
        long userid = user.getUid();
        String string;
        if (TextUtils.isEmpty(user.getName())) {
            string = "";
        } else {
            string = user.getName();
        }
        String head_portrait;
        if (TextUtils.isEmpty(user.getHeadImage())) {
            head_portrait = "";
        } else {
            head_portrait = user.getHeadImage();
        }

        // The user id is sent as its decimal string form.
        SMGameClient.getInstance().setUserInfo(String.valueOf(userid), string, head_portrait);

        //zh(中文)或 en(英文)
        if (Utils.getLanguageht() == 1) {
            SMGameClient.getInstance().setLanguage("zh");
        } else {
            SMGameClient.getInstance().setLanguage("en");
        }

        //启动
        SMGameClient.getInstance().startGameList(context);
    }

    public void getAdapterDevice(final Context context) {
        String strAdapterInfo = BLESDKLocalData.getInstance().getDeviceVersion();
        // The device version string is the lookup key; a failure is only logged and the list stays
        // as it was.
        userInfoModel.getAdapterDevice(strAdapterInfo, new OnResponseCallBack<DeviceAdapterBean>() {
            @Override
            public void onSucceed(DeviceAdapterBean deviceAdapterBean) {
                LogUtil.e("strAdapterInfo==" + BLESDKLocalData.getInstance().getDeviceVersion() + "===" + deviceAdapterBean.toString());
                // A bean with no Bluetooth name is dropped: nothing is cached and the list is not
                // rebuilt.
                if (deviceAdapterBean.getBluetoothname() == null) {
                    return;
                }

                // Sizes are filled in before caching so the cached bean already carries width,
                // height and shape when getDeviceFunction runs.
                setDialSize(deviceAdapterBean);
                BleDataCache.getInstance().saveDeviceAdapterBean(deviceAdapterBean);
                getDeviceFunction(context);


            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtil.e(msg);
            }
        });
    }

    /**
     * 根据后台的尺寸配置设置表盘尺寸，宽高取偶数
     */
    private void setDialSize(DeviceAdapterBean deviceAdapterBean) {
        // sizeConfig is JSON for DialSizeBean; remark and reducedSize hold "width*height" strings,
        // and the split uses an escaped asterisk because split takes a regex.
        String sizeConfig = deviceAdapterBean.getSizeConfig();
        if (!TextUtils.isEmpty(sizeConfig)) {
            DialSizeBean dialSize = new Gson().fromJson(sizeConfig, DialSizeBean.class);
            if (!TextUtils.isEmpty(dialSize.remark)) {
                // Fewer than two parts, or a non-numeric part, leaves the bean's size fields
                // unchanged.
                String[] split = dialSize.remark.split("\\*");
                if (split.length >= 2) {
                    try {
                        int width = Integer.parseInt(split[0]);
                        int height = Integer.parseInt(split[1]);
                        int tmpWidth = width;
                        int tmpHeight = height;
                        // Odd sizes are rounded up to even: "239*240" becomes width 240, height
                        // 240.
                        width = width % 2 == 0 ? width : width + 1;
                        height = height % 2 == 0 ? height : height + 1;
                        deviceAdapterBean.setWidth(width);
                        deviceAdapterBean.setHeight(height);
                        deviceAdapterBean.setTopRake(dialSize.topRake);
                        deviceAdapterBean.setDownRake(dialSize.downRake);
                        // Roundness compares the sizes before rounding, so "239*240" is not circle
                        // even though both end up 240, while "240*240" is.
                        deviceAdapterBean.setCircle(tmpWidth == tmpHeight);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The reduced size goes through the same even rounding, for example "119*120" becomes
            // 120 by 120, and carries its own rake value.
            if (!TextUtils.isEmpty(dialSize.reducedSize)) {
                String[] split2 = dialSize.reducedSize.split("\\*");
                if (split2.length >= 2) {
                    try {
                        int smallwidth = Integer.parseInt(split2[0]);
                        int smallheight = Integer.parseInt(split2[1]);
                        smallwidth = smallwidth % 2 != 0 ? smallwidth + 1 : smallwidth;
                        smallheight = smallheight % 2 != 0 ? smallheight + 1 : smallheight;
                        deviceAdapterBean.setSmallWidth(smallwidth);
                        deviceAdapterBean.setSmallHeight(smallheight);
                        deviceAdapterBean.setReducedRake(dialSize.reducedRake);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Does nothing when no view is attached; state is passed through unchanged.
     */
    public void checkToQRCardPage(int state) {
        if (!isViewAttached()) {
            return;
        }
        getView().toQRCardPage(state);
    }

    private void bindDevice() {
        String verName = AppUtils.getVerName(BaseApplication.getContext());
        // Sends the app version name with a null second argument; the server result is only logged
        // on both paths.
        userInfoModel.bindDevice(verName, null, new OnResponseCallBack<User>() {
            @Override
            public void onSucceed(User user) {
                LogUtil.d("bindDevice onSucceed-->" + user.toString());
            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtil.d("bindDevice onFailed-->" + msg);
            }
        });
    }

    @Override
    public void onDestory(LifecycleOwner owner) {
        // The connect callback is removed before the base teardown, using the last MAC passed to
        // connectDevice.
        if (mMac != null) {
            CallBackManager.getInstance().unregisterConnectStatuesCallBack(mMac, connectCallBack);
        }
        super.onDestory(owner);
    }

    /**
     * Copies all six entities into BleDataCache; the long-sit entity cached here is what
     * checkConnectStatues checks before asking NJY watches for the extra config.
     */
    private DeviceConfigCallBack.ICallBack mDeviceConfigCallBack = new DeviceConfigCallBack.ICallBack() {
        @Override
        public void onSuccess(LongSitEntity longSitEntity, DrinkWaterEntity drinkWaterEntity, WashHandEntity washHandEntity, WristScreenEntity wristScreenEntity, DisturbEntity disturbEntity, MedicineEntity medicineEntity) {
            BleDataCache.getInstance().setLongSitEntity(longSitEntity);
            BleDataCache.getInstance().setDrinkWaterEntity(drinkWaterEntity);
            BleDataCache.getInstance().setWashHandEntity(washHandEntity);
            BleDataCache.getInstance().setWristScreenEntity(wristScreenEntity);
            BleDataCache.getInstance().setDisturbEntity(disturbEntity);
            BleDataCache.getInstance().setMedicineEntity(medicineEntity);
        }

    };

    //设备功能回调
    private DeviceFunctionCallBack.ICallBack mDeviceFunctionCallBack = new DeviceFunctionCallBack.ICallBack() {
        @Override
        public void onSuccess(BleDeviceFun bleDeviceFun) {
            // Saved here too, since AppService's callback may run after this one.
            BleDataCache.getInstance().saveDeviceFunction(bleDeviceFun);
            // The function list is rebuilt only with a view attached, since its result goes to the
            // view.
            if (isViewAttached()) {
                getDeviceFunction(BaseApplication.getContext());
            }
        }

        @Override
        public void onFail() {
        }
    };

    /**
     * Rounds a level up to a step: 0 gives 0, 1–25 gives 25, 26–50 gives 50, 51–75 gives 75,
     * 76–100 gives 100, and above 100 gives 0. For example 60 gives 75.
     */
    public int getBatteryLevel(int batteryLevelTmp) {
        // Negative values are not 0 but are at most 25, so they fall through to the 25 step; for
        // example -1 gives 25.
        if (batteryLevelTmp == 0) {
            return 0;
        } else if (batteryLevelTmp <= 25) {
            return 25;
        } else if (batteryLevelTmp <= 50) {
            return 50;
        } else if (batteryLevelTmp <= 75) {
            return 75;
        } else if (batteryLevelTmp < 100) {
            return 100;
        } else if (batteryLevelTmp == 100) {
            return 100;
        } else {
            return 0;
        }
    }
}
