/*
 * Wraps the wristband SDK's WristbandManager behind one process-wide instance. It connects to a
 * band, tracks connection state and errors, and pushes settings such as alarms, reminders,
 * notifications, weather, contacts and QR codes to the band. It also pulls device info, battery,
 * health history and live ECG back from the band. Results reach the app through static callback
 * classes and BLESDKLocalData, which also stores the MAC address and device info between sessions.
 * init(Application) or a connect call must run before most methods, because many of them use
 * mWristbandManager without a null check. Dial and firmware files are sent through separate
 * DfuManager instances with their own callbacks.
 */
package com.syrenor.mactivepro.libble.manage.ht;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.garmetor.wristband2.WristbandApplication;
import com.garmetor.wristband2.WristbandManager;
import com.garmetor.wristband2.bean.BatteryStatus;
import com.garmetor.wristband2.bean.ConnectionError;
import com.garmetor.wristband2.bean.ConnectionState;
import com.garmetor.wristband2.bean.DialBinInfo;
import com.garmetor.wristband2.bean.HealthyDataResult;
import com.garmetor.wristband2.bean.SyncDataRaw;
import com.garmetor.wristband2.bean.WristbandAlarm;
import com.garmetor.wristband2.bean.WristbandConfig;
import com.garmetor.wristband2.bean.WristbandContacts;
import com.garmetor.wristband2.bean.WristbandNotification;
import com.garmetor.wristband2.bean.WristbandVersion;
import com.garmetor.wristband2.bean.config.BloodPressureConfig;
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
import com.garmetor.wristband2.exceptions.AuthenticatedException;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.callback.AudioCallback;
import com.syrenor.mactivepro.libble.callback.BatteryCallBack;
import com.syrenor.mactivepro.libble.callback.CallBackDfu;
import com.syrenor.mactivepro.libble.callback.ConnectStatuesCallBack;
import com.syrenor.mactivepro.libble.callback.DeviceInfoCallBack;
import com.syrenor.mactivepro.libble.callback.FindPhoneCallback;
import com.syrenor.mactivepro.libble.callback.PushQRCodeCallback;
import com.syrenor.mactivepro.libble.callback.SendImageCallBack;
import com.syrenor.mactivepro.libble.callback.SyncDataCallBack;
import com.syrenor.mactivepro.libble.callback.TakePhotoCallback;
import com.syrenor.mactivepro.libble.entity.SyncWeatherData;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libble.protocol.analysishetang.HandleHeTangData;
import com.syrenor.mactivepro.libble.protocol.analysishetang.Utils;
import com.syrenor.mactivepro.libble.protocol.entity.AlarmClockInfo;
import com.syrenor.mactivepro.libble.protocol.entity.CommonSetEntity;
import com.syrenor.mactivepro.libble.protocol.entity.DeviceInfo;
import com.syrenor.mactivepro.libble.protocol.entity.EmergencyContact;
import com.syrenor.mactivepro.libcommon.utils.GsonUtils;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;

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
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 和唐的SDK
 */
public class HeTangSDKManage {
    /**
     * Created lazily by getInstance() and set back to null by destroyManage(), so the next
     * getInstance() call after a destroy builds a fresh object that needs init() again.
     */
    private static HeTangSDKManage instance;
    /**
     * Subscriptions to the connection-state and connection-error streams; both are created by
     * registerConnectListener() and disposed by unregisterConnectListener() or destroyHeManage().
     */
    private Disposable mStateDisposable = null;
    private Disposable mErrorDisposable = null;
    /**
     * Holds the wristband-message subscription from whichever getWristbandMessage variant ran
     * last; openTakePhotoCamera(false) disposes it.
     */
    private Disposable mDisposable;
    /**
     * Device from the last connect call, reused by the delayed reconnect that follows an
     * authentication failure.
     */
    private BluetoothDevice mReconnectDevice;
    /**
     * Non-null and not disposed while a history sync is running; syncData() uses it to avoid
     * starting a second sync.
     */
    private Disposable mSyncDisposable;
    /**
     * Live ECG subscription; openRealTimeECG() uses its state to choose between starting and
     * stopping the stream.
     */
    private Disposable mTestingEcgDisposable;
    private Context mContext;
    /**
     * MAC reported to ConnectStatuesCallBack: the saved MAC if one exists, otherwise the address
     * of the device being connected.
     */
    private String mac;
    private WristbandManager mWristbandManager;
    private WristbandConfig mWristbandConfig;
    /**
     * dfuManager serves dial uploads and mDfuManager serves firmware upgrades, each with its own
     * DfuCallback, so the two flows keep separate managers.
     */
    private DfuManager dfuManager;
    private DfuManager mDfuManager;
    /**
     * True only after connect(device, true) and until the next CONNECTED state; while it is true,
     * any connection error closes the link instead of retrying.
     */
    private boolean mFirstConnect = false;

    public WristbandManager getWristbandManager() {
        return mWristbandManager;
    }

    /**
     * Gets the manager and its config only if they are not set yet, so calling init twice keeps
     * the first instances. It then subscribes to connection events, which needs mWristbandManager
     * to be non-null.
     */
    public void init(Application application) {
        mContext = application;
        if (mWristbandManager == null) {
            mWristbandManager = WristbandApplication.getWristbandManager();
        }
        if (mWristbandConfig == null) {
            mWristbandConfig = mWristbandManager.getWristbandConfig();
        }
        registerConnectListener("");
        LogUtil.d("和唐初始化....");
    }

    /**
     * Closes the link, drops the manager, config and listeners, and clears the singleton. A later
     * getInstance() returns a new object that has no manager until init or connect runs.
     */
    public void destroyManage() {
        if (mWristbandManager != null) {
            mWristbandManager.close();
        }
        mWristbandManager = null;
        mWristbandConfig = null;
        unregisterConnectListener();
        instance = null;
    }

    /**
     * Double-checked creation: the unsynchronized check skips locking once an instance exists, and
     * the check inside the lock stops two threads from both creating one.
     */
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

