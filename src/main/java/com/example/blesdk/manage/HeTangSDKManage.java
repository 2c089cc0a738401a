package com.example.blesdk.manage;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.example.blesdk.callback.BatteryCallBack;
import com.example.blesdk.callback.ConnectStatuesCallBack;
import com.example.blesdk.callback.FindPhoneCallback;
import com.example.blesdk.callback.SendImageCallBack;
import com.example.blesdk.callback.SyncDataCallBack;
import com.example.blesdk.callback.TakePhotoCallback;
import com.example.blesdk.database.BLESDKLocalData;
import com.example.blesdk.entity.SyncWeatherData;
import com.example.blesdk.protocol.ProtocolUtil;
import com.example.blesdk.protocol.analysishetang.HandleHeTangData;
import com.example.blesdk.protocol.analysishetang.Utils;
import com.example.blesdk.protocol.entity.AlarmClockInfo;
import com.example.blesdk.protocol.entity.CommonSetEntity;
import com.example.blesdk.protocol.entity.DeviceInfo;
import com.example.blesdk.protocol.entity.EmergencyContact;
import com.example.blesdk.utils.GsonUtils;
import com.example.blesdk.utils.LogUtil;
import com.garmetor.wristband2.WristbandApplication;
import com.garmetor.wristband2.WristbandManager;
import com.garmetor.wristband2.bean.ConnectionState;
import com.garmetor.wristband2.bean.DialSubBinInfo;
import com.garmetor.wristband2.bean.HealthyDataResult;
import com.garmetor.wristband2.bean.SyncDataRaw;
import com.garmetor.wristband2.bean.WristbandAlarm;
import com.garmetor.wristband2.bean.WristbandConfig;
import com.garmetor.wristband2.bean.WristbandContacts;
import com.garmetor.wristband2.bean.WristbandNotification;
import com.garmetor.wristband2.bean.WristbandVersion;
import com.garmetor.wristband2.bean.config.DrinkWaterConfig;
import com.garmetor.wristband2.bean.config.FunctionConfig;
import com.garmetor.wristband2.bean.config.HealthyConfig;
import com.garmetor.wristband2.bean.config.NotDisturbConfig;
import com.garmetor.wristband2.bean.config.NotificationConfig;
import com.garmetor.wristband2.bean.config.SedentaryConfig;
import com.garmetor.wristband2.bean.config.TurnWristLightingConfig;
import com.garmetor.wristband2.bean.config.WomenHealthyConfig;
import com.garmetor.wristband2.bean.data.EcgData;
import com.garmetor.wristband2.bean.weather.WeatherForecast;
import com.garmetor.wristband2.bean.weather.WeatherToday;
import com.garmetor.wristband2.dfu.DfuCallback;
import com.garmetor.wristband2.dfu.DfuManager;
import com.garmetor.wristband2.dial.DialDrawer;
import com.garmetor.wristband2.dial.DialWriter;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HeTangSDKManage {

    private WristbandManager mWristbandManager;
    private WristbandConfig mWristbandConfig;
    private String mac;
    private Disposable mStateDisposable = null;
    private Disposable mErrorDisposable = null;
    private Disposable mDisposable;
    private Disposable mSyncDisposable;
    private Disposable mTestingEcgDisposable;
    private EcgData mEcgData = null;

    private static HeTangSDKManage instance;
    private DfuManager dfuManager;

    public WristbandManager getWristbandManager() {
        return mWristbandManager;
    }

    public void init() {
        if (mWristbandManager == null) {
            mWristbandManager = WristbandApplication.getWristbandManager();
        }
        if (mWristbandConfig == null) {
            mWristbandConfig = mWristbandManager.getWristbandConfig();
        }
        registerConnectListener("");
    }

    public void destroyManage() {
        if (mWristbandManager != null) {
            mWristbandManager.close();
        }
        mWristbandManager = null;
        mWristbandConfig = null;
        unregisterConnectListener();

        instance = null;
    }

    public static HeTangSDKManage getInstance() {
        if (instance == null) {
            synchronized (HeTangSDKManage.class) {
                if (instance == null) {
                    instance = new HeTangSDKManage();
                }
            }
        }
        return instance;
    }


    public void destroyHeManage() {
        if (mStateDisposable != null) {
            mStateDisposable.dispose();
        }
        if (mErrorDisposable != null) {
            mErrorDisposable.dispose();
        }
        if (mWristbandManager != null) {
            mWristbandManager.close();
        }
    }


    public void registerConnectListener(String macAddress) {
        mStateDisposable = mWristbandManager.observerConnectionState().subscribe(
                connectionState -> {
                    if (connectionState == ConnectionState.DISCONNECTED) {
                        LogUtil.e("和唐连接失败");
                        ConnectStatuesCallBack.onDisConnected(mac);
                        if (!TextUtils.isEmpty(BLESDKLocalData.getInstance().getMacAddress())) {
                            ConnectStatuesCallBack.onConnecting(mac);
                        }
                    } else if (connectionState == ConnectionState.CONNECTED) {
                        if (mWristbandManager.isBindOrLogin()) {
                            LogUtil.e("和唐连接成功....绑定模式");
                        } else {
                            LogUtil.e("和唐连接成功....login模式");
                        }
                        ConnectStatuesCallBack.onConnected(mac);
                        // 保存地址
                        BLESDKLocalData.getInstance().setMacAddress(mac);
                    } else {
                        LogUtil.d("和唐正在连接...");
                    }
                },
                throwable -> throwable.printStackTrace()
        );

        // 错误信息
        mErrorDisposable = mWristbandManager.observerConnectionError()
                .subscribe(
                        connectionError -> {
                            LogUtil.e("和唐连接异常...." + connectionError.toString());
                            ConnectStatuesCallBack.onDisConnected(mac);
                        },
                        throwable -> throwable.printStackTrace()
                );
    }

    public void unregisterConnectListener() {
        if (mStateDisposable != null) mStateDisposable.dispose();
        if (mErrorDisposable != null) mErrorDisposable.dispose();
    }


    public void connect(BluetoothDevice device) {
        String macAddress = BLESDKLocalData.getInstance().getMacAddress();
        if (TextUtils.isEmpty(macAddress)) {
            mac = device.getAddress();
        } else {
            mac = macAddress;
        }
        if (mWristbandManager == null)
            mWristbandManager = WristbandApplication.getWristbandManager();
        else {
            mWristbandManager.close();
        }

        if (mWristbandManager.isConnected()) {
            LogUtil.d("和唐设备已经连接....");
            return;
        }
        String phoneSign = Utils.getPhoneSign();
        mWristbandManager.connect(device, phoneSign, TextUtils.isEmpty(macAddress), false, 23, 175f, 70f);
    }

    public void disConnect() {
        mWristbandManager.close();
    }

    public void disConnect(String mac) {
        mWristbandManager.close();
    }

    public boolean isConnected() {
        if (mWristbandManager == null) return false;
        return mWristbandManager.isConnected();
    }


    public void getWristbandConfig() {

        WristbandConfig config = mWristbandManager.getWristbandConfig();
        String app = config.getWristbandVersion().getApp();
        String deviceVersion = "V" + Integer.valueOf(app) / 100d;
        LogUtil.e("WristbandConfig-> " + deviceVersion);
        String project = config.getWristbandVersion().getProject();
        String s = project.replaceAll("^0*", "");
        BLESDKLocalData.getInstance().setDeviceVersion(deviceVersion + s);
        LogUtil.e("WristbandConfig project-> " + s);

        DeviceInfo deviceInfo = new DeviceInfo();
        WristbandVersion wristbandVersion = config.getWristbandVersion();
        deviceInfo.setPressure(wristbandVersion.isBloodPressureEnabled() ? 1 : 0);
        deviceInfo.setEcg(wristbandVersion.isEcgEnabled() ? 1 : 0);
        deviceInfo.setOxg(wristbandVersion.isOxygenEnabled() ? 1 : 0);
        deviceInfo.setHeart_rate(wristbandVersion.isHeartRateEnabled() ? 1 : 0);
        String json = GsonUtils.toJsonString(deviceInfo);
        BLESDKLocalData.getInstance().setDeviceInfo(json);


    }

    public void setHandsOnScreenOn(boolean isOpen) {
        if (mWristbandManager.isConnected()) {
            TurnWristLightingConfig wristLightingConfig = mWristbandManager.getWristbandConfig().getTurnWristLightingConfig();
            wristLightingConfig.setStart(9 * 60);
            wristLightingConfig.setEnd((22 * 60) + 37);
            wristLightingConfig.setEnable(isOpen);
            mWristbandManager.setTurnWristLightingConfig(wristLightingConfig)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            () -> LogUtil.d("抬手亮屏功能---->成功"),
                            throwable -> LogUtil.d("抬手亮屏功能---->operation_failed" + throwable)
                    );
        } else {
            LogUtil.d("抬手亮屏功能---->disConnected");

        }

    }

    public void setLongSitData(CommonSetEntity commonSetEntity) {
        SedentaryConfig sedentaryConfig = mWristbandManager.getWristbandConfig().getSedentaryConfig();
        sedentaryConfig.setEnable(commonSetEntity.getLongSitStatue() == 1);
        sedentaryConfig.setStart(commonSetEntity.getStepStartTime());
        sedentaryConfig.setEnd(commonSetEntity.getStepEndTime());
        sedentaryConfig.setNotDisturbEnable(false);
        sedentaryConfig.setInterval(commonSetEntity.getNotifyRate());
        mWristbandManager.setSedentaryConfig(sedentaryConfig).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> LogUtil.d("ht_setLongSitData---->operation_success"),
                        throwable -> LogUtil.d("ht_setLongSitData---->operation_failed" + throwable)

                );
    }


    public void syncWaterNotify(CommonSetEntity commonSetEntity, boolean isOpen) {
        if (mWristbandManager != null && mWristbandManager.isConnected()) {
            DrinkWaterConfig waterConfig = mWristbandManager.getWristbandConfig().getDrinkWaterConfig();
            if (isOpen) {
                waterConfig.setStart(commonSetEntity.getStepStartTime());
                waterConfig.setEnd(commonSetEntity.getStepEndTime());
                waterConfig.setInterval(commonSetEntity.getNotifyRate());
            }
            waterConfig.setEnable(isOpen);

            mWristbandManager.setDrinkWaterConfig(waterConfig).
                    observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            () -> LogUtil.d("ht_syncWaterNotify---->operation_success"),
                            throwable -> LogUtil.d("ht_syncWaterNotify---->operation_failed" + throwable)
                    );

        } else {
            LogUtil.d("ht_syncWaterNotify---->disConnected");

        }
    }

    public void syncNoDisturbSet(CommonSetEntity commonSetEntity) {
        if (mWristbandManager.isConnected()) {
            if (mWristbandManager.getWristbandConfig().getWristbandVersion().isExtNotDisturb()) {
                NotDisturbConfig notDisturbConfig = mWristbandManager.getWristbandConfig().getNotDisturbConfig();
                notDisturbConfig.setEnableAllDay(commonSetEntity.getNoDisturbStatue() == 1);

                mWristbandManager.setNotDisturbConfig(notDisturbConfig)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                () -> LogUtil.d("ht_syncNoDisturbSet---->operation_success"),
                                throwable -> LogUtil.d("ht_syncNoDisturbSet---->operation_failed" + throwable)
                        );
            } else {
                LogUtil.d("ht_syncNoDisturbSet---->device_not_support");
            }
        } else {
            LogUtil.d("ht_syncNoDisturbSet---->device_disconnected");

        }
    }

    public void setConfigForWristband(boolean is24H, boolean isKm, boolean isC) {
        if (mWristbandManager.isConnected()) {
            FunctionConfig functionConfig = mWristbandManager.getWristbandConfig().getFunctionConfig();
            functionConfig.setFlagEnable(2, !is24H);
            functionConfig.setFlagEnable(3, !isKm);
            functionConfig.setFlagEnable(4, !isC);
            mWristbandManager.setFunctionConfig(functionConfig)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            () -> LogUtil.d("setConfigForWristband---->operation_success"),
                            throwable -> LogUtil.d("setConfigForWristband---->operation_failed" + throwable)
                    );

        } else {
            LogUtil.d("setConfigForWristband---->toast_device_disconnected");

        }
    }

    public void setWeatherSwitch(boolean bEnable) {
        if (mWristbandManager.isConnected()) {
            FunctionConfig functionConfig = mWristbandManager.getWristbandConfig().getFunctionConfig();
            functionConfig.setFlagEnable(5, bEnable);
            mWristbandManager.setFunctionConfig(functionConfig)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            () -> LogUtil.d("setWeatherSwitch---->operation_success"),
                            throwable -> LogUtil.d("setWeatherSwitch---->operation_failed" + throwable)
                    );
        } else {
            LogUtil.d("setWeatherSwitch---->toast_device_disconnected");
        }
    }


    public void setAlarmClockList(List<AlarmClockInfo> infos) {
        if (mWristbandManager == null || !mWristbandManager.isConnected()) {
            LogUtil.d("setAlarmClockList---->toast_device_disconnected");
            return;
        }
        List<WristbandAlarm> alarms = new ArrayList<>(infos.size());
        for (AlarmClockInfo info : infos) {
            WristbandAlarm alarm = new WristbandAlarm();
            alarm.setAlarmId(Integer.parseInt(info.getAlarmFlag().replace("alarm_clock_", "")));
            alarm.setLabel(info.getDes());
            int alarmTime = info.getAlarmTime();
            alarm.setHour(alarmTime / 3600);
            alarm.setMinute(((alarmTime % 3600) / 60));
            alarm.setEnable(info.isAlarmState());
            char[] cycles = info.getAlarmCycles();
            if (cycles != null && cycles.length > 0) {
                for (int i = 0; i < 7; i++) {
                    boolean isEnable = cycles[i] == '1';
                    alarm.setRepeat(WristbandAlarm.setRepeatEnableIndex(alarm.getRepeat(), i, isEnable));
                }
            }
            alarms.add(alarm);
        }
        mWristbandManager.setAlarmList(alarms).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> LogUtil.d("setAlarmClockList---->operation_success"),
                        throwable -> LogUtil.d("setAlarmClockList---->operation_failed" + throwable)
                );

    }


    public void getTemperatureBody(CommonSetEntity commonSetEntity) {
        if (!mWristbandManager.isConnected()) {
            LogUtil.d("getTemperatureBody---->disConnected");
            return;
        }
    }


    public void openRealTimeECG() {

        if (mTestingEcgDisposable != null && !mTestingEcgDisposable.isDisposed()) {
            mTestingEcgDisposable.dispose();
            return;
        }


        mWristbandConfig = mWristbandManager.getWristbandConfig();
        if (!mWristbandManager.isConnected()) {
            LogUtil.d("openRealTimeECG---->toast_device_disconnected");
            return;
        }
        if (mWristbandManager.isSyncingData()) {
            LogUtil.d("openRealTimeECG---->正在同步数据，不能进行该操作");
            return;
        }
        if (mWristbandConfig == null) {
            LogUtil.d("openRealTimeECG---->mWristbandConfig=null");
            return;
        }
        if (!mWristbandConfig.getWristbandVersion().isEcgEnabled()) {
            LogUtil.d("openRealTimeECG---->isEcgEnabled=false");

            return;
        }
        mEcgData = null;
        final int currentTime = (int) (System.currentTimeMillis() / 1000);
        mTestingEcgDisposable = mWristbandManager.openEcgRealTimeData()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                })
                .doOnTerminate(() -> {

                })
                .doOnDispose(() -> {

                })
                .subscribe(
                        ints -> {
                            if (mEcgData == null) {
                                mEcgData = new EcgData();
                                mEcgData.setItems(new ArrayList<>(1000));
                                if (ints.length == 1) {
                                    mEcgData.setSample(ints[0]);
                                } else {
                                    mEcgData.setSample(100);
                                    mEcgData.getItems().addAll(intsAsList(ints));
                                }
                            } else {
                                mEcgData.getItems().addAll(intsAsList(ints));
                            }
                            HandleHeTangData.saveEcg(mEcgData.getItems(), currentTime);
                        },
                        throwable -> {
                            Log.w("RealTimeData", "RealTimeData", throwable);

                        }
                );
    }

    private List<Integer> intsAsList(final int[] ints) {
        List<Integer> list = new ArrayList<>(ints.length);
        for (int i = 0; i < ints.length; i++)
            list.add(ints[i]);
        return list;
    }


    public void getWristbandMessage() {
        mDisposable = mWristbandManager.observerWristbandMessage()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    LogUtil.d("observerWristbandMessage..." + integer);
                    if (3 == integer) {
                        TakePhotoCallback.onTakePhoto();
                    }
                });
    }

    public void getWristbandMessage2(Context context) {
        mDisposable = mWristbandManager.observerWristbandMessage()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if (0 == integer) {
                        } else if (1 == integer) {
                            FindPhoneCallback.onReceiveData();
                        } else if (2 == integer) {
                            endCall(context);
                        }
                    }
                });
    }


    public static boolean endCall(Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
            if (telecomManager != null && telecomManager.endCall()) {
                return true;
            }
        }
        try {
            TelephonyManager telephonyManager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null) return false;

            Method m = Class.forName(telephonyManager.getClass().getName()).getDeclaredMethod("getITelephony");
            m.setAccessible(true);
            Object iTelephony = m.invoke(telephonyManager);

            m = Class.forName(iTelephony.getClass().getName()).getDeclaredMethod("endCall");
            m.invoke(iTelephony);
            return true;

        } catch (Exception e) {
            Log.e("EndCall", "EndCall Error", e);
            return false;
        }
    }

    public void getBatteryForH() {
        mWristbandManager.requestBattery().observeOn(AndroidSchedulers.mainThread())
                .subscribe(batteryStatus -> {
                    BatteryCallBack.onSuccess(batteryStatus.getPercentage());
                    BLESDKLocalData.getInstance().setBatteryLevel(batteryStatus.getPercentage());
                }, throwable -> LogUtil.e("getBatteryForH---->operation_failed" + throwable));
    }

    public void findDeviceForH() {
        mWristbandManager.findWristband().subscribe(new Action() {
            @Override
            public void run() throws Exception {
                LogUtil.e("发送手环指令.....");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.e("findDeviceForH---->operation_failed" + throwable);
            }
        });
    }

    public static boolean isInExitSleepMonitorTime() {
        Calendar calendar = Calendar.getInstance();
        int min = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        return min >= (4 * 60) && min <= ((12 * 60));
    }

    public void syncData() {

        mWristbandManager.requestLatestHealthy()
                .subscribe(new Consumer<HealthyDataResult>() {
                    @Override
                    public void accept(HealthyDataResult healthyDataResult) throws Exception {
                        HandleHeTangData.handleLastData(healthyDataResult);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.e("requestLatestHealthy Failed" + throwable.toString());
                    }
                });

        if ((mSyncDisposable != null && !mSyncDisposable.isDisposed())) {
            return;
        }
        if (isInExitSleepMonitorTime()) {
            mWristbandManager
                    .exitSleepMonitor()
                    .onErrorComplete()
                    .subscribe();
        }
        mSyncDisposable = mWristbandManager.syncData()
                .observeOn(Schedulers.io(), true)
                .flatMapCompletable(new Function<SyncDataRaw, CompletableSource>() {
                    @Override
                    public CompletableSource apply(SyncDataRaw syncDataRaw) throws Exception {
                        HandleHeTangData.handleSyncData(syncDataRaw);
                        return Completable.complete();
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        LogUtil.e("doOnComplete-->");
                    }
                })
                .subscribe(new Action() {
                               @Override
                               public void run() throws Exception {
                                   SyncDataCallBack.SyncEnd();
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                LogUtil.e("Sync Data Failed" + throwable.toString());
                                SyncDataCallBack.SyncEnd();
                            }
                        });
    }


    public void setWomenHealthyConfig(int womenStatue,
                                      int advanceDays, int cycle,
                                      int menstruationDay,
                                      int endDay,
                                      Date recentlyDate,
                                      int pregnant,
                                      int remindEnable) {

        mWristbandConfig = mWristbandManager.getWristbandConfig();
        if (!mWristbandManager.isConnected()) {
            LogUtil.d("setWomenHealthyConfig---->toast_device_disconnected");
            return;
        }
        if (mWristbandManager.isSyncingData()) {
            LogUtil.d("setWomenHealthyConfig---->正在同步数据，不能进行该操作");
            return;
        }
        if (mWristbandConfig == null) {
            LogUtil.d("setWomenHealthyConfig---->mWristbandConfig=null");
            return;
        }
        if (!mWristbandConfig.getWristbandVersion().isWomenHealthyEnabled()) {
            LogUtil.d("setWomenHealthyConfig---->isWomenHealthyEnabled=false");
            return;
        }
        if (mWristbandConfig.getWristbandVersion().isWomenHealthyEnabled()) {
            WomenHealthyConfig config = new WomenHealthyConfig();
            if (womenStatue == 0) {
                config.setMode(0);
            } else {
                config.setMode(womenStatue);
                config.setMenstruationAdvance(advanceDays);
                config.setMenstruationCycle(cycle);
                config.setMenstruationDuration(menstruationDay);
                config.setMenstruationEndDay(endDay);
                config.setMenstruationLatest(recentlyDate);
                config.setPregnancyRemindType(pregnant);
                config.setRemindTime(remindEnable);
            }
            mWristbandManager.setWomenHealthyConfig(config)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            () -> LogUtil.d("setWomenHealthyConfig---->operation_success"),
                            throwable -> LogUtil.d("setWomenHealthyConfig---->operation_failed" + throwable)
                    );
        }

    }


    public void setNotify(String content, int type, String name) {
        WristbandNotification notification = new WristbandNotification();
        notification.setType((byte) type);
        if (name != null) {
            notification.setName(name);
        }

        if (content != null) {
            notification.setContent(content);
        }
        LogUtil.d("推送-->" + content);
        mWristbandManager.sendWristbandNotification(notification)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> {
                            LogUtil.d("推送成功");
                        },
                        throwable -> {
                            LogUtil.e("推送：---->operation_failed" + throwable.getMessage());

                        }
                );
    }

    public void healthy_config(CommonSetEntity entity) {
        if (mWristbandManager.isConnected()) {

            LogUtil.d("entity.getLongSitStatue() != 1--->" + (entity.getLongSitStatue() != 1));
            HealthyConfig healthyConfig = mWristbandManager.getWristbandConfig().getHealthyConfig();
            healthyConfig.setStart(7 * 60);
            healthyConfig.setEnd(23 * 60);
            healthyConfig.setEnable(entity.getLongSitStatue() == 1);
            healthyConfig.setInterval(entity.getHeartRateFunc());
            mWristbandManager.setHealthyConfig(healthyConfig)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            () -> LogUtil.d("healthy_config 成功..."),
                            throwable -> {
                                Log.e("sample", "", throwable);
                                LogUtil.d("healthy_config 不成功...");
                            }
                    );
        } else {
            LogUtil.d("healthy_config device_disconnected...");
        }
    }

    public void setNotificationConfig(List<Integer> integerList) {
        if (mWristbandManager.isConnected()) {
            mWristbandConfig = mWristbandManager.getWristbandConfig();
            if (mWristbandConfig != null) {
                NotificationConfig notificationConfig = mWristbandConfig.getNotificationConfig();
                LogUtil.d("推送设置->" + notificationConfig.isFlagEnable(0));
                notificationConfig.setFlagEnable(31, true);
                for (int i = 0; i < 24; i++) {
                    notificationConfig.setFlagEnable(i, false);
                }
                mWristbandManager.setNotificationConfig(notificationConfig).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                () -> LogUtil.d("推送设置FALSE成功"),
                                throwable -> LogUtil.e("推送设置false---->operation_failed" + throwable.getMessage())
                        );


                for (Integer config : integerList) {
                    notificationConfig.setFlagEnable(config, true);
                }

                mWristbandManager.setNotificationConfig(notificationConfig).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                () -> LogUtil.d("推送设置true成功"),
                                throwable -> LogUtil.e("推送设置true---->operation_failed" + throwable.getMessage())
                        );
            } else {
                LogUtil.d("mWristbandConfig---->null");
            }
        } else {
            LogUtil.d("setNotificationConfig---->disConnected");
        }


    }

    public void setWeatherInfo(List<SyncWeatherData> weatherData, String city) {
        if (mWristbandManager.isConnected()) {
            WeatherToday weatherToday = new WeatherToday();
            List<WeatherForecast> weatherForecastList = new ArrayList<>();
            for (int i = 0; i < weatherData.size(); i++) {
                SyncWeatherData syncWeatherData = weatherData.get(i);
                WeatherForecast forecast = new WeatherForecast();
                forecast.setHighTemperature(syncWeatherData.getHighestTemp());
                forecast.setLowTemperature(syncWeatherData.getMinimumTemp());
                forecast.setWeatherCode(syncWeatherData.getWeatherType());
                weatherForecastList.add(forecast);
                if (i == 0) {
                    weatherToday.setCurrentTemperature(syncWeatherData.getTempData());
                    weatherToday.setHighTemperature(syncWeatherData.getHighestTemp());
                    weatherToday.setLowTemperature(syncWeatherData.getMinimumTemp());
                    weatherToday.setWeatherCode(syncWeatherData.getWeatherType());
                }
            }
            if (weatherForecastList.size() > 0) {
                mWristbandManager.setWeather(city, System.currentTimeMillis(), weatherToday, weatherForecastList)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                () -> LogUtil.d("setWeather 成功..."),
                                throwable -> LogUtil.d("setWeather 不成功...")
                        );

            }
        } else {
            LogUtil.d("天气信息功能---->disConnected");

        }

    }


    public void openTakePhotoCamera(boolean isOpen) {
        if (mWristbandManager.isConnected()) {
            mWristbandManager.setCameraStatus(isOpen)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> LogUtil.d("openTakePhotoCamera 成功"),
                            throwable -> LogUtil.d("openTakePhotoCamera 不成功..."));
            if (!isOpen && mDisposable != null) {
                mDisposable.dispose();
            }

        } else {
            LogUtil.d("openTakePhotoCamera disConnected...");
        }
    }

    public void addEmergencyContact(List<EmergencyContact> contacts) {
        if (mWristbandManager == null || !mWristbandManager.isConnected()) {
            LogUtil.d("addEmergencyContact disConnected...");
            return;
        }
        List<WristbandContacts> contactsList = new ArrayList<>();
        for (EmergencyContact contact : contacts) {
            WristbandContacts wristbandContacts = new WristbandContacts();
            wristbandContacts.setName(contact.getContactName());
            wristbandContacts.setNumber(contact.getPhoneNumber());
            contactsList.add(wristbandContacts);
        }
        mWristbandManager.setContactsList(contactsList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> LogUtil.d("addEmergencyContact 成功"),
                        throwable -> LogUtil.d("addEmergencyContact 不成功..."));
    }

    private DfuCallback mDfuCallback = new DfuCallback() {
        @Override
        public void onError(int code, int action) {
            LogUtil.d(code + " onError->" + action);
            SendImageCallBack.onFail(1);
            ProtocolUtil.getInstance().reConnectHDevice();

        }

        @Override
        public void onStateChanged(int state, boolean completed) {
            LogUtil.d(completed + " onStateChanged->" + state);

        }

        @Override
        public void onProgressChanged(int progress) {
            LogUtil.d(" onProgressChanged->" + progress);
            SendImageCallBack.onProgress(progress);
        }

        @Override
        public void onSuccess() {
            SendImageCallBack.onEnd(4);
            ProtocolUtil.getInstance().reConnectHDevice();
        }
    };

    public void startSyncPic(final Context context, String savePath, Bitmap mBgSrcBitmap, Bitmap mStyleSrcBitmap, int mStyle) {
        SendImageCallBack.onProgress(0);

        String deviceVersion = BLESDKLocalData.getInstance().getDeviceVersion();
        LogUtil.d("-->" + (deviceVersion.indexOf("V3.062000,V3.082000")));

        int lcd = 6;
        int mPreviewOffset = 284;
        boolean isLunBo = true;
        if (deviceVersion.equals("V3.062000") || deviceVersion.equals("V3.082000") ||
                deviceVersion.equals("V3.06")) {
            lcd = 6;
            mPreviewOffset = 284;
            isLunBo = true;
        } else if (deviceVersion.equals("V1.081009") || deviceVersion.equals("V1.08")) {
            lcd = 1;
            isLunBo = true;
            mPreviewOffset = 240;
        } else {
            isLunBo = false;
        }

        // 生成表盘背景
        Bitmap mDialBackgroundScaled = DialDrawer.createDialBackground(mBgSrcBitmap,
                DialDrawer.Shape.createFromLcd(lcd), DialDrawer.ScaleType.CENTER);
        // 生成表盘预览图用于展示给用户，包含背景、时间盘、时间指针、日期等
        DialDrawer.Position position = DialDrawer.Position.TOP;
        if (mStyle == 2) {
            position = DialDrawer.Position.BOTTOM;
        }

        Bitmap mDialPreviewBitmap;
        mDialPreviewBitmap = DialDrawer.createDialPreview(mBgSrcBitmap, mStyleSrcBitmap,
                DialDrawer.Shape.createFromLcd(lcd), DialDrawer.ScaleType.CENTER,
                position, 800, 240, mPreviewOffset);

        File bin = new File(savePath);

        // 初始化表盘写入
        DialWriter dialWriter = new DialWriter(bin, mDialBackgroundScaled, mDialPreviewBitmap, position, isLunBo);
        File file = new File(bin.getParent(), "temp_" + bin.getName());
        dialWriter.setCopyFile(file);
        // 自动缩小过大的预览图
        dialWriter.setAutoScalePreview(true);

        try {
            File execute = dialWriter.execute();
            dfuManager = new DfuManager(context);
            dfuManager.setDfuCallback(mDfuCallback);

            dfuManager.init();
            byte auto_reconnect = 0x00;
            dfuManager.upgradeDial(execute.getAbsolutePath(), auto_reconnect);

        } catch (DialWriter.WriterException e) {
            e.printStackTrace();
            SendImageCallBack.onFail(3);

        }

    }

    public void releaseDfuManager() {
        if (dfuManager != null) {
            dfuManager.release();
        }
    }

    public void cancelDfuManager() {
        if (dfuManager != null) {
            dfuManager.cancel();
        }
    }

    public void startSyncDial(Context context, String savePath) {

        dfuManager = new DfuManager(context);
        dfuManager.setDfuCallback(mDfuCallback);

        dfuManager.init();
        byte auto_reconnect = 0x00;
        dfuManager.upgradeDial(savePath, auto_reconnect);
    }

    public void setDialComponents(int pos, int isOpen) {
        if (mWristbandManager.isConnected()) {
            byte[] flags = {(byte) isOpen};
            mWristbandManager.setDialComponents(pos, flags)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> LogUtil.d("setDialComponents---->成功:" + isOpen),
                            throwable -> LogUtil.d("setDialComponents ---->operation_failed" + throwable));
        } else {
            LogUtil.d("setDialComponents---->disConnected");
        }
    }

    public void requestDialBinInfo() {
        if (mWristbandManager.isConnected()) {
            mWristbandManager.requestDialBinInfo()
                    .subscribe(dialBinInfo -> {
                        LogUtil.d("requestDialBinInfo " + dialBinInfo.toString());
                        LogUtil.d("数据size " + (dialBinInfo.getSubBinList() == null ? 0 : dialBinInfo.getSubBinList().size()));
                        List<DialSubBinInfo> subBinList = dialBinInfo.getSubBinList();
                        if (subBinList != null && subBinList.size() > 0) {
                            for (DialSubBinInfo subBinInfo : subBinList) {
                                byte[] components = subBinInfo.getComponents();
                                int length = components.length;
                            }
                        }

                    });
        } else {
            LogUtil.d("setDialComponents---->disConnected");
        }
    }

    public void setLanguage(byte language) {
        if (mWristbandManager.isConnected()) {
            mWristbandManager.setLanguage(language)
                    .subscribe(() -> LogUtil.d("setLanguage---->成功:"),
                            throwable -> LogUtil.d("setLanguage ---->operation_failed" + throwable));
        } else {
            LogUtil.d("setLanguage---->disConnected");
        }
    }


}
