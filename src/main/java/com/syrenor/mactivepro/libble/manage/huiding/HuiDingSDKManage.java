/*
 * Manages the link to one watch through a shared connection helper that init obtains. A lazily
 * created singleton connects by MAC and reacts to connection events through one listener. Once
 * services are discovered, it registers battery and data-sync listeners, reads the battery and
 * firmware version, and syncs the clock. Setters convert app entities (minute or second offsets,
 * bit masks, lists) into helper beans, and incoming data goes to HandleHuiDingData or static
 * callback classes. Firmware upgrade moves the watch to a boot address, scans for it and streams a
 * file with EasyDfu2, while the isConnect gate, isBootMode and the stored FOTA key keep
 * connectDevice from reconnecting.
 */
package com.syrenor.mactivepro.libble.manage.huiding;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.goodix.ble.gr.toolbox.app.libfastdfu.DfuProgressCallback;
import com.goodix.ble.gr.toolbox.app.libfastdfu.EasyDfu2;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.callback.BatteryCallBack;
import com.syrenor.mactivepro.libble.callback.CallBackDfu;
import com.syrenor.mactivepro.libble.callback.ConnectStatuesCallBack;
import com.syrenor.mactivepro.libble.callback.DeviceInfoCallBack;
import com.syrenor.mactivepro.libble.callback.FindPhoneCallback;
import com.syrenor.mactivepro.libble.callback.SendImageCallBack;
import com.syrenor.mactivepro.libble.callback.SyncDataCallBack;
import com.syrenor.mactivepro.libble.callback.TakePhotoCallback;
import com.syrenor.mactivepro.libble.entity.SyncWeatherData;
import com.syrenor.mactivepro.libble.manage.BleManager;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libble.protocol.analysishuiding.HandleHuiDingData;
import com.syrenor.mactivepro.libble.protocol.entity.AlarmClockInfo;
import com.syrenor.mactivepro.libble.protocol.entity.CommonSetEntity;
import com.syrenor.mactivepro.libble.protocol.entity.DeviceInfo;
import com.syrenor.mactivepro.libble.protocol.entity.EmergencyContact;
import com.syrenor.mactivepro.libble.protocol.utils.Utils;
import com.syrenor.mactivepro.libble.utils.FormateUtil;
import com.syrenor.mactivepro.libcommon.utils.GsonUtils;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libdatabase.DbHelper;
import com.syrenor.mactivepro.libdatabase.entity.BloodOxyData;
import com.syrenor.mactivepro.libdatabase.entity.BloodPressure;
import com.syrenor.mactivepro.libdatabase.entity.EcgData;
import com.syrenor.mactivepro.libdatabase.entity.HeartData;
import com.syrenor.mactivepro.libdatabase.entity.SleepInfo;
import com.syrenor.mactivepro.libdatabase.entity.StepData;
import com.velraro.ble.BleApplication;
import com.velraro.ble.bean.ClockReminderBean;
import com.velraro.ble.bean.ContactBean;
import com.velraro.ble.bean.CustomDialConfigBean;
import com.velraro.ble.bean.DrinkWaterReminderBean;
import com.velraro.ble.bean.EcgBean;
import com.velraro.ble.bean.HandScreenBean;
import com.velraro.ble.bean.IncomingCallNotificationBean;
import com.velraro.ble.bean.LastDataBean;
import com.velraro.ble.bean.MessageBean;
import com.velraro.ble.bean.NotDisturbBean;
import com.velraro.ble.bean.SedentaryReminderBean;
import com.velraro.ble.bean.ThirdAppNotificationBean;
import com.velraro.ble.bean.WeatherBean;
import com.velraro.ble.helper.BleConnectHelper;
import com.velraro.ble.remote.BleCallBack;
import com.velraro.ble.remote.BleConnectionListener;
import com.velraro.ble.remote.BlePushDataCallback;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 汇顶设备管理类
 */
public class HuiDingSDKManage {

    /**
     * Lazily created single instance. getInstance builds it on the first call inside a lock on the
     * class, so concurrent first calls still share one object.
     */
    private static HuiDingSDKManage mBleInstances = null;
    private BleConnectHelper bleConnectHelper;
    /**
     * True from the moment the watch agrees to enter boot mode, or a stored upgrade is resumed,
     * until the DFU completes. While it is true, connectDevice does not open a normal connection.
     */
    private boolean isBootMode = false;
    /**
     * Added to the last MAC byte to get the boot-mode address; see getBootMacAddress for what
     * happens past 0xFF.
     */
    public static final int BOOT_MAC_INCREMENTAL = 1;//boot模式mac地址最后一字节的递增值
    /**
     * Device the last DFU was started on. It is kept so that a later dfuUpdate call made while
     * still in boot mode can retry on it.
     */
    private BluetoothDevice mDfuDevice;

    public static HuiDingSDKManage getInstance() {
        if (mBleInstances == null) {
            synchronized (HuiDingSDKManage.class) {
                if (mBleInstances == null) {
                    mBleInstances = new HuiDingSDKManage();
                }
            }
        }
        return mBleInstances;
    }

    /**
     * Must run before any other instance method, because every call below goes through
     * bleConnectHelper, which stays null until here. The Application argument is not used: the
     * helper comes from BleApplication. The connection listener is attached at once so the first
     * connection's events are seen.
     */
    public void init(Application application) {
        bleConnectHelper = BleApplication.getBleConnectHelper();
        registerConnectionListener();
    }