    /**
     * 销毁
     */
    public void destroyHeManage() {
        // Stops the listeners and closes the link but keeps the manager reference and the
        // singleton, unlike destroyManage(), so the same instance can connect again.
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

    /**
     * Turns SDK connection states into ConnectStatuesCallBack events: DISCONNECTED becomes
     * onDisConnected, CONNECTED becomes onConnected plus saving the MAC, and any other state
     * counts as connecting. The error handler must stay, because an error ends the subscription
     * and no further states would arrive.
     */
    public void registerConnectListener(String pageName) {
        //监听连接状态
        mStateDisposable = mWristbandManager.observerConnectionState().subscribe(connectionState -> {
            LogUtil.e("和唐监听");
            if (connectionState == ConnectionState.DISCONNECTED) {//断开连接
                LogUtil.e("和唐连接失败");
                ConnectStatuesCallBack.onDisConnected(mac);
            } else if (connectionState == ConnectionState.CONNECTED) {  //连接成功
                // Clearing the first-connect flag here means that errors after a successful link
                // go through the retry branch below instead of closing the link.
                mFirstConnect = false;
                if (mWristbandManager.isBindOrLogin()) {
                    LogUtil.e("和唐连接成功....绑定模式");
                } else {
                    LogUtil.e("和唐连接成功....login模式");
                }

                ConnectStatuesCallBack.onConnected(mac);
                //连接成功，保存MAC
                BLESDKLocalData.getInstance().setMacAddress(mac);
            } else {//连接中
                // The connecting callback is sent only when a MAC is already saved, so a first
                // bind with no stored MAC only writes a log line.
                if (!TextUtils.isEmpty(BLESDKLocalData.getInstance().getMacAddress())) {
                    ConnectStatuesCallBack.onConnecting(mac);
                }
                LogUtil.d("和唐正在连接...");
            }

        }, throwable -> {
            //异常处理，不可不写,因为任何一种错误，都会终止所有订阅，注意，ConnectError不是错误
            LogUtil.d("和唐正在连接异常...");
        });


        // Connection errors arrive as ordinary items, not as stream errors, so each failed attempt
        // reaches the accept method below and the stream stays open.
        mErrorDisposable = mWristbandManager.observerConnectionError().doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.d("和唐正在连接异常..." + throwable.toString());
            }
        }).subscribe(new Consumer<ConnectionError>() {
            @Override
            public void accept(ConnectionError connectionError) throws Exception {
                //错误处理，这里需要手动来判断是否重试，connectionError有两个参数：
                //一个是retry 当重试达到一定次数后，是否还需要继续
                //一个是retryTimes 当前重连第几次
                //其他错误完全可以通过connectionError的Throwable是否为异常进行判断
                LogUtil.e("Connect Error occur and retry:" + connectionError.isRetry());
                LogUtil.e("和唐连接异常断开getRetryTimes...." + connectionError.getRetryTimes());
                LogUtil.e("   getThrowable()  : " + connectionError.getThrowable().toString());
                // During a connect started with rebindFlag true, any error closes the manager and
                // reports a disconnect without retrying.
                if (mFirstConnect) {
                    mWristbandManager.close();
                    ConnectStatuesCallBack.onDisConnected(mac);
                } else {
                    // Only authentication failures are retried, after 3000 ms on the main looper.
                    // The retry passes true in the third position, the same slot connect() fills
                    // with true when no MAC is saved. All other errors are reported as a
                    // disconnect.
                    if (connectionError.getThrowable() instanceof AuthenticatedException) {
                        // 校验失败时延迟三秒再重新连接
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            mWristbandManager.connect(mReconnectDevice, com.syrenor.mactivepro.libble.protocol.analysishetang.Utils.getPhoneSign(), true,
                                    false, 23, 175f, 70f);
                        }, 3000);
                    } else {
                        ConnectStatuesCallBack.onDisConnected(mac);
                    }
                }


            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.e("和唐异常处理....");
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Each disposable is checked for null, so this is harmless before registerConnectListener()
     * has run.
     */
    public void unregisterConnectListener() {
        if (mStateDisposable != null) {
            mStateDisposable.dispose();
        }
        if (mErrorDisposable != null) {
            mErrorDisposable.dispose();
        }
    }

    /**
     * rebindFlag sets mFirstConnect, so a failed attempt then closes instead of retrying. The
     * third connect argument is true only when no MAC is saved; the state listener logs this as
     * bind mode, otherwise as login mode. For example, a device first seen with no stored MAC
     * connects with true, and a later reconnect after the MAC was saved on CONNECTED connects with
     * false.
     */
    public void connect(BluetoothDevice device, boolean rebindFlag) {
        mFirstConnect = rebindFlag;
        mReconnectDevice = device;
        String localMac = BLESDKLocalData.getInstance().getMacAddress();
        if (TextUtils.isEmpty(localMac)) {
            mac = device.getAddress();
        } else {
            mac = localMac;
        }

        // A manager that is not connected is closed first, which resets any half-open attempt
        // before a new connect starts.
        if (mWristbandManager == null) {
            mWristbandManager = WristbandApplication.getWristbandManager();
        } else if (!mWristbandManager.isConnected()) {
            mWristbandManager.close();
        }
        //已经连接时不再发起连接
        if (mWristbandManager.isConnected()) {
            LogUtil.d("和唐设备已经连接....");
            return;
        }
        String phoneSign = com.syrenor.mactivepro.libble.protocol.analysishetang.Utils.getPhoneSign();
        LogUtil.e("和唐连接成功 重新连接");
        mWristbandManager.connect(device, phoneSign, TextUtils.isEmpty(localMac), false, 23, 175f, 70f);
    }

    /**
     * Same flow as connect(device, rebindFlag) but it leaves mFirstConnect unchanged and closes an
     * existing manager before checking isConnected().
     */
    public void connect(BluetoothDevice device) {
        mReconnectDevice = device;
        String localMac = BLESDKLocalData.getInstance().getMacAddress();
        if (TextUtils.isEmpty(localMac)) {
            mac = device.getAddress();
        } else {
            mac = localMac;
        }

        if (mWristbandManager == null) {
            mWristbandManager = WristbandApplication.getWristbandManager();
        } else {
            mWristbandManager.close();
        }
        //已经连接时不再发起连接
        if (mWristbandManager.isConnected()) {
            LogUtil.d("和唐设备已经连接....");
            return;
        }
        String phoneSign = com.syrenor.mactivepro.libble.protocol.analysishetang.Utils.getPhoneSign();
        mWristbandManager.connect(device, phoneSign, TextUtils.isEmpty(localMac), false, 23, 175f, 70f);
    }

    public void disConnect() {
        if (mWristbandManager == null) {
            return;
        }
        mWristbandManager.close();
    }

    /**
     * Both disconnect variants only close the manager; with no manager they do nothing.
     */
    public void disConnect(String address) {
        if (mWristbandManager == null) {
            return;
        }
        mWristbandManager.close();
    }


    /**
     * False when no manager exists yet, so it can be called before init().
     */
    public boolean isConnected() {
        if (mWristbandManager == null) {
            return false;
        }
        return mWristbandManager.isConnected();
    }

    /**
     * Reads the current config, publishes a DeviceInfo through DeviceInfoCallBack, stores a
     * version string, and may request dial info. It returns silently when there is no manager or
     * no config. The local variable hides the field of the same name, so the cached
     * mWristbandConfig is not refreshed here.
     */
    public void getWristbandConfig() {

        if (mWristbandManager == null) {
            return;
        }
        WristbandConfig mWristbandConfig = mWristbandManager.getWristbandConfig();
        if (mWristbandConfig == null) {
            return;
        }

        String app = mWristbandConfig.getWristbandVersion().getApp();

        // Turns the app version digits into a two-decimal number, for example "123" becomes 1.23
        // and "5" becomes 0.05. A value that needs more than two decimals after dividing, such as
        // "12.345", makes setScale(2) throw, and non-numeric text makes the BigDecimal constructor
        // throw.
        BigDecimal sn = new BigDecimal(app).divide(new BigDecimal(100)).setScale(2);


        LogUtil.e("WristbandConfig sn-> " + sn.doubleValue());
        // DecimalFormat below uses US symbols, so '.' is the separator and never ','.
        String dv = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(sn.doubleValue());
        dv = "V" + dv;
        LogUtil.e("WristbandConfig-> " + dv);


        // Strips leading zeros from the project code and appends it to the version, for example
        // app "123" and project "0042" give "V1.23" + "42" = "V1.2342".
        String project = mWristbandConfig.getWristbandVersion().getProject().replaceAll("^0*", "");
        BLESDKLocalData.getInstance().setDeviceVersion(dv + project);
        LogUtil.e("WristbandConfig project-> " + project);
        DeviceInfo deviceInfo = new DeviceInfo();

        WristbandVersion wristbandVersion = mWristbandConfig.getWristbandVersion();

        // Each capability becomes 1 when the band reports it enabled and 0 otherwise.
        deviceInfo.setPressure(wristbandVersion.isBloodPressureEnabled() ? 1 : 0);  //血压

        deviceInfo.setEcg(wristbandVersion.isEcgEnabled() ? 1 : 0);  //心电

        deviceInfo.setOxg(wristbandVersion.isOxygenEnabled() ? 1 : 0);  //血氧

        deviceInfo.setHeart_rate(wristbandVersion.isHeartRateEnabled() ? 1 : 0);  //心率

        deviceInfo.setCollectionCode(wristbandVersion.isExtCollectionCode() ? 1 : 0);
        deviceInfo.setBusinessCard(wristbandVersion.isExtBusinessCard() ? 1 : 0);
        String rawVersion = wristbandVersion.getRawVersion();
        deviceInfo.setRawVersion(rawVersion);
        deviceInfo.setGui(wristbandVersion.isExtGUI());
        LogUtil.e("WristbandVersion RawVersion-> " + rawVersion);

        // The callback fires before the dial request, so the DeviceInfo listeners receive it
        // without a tool version or LCD value.
        DeviceInfoCallBack.onSuccess(deviceInfo);

        //请求表盘信息 只获取一次表盘数据
        String deviceInfoJson = BLESDKLocalData.getInstance().getDeviceInfo();
        // Dial info is requested only when no device info has been saved yet, or when the saved
        // tool version is missing or the literal text "null". Otherwise the cached dial data is
        // kept and no request is sent.
        if (!TextUtils.isEmpty(deviceInfoJson)) {
            DeviceInfo lastDeviceInfo = GsonUtils.parserJsonToArrayBean(deviceInfoJson, DeviceInfo.class);
            if (lastDeviceInfo.getToolVersion() == null || lastDeviceInfo.getToolVersion().equals("null")) {
                requestDialBinInfo(deviceInfo);
            }
        } else {
            // On first use the device info is saved without dial data; requestDialBinInfo() then
            // overwrites it when the band answers.
            String jsonString = GsonUtils.toJsonString(deviceInfo);
            BLESDKLocalData.getInstance().setDeviceInfo(jsonString);
            requestDialBinInfo(deviceInfo);
        }


    }

    /**
     * 抬手亮屏 全天（0到1439分钟）
     *
     * @param isOpen
     */
    public void setHandsOnScreenOn(boolean isOpen) {
        // Sends the turn-wrist lighting window as minutes of the day, 0 to 1439, which is 00:00
        // through 23:59, so only the enable flag changes the behaviour. When disconnected it only
        // logs.
        if (mWristbandManager.isConnected()) {
            TurnWristLightingConfig mTurnWristLightingConfig = mWristbandManager.getWristbandConfig().getTurnWristLightingConfig();
            mTurnWristLightingConfig.setStart(0);
            mTurnWristLightingConfig.setEnd(1439);
            mTurnWristLightingConfig.setEnable(isOpen);
            mWristbandManager.setTurnWristLightingConfig(mTurnWristLightingConfig).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
                @Override
                public void run() throws Exception {
                    LogUtil.d("抬手亮屏功能---->成功-->" + isOpen);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    LogUtil.d("抬手亮屏功能---->operation_failed" + throwable);
                }
            });
        } else {
            LogUtil.d("抬手亮屏功能---->disConnected");
        }
    }

    /**
     * 久坐设置
     *
     * @param bean
     */
    public void setLongSitData(CommonSetEntity bean) {

        // Edits the sedentary config from the current band config in place: enable comes from
        // getLongSitStatue() == 1, the window from the step start and end times, and the interval
        // from the notify rate. Do-not-disturb is always off. There is no connection check, so
        // mWristbandManager must already exist.
        SedentaryConfig mTemperatureConfig = mWristbandManager.getWristbandConfig().getSedentaryConfig();
        mTemperatureConfig.setEnable(bean.getLongSitStatue() == 1);
        mTemperatureConfig.setStart(bean.getStepStartTime());
        mTemperatureConfig.setEnd(bean.getStepEndTime());
        mTemperatureConfig.setNotDisturbEnable(false);
        mTemperatureConfig.setInterval(bean.getNotifyRate());
        mWristbandManager.setSedentaryConfig(mTemperatureConfig).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
            @Override
            public void run() throws Exception {
                LogUtil.d("ht_setLongSitData---->operation_success");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.d("ht_setLongSitData---->operation_failed" + throwable);
            }
        });
    }

    /**
     * Returns early when there is no manager or no link. On close only the enable flag is cleared,
     * so the band keeps the previous start, end and interval.
     */
    public void syncWaterNotify(CommonSetEntity bean, boolean isOpen) {
        if (mWristbandManager == null || !mWristbandManager.isConnected()) {
            LogUtil.d("ht_syncWaterNotify---->disConnected");
            return;
        }
        DrinkWaterConfig config = mWristbandManager.getWristbandConfig().getDrinkWaterConfig();
        if (isOpen) {
            config.setStart(bean.getStepStartTime());
            config.setEnd(bean.getStepEndTime());
            config.setInterval(bean.getNotifyRate());
        }
        config.setEnable(isOpen);
        mWristbandManager.setDrinkWaterConfig(config).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
            @Override
            public void run() throws Exception {
                LogUtil.d("ht_syncWaterNotify---->" + "operation_success");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.d("ht_syncWaterNotify---->operation_failed" + throwable);
            }
        });

    }

    /**
     * 设置手环的勿扰模式
     */
    public void syncNoDisturbSet(CommonSetEntity bean) {
        // Writes all-day do-not-disturb only when the band's version reports the not-disturb
        // extension; other bands only get a log line.
        if (!mWristbandManager.isConnected()) {
            LogUtil.d("ht_syncNoDisturbSet---->device_disconnected");
            return;
        }
        WristbandVersion wristbandVersion = mWristbandManager.getWristbandConfig().getWristbandVersion();

        if (wristbandVersion.isExtNotDisturb()) {
            NotDisturbConfig notDisturbConfig = mWristbandManager.getWristbandConfig().getNotDisturbConfig();
            notDisturbConfig.setEnableAllDay(bean.getNoDisturbStatue() == 1);
            mWristbandManager.setNotDisturbConfig(notDisturbConfig).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
                @Override
                public void run() throws Exception {
                    LogUtil.d("ht_syncNoDisturbSet---->" + "operation_success");
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    LogUtil.d("ht_syncNoDisturbSet---->operation_failed" + throwable);
                }
            });
        } else {
            LogUtil.d("ht_syncNoDisturbSet---->device_not_support");
        }
    }

    /**
     * 设置功能和手环类型，传入的开关取反后写入功能标志2、3、4
     *
     * @param wristband_function_type
     * @param wristband_type
     * @param body_temp_function_type
     */
    public void setConfigForWristband(boolean wristband_function_type, boolean wristband_type, boolean body_temp_function_type) {
        // Each argument is inverted before it is written, so passing true clears the flag and
        // false sets it; for example (true, false, true) sets flag 3 and clears flags 2 and 4.
        if (mWristbandManager.isConnected()) {


            FunctionConfig functionConfig = mWristbandManager.getWristbandConfig().getFunctionConfig();

            functionConfig.setFlagEnable(2, !wristband_function_type);
            functionConfig.setFlagEnable(3, !wristband_type);
            functionConfig.setFlagEnable(4, !body_temp_function_type);

            mWristbandManager.setFunctionConfig(functionConfig).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
                @Override
                public void run() throws Exception {
                    LogUtil.d("setConfigForWristband---->" + "operation_success");
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    LogUtil.d("setConfigForWristband---->operation_failed" + throwable);
                }
            });

        } else {
            LogUtil.d("setConfigForWristband---->toast_device_disconnected");
        }
    }

    /**
     * 设置天气开关
     *
     * @param on_off
     */
    public void setWeatherSwitch(boolean on_off) {
        // Writes the switch directly to function flag 5 without inversion, unlike
        // setConfigForWristband().
        if (mWristbandManager.isConnected()) {
            FunctionConfig functionConfig = mWristbandManager.getWristbandConfig().getFunctionConfig();
            functionConfig.setFlagEnable(5, on_off);

            mWristbandManager.setFunctionConfig(functionConfig).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
                @Override
                public void run() throws Exception {
                    LogUtil.d("setWeatherSwitch---->" + "operation_success");
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    LogUtil.d("setWeatherSwitch---->operation_failed" + throwable);
                }
            });

        } else {
            LogUtil.d("setWeatherSwitch---->toast_device_disconnected");
        }
    }

    /**
     * 血压配置
     *
     * @param high
     * @param low
     */
    public void blood_pressure_config(Integer high, Integer low) {
        // Writes the two pressure values into the band's blood pressure config with private mode
        // off; when disconnected it only logs.
        if (mWristbandManager.isConnected()) {
            BloodPressureConfig bloodPressureConfig = mWristbandManager.getWristbandConfig().getBloodPressureConfig();
            bloodPressureConfig.setSystolicPressure(high);
            bloodPressureConfig.setDiastolicPressure(low);
            bloodPressureConfig.setPrivateModel(false);
            mWristbandManager.setBloodPressureConfig(bloodPressureConfig).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
                @Override
                public void run() throws Exception {
                    LogUtil.d("blood_pressure_config---->" + "operation_success");
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    LogUtil.d("blood_pressure_config---->operation_failed" + throwable);
                }
            });
        } else {
            LogUtil.d("blood_pressure_config---->toast_device_disconnected");
        }
    }

    /**
     * 设置闹钟列表
     *
     * @param alarmClockBeans
     */
    public void setAlarmClockList(List<AlarmClockInfo> alarmClockBeans) {
        // Converts each AlarmClockInfo into a WristbandAlarm and sends the whole list in one call,
        // so the band receives exactly the given alarms. An empty list sends an empty alarm list.
        if (mWristbandManager == null || !mWristbandManager.isConnected()) {
            LogUtil.d("setAlarmClockList---->toast_device_disconnected");
            return;
        }

        List<WristbandAlarm> alarmList = new ArrayList<>(alarmClockBeans.size());
        for (int i = 0; i < alarmClockBeans.size(); i++) {
            AlarmClockInfo alarmClockBean = alarmClockBeans.get(i);
            WristbandAlarm wristbandAlarm = new WristbandAlarm();
            // The alarm id is the number after the "alarm_clock_" prefix, for example
            // "alarm_clock_3" gives 3; a flag without a number there makes parseInt throw.
            wristbandAlarm.setAlarmId(Integer.parseInt(alarmClockBean.getAlarmFlag().replace("alarm_clock_", "")));
            wristbandAlarm.setLabel(alarmClockBean.getDes());
            int alarmTime = alarmClockBean.getAlarmTime();
            // alarmTime counts seconds from midnight, for example 27000 gives hour 7 and minute
            // (27000 % 3600) / 60 = 30.
            wristbandAlarm.setHour(alarmTime / 3600);
            wristbandAlarm.setMinute((alarmTime % 3600) / 60);
            wristbandAlarm.setEnable(alarmClockBean.isAlarmState());
            String s = Integer.toBinaryString(alarmClockBean.getAlarmCycle());
            char[] chars = com.syrenor.mactivepro.libble.protocol.utils.Utils.getCycleChar(s);
            int mRepeat = 0;
            if (chars != null && chars.length > 0) {
                // Reads chars[0] to chars[6], so the array from getCycleChar must have at least
                // seven entries. Each position is visited once on a value that starts at 0, so
                // every '1' ends up as a set repeat bit at that index.
                for (int position = 0; position < 7; position++) {
                    // 设置手环repeat
                    LogUtil.d("mRepeat:" + mRepeat + "  position--->" + position);
                    if (chars[position] == '1') {
                        if (WristbandAlarm.isRepeatEnableIndex(mRepeat, position)) {
                            mRepeat = WristbandAlarm.setRepeatEnableIndex(mRepeat, position, false);
                        } else {
                            mRepeat = WristbandAlarm.setRepeatEnableIndex(mRepeat, position, true);
                        }
                    }
                }
            }
            LogUtil.d("mRepeat--->" + mRepeat);
            wristbandAlarm.setRepeat(mRepeat);

            alarmList.add(wristbandAlarm);
        }
        mWristbandManager.setAlarmList(alarmList).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
            @Override
            public void run() throws Exception {
                LogUtil.d("setAlarmClockList---->operation_success");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.d("setAlarmClockList---->operation_failed" + throwable);
            }
        });

    }

    /**
     * 体温测量
     *
     * @param bean
     */
    public void getTemperatureBody(CommonSetEntity bean) {
        // Only checks the connection and logs when disconnected; nothing is sent to the band.
        if (!mWristbandManager.isConnected()) {
            LogUtil.d("getTemperatureBody---->disConnected");
            return;
        }
    }

    /**
     * Runs the same checks as openRealTimeECG() but against the cached mWristbandConfig, so it
     * returns false until init() or another method has loaded a config.
     */
    public boolean canOpenRealTimeECG() {
        if (!mWristbandManager.isConnected()) {
            LogUtil.d("openRealTimeECG---->toast_device_disconnected");
            return false;
        }
        if (mWristbandManager.isSyncingData()) {
            LogUtil.d("openRealTimeECG---->正在同步数据，不能进行该操作");
            return false;
        }

        if (mWristbandConfig == null) {
            LogUtil.d("openRealTimeECG---->mWristbandConfig=null");
            return false;
        }

        if (!mWristbandConfig.getWristbandVersion().isEcgEnabled()) {
            LogUtil.d("openRealTimeECG---->isEcgEnabled=false");
            return false;
        }
        return true;
    }


    /**
     * Holds the samples of the current live ECG session; openRealTimeECG() resets it to null
     * before subscribing.
     */
    private EcgData mEcgData = null;


    /**
     * Toggles the live ECG stream: if a session is active it is disposed and nothing else happens,
     * otherwise the checks run and a new session starts. A second call therefore stops the
     * recording.
     */
    public void openRealTimeECG() {


        if (mTestingEcgDisposable != null && !mTestingEcgDisposable.isDisposed()) {
            mTestingEcgDisposable.dispose();
        } else {

            if (mWristbandManager == null) {
                mWristbandManager = WristbandApplication.getWristbandManager();
            }
            // The config is reloaded here, unlike in canOpenRealTimeECG(), so the ECG capability
            // check uses the band's current version.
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
            //开启测量心电，会有很多ecg数据回调
            final int timeInSeconds = (int) (System.currentTimeMillis() / 1000);
            mTestingEcgDisposable = mWristbandManager.openEcgRealTimeData()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(d -> {

                    })
                    .doOnTerminate(() -> {

                    })
                    .doOnDispose(() -> {

                    })
                    .subscribe(ecgRawDatas -> {
                        // The first batch decides the sample rate: a single value is the rate, for
                        // example [250] gives 250 Hz with no samples yet. A longer batch is kept
                        // as data and the rate defaults to 100.
                        if (mEcgData == null) {
                            mEcgData = new EcgData();
                            mEcgData.setItems(new ArrayList<Integer>(1000));
                            if (ecgRawDatas.length == 1) {
                                // 第一次回调的是采样率
                                mEcgData.setSample(ecgRawDatas[0]);
                            } else {
                                //没有采样率回调时直接作为ECG数据，默认按照100hz保存
                                mEcgData.setSample(100);
                                mEcgData.getItems().addAll(intsAsList(ecgRawDatas));
                            }
                        } else {
                            mEcgData.getItems().addAll(intsAsList(ecgRawDatas));
                        }

                        // Saves the whole list collected so far after each batch, not only the new
                        // samples.
                        HandleHeTangData.saveEcg(mEcgData.getItems(), timeInSeconds);
                    }, throwable -> {
                        Log.w("RealTimeData", "RealTimeData", throwable);
                    });
        }
    }

    /**
     * Boxes each int into a new list in the same order; an empty array gives an empty list.
     */
    private List<Integer> intsAsList(int[] values) {
        List<Integer> list = new ArrayList<>(values.length);
        for (int i = 0; i < values.length; i++) {
            list.add(values[i]);
        }
        return list;
    }

    /**
     * Only message 3 is acted on here, and it triggers TakePhotoCallback. There is no connection
     * check, so the manager must exist.
     */
    public void getWristbandMessage() {
        mDisposable = mWristbandManager.observerWristbandMessage()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(wristbandMessage -> {
                    LogUtil.d("observerWristbandMessage..." + wristbandMessage);
                    // 3：拍照
                    if (wristbandMessage == 3) {
                        TakePhotoCallback.onTakePhoto();
                    }

                });
    }

    /**
     * Returns without subscribing when there is no link. Messages 1 and 2 find the phone and end a
     * call. Codes 11 to 16 are passed to AudioCallback as 3, 5, 6, 1, 2 and 4 in that order. Other
     * codes only log.
     */
    public void getWristbandMessage2(Context mContext) {
        if (mWristbandManager == null || !mWristbandManager.isConnected()) {
            return;
        }

        LogUtil.d("observerWristbandMessage2...");
        mDisposable = mWristbandManager.observerWristbandMessage()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer wristbandMessage) {
                        LogUtil.d("observerWristbandMessage2--->" + wristbandMessage);
                        switch (wristbandMessage) {

                            case 1:    //  找手机
                                FindPhoneCallback.onReceiveData();
                                break;
                            case 2:    //  拒接电话
                                endCall();
                                break;
                            case 11:
                                AudioCallback.onReceiveData(3);
                                break;
                            case 12:
                                AudioCallback.onReceiveData(5);
                                break;
                            case 13:
                                AudioCallback.onReceiveData(6);
                                break;
                            case 14:
                                AudioCallback.onReceiveData(1);
                                break;
                            case 15:
                                AudioCallback.onReceiveData(2);
                                break;
                            case 16:
                                AudioCallback.onReceiveData(4);
                                break;
                        }
                    }
                });


    }

    /**
     * Ends the current phone call. On Android 9 and later it uses TelecomManager and returns false
     * without the ANSWER_PHONE_CALLS permission. On older versions it calls endCall on the hidden
     * ITelephony object by reflection. Any exception from either path returns false.
     */
    public boolean endCall() {

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                TelecomManager tm = (TelecomManager) mContext.getSystemService(Context.TELECOM_SERVICE);
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ANSWER_PHONE_CALLS) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
                return tm.endCall();
            }

            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return false;
            }
            // The getITelephony lookup searches only methods declared on the TelephonyManager
            // class, so a missing method throws NoSuchMethodException and ends in the catch below.
            Method m1 = tm.getClass().getDeclaredMethod("getITelephony");
            m1.setAccessible(true);
            Object mITelephony = m1.invoke(tm);
            if (mITelephony == null) {
                return false;
            }
            Method m2 = mITelephony.getClass().getMethod("endCall");
            m2.setAccessible(true);
            m2.invoke(mITelephony);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }


    }

    /**
     * Sends the battery percentage both to BatteryCallBack and to local storage; on failure only a
     * log line is written.
     */
    public void getBatteryForH() {
        mWristbandManager.requestBattery()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<BatteryStatus>) batteryStatus -> {
                    BatteryCallBack.onSuccess(batteryStatus.getPercentage());
                    BLESDKLocalData.getInstance().setBatteryLevel(batteryStatus.getPercentage());
                }, throwable -> LogUtil.e("requestBattery---->operation_failed" + throwable));
    }

    /**
     * The error consumer is empty, so a failed find request leaves no log and no callback.
     */
    public void findDeviceForH() {
        mWristbandManager.findWristband()
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        LogUtil.e("和唐发送手环指令.....");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }




    /**
     * Converts the current local time to minutes after midnight and checks the range 240 to 720
     * inclusive. For example 12:00 gives 720, which is true, and 12:01 gives 721, which is false.
     */
    public static boolean isInExitSleepMonitorTime() {
        Calendar calendar = Calendar.getInstance();
        int curTime = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        return curTime >= 4 * 60 && curTime <= 12 * 60;
    }

    //同步数据
    public void syncData() {

        // The latest health values are requested on every call, even when a history sync is
        // already running and the method returns early below.
        mWristbandManager.requestLatestHealthy()
                .subscribe(new Consumer<HealthyDataResult>() {
                    @Override
                    public void accept(HealthyDataResult healthyData) throws Exception {
                        HandleHeTangData.handleLastData(healthyData);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.e("requestLatestHealthy---->operation_failed" + throwable);
                    }
                });

        if (mSyncDisposable != null && !mSyncDisposable.isDisposed()) {
            return;
        }

        // Between 04:00 and 12:00 the band is asked to leave sleep monitoring before syncing.
        // onErrorComplete treats a failure as done, so that step never stops the sync.
        if (isInExitSleepMonitorTime()) {
            mWristbandManager.exitSleepMonitor()
                    .onErrorComplete()  //报错也被视为成功退出了
                    .subscribe();
        }

        // Each raw batch is handled on the io scheduler. The true argument delays errors until the
        // batches already received are processed. SyncDataCallBack.SyncEnd() runs on both
        // completion and failure, so listeners always get an end signal.
        mSyncDisposable = mWristbandManager.syncData()
                .observeOn(Schedulers.io(), true)
                .flatMapCompletable(new Function<SyncDataRaw, CompletableSource>() {
                    @Override
                    public CompletableSource apply(SyncDataRaw syncDataRaw) throws Exception {
                        LogUtil.e("历史数据: " + (int) syncDataRaw.getDataType() + "  长度： " + syncDataRaw.getDatas().size());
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
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.e("Sync Data Failed" + throwable.toString());
                        SyncDataCallBack.SyncEnd();
                    }
                });
    }


    /**
     * Reloads the config, then requires a link, no running sync, a config and women's-health
     * support, in that order. Mode 0 sends only the mode. Any other mode also sends the cycle,
     * duration, dates and reminder settings.
     */
    public void setWomenHealthyConfig(int mode, int menstruationAdvance, int menstruationCycle, int menstruationDuration, int menstruationEndDay,
                                      Date menstruationLatest, int pregnancyRemindType, int remindTime) {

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
            WomenHealthyConfig womenHealthyConfig = new WomenHealthyConfig();
            if (mode == 0) {
                womenHealthyConfig.setMode(0);
            } else {
                womenHealthyConfig.setMode(mode);
                womenHealthyConfig.setMenstruationAdvance(menstruationAdvance);
                womenHealthyConfig.setMenstruationCycle(menstruationCycle);
                womenHealthyConfig.setMenstruationDuration(menstruationDuration);
                womenHealthyConfig.setMenstruationEndDay(menstruationEndDay);
                womenHealthyConfig.setMenstruationLatest(menstruationLatest);
                womenHealthyConfig.setPregnancyRemindType(pregnancyRemindType);
                womenHealthyConfig.setRemindTime(remindTime);
            }


            mWristbandManager.setWomenHealthyConfig(womenHealthyConfig).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action() {
                        @Override
                        public void run() throws Exception {
                            LogUtil.d("setWomenHealthyConfig---->operation_success");
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            LogUtil.d("setWomenHealthyConfig---->operation_failed" + throwable);
                        }
                    });
        }


    }

    /**
     * 推送 str 为需要推送的消息， type 为消息的类型
     *
     * @param str
     */
    public void setNotify(String str, int type, String name) {
        // The type is cast to a byte, so values above 127 wrap around, for example 200 becomes
        // -56. A null name or content leaves that field unset on the notification.
        WristbandNotification notification = new WristbandNotification();
        notification.setType((byte) type);
        if (name != null) {
            notification.setName(name);
        }
        if (str != null) {
            notification.setContent(str);
        }
        LogUtil.d("推送-->" + str);
        mWristbandManager.sendWristbandNotification(notification).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        LogUtil.d("推送成功");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.e("推送：---->operation_failed" + throwable.getMessage());
                    }
                });
    }


    /**
     * 健康监测
     *
     * @param bean
     */
    public void healthy_config(CommonSetEntity bean) {

        // Sets the health-monitoring window to minutes 420 to 1380, which is 07:00 to 23:00. The
        // enable flag comes from getLongSitStatue() == 1 and the interval from getHeartRateFunc().
        if (mWristbandManager.isConnected()) {


            LogUtil.d("entity.getLongSitStatue() != 1--->" + (bean.getLongSitStatue() != 1));
            HealthyConfig mHealthyConfig = mWristbandManager.getWristbandConfig().getHealthyConfig();
            mHealthyConfig.setStart(7 * 60);
            mHealthyConfig.setEnd(23 * 60);
            mHealthyConfig.setEnable(bean.getLongSitStatue() == 1);
            mHealthyConfig.setInterval(bean.getHeartRateFunc());  //心率间隔
            mWristbandManager.setHealthyConfig(mHealthyConfig).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
                @Override
                public void run() throws Exception {
                    LogUtil.d("healthy_config 成功...");
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    Log.e("sample", "", throwable);
                    LogUtil.d("healthy_config 不成功...");
                }
            });

        } else {
            LogUtil.d("healthy_config device_disconnected...");
        }
    }

    /**
     * 设置推送
     */
    public void setNotificationConfig(List<Integer> notifyList) {
        // Creates the manager if needed, then edits the band's notification config in two writes.
        // First flag 31 is set and flags 0 to 23 are cleared and sent. Then each index in
        // notifyList is set and the config is sent again. Indices that are not in the list stay
        // cleared.
        if (mWristbandManager == null) {
            mWristbandManager = WristbandApplication.getWristbandManager();
        }
        if (mWristbandManager.isConnected()) {
            mWristbandConfig = mWristbandManager.getWristbandConfig();
            if (mWristbandConfig == null) {
                LogUtil.d("mWristbandConfig---->null");
                return;
            }
            NotificationConfig config = mWristbandConfig.getNotificationConfig();
            LogUtil.d("推送设置->" + config.isFlagEnable(0));
            config.setFlagEnable(31, true);
            //先全部不提醒
            for (int i = 0; i < 24; i++) {
                config.setFlagEnable(i, false);
            }
            mWristbandManager.setNotificationConfig(config).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
                @Override
                public void run() throws Exception {
                    LogUtil.d("推送设置FALSE成功");
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    LogUtil.e("推送设置false---->operation_failed" + throwable.getMessage());
                }
            });
            //再重新设置
            for (Integer index : notifyList) {
                config.setFlagEnable(index, true);
            }
            mWristbandManager.setNotificationConfig(config).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
                @Override
                public void run() throws Exception {
                    LogUtil.d("0推送设置true成功");
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    LogUtil.e("推送设置true---->operation_failed" + throwable.getMessage());
                }
            });
        } else {
            LogUtil.d("setNotificationConfig---->disConnected");
        }
    }

    /**
     * Every entry becomes a forecast, and the first entry also fills today's current, high and low
     * temperature and weather code. An empty list sends nothing. The update time is the current
     * wall-clock time in milliseconds.
     */
    public void setWeatherInfo(List<SyncWeatherData> weatherDataList, String cityName) {
        if (mWristbandManager.isConnected()) {
            WeatherToday weatherInfo = new WeatherToday();
            List<WeatherForecast> weatherList = new ArrayList<>();
            for (int i = 0; i < weatherDataList.size(); i++) {
                SyncWeatherData syncWeatherData = weatherDataList.get(i);
                WeatherForecast weatherForecast = new WeatherForecast();
                weatherForecast.setHighTemperature(syncWeatherData.getHighestTemp());
                weatherForecast.setLowTemperature(syncWeatherData.getMinimumTemp());
                weatherForecast.setWeatherCode(syncWeatherData.getWeatherType());
                weatherList.add(weatherForecast);
                if (i == 0) {
                    weatherInfo.setCurrentTemperature(syncWeatherData.getTempData());
                    weatherInfo.setHighTemperature(syncWeatherData.getHighestTemp());
                    weatherInfo.setLowTemperature(syncWeatherData.getMinimumTemp());
                    weatherInfo.setWeatherCode(syncWeatherData.getWeatherType());
                }

            }
            if (weatherList.size() > 0) {
                mWristbandManager.setWeather(
                        cityName,
                        System.currentTimeMillis(),
                        weatherInfo,
                        weatherList
                ).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> {
                            LogUtil.d("setWeather 成功...");
                        }, (Throwable throwable) -> {
                            LogUtil.d("setWeather 不成功...");
                        });
            }
        } else {
            LogUtil.d("天气信息功能---->disConnected");
        }
    }

    /**
     * 打开拍照功能
     *
     * @param isOpen
     */
    public void openTakePhotoCamera(boolean isOpen) {
        // Closing the camera also disposes the message subscription stored in mDisposable, which
        // ends the wristband-message handling. That field must therefore already be set by one of
        // the getWristbandMessage methods.
        if (mWristbandManager.isConnected()) {
            mWristbandManager.setCameraStatus(isOpen).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
                @Override
                public void run() throws Exception {
                    LogUtil.d("openTakePhotoCamera 成功");
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    LogUtil.d("openTakePhotoCamera 不成功...");
                }
            });

            if (!isOpen) {
                mDisposable.dispose();
            }
        } else {
            LogUtil.d("openTakePhotoCamera disConnected...");
        }
    }

    /**
     * 设置紧急联系人
     *
     * @param emergencyContactList
     */
    public void addEmergencyContact(List<EmergencyContact> emergencyContactList) {
        // Maps each contact's name and number in list order and replaces the band's contact list
        // in one call; an empty input sends an empty list.
        if (mWristbandManager == null || !mWristbandManager.isConnected()) {
            LogUtil.d("addEmergencyContact disConnected...");
            return;
        }
        List<WristbandContacts> list = new ArrayList<>();
        for (EmergencyContact emergencyContact : emergencyContactList) {
            WristbandContacts contact = new WristbandContacts();
            contact.setName(emergencyContact.getContactName());
            contact.setNumber(emergencyContact.getPhoneNumber());
            list.add(contact);
        }
        mWristbandManager.setContactsList(list).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
            @Override
            public void run() throws Exception {
                LogUtil.d("addEmergencyContact 成功");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.d("addEmergencyContact 不成功...");
            }
        });
    }

    /**
     * 和唐表盘
     *
     * @param bitmapBG
     * @param icon
     * @param isRound
     * @param posX
     * @param posY
     */
    public void startSyncPic(Context mContext, String savePath, Bitmap bitmapBG, Bitmap icon, int isRound, boolean customized, int posX, int posY, int lcdType) {
        // Builds a custom dial from a background and an icon, writes it to savePath, and uploads
        // it through the dial DfuManager. Progress starts at 0 before any drawing. An isRound
        // value of 2 places the watch face at the bottom; any other value places it at the top.
        SendImageCallBack.onProgress(0);
        DialDrawer.Position mWatchFacePosition;
        if (isRound == 2) {
            mWatchFacePosition = DialDrawer.Position.BOTTOM;
        } else {
            mWatchFacePosition = DialDrawer.Position.TOP;
        }

        //1.创建表盘背景
        Bitmap dialBackground = DialDrawer.createDialBackground(
                bitmapBG,
                DialDrawer.Shape.createFromLcd(lcdType),
                DialDrawer.ScaleType.CENTER_CROP);

        //2.创建表盘预览图
        Bitmap dialPreview = DialDrawer.createDialPreview(
                bitmapBG,
                icon,
                DialDrawer.Shape.createFromLcd(lcdType),
                DialDrawer.ScaleType.CENTER_CROP,
                mWatchFacePosition,
                800, posX, posY);

        // The copy file sits next to the target with a "temp_" prefix, for example /data/dial.bin
        // uses /data/temp_dial.bin.
        File file = new File(savePath);
        //3.表盘编写，生成表盘文件
        DialWriter writer = new DialWriter(
                file,
                dialBackground,
                dialPreview,
                mWatchFacePosition,
                customized);
        writer.setCopyFile(new File(file.getParent(), "temp_" + file.getName()));
        writer.setAutoScalePreview(true);
        try {
            // execute() returns the written file, and that path is what gets uploaded. A
            // WriterException skips the upload and reports failure code 3.
            file = writer.execute();
            //4.把表盘文件同步到手环端
            dfuManager = new DfuManager(mContext);
            dfuManager.setDfuCallback(mDfuCallback);
            dfuManager.init();
            dfuManager.upgradeDial(file.getAbsolutePath(), (byte) 0);
        } catch (DialWriter.WriterException e) {
            e.printStackTrace();
            SendImageCallBack.onFail(3);
        }
    }


    /**
     * Shared by both dial uploads. An error reports code 1 and a success reports end code 4, and
     * both then ask ProtocolUtil to reconnect the band.
     */
    private DfuCallback mDfuCallback = new DfuCallback() {
        @Override
        public void onError(int error, int code) {
            LogUtil.e(error + " onError->" + code);
            SendImageCallBack.onFail(1);
            ProtocolUtil.getInstance().reConnectHDevice();
        }

        @Override
        public void onStateChanged(int state, boolean enableNotification) {
            LogUtil.e(enableNotification + " onStateChanged->" + state);
        }

        @Override
        public void onProgressChanged(int precent) {
            LogUtil.e(" onProgressChanged->" + precent);
            SendImageCallBack.onProgress(precent);
        }

        @Override
        public void onSuccess() {
            SendImageCallBack.onEnd(4);
            ProtocolUtil.getInstance().reConnectHDevice();
        }
    };

    /**
     * Both methods act on the dial manager only and do nothing if no dial upload has started.
     */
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


    /**
     * 同步表盘
     *
     * @param mContext
     * @param dialPath
     */
    public void startSyncDial(Context mContext, String dialPath) {
        // Uploads an existing dial file with the same callback as startSyncPic(); the new manager
        // replaces the dialManager field.
        LogUtil.d("HT startSyncDial--->" + dialPath);
        dfuManager = new DfuManager(mContext);
        dfuManager.setDfuCallback(mDfuCallback);
        dfuManager.init();
        dfuManager.upgradeDial(dialPath, (byte) 0);
    }

    /**
     * 绘制表盘组件
     *
     * @param component
     * @param value
     */

    public void setDialComponents(int component, int value) {
        if (mWristbandManager.isConnected()) {
            // The value is cast to one byte, so only the low 8 bits are sent, for example 300
            // becomes 44.
            byte[] data = {(byte) value};

            mWristbandManager.setDialComponents(component, data).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
                @Override
                public void run() throws Exception {
                    LogUtil.d("setDialComponents---->成功:" + value);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    LogUtil.d("setDialComponents ---->operation_failed" + throwable);
                }
            });
        } else {
            LogUtil.d("setDialComponents---->disConnected");
        }
    }

    /**
     * 请求表盘信息
     */

    public void requestDialBinInfo(DeviceInfo deviceInfo) {
        // Fills the given DeviceInfo with the dial tool version and LCD value and saves it as
        // JSON, replacing the stored device info. Nothing is stored when the request fails or the
        // band is not connected.
        if (mWristbandManager.isConnected()) {
            mWristbandManager.requestDialBinInfo().subscribe(new Consumer<DialBinInfo>() {
                @Override
                public void accept(DialBinInfo dialBinInfo) throws Exception {
                    LogUtil.d("requestDialBinInfo " + dialBinInfo.toString());

                    // After this, the stored JSON holds a tool version, so getWristbandConfig()
                    // will not request dial info again unless that value is missing or the text
                    // "null".
                    deviceInfo.setToolVersion(dialBinInfo.getToolVersion());
                    deviceInfo.setLcd(dialBinInfo.getLcd());
                    deviceInfo.setRawVersion(deviceInfo.getRawVersion());
                    String jsonString = GsonUtils.toJsonString(deviceInfo);
                    BLESDKLocalData.getInstance().setDeviceInfo(jsonString);
                    LogUtil.d("getToolVersion: " + deviceInfo.getToolVersion() + "  getRawVersion: " + deviceInfo.getRawVersion() + "  getLcd: " + deviceInfo.getLcd());
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    LogUtil.d("requestDialBinInfo---->operation_failed" + throwable);
                }
            });
        } else {
            LogUtil.d("setDialComponents---->disConnected");
        }
    }

    /**
     * 设置语言
     *
     * @param language
     */

    public void setLanguage(byte language) {
        // Sends the language byte without switching to the main thread, so the result logs run on
        // whatever thread the SDK completes on.
        if (mWristbandManager.isConnected()) {

            mWristbandManager.setLanguage(language).subscribe(new Action() {
                @Override
                public void run() throws Exception {
                    LogUtil.d("setLanguage---->成功:");
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    LogUtil.d("setLanguage ---->operation_failed" + throwable);
                }
            });
        } else {
            LogUtil.d("setLanguage---->disConnected");
        }
    }

    /**
     * 固件升级
     *
     * @param mContext
     */
    public void upgradeFirmware(Context mContext, String filePath) {
        // Releases any earlier firmware manager before creating a new one, so only one firmware
        // upgrade manager is live at a time.
        if (mDfuManager != null) {
            mDfuManager.release();
        }
        mDfuManager = new DfuManager(mContext);
        mDfuManager.setDfuCallback(mDFUCallback);
        mDfuManager.init();
        mDfuManager.upgradeFirmware(filePath, true);
    }

    /**
     * Forwards every firmware-upgrade event to CallBackDfu without changing it; state changes are
     * also logged.
     */
    private DfuCallback mDFUCallback = new DfuCallback() {
        @Override
        public void onError(int error, int code) {
            CallBackDfu.onError(error, code);
        }

        @Override
        public void onStateChanged(int state, boolean enableNotification) {
            LogUtil.d(enableNotification + " onStateChanged->" + state);
            CallBackDfu.onStateChanged(state, enableNotification);
        }

        @Override
        public void onProgressChanged(int precent) {
            CallBackDfu.onProgressChanged(precent);
        }

        @Override
        public void onSuccess() {
            CallBackDfu.onSuccess();
        }
    };


    /**
     * Unbinds the user on the band before closing the link; with no manager it does nothing.
     */
    public void unbindDevice() {
        if (mWristbandManager != null) {
            mWristbandManager.userUnBind();
            mWristbandManager.close();
        }
    }

    /**
     * 推送二维码
     *
     * @param type
     * @param str
     */
    public void pushQRCode(int type, String str) {
        // Reports the QR code result through PushQRCodeCallback on the main thread; when
        // disconnected only a log line is written and no callback fires.
        if (mWristbandManager.isConnected()) {
            mWristbandManager.settingQrCode(type, str).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
                @Override
                public void run() throws Exception {
                    LogUtil.d("settingQrCode 成功");
                    PushQRCodeCallback.onSuccess();
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    LogUtil.d("settingQrCode 不成功..." + throwable.toString());
                    PushQRCodeCallback.onFailure();
                }
            });
        } else {
            LogUtil.d("settingQrCode---->disConnected");
        }
    }

}