    public BleConnectHelper getBleConnectHelper() {
        return bleConnectHelper;
    }

    /**
     * Writes the isConnect gate; false makes connectDevice return without doing anything.
     * dfuUpdate clears it at the start of an upgrade.
     */
    public void setConnect(boolean b) {
        isConnect = b;
    }

    /**
     * Scans, and asks ProtocolUtil to reconnect and stops the scan as soon as a result matches
     * mac. A reconnect is also requested when the scan stops, so one follows whether or not the
     * device was seen. An empty mac skips the matching but still reaches that stop branch.
     */
    private void scanAndConnect(String mac) {
        BleManager.getInstance().scanBluetooth(new SearchResponse() {
            @Override
            public void onSearchStarted() {
            }

            @Override
            public void onDeviceFounded(SearchResult device) {
                if (!TextUtils.isEmpty(mac))
                    if (mac.equals(device.getAddress())) {
                        ProtocolUtil.getInstance().reConnectHDDevice();
                        BleManager.getInstance().scanStop();
                    }
            }

            @Override
            public void onSearchStopped() {
                ProtocolUtil.getInstance().reConnectHDDevice();
            }

            @Override
            public void onSearchCanceled() {
            }
        });
    }

    /**
     * Address from the last connectDevice call that got past the upgrade gates. It is reported to
     * the connect callbacks and saved as the bound MAC when services are found.
     */
    private String mac;

    //汇顶手表是否发现服务，才算连接成功
    boolean isDiscovered = false;

    /**
     * 连接汇顶设备
     *
     * @param mac
     */
    public void connectDevice(String mac) {
        // Three gates in order. A stored FOTA key means an upgrade is pending, a false isConnect
        // means one is running, and boot mode means the watch sits at its boot address. The mac is
        // recorded even when only boot mode blocks the connection.
        if (!TextUtils.isEmpty(BLESDKLocalData.getInstance().getKeyHDFotaData()))
            return;//升级中不重连
        if (!isConnect) return;
        this.mac = mac;
        LogUtil.d("汇顶设备,开始连接...");
        if (!isBootMode) bleConnectHelper.connection(mac);
    }

    /**
     * 断开汇顶设备
     */
    public void disConnectDevice() {
        bleConnectHelper.disConnection();
    }

    /**
     * 断开与否控制 升级时不能被断开
     */
    boolean isConnect = true;

    /**
     * 是否连接--非boot模式
     *
     * @return 是否连接
     */
    public boolean isConnect() {
        // Reports isDiscovered rather than the isConnect gate. A link counts as connected only
        // after services are discovered, not on the physical connection alone.
        return isDiscovered;
    }

    /**
     * 连接boot
     *
     * @return 是否连接
     */
    public boolean isConnectBoot() {
        // Asks the helper directly, so this is true for any physical link, including one to the
        // boot-mode address. dfuUpdate's delayed scan uses it to ignore results once that link
        // exists.
        return bleConnectHelper.isConnected();
    }

    /**
     * 返回是否为boot模式
     *
     * @return 是否boot模式
     */
    public boolean isBootMode() {
        return isBootMode;
    }

    /**
     * One listener shared by every connection; registerConnectionListener attaches it. Both the
     * failure and the disconnect path report onDisConnected, drop the setting and battery
     * listeners, and then try to reconnect.
     */
    private final BleConnectionListener connectionListener = new BleConnectionListener() {
        @Override
        public void onConnectionSuccess() {
            LogUtil.e("hd onConnectionSuccess");
            //蓝牙连接上了 只是物理上的连接上 内在的服务并没有发现
        }

        @Override
        public void onConnectionFail() {
            LogUtil.e("hd 连接失败");
            ConnectStatuesCallBack.onDisConnected(mac);
            unregisterSettingListener();
            unregisterBatteryLevelListener();
            // With no saved MAC, the helper is disconnected and no retry happens. Otherwise
            // isDiscovered is reset and a scan for mac leads to a reconnect.
            if (TextUtils.isEmpty(BLESDKLocalData.getInstance().getMacAddress()))
                bleConnectHelper.disConnection();
            else {
                isDiscovered = false;
                scanAndConnect(mac);
            }
        }

        @Override
        public void disConnection() {
            LogUtil.e("hd 断开");
            // Clears the discovered state and the stored device name before reporting. It then
            // reconnects through ProtocolUtil directly, without the scan used after a failed
            // connection.
            isDiscovered = false;
            BLESDKLocalData.getInstance().setDeviceName(null);
            ConnectStatuesCallBack.onDisConnected(mac);
            unregisterSettingListener();
            unregisterBatteryLevelListener();
            ProtocolUtil.getInstance().reConnectHDDevice();
        }

        @Override
        public void discoveredServices() {
            LogUtil.e("hd 发现服务");
            // The link now counts as connected. The MAC is saved first, which is what the failure
            // path checks to decide whether to retry. Battery listening, battery and version
            // reads, time sync and data-sync registration are then issued before onConnected is
            // reported.
            isDiscovered = true;
            //发现服务
            BLESDKLocalData.getInstance().setMacAddress(mac);
            registerBatterLevelListener();
            getBatteryLevel();
            getDeviceSoftVersion();
            syncTime();
            registerSyncData();
            ConnectStatuesCallBack.onConnected(mac);
        }
    };


    private void registerSettingListener() {
        bleConnectHelper.listenSettingInfo(new BleCallBack<String>() {
            @Override
            public void result(String settingType) {
                if ("CMD_TAKE_PICTURE" == settingType) {
                    //相机
                    TakePhotoCallback.onTakePhoto();
                } else if ("CMD_FIND_PHONE" == settingType) {
                    //查找手机
                    FindPhoneCallback.onReceiveData();
                }
            }
        });
    }

    /**
     * Passing null to listenSettingInfo removes the setting listener. This runs on every failure
     * and disconnect.
     */
    private void unregisterSettingListener() {
        bleConnectHelper.listenSettingInfo(null);
    }

    /**
     * Public so the listener can be attached again after init.
     */
    public void registerConnectionListener() {
        bleConnectHelper.setBleConnectionListener(connectionListener);
    }

    /**
     * Routes each automatic data stream (steps, heart rate, ECG, blood pressure, blood oxygen,
     * segmented steps, sport detail, sleep) to its static handler in HandleHuiDingData. It runs on
     * every service discovery, after the time sync request.
     */
    private void registerSyncData() {
        //注册同步运动数据
        bleConnectHelper.syncTotalStepData(HandleHuiDingData::handleStepData);

        //注册同步心率数据
        bleConnectHelper.syncAutoHeartData(HandleHuiDingData::handleAutoHeartData);

        //注册同步心电数据
        bleConnectHelper.syncAutoEcgData(HandleHuiDingData::handleAutoECGData);

        //注册同步血压数据
        bleConnectHelper.syncAutoBloodPressureData(HandleHuiDingData::handleAutoBloodPressureData);

        //注册同步血氧数据
        bleConnectHelper.syncAutoBloodOxygenData(HandleHuiDingData::handleAutoBloodOxygenBean);

        //注册同步分时段步数
        bleConnectHelper.syncSegmentStepData(HandleHuiDingData::handleSectionStep);

        //注册同步分时段运动详情数据
        bleConnectHelper.syncSportData(HandleHuiDingData::handleSportData);

        //注册同步睡眠数据
        bleConnectHelper.syncSleepData(HandleHuiDingData::handleAutoSleepData);

    }

    /**
     * 获取电量
     */
    public void getBatteryLevel() {
        LogUtil.d("hd getBatteryLevel");
        // One-shot read. The level is cached in BLESDKLocalData before BatteryCallBack hears it,
        // so the cache and the callback report the same value.
        bleConnectHelper.getBatteryLevel(integer -> {
            LogUtil.d("hd battery: " + integer);
            BLESDKLocalData.getInstance().setBatteryLevel(integer);
            BatteryCallBack.onSuccess(integer);
        });
    }

    /**
     * 注册监听电池电量
     */
    public void registerBatterLevelListener() {
        // Same handling as getBatteryLevel, but for every change the watch pushes until
        // unregisterBatteryLevelListener passes null.
        bleConnectHelper.listenBatteryLevel(integer -> {
            LogUtil.d("hd battery change : " + integer);
            BLESDKLocalData.getInstance().setBatteryLevel(integer);
            BatteryCallBack.onSuccess(integer);
        });
    }

    public void unregisterBatteryLevelListener() {
        bleConnectHelper.listenBatteryLevel(null);
    }

    //查找手机状态
    private int mIsFind = 0;

    /**
     * 开启关闭查找手机功能
     *
     * @param bool 是否查找手机
     */
    public void startOrStopFindDevice(boolean bool) {
        // The helper takes 1 to start and 2 to stop, not a boolean. mIsFind keeps the last value
        // sent.
        mIsFind = (bool) ? 1 : 2;
        bleConnectHelper.setFindPhone(mIsFind);
    }

    /**
     * 同步手机时间
     */
    public void syncTime() {
        LogUtil.d("hd 同步时间");
        // No time is passed from here; the helper supplies the phone time itself.
        bleConnectHelper.setDeviceTime();
    }

    public void setLanguage(int newLanguage) {
        bleConnectHelper.setLanguage(newLanguage);
    }

    /**
     * 解绑设备
     */
    public void unbind() {
        LogUtil.d("hd 解绑....");
        disConnectDevice();
        // Disconnects first, then asks the helper to unbind.
        bleConnectHelper.unbind();
    }

    /**
     * 设置时间制式，true传1，false传0
     *
     * @param isHour24
     */
    public void setHour12(boolean isHour24) {
        // The name says 12 but the flag means 24-hour: true sends 1 and false sends 0.
        bleConnectHelper.setHourAndSystem(isHour24 ? 1 : 0);
    }

    /**
     * unit :0-摄氏 1-华氏
     *
     * @param unit 0-摄氏 1-华氏
     */
    public void setTemperatureUnit(int unit) {
        bleConnectHelper.setTemperatureSystem(unit);
    }

    /**
     * 设置心率自动检测频率参数
     **/
    public void setAutoHeartSpace(int autoHeartSpace) {
        // The accepted range is 0 to 1440 inclusive, the number of minutes in a day (24 × 60).
        // Values outside it are only logged, and nothing is sent.
        if (autoHeartSpace >= 0 && autoHeartSpace <= (24 * 60)) {
            LogUtil.e("设置心率间隔参数:" + autoHeartSpace);
            bleConnectHelper.setAutoHeart(autoHeartSpace);
        } else {
            LogUtil.e("设置心率间隔参数有误");
        }

    }

    /**
     * 设置天气信息
     *
     * @param weatherList 天气信息[]
     */
    public void setWeather(List<SyncWeatherData> weatherList) {
        // A null or empty list sends nothing. Only the first entry is used: its type, low and high
        // temperatures fill all three type/low/high groups of the bean, and its getTempData fills
        // the current value, so later entries never reach the watch.
        if (weatherList != null && weatherList.size() > 0) {
            LogUtil.d("天气信息同步getWeatherType-->" + weatherList.get(0).getWeatherType());
            //取列表第一个item生成天气数据
            WeatherBean weather = new WeatherBean(
                    weatherList.get(0).getWeatherType(),
                    weatherList.get(0).getTempData(),
                    weatherList.get(0).getMinimumTemp(),
                    weatherList.get(0).getHighestTemp(),
                    weatherList.get(0).getWeatherType(),
                    weatherList.get(0).getMinimumTemp(),
                    weatherList.get(0).getHighestTemp(),
                    weatherList.get(0).getWeatherType(),
                    weatherList.get(0).getMinimumTemp(),
                    weatherList.get(0).getHighestTemp()
            );
            bleConnectHelper.setWeather(weather);
        }
    }

    /**
     * 设置相机 查找手机相关
     *
     * @param isOpen
     */
    public void setOrCancelSettingListener(boolean isOpen) {
        LogUtil.d("设置相机，找手机，相关监听：" + isOpen);

        // False removes the listener. When set, camera and find-phone commands go to their static
        // callbacks, a time-sync request is answered at once by pushing the phone time, and any
        // other command is only logged.
        if (!isOpen) {
            bleConnectHelper.listenSettingInfo(null);
        } else {
            bleConnectHelper.listenSettingInfo(new BleCallBack<String>() {
                @Override
                public void result(String settingType) {
                    if ("CMD_TAKE_PICTURE".equals(settingType)) {
                        //相机
                        TakePhotoCallback.onTakePhoto();
                    } else if ("CMD_FIND_PHONE".equals(settingType)) {
                        //查找手机
                        LogUtil.d("找手机：");
                        FindPhoneCallback.onReceiveData();
                    } else if ("CMD_REQUEST_SYNC_TIME".equals(settingType)) {
                        //同步时间
                        bleConnectHelper.setDeviceTime();
                    } else {
                        LogUtil.d("设置数据回调：" + settingType);
                    }
                }
            });
        }
    }


    public void releaseHDListener() {

    }

    public void syncAutoHeartData() {
        //无用
    }

    public void syncAutoBloodPressureData() {
        //无用
    }

    public void syncAutoBloodOxygenData() {
        //无用
    }

    public void syncSportData() {
        //无用
    }

    public void getRealTimeStep() {
        //无用
    }

    public void getSectionStep() {
        //无用
    }

    public void syncSleepData() {
        //无用
    }

    /**
     * 久坐提醒
     *
     * @param commonSetEntity
     */
    public void setLongSitNotify(CommonSetEntity commonSetEntity) {
        LogUtil.d("hd 久坐提醒: " + commonSetEntity.toString());
        // Start and end times arrive as minutes after midnight and are split into hour and minute:
        // 510 gives 8 and 30, and 1290 gives 21 and 30. The do-not-disturb window is split the
        // same way.
        int step_start_time = commonSetEntity.getStepStartTime();
        int step_start_hour = step_start_time / 60;
        int step_start_min = step_start_time % 60;
        int step_end_time = commonSetEntity.getStepEndTime();
        int step_end_hour = step_end_time / 60;
        int step_end_min = step_end_time % 60;

        int no_start_time = commonSetEntity.getNoDisturbStartTime();
        int no_start_hour = no_start_time / 60;
        int no_start_min = no_start_time % 60;
        int no_end_time = commonSetEntity.getNoDisturbpEndTime();
        int no_end_hour = no_end_time / 60;
        int no_end_min = no_end_time % 60;
        LogUtil.d("hd 久坐提醒 午休免打扰: " + no_start_hour + "/" + no_start_min + "/" + no_end_hour + "/" + no_end_min);
        SedentaryReminderBean sedentaryReminderBean = new SedentaryReminderBean(
                commonSetEntity.getLongSitStatue(),
                step_start_hour,
                step_start_min,
                step_end_hour,
                step_end_min,
                commonSetEntity.getNotifyRate(),
                no_start_hour,
                no_start_min,
                no_end_hour,
                no_end_min,
                commonSetEntity.getStepThreshold()
        );
        LogUtil.e("hd" + sedentaryReminderBean.toString());
        bleConnectHelper.setSedentaryReminder(sedentaryReminderBean);
    }

    public void setDrinkWaterNotify(CommonSetEntity commonSetEntity) {
        LogUtil.d("hd 饮水提醒: " + commonSetEntity.toString());
        // Same minute-based split as setLongSitNotify, so 480 gives 8:00. The bean takes the
        // drink-water switch instead of the long-sit switch and has no step threshold.
        int step_start_time = commonSetEntity.getStepStartTime();
        int step_start_hour = step_start_time / 60;
        int step_start_min = step_start_time % 60;
        int step_end_time = commonSetEntity.getStepEndTime();
        int step_end_hour = step_end_time / 60;
        int step_end_min = step_end_time % 60;

        int no_start_time = commonSetEntity.getNoDisturbStartTime();
        int no_start_hour = no_start_time / 60;
        int no_start_min = no_start_time % 60;
        int no_end_time = commonSetEntity.getNoDisturbpEndTime();
        int no_end_hour = no_end_time / 60;
        int no_end_min = no_end_time % 60;
        LogUtil.d("hd 饮水提醒 午休免打扰: " + no_start_hour + "/" + no_start_min + "/" + no_end_hour + "/" + no_end_min);
        DrinkWaterReminderBean drinkWaterReminderBean = new DrinkWaterReminderBean(
                commonSetEntity.getDrinkwaterStatue(),
                step_start_hour,
                step_start_min,
                step_end_hour,
                step_end_min,
                commonSetEntity.getNotifyRate(),
                no_start_hour,
                no_start_min,
                no_end_hour,
                no_end_min
        );
        bleConnectHelper.setDrinkWaterReminder(drinkWaterReminderBean);
    }

    /**
     * 免打扰
     *
     * @param commonSetEntity
     */
    public void setNotDisturb(CommonSetEntity commonSetEntity) {
        LogUtil.d("hd notDisturb: " + commonSetEntity.toString());
        // Unlike the reminders above, these times are seconds after midnight: 79200 gives hour 22
        // and minute 0, and 27000 gives 7 and 30. The window is read from the step start and end
        // fields, and the switch from getLongSitStatue.
        int no_start_time = commonSetEntity.getStepStartTime();
        int no_start_hour = no_start_time / 3600;
        int no_start_min = no_start_time % 3600 / 60;
        int no_end_time = commonSetEntity.getStepEndTime();
        int no_end_hour = no_end_time / 3600;
        int no_end_min = no_end_time % 3600 / 60;
        NotDisturbBean notDisturbBean = new NotDisturbBean(
                commonSetEntity.getLongSitStatue(),
                no_start_hour,
                no_start_min,
                no_end_hour,
                no_end_min
        );
        bleConnectHelper.setNotDisturbMode(notDisturbBean);
    }

    /**
     * 闹钟提醒
     *
     * @param clock
     */
    public void setClockReminder(AlarmClockInfo clock) {
        LogUtil.d("hd clock: " + clock.toString());
        // The cycle mask becomes its binary digits. Utils.getCycleChar must return at least seven
        // characters, since indices 0 to 6 are read below as one on/off flag each; a shorter array
        // throws.
        String cycleBits = Integer.toBinaryString(clock.getAlarmCycle());
        char[] cycleChars = Utils.getCycleChar(cycleBits);
        // Alarm time is seconds after midnight, so 23400 gives 6:30.
        int time = clock.getAlarmTime();
        int clockTimeH = time / 3600;
        int clockTimeM = time % 3600 / 60;
        // The bean's id is the number after the alarm_clock_ prefix plus one, so alarm_clock_0
        // becomes 1. A flag without a numeric suffix throws NumberFormatException. The fifth
        // argument is always 0.
        ClockReminderBean clockReminderBean = new ClockReminderBean(
                Integer.parseInt(clock.getAlarmFlag().replace("alarm_clock_", "")) + 1,
                clock.isAlarmState() ? 1 : 0,
                clockTimeH,
                clockTimeM,
                0,
                cycleChars[0] == '1' ? 1 : 0,
                cycleChars[1] == '1' ? 1 : 0,
                cycleChars[2] == '1' ? 1 : 0,
                cycleChars[3] == '1' ? 1 : 0,
                cycleChars[4] == '1' ? 1 : 0,
                cycleChars[5] == '1' ? 1 : 0,
                cycleChars[6] == '1' ? 1 : 0
        );
        LogUtil.e("hd" + clockReminderBean.toString());
        bleConnectHelper.setClockReminder(clockReminderBean);
    }


    /**
     * 获取设备软件版本号
     */
    private void getDeviceSoftVersion() {
        // The version is stored with a V prefix, so 1.0.5 is stored as V1.0.5, and the
        // FOTA-finished flag is reset to 0 before listeners are told. DeviceInfoCallBack gets an
        // empty DeviceInfo, so the version itself is available only in BLESDKLocalData.
        bleConnectHelper.getDeviceSoftWareVersion(s -> {
            LogUtil.d("hd getDeviceSoftWareVersion : " + s);
            BLESDKLocalData.getInstance().setDeviceVersion("V" + s);
            BLESDKLocalData.getInstance().setKeyFotaFinish(0);
            DeviceInfoCallBack.onSuccess(new DeviceInfo());
        });
    }

    /**
     * 获取设备硬件版本号
     */
    public void getDeviceHardWareVersion() {
        //获取连接手表的硬件版本号
        if (bleConnectHelper.isConnected())
            LogUtil.d("getDeviceHardWareVersion--> ");
        // The hardware version is only logged; nothing is stored or reported.
        bleConnectHelper.getDeviceHardWareVersion(new BleCallBack<String>() {
            @Override
            public void result(String s) {
                LogUtil.d("hd device HardWare version: " + s);
            }
        });
    }

    public void setNotify(String packName, String title, String content) {
        LogUtil.d("setNotify-->" + packName + "-->" + title);
        // The timestamp sent to the watch is in Unix seconds, not milliseconds.
        MessageBean messageBean = new MessageBean(title, content, System.currentTimeMillis() / 1000, packName);
        bleConnectHelper.pushMessage(messageBean);
    }

    public void pushThirdAppNotification(String name, String message, int type, String userHeadUrl) {
        LogUtil.d("pushThirdAppNotification-->" + message + "-->" + type);
        String[] strings = message.split(":");
        if (strings.length < 2) {
            String first = strings[0];
        }
        // The bean carries the whole message as given and the current time in seconds.
        ThirdAppNotificationBean bean = new ThirdAppNotificationBean(type, name, System.currentTimeMillis() / 1000, message == null ? "" : message);
        bleConnectHelper.pushThirdAppNotification(bean);
    }

    public void pushIncomingCallNotification(String uid, String name, String phone, int type) {
        // uid is not sent. Only name, phone, the time in seconds and type reach the watch.
        IncomingCallNotificationBean bean = new IncomingCallNotificationBean(name, phone, System.currentTimeMillis() / 1000, type);
        bleConnectHelper.pushIncomingCallNotification(bean);
    }

    public void addContact(List<EmergencyContact> mlist) {
        // A null list and contacts without a phone number are skipped, so an empty list may be
        // pushed. Any exception from the push is printed and swallowed.
        List<ContactBean> contactBeanList = new ArrayList<>();
        if (mlist != null) {
            for (EmergencyContact contactPerson : mlist) {
                if (contactPerson.getPhoneNumber() != null) {
                    contactBeanList.add(new ContactBean(contactPerson.getContactName(), contactPerson.getPhoneNumber()));
                }
            }
        }
        try {
            bleConnectHelper.pushContacts(contactBeanList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //推送二维码
    public void pushQRCode(int type, String content) {
        bleConnectHelper.pushQRCode(type, content);
    }

    public void getLastData() {
        // The snapshot arrives asynchronously in handleLastData.
        bleConnectHelper.getLastData(this::handleLastData);
    }

    /**
     * 接收最新数据
     *
     * @param bean 最新数据
     */
    private void handleLastData(LastDataBean bean) {
        LogUtil.d("HD 最近一次运动：" + bean.getSportType());
        // One Unix-seconds timestamp, cast to int, stamps every snapshot built below so they all
        // share the same time. Each snapshot is stored as JSON in BLESDKLocalData, and
        // SyncDataCallBack.SyncEnd fires only after all of them are stored.
        int timeMill = (int) (System.currentTimeMillis() / 1000);
        //心率
        HeartData heartData = new HeartData();
        heartData.setHeartRate(bean.getHeartRate() + "");
        heartData.setTimeMill(timeMill);
        String heartDataJson = GsonUtils.toJsonString(heartData);
        BLESDKLocalData.getInstance().setRealTimeHeart(heartDataJson);
        LogUtil.d("HD 最近一次心率：" + bean.getHeartRate());

        //睡眠
        SleepInfo sleepInfo = new SleepInfo();
        sleepInfo.setSleep_time(bean.getSleepTime());
        sleepInfo.setTimeMill(timeMill);
        String sleepInfoJson = GsonUtils.toJsonString(sleepInfo);
        BLESDKLocalData.getInstance().setRealTimeSleep(sleepInfoJson);
        LogUtil.d("HD 最近一次睡眠时长：" + bean.getSleepTime());

        //获取当天心电数据
        List<?> ecgData = DbHelper.getInstance().getSportDataByTime(64, DateUtil.getCurDayStartTime(), DateUtil.getCurDayStartTime() + 24 * 60 * 60, 1L);
        LogUtil.e("Dimon list size : " + ecgData.size());
        if (ecgData == null || ecgData.isEmpty()) {
            //心电
            EcgData ecgData1 = new EcgData();
            ecgData1.setTimeMill(timeMill);
            ecgData1.setTestTimeMill(timeMill);
            int heartRate = bean.getEcg() ==0 ?82: bean.getEcg();
            int heartRate1 = new Random().nextInt(Math.max(1, 90 - heartRate)) + heartRate;
            int heartRate2 = heartRate * 2 - heartRate1;
            ecgData1.setEcgval(heartRate + "," + heartRate1 + "," + heartRate2);
            ecgData1.setIsUpload(false);
            String EcgDataJson = GsonUtils.toJsonString(ecgData1);
            BLESDKLocalData.getInstance().setRealTimeEcg(EcgDataJson);
            DbHelper.getInstance().addECGData(ecgData1);
        } else {
            Object ecgData2 = ecgData.get(0);
            String EcgDataJson = GsonUtils.toJsonString(ecgData2);
            BLESDKLocalData.getInstance().setRealTimeEcg(EcgDataJson);
        }
        LogUtil.d("HD 最近一次心电：" + bean.getEcg());

        //血压
        BloodPressure bloodPressureSp = new BloodPressure();
        bloodPressureSp.setSystolicPressure(String.valueOf(bean.getBloodHighPressure()));
        bloodPressureSp.setDiastolicPressure(String.valueOf(bean.getBloodLowPressure()));
        bloodPressureSp.setTimeMill(timeMill);
        String bloodPressureJson = GsonUtils.toJsonString(bloodPressureSp);
        BLESDKLocalData.getInstance().setRealTimePressure(bloodPressureJson);
        LogUtil.d("HD 血压数据：" + bloodPressureSp.toString());

        //血氧
        BloodOxyData bloodOxyDataSp = new BloodOxyData();
        bloodOxyDataSp.setBloodOxy(String.valueOf(bean.getBloodOxygen()));
        bloodOxyDataSp.setTimeMill(timeMill);
        String bloodOxyDataJson = GsonUtils.toJsonString(bloodOxyDataSp);
        BLESDKLocalData.getInstance().setRealTimeOXData(bloodOxyDataJson);
        LogUtil.d("HD 最近一次血氧：" + bean.getBloodOxygen());

        //运动
        StepData stepData = new StepData();
        stepData.setStepNum(String.valueOf(bean.getStep()));
        stepData.setDistance(String.valueOf(Double.parseDouble(String.valueOf(bean.getTotalDistance())) / 1000));
        stepData.setDistance(String.valueOf(bean.getTotalDistance()));
        stepData.setCalData(String.valueOf(bean.getTotalCalorie()));
        stepData.setTimeMill(timeMill);
        // Duration is derived from distance alone: distance / 1000 × 15 + 0.5, so a distance of
        // 2000 gives 30.5 before FormateUtil formats it.
        stepData.setDuration(FormateUtil.formatedDoubleNum((Double.parseDouble(String.valueOf(bean.getTotalDistance())) / 1000) * 15 + 0.5));
        String stepDataJson = GsonUtils.toJsonString(stepData);
        BLESDKLocalData.getInstance().setRealTimeStep(stepDataJson);
        SyncDataCallBack.SyncEnd();
    }

    //表盘推送进度回调
    private final BlePushDataCallback diaCallback = new BlePushDataCallback() {
        // One callback object serves both pushSingleDial and pushCustomDial. Either push reports
        // through SendImageCallBack the same way: 0 on start, each progress value, onEnd(4) on
        // completion and onFail(1) on error.
        @Override
        public void onPushDataComplete() {
            SendImageCallBack.onEnd(4);
            LogUtil.d("onPushDataComplete:");
        }

        @Override
        public void onPushDataError(String oad_state) {
            SendImageCallBack.onFail(1);
            LogUtil.d("onDfuError:" + oad_state);
        }

        @Override
        public void onPushDataProgress(int progress) {
            LogUtil.d("BlePushDataCallback:" + progress);
            SendImageCallBack.onProgress(progress);
        }

        @Override
        public void onPushDataStart() {
            SendImageCallBack.onProgress(0);
            LogUtil.d("onPushDataStart:");
        }
    };

    /**
     * 推送单色表盘，原彩色表盘
     * filePath    图片路径
     */
    public void pushSingleDial(String filePath) {
        bleConnectHelper.pushDialPlate(filePath, diaCallback);
    }

    public void pushCustomDial(String bgImgPath) {
        bleConnectHelper.pushCustomDialBg(bgImgPath, diaCallback);
    }

    public void setCustomDialStyle(int a, int b, int c, int d) {
        // The four values are passed to the bean in order, without checks.
        CustomDialConfigBean bean = new CustomDialConfigBean(a, b, c, d);
        LogUtil.d("HD 自定义表盘风格：" + bean.toString());
        bleConnectHelper.pushCustomDialConfig(bean);
    }

    /**
     * 汇顶升级接口
     */
    public void dfuUpdate(Context context, String path, String url) {
        //获取mac地址
        LogUtil.d("path:" + path + "  mac:" + mac);
        // The upgrade needs the MAC saved at service discovery. Without it nothing starts, and no
        // DFU callback fires.
        String macAddress = BLESDKLocalData.getInstance().getMacAddress();
        if (TextUtils.isEmpty(macAddress)) {
            LogUtil.e("hd 本地mac 为空，不能升级");
            return;
        }
        // This blocks connectDevice for the whole upgrade, so normal reconnects cannot take the
        // link away from the DFU. onDfuComplete, or the watch refusing to switch to boot, turns
        // it back on.
        getInstance().setConnect(false);
        // First attempt: the watch is asked to switch to boot mode. The FOTA key is written as
        // url#bootMac only after the watch agrees, and a key already present sends later calls to
        // the second branch instead.
        if (!isBootMode && TextUtils.isEmpty(BLESDKLocalData.getInstance().getKeyHDFotaData())) {
            bleConnectHelper.switchToBoot(new BleCallBack<Boolean>() {
                @Override
                public void result(Boolean aBoolean) {
                    if (aBoolean) {
                        isBootMode = true;//等待跳boot连接汇顶
                        String BOOT_MAC_ADDRESS = getBootMacAddress(macAddress);//普通模式Mac地址获取Boot模式Mac地址;
                        //缓存连接boot Mac地址，为了扫描重连
                        BLESDKLocalData.getInstance().setKeyHDFotaData(url + "#" + BOOT_MAC_ADDRESS);

                        //检测 bootMac地址是否接收到
                        new Handler().postDelayed(new Runnable() {
                            // Waits 5000 ms after the switch before scanning. A result matching
                            // either the boot address or the normal address is accepted, and the
                            // key is rewritten with the address actually found. DFU then starts on
                            // that device, and results are ignored once a boot link exists.
                            @Override
                            public void run() {
                                BleManager.getInstance().scanBluetooth(new SearchResponse() {
                                    @Override
                                    public void onSearchStarted() {

                                    }

                                    @Override
                                    public void onDeviceFounded(SearchResult device) {
                                        if (getInstance().isConnectBoot()) return;
                                        if (device.getAddress().equals(BOOT_MAC_ADDRESS) || device.getAddress().equals(macAddress)) {
                                            BleManager.getInstance().scanStop();
                                            BLESDKLocalData.getInstance().setKeyHDFotaData(url + "#" + device.getAddress());
                                            startBootDfuUpdate(context, path, device.device);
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
                        }, 5000);

                    } else {
                        // The watch refused boot mode. CallBackDfu gets code 22, which is distinct
                        // from the 21 used for file and DFU failures.
                        isBootMode = false;
                        getInstance().setConnect(true);
                        CallBackDfu.onError(22, 22);
                    }
                }
            });
        } else if (!isBootMode && !TextUtils.isEmpty(BLESDKLocalData.getInstance().getKeyHDFotaData())) {
            // isBootMode lives only in this object while the key sits in BLESDKLocalData, so this
            // branch handles a key left from an earlier upgrade. No switch is requested: the scan
            // starts at once with the same address match, without the delay or the boot-link
            // check.
            isBootMode = true;
            String BOOT_MAC_ADDRESS = getBootMacAddress(macAddress);//普通模式Mac地址获取Boot模式Mac地址;
            BleManager.getInstance().scanBluetooth(new SearchResponse() {
                @Override
                public void onSearchStarted() {

                }

                @Override
                public void onDeviceFounded(SearchResult device) {
                    if (device.getAddress().equals(BOOT_MAC_ADDRESS) || device.getAddress().equals(macAddress)) {
                        BleManager.getInstance().scanStop();
                        BLESDKLocalData.getInstance().setKeyHDFotaData(url + "#" + device.getAddress());
                        startBootDfuUpdate(context, path, device.device);
                    }
                }

                @Override
                public void onSearchStopped() {

                }

                @Override
                public void onSearchCanceled() {

                }
            });
        } else if (mDfuDevice != null) {
            // Already in boot mode with a device from an earlier start, so DFU is retried on it
            // directly. In boot mode with no such device, nothing happens.
            startBootDfuUpdate(context, path, mDfuDevice);
        }
    }

    private String getBootMacAddress(String mac) {
        // Parses the last hex byte, adds BOOT_MAC_INCREMENTAL and writes it back as two upper-case
        // hex digits. 12:34:56:78:9A:BC gives 12:34:56:78:9A:BD, and FF wraps to 00 without
        // carrying into the previous byte.
        int bootAddress = Integer.parseInt(mac.substring(mac.lastIndexOf(":") + 1), 16) + BOOT_MAC_INCREMENTAL;
        String hexString = String.format("%02x", bootAddress == 256 ? 0 : bootAddress).toUpperCase();
        return mac.substring(0, mac.lastIndexOf(":") + 1) + hexString;
    }

    private void startBootDfuUpdate(Context context, String path, BluetoothDevice mDfuDevice) {
        InputStream inputStream = null;
        try {
            // Stored before anything can fail, so a later dfuUpdate in boot mode can retry on the
            // same device.
            this.mDfuDevice = mDfuDevice;
            EasyDfu2 easyDfu = new EasyDfu2();
            easyDfu.setListener(new DfuProgressCallback() {
                @Override
                public void onDfuStart() {
                    CallBackDfu.onProgressChanged(0);
                }

                @Override
                public void onDfuProgress(int percent) {
                    CallBackDfu.onProgressChanged(percent);
                }

                @Override
                public void onDfuComplete() {
                    // Success is the only path here that clears boot mode. An error reports 21 and
                    // leaves isBootMode and the isConnect gate unchanged, so the next dfuUpdate
                    // call goes to the retry branch.
                    isBootMode = false;
                    getInstance().setConnect(true);
                    CallBackDfu.onSuccess();
                }

                @Override
                public void onDfuError(String message, Error error) {
                    LogUtil.e(message);
                    CallBackDfu.onError(21, 21);
                }
            });
            // The file stream is closed in the finally block as soon as startDfu returns. A
            // missing file is reported through the DFU error callback.
            inputStream = new FileInputStream(path);
            easyDfu.startDfu(context, mDfuDevice, inputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            CallBackDfu.onError(21, 21);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setHandleScreenOn(boolean b) {
        // Enabled sends 1, 0, 0, 23, 59 to the helper; disabled sends all zeros.
        HandScreenBean handScreenBean = new HandScreenBean(b ? 1 : 0, 0, 0, b ? 23 : 0, b ? 59 : 0);
        bleConnectHelper.setHandScreenConfig(handScreenBean);
    }

    public void setBleTakePicEnable(boolean b) {
        // The helper takes 1 or 0 rather than a boolean.
        bleConnectHelper.setBleTakePicEnable(b ? 1 : 0);
    }


    /**
     * 打开心电测试检测实时心电
     */
    public void openRealTimeECG() {
        //启动测量
        bleConnectHelper.setEcgTestEnable(1);
    }

    /**
     * 监听心电测试数据
     */
    public void syncAutoEcgData() {
        // Live samples from a test started with openRealTimeECG go to the same handler as the
        // automatic ECG stream registered in registerSyncData.
        bleConnectHelper.listenEcgTestData(new BleCallBack<List<EcgBean>>() {
            @Override
            public void result(List<EcgBean> ecgBeans) {
                HandleHuiDingData.handleAutoECGData(ecgBeans);
            }
        });
    }
}
