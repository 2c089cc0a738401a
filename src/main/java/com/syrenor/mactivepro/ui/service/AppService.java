/*
 * Runs as the app's long-lived Bluetooth service. It listens for watch events through
 * CallBackManager and stores synced health and sport records in the local database. It answers
 * watch requests (stocks, news titles, prayer times, location, music keys, camera, find-phone)
 * through ProtocolUtil, and keeps a status notification in step with the connection. onCreate
 * builds the notification and starts a two-minute refresh loop, onStartCommand registers the
 * listeners and starts network sync, and onDestroy stops the loop and unregisters listeners. GPS
 * track bytes are reassembled across packets in instance fields shared by onPrepareData and
 * onGPSData.
 */
package com.syrenor.mactivepro.ui.service;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.icu.util.GregorianCalendar;
import android.icu.util.TimeZone;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hfopen.sdk.manager.HFOpenApi;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BaseData;
import com.syrenor.mactivepro.base.BleDataCache;
import com.syrenor.mactivepro.entity.MLocationInfo;
import com.syrenor.mactivepro.entity.WorshipItem;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.callback.AudioCallback;
import com.syrenor.mactivepro.libble.callback.BleSportCallback;
import com.syrenor.mactivepro.libble.callback.CallBackManager;
import com.syrenor.mactivepro.libble.callback.ConnectStatuesCallBack;
import com.syrenor.mactivepro.libble.callback.DeviceFunctionCallBack;
import com.syrenor.mactivepro.libble.callback.FindPhoneCallback;
import com.syrenor.mactivepro.libble.callback.GPSBleCallBack;
import com.syrenor.mactivepro.libble.callback.HistoryBloodPressureCallBack;
import com.syrenor.mactivepro.libble.callback.HistoryHeartRateCallBack;
import com.syrenor.mactivepro.libble.callback.HistoryOxyCallBack;
import com.syrenor.mactivepro.libble.callback.HistorySleepInfoCallBack;
import com.syrenor.mactivepro.libble.callback.HistoryStepCallBack;
import com.syrenor.mactivepro.libble.callback.InformationCallback;
import com.syrenor.mactivepro.libble.callback.KeyLogCallback;
import com.syrenor.mactivepro.libble.callback.MoodRecordingCallBack;
import com.syrenor.mactivepro.libble.callback.PhoneCallback;
import com.syrenor.mactivepro.libble.callback.ReConnectCallBack;
import com.syrenor.mactivepro.libble.callback.RequestLocationCallback;
import com.syrenor.mactivepro.libble.callback.StockCallback;
import com.syrenor.mactivepro.libble.callback.SyncDataCallBack;
import com.syrenor.mactivepro.libble.callback.TakePhotoCallback;
import com.syrenor.mactivepro.libble.callback.WorshipCallback;
import com.syrenor.mactivepro.libble.entity.BleDeviceFun;
import com.syrenor.mactivepro.libble.entity.WorshipData;
import com.syrenor.mactivepro.libble.manage.ht.HeTangSDKManage;
import com.syrenor.mactivepro.libble.manage.huiding.HuiDingSDKManage;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libble.protocol.entity.StepInfo;
import com.syrenor.mactivepro.libble.service.BLEService;
import com.syrenor.mactivepro.util.PhoneUtil;
import com.syrenor.mactivepro.libchannel.constant.ChannelBuildConstant;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.eventbus.EventBusUtil;
import com.syrenor.mactivepro.libcommon.utils.DeviceSPUtils;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libcommon.utils.permissions.PermissionsDialog;
import com.syrenor.mactivepro.libcommon.utils.permissions.PermissionsUtils;
import com.syrenor.mactivepro.libdatabase.DbHelper;
import com.syrenor.mactivepro.libdatabase.entity.BloodOxyData;
import com.syrenor.mactivepro.libdatabase.entity.BloodPressure;
import com.syrenor.mactivepro.libdatabase.entity.HeartData;
import com.syrenor.mactivepro.libdatabase.entity.SleepDetail;
import com.syrenor.mactivepro.libdatabase.entity.SleepInfo;
import com.syrenor.mactivepro.libdatabase.entity.SportDetailData;
import com.syrenor.mactivepro.libdatabase.entity.StepData;
import com.syrenor.mactivepro.libnetwork.bean.response.RespChurchData;
import com.syrenor.mactivepro.libnetwork.bean.response.RespInformationData;
import com.syrenor.mactivepro.libnetwork.bean.response.RespStockData;
import com.syrenor.mactivepro.libnetwork.bean.response.User;
import com.syrenor.mactivepro.manager.FindPhoneMusicManage;
import com.syrenor.mactivepro.manager.MLocationManager;
import com.syrenor.mactivepro.manager.PushRyDataHelper;
import com.syrenor.mactivepro.manager.UploadSportDataManage;
import com.syrenor.mactivepro.manager.WatchHeadImageManage;
import com.syrenor.mactivepro.mcwear.app.NJJApp;
import com.syrenor.mactivepro.mcwear.view.activity.sport.helper.GPSSportWorker;
import com.syrenor.mactivepro.mcwear.view.utils.SportConvertUtils;
import com.syrenor.mactivepro.mvp.helper.RecordChatHelper;
import com.syrenor.mactivepro.mvp.helper.SMGameHelper;
import com.syrenor.mactivepro.mvp.model.H5GameControlModel;
import com.syrenor.mactivepro.mvp.model.InformationModel;
import com.syrenor.mactivepro.mvp.model.MoodModel;
import com.syrenor.mactivepro.mvp.model.SplashLogoModel;
import com.syrenor.mactivepro.mvp.model.SportDataModel;
import com.syrenor.mactivepro.mvp.model.StockModel;
import com.syrenor.mactivepro.mvp.model.WorshipModel;
import com.syrenor.mactivepro.ui.activity.TakePhotoActivity;
import com.syrenor.mactivepro.ui.receiver.KeepAliveReceiver;
import com.syrenor.mactivepro.util.AudioController;
import com.syrenor.mactivepro.util.AudioUtil;
import com.syrenor.mactivepro.util.DownloadUtil;
import com.syrenor.mactivepro.util.GPSDataDeal;
import com.syrenor.mactivepro.util.NotifyUtil;
import com.syrenor.mactivepro.util.UiThreadHandler;
import com.syrenor.mactivepro.util.dp.Utils;
import com.syrenor.mactivepro.util.eventbus.ConnectEventMessage;
import com.syrenor.mactivepro.util.notifaction.MockDatabase;
import com.syrenor.mactivepro.util.notifaction.NotificationUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;
import java.util.stream.IntStream;

/**
 * Each override calls the BLEService method first (super.onCreate, super.onDestroy,
 * super.notificationBluetoothStateChanged), so the base service's own handling runs before this
 * class's.
 */
public class AppService extends BLEService<NJJApp> {

    private static final String TAG = "AppService";

    /**
     * Registered in onCreate and unregistered in onDestroy, so the two must stay paired.
     */
    private KeepAliveReceiver keepAliveReceiver;

    /**
     * setNotify reuses these, together with builder and mockNotificationData. initNotification
     * must therefore run first, which onCreate does before scheduling the refresh loop.
     */
    private NotificationManagerCompat mNotificationManagerCompat;
    private NotificationCompat.Builder builder;
    /**
     * One id serves both startForeground and every later notify call, so each status update
     * replaces the same notification instead of adding another.
     */
    private static final int NOTIFICATION_ID = 4096;
    private MoodModel moodModel = new MoodModel();

    /**
     * Static flags that other classes can read; onCreate resets both to false. While isTakePhoto
     * is true, a shutter event from the watch does not open the camera page. isReconnecting is set
     * when a reconnect starts.
     */
    public static volatile boolean isTakePhoto = false;
    public static volatile boolean isReconnecting = false;

    private MockDatabase.MockNotificationData mockNotificationData;
    /**
     * Filled when the watch asks for index 0 and reused for later index requests, so those
     * requests need no second network call.
     */
    private List<RespInformationData> mDataList;
    /**
     * Reassembly state for one GPS track. dataNumber is the expected packet count and gpsData the
     * buffer sized by onPrepareData. offectLength is the write position in that buffer.
     * currentOffset is the last packet number accepted, or -1 before the first.
     */
    private int dataNumber;
    private byte[] gpsData;
    private int offectLength;
    private int currentOffset = -1;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.i("启动AppService服务");
        initNotification();
        // 1000 * 60 * 2 is 120000 ms. connectRunnable re-posts itself with the same delay, so this
        // starts a refresh every two minutes that lasts until onDestroy removes it.
        UiThreadHandler.postDelayed(connectRunnable, 1000 * 60 * 2);

        keepAliveReceiver = new KeepAliveReceiver();
        // The registerReceiver overload that takes an export flag exists from API 33; older
        // releases use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(keepAliveReceiver, keepAliveReceiver.getIntentFilter(), Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(keepAliveReceiver, keepAliveReceiver.getIntentFilter());
        }

        isTakePhoto = false;
        isReconnecting = false;

        String urlPath = "http://starcourse.rx-networks.cn/IYnGF2eXw8/f1e1G3C3E3J3.pgl";
        // The file name is every character after index 44 of the URL, which for this literal is
        // its last path segment. onReceive in iReceiveCallBack rebuilds the same path, so the two
        // places must change together.
        String fileName = urlPath.substring(44);
        String filePath = DownloadUtil.getDiskCacheDir(BaseApplication.getContext()) + File.separatorChar + fileName;

        File file = new File(filePath);
        // The download starts only when the file is not already in the cache directory. The
        // listener ignores success, progress and failure, so the file-exists check is the only
        // guard against fetching again.
        if(!file.exists()){
            DownloadUtil.getInstance().download(urlPath, DownloadUtil.getDiskCacheDir(BaseApplication.getContext()), new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess() {

                }

                @Override
                public void onDownloading(int progress) {

                }

                @Override
                public void onDownloadFailed() {

                }
            });
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start command registers this whole set of listeners. The connect-status callback
        // is registered under an empty-string key, and onDestroy uses that same key to unregister
        // it.
        CallBackManager.getInstance().registerReConnectCallBack(mReConnectCallback);
        CallBackManager.getInstance().registerFindPhoneCallBack(mFindPhoneCallBack);
        CallBackManager.getInstance().registerMoodRecordingCallBack(MoodRecordingCallBack);
        CallBackManager.getInstance().registerTakePhotoCallBack(mTakePhotoCallBack);
        CallBackManager.getInstance().registerSyncDataCallBack(mSyncDataCallBack);
        CallBackManager.getInstance().registerConnectStatuesCallBack("", mConnectCallBack);
        CallBackManager.getInstance().registerAudioCallback(mAudioCallback);
        CallBackManager.getInstance().registerDeviceFunctionBackList(mDeviceFuncallBack);
        CallBackManager.getInstance().registerPhoneCallBack(mPhoneBack);
        CallBackManager.getInstance().registerKeyLogCallback(keyCallBack);
        CallBackManager.getInstance().registerRequestLocationCallback(requestLocationCallback);
        RecordChatHelper.getInstance().registerRecordingDataCallback();
        SMGameHelper.getInstance().initGameListener();
        CallBackManager.getInstance().registerBleSportCallbackCallBack(bleSportCallback);
        CallBackManager.getInstance().registerHistorySleepInfoCallBack(sleepInfoCallBack);//储存睡眠
        CallBackManager.getInstance().registerHistoryHeartRateCallBack(heartRateCallBack);//历史心率数据
        CallBackManager.getInstance().registerHistoryBloodPressureCallBack(bPCallBack);//历史血压数据
        CallBackManager.getInstance().registerHistoryOxyCallBack(oxyCallBack);//历史血氧数据
        CallBackManager.getInstance().registerHistoryStepCallBack(stepCallBack);//历史步数数据
        CallBackManager.getInstance().registerWorshipCallback(worshipCallback);//祷告
        CallBackManager.getInstance().registerStockCallback(stockCallback);//股票
        CallBackManager.getInstance().registerInformationCallback(informationCallback);
        CallBackManager.getInstance().registerGPSBleCallBack(iReceiveCallBack);
        GPSSportWorker.getInstance();   // answers the watch's GPS sports (0x7C)
        initMusicSleepAid();
        new SplashLogoModel().getSplashLogoData();
        advertMall();
        // The database check needs a token, while the sport upload block below needs only a user;
        // with no user, neither runs.
        User beanUser = BaseData.getUser();
        if (beanUser != null && beanUser.getToken() != null) {
            checkDatabaseData();
        }
        if (ChannelBuildConstant.sportUpload && beanUser != null) {
            //上传未同步的运动数据，并从服务器拉取数据
            long userId = BaseData.getUser().getUid();
            List<SportDetailData> needUploadSport = DbHelper.getInstance().getNewSportDataByIsUp(userId, false);
            SportDataModel sportDataModel = new SportDataModel();
            sportDataModel.uploadRunData(needUploadSport, null);
            sportDataModel.getListDataByNet();
            sportDataModel.getStepListDataByNet();
            sportDataModel.getHeartRateListDataByNet();
            sportDataModel.getPressDataListByNet();
            sportDataModel.getSleepListByNet();
            sportDataModel.getOxyDataFromServer("2021-01-01", Utils.date2String(new Date()));
        }
        // With START_NOT_STICKY the system does not recreate the service after killing it unless
        // new start intents are pending.
        return START_NOT_STICKY;
    }

    /**
     * Runs only when the channel enables the mall. It asks with type 2, caches the returned status
     * and URL under KEY_MALL_CONTROL and KEY_MALL_URL, and on error only prints the stack trace.
     */
    private static void advertMall() {
        //广告商城
        if (ChannelBuildConstant.advertMallDisplay) {
            H5GameControlModel.getInstance().getH5GameControl(null, 2, respH5GameControlData -> {
                SPUtils.getInstance().putInt("KEY_MALL_CONTROL", respH5GameControlData.status);
                SPUtils.getInstance().putString("KEY_MALL_URL", respH5GameControlData.url);
            }, throwable -> throwable.printStackTrace());
        }
    }

    private void initMusicSleepAid() {
        // The logged-in user's uid is the identifier passed to HFOpenApi.registerApp; with no
        // user, a fixed identifier is used instead.
        String appIdentifier;
        if (BaseData.getUser() == null) {
            appIdentifier = "NJY";
        } else {
            appIdentifier = String.valueOf(BaseData.getUser().getUid());
        }
        String baseUrl = "https://gateway-open.haifanwu.com";

        HFOpenApi.registerApp(NJJApp.getInstance(), appIdentifier, baseUrl);
        HFOpenApi.setVersion("V4.2.0");
    }

    private void initNotification() {
        mNotificationManagerCompat = NotificationManagerCompat.from(getApplicationContext());
        mockNotificationData = MockDatabase.getTextNotificationData();
        mockNotificationData.setContentTitle(getResources().getString(R.string.str_connecttip));
        // This first text is overwritten inside the try, so the notification starts as either
        // connected or disconnected, never connecting.
        boolean isConnect = ProtocolUtil.getInstance().isConnected();
        mockNotificationData.setContentText(isConnect ? getResources().getString(R.string.connected) : getResources().getString(R.string.str_connecting));
        try {
            if (ProtocolUtil.getInstance().isConnected()) {
                mockNotificationData.setContentText(getResources().getString(R.string.connected));
            } else {
                mockNotificationData.setContentText(getResources().getString(R.string.disconnected));

            }
            // The channel is created from mockNotificationData before the builder is made, and the
            // builder is kept so setNotify only needs to change the text.
            String channelId = NotificationUtil.createNotificationChannel(getApplicationContext(), mockNotificationData);
            builder = new NotificationCompat.Builder(getApplicationContext(), channelId)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setAutoCancel(false)
                    .setContentTitle(mockNotificationData.getContentTitle())
                    .setContentText(mockNotificationData.getContentText());

            // From API 33 the notification is shown only after POST_NOTIFICATIONS is granted, and
            // only when an activity is in front to ask from. With no current activity, or after a
            // refusal, nothing is posted here, and the next notify call comes from setNotify.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                List<String> permissions = new ArrayList<>();
                permissions.add(Manifest.permission.POST_NOTIFICATIONS);
                String[] mPermission = permissions.toArray(new String[0]);
                NJJLog.i(TAG, "POST_NOTIFICATIONS " + NJJApp.getCurrentActivity());
                if (NJJApp.getCurrentActivity() != null) {
                    PermissionsUtils.checkPermission(NJJApp.getCurrentActivity(), granted -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startForeground(NOTIFICATION_ID, builder.build());
                        } else {
                            mNotificationManagerCompat.notify(NOTIFICATION_ID, builder.build());
                        }
                    }, null, refused -> {
                    }, mPermission);
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForeground(NOTIFICATION_ID, builder.build());
            } else {
                mNotificationManagerCompat.notify(NOTIFICATION_ID, builder.build());
            }
        } catch (Exception e) {
            // Any exception while building or posting is only logged, so the service keeps running
            // without a notification.
            LogUtil.i(e.toString());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.i("停止AppService服务");
        // Removing the self-rescheduling runnable is what ends the two-minute refresh; otherwise
        // it would keep calling setNotify after the service is destroyed.
        UiThreadHandler.removeCallbacks(connectRunnable);
        unregisterReceiver(keepAliveReceiver);
        CallBackManager.getInstance().unregisterConnectStatuesCallBack("", mConnectCallBack);
        CallBackManager.getInstance().unregisterReConnectCallBack(mReConnectCallback);
        CallBackManager.getInstance().unregisterFindPhoneCallBack(mFindPhoneCallBack);
        CallBackManager.getInstance().unregisterMoodRecordingCallBack(MoodRecordingCallBack);
        CallBackManager.getInstance().unregisterTakePhotoCallBack(mTakePhotoCallBack);
        CallBackManager.getInstance().unregisterSyncDataCallBack(mSyncDataCallBack);
        CallBackManager.getInstance().unregisterAudioCallback(mAudioCallback);
        CallBackManager.getInstance().unregisterDeviceFunctionBackList(mDeviceFuncallBack);
        CallBackManager.getInstance().unregisterPhoneCallBack(mPhoneBack);
        CallBackManager.getInstance().unregisterBleSportCallback(bleSportCallback);
        CallBackManager.getInstance().unregisterHistorySleepInfoCallBack(sleepInfoCallBack);
        CallBackManager.getInstance().unregisterHistoryStepCallBack(stepCallBack);
        CallBackManager.getInstance().unregisterHistoryHeartRateCallBack(heartRateCallBack);
        CallBackManager.getInstance().unregisterHistoryBloodPressureCallBack(bPCallBack);
        CallBackManager.getInstance().unregisterHistoryOxyCallBack(oxyCallBack);
        RecordChatHelper.getInstance().unregisterRecordingDataCallback();
        CallBackManager.getInstance().unregisterStockCallback(stockCallback);
        CallBackManager.getInstance().unregisterInformationCallback(informationCallback);
        // Stops any find-phone sound still playing when the service goes away.
        FindPhoneMusicManage.getInstance().stopPlay();
    }

    private final SyncDataCallBack.ICallBack mSyncDataCallBack = new SyncDataCallBack.ICallBack() {
        @Override
        public void onSyncEnd() {
            // After a sync completes, the per-type uploads start for the logged-in user. The
            // real-time upload starts whenever the channel allows uploads, even with no user.
            if (ChannelBuildConstant.sportUpload) {
                if (BaseData.getUser() != null) {
                    UploadSportDataManage.getInstance().startUploadStepData(BaseData.getUser().getUid());
                    UploadSportDataManage.getInstance().startUploadHeartData(BaseData.getUser().getUid());
                    UploadSportDataManage.getInstance().startUploadSleepData(BaseData.getUser().getUid());
                    UploadSportDataManage.getInstance().startUploadOxyData(BaseData.getUser().getUid());
                    UploadSportDataManage.getInstance().startUploadPressData(BaseData.getUser().getUid());
                }
                UploadSportDataManage.getInstance().startUploadRealTimeData();
            }
        }

        @Override
        public void onFail(String failMsg) {
        }

        @Override
        public void onProgress(int totalProgress) {
        }
    };

    private TakePhotoCallback.ICallBack mTakePhotoCallBack = new TakePhotoCallback.ICallBack() {
        @Override
        public void onTakePhoto() {
            // A shutter event from the watch opens the camera page only while isTakePhoto is
            // false; openPage below skips that check.
            if (isTakePhoto) return;
            toTakePhotoActivity();
        }

        @Override
        public void openPage() {
            toTakePhotoActivity();
        }

        @Override
        public void closePage() {

        }
    };

    private final FindPhoneCallback.ICallBack mFindPhoneCallBack = new FindPhoneCallback.ICallBack() {
        @Override
        public void onReceiveData() {
            // The service itself is the context passed for playing the find-phone sound.
            FindPhoneMusicManage.getInstance().playFindPhoneMusic(AppService.this);
        }
    };

    /**
     * Stores a mood record built from timeMill and mindfulType through the shared moodModel.
     */
    private final MoodRecordingCallBack.ICallBack MoodRecordingCallBack = (timeMill, type, mindfulType) -> moodModel.addMoodRecoding(timeMill, mindfulType);

    // 1 音量加 2 音量减 3 播放/暂停 4 静音 5 下一首 6 上一首
    private AudioCallback.ICallBack mAudioCallback = new AudioCallback.ICallBack() {
        @Override
        public void onReceiveData(int keyCode) {
            // A new AudioController is built for each key event, and codes outside 1 to 6 match no
            // case and do nothing. Volume up adds one step with no maximum checked in this method.
            // Volume down only acts above 0, so a volume of 0 stays 0. Mute sets the volume
            // straight to 0.
            AudioController controller = new AudioController(AppService.this);
            switch (keyCode) {
                case 1: {
                    int mediaVolume = AudioUtil.getInstance(AppService.this).getMediaVolume();
                    mediaVolume = mediaVolume + 1;
                    AudioUtil.getInstance(AppService.this).setMediaVolume(mediaVolume);
                    break;
                }
                case 2: {
                    int num = AudioUtil.getInstance(AppService.this).getMediaVolume();
                    if (num > 0) {
                        num = num - 1;
                        AudioUtil.getInstance(AppService.this).setMediaVolume(num);
                    }
                    break;
                }
                case 3:
                    controller.musicPlayPause();
                    break;
                case 4:
                    AudioUtil.getInstance(AppService.this).setMediaVolume(0);
                    break;
                case 5:
                    controller.musicNext();
                    break;
                case 6:
                    controller.musicPrevious();
                    break;
            }
        }
    };

    DeviceFunctionCallBack.ICallBack mDeviceFuncallBack = new DeviceFunctionCallBack.ICallBack() {
        @Override
        public void onSuccess(BleDeviceFun bleDeviceFun) {
            // Caches the watch's feature flags and derives GPS sport support from them. When the
            // head-logo flag is non-zero, it also asks the watch for its log key.
            NJJLog.i("AppService mDeviceFuncallBack onSuccess:" + bleDeviceFun);
            BleDataCache.getInstance().saveDeviceFunction(bleDeviceFun);
            SportConvertUtils.setIsSupportGPSSport(bleDeviceFun);
            if (bleDeviceFun.getSupportUserHeadLogo() != 0) {
                ProtocolUtil.getInstance().sendLogKey();
            }
        }

        @Override
        public void onFail() {
        }
    };

    KeyLogCallback.ICallBack keyCallBack = new KeyLogCallback.ICallBack() {
        @Override
        public void onReceiveData(int keyValue) {
            // The key is stored on every callback. The head image is pushed only while
            // KEY_FIRST_CONNECT_UPLOAD_HEAD_IMAGE is true, and clearing the flag afterwards makes
            // that a one-time upload until something sets it again.
            NJJLog.i(TAG, "keyCallBack key:" + keyValue);
            SPUtils.getInstance().putInt("KEY_HEAD_IMAGE_VALUE", keyValue);
            // 需要上传头像到手表
            if (SPUtils.getInstance().getBoolean("KEY_FIRST_CONNECT_UPLOAD_HEAD_IMAGE")) {
                NJJLog.i("keyCallBack upload HeadImage");
                uploadHeadImage();
                SPUtils.getInstance().putBoolean("KEY_FIRST_CONNECT_UPLOAD_HEAD_IMAGE", false);
            }
        }
    };

    private WorshipCallback.ICallBack worshipCallback = type -> {
        NJJLog.i(TAG, "worshipCallback type:" + type);
        // Only type 0 is handled; every other type is logged and then ignored.
        switch (type) {
            case 0:
                // The cached value has the form "longitude,latitude", longitude first, matching
                // the string written below. With a cached value the server is queried at once;
                // otherwise a location fix is needed first.
                String location = SPUtils.getInstance().getString("user_location", null);
                if (TextUtils.isEmpty(location)) {
                    // The permission prompt needs an activity, so without one the request is
                    // dropped.
                    if (NJJApp.getCurrentActivity() == null) {
                        NJJLog.i(TAG, "getCurrentActivity null");
                        return;
                    }
                    PermissionsUtils.checkPermission(NJJApp.getCurrentActivity(), granted -> {
                        // The flag stops repeat callbacks from the location provider from storing
                        // the location and querying prayer times again after the first usable fix.
                        AtomicBoolean reqLocationComplete = new AtomicBoolean(false);
                        MLocationManager.getInstance(BaseApplication.getContext()).requestLocation(new Consumer<MLocationInfo>() {
                            @Override
                            public void accept(MLocationInfo location) {
                                NJJLog.i(TAG, "requestLocationPermission location:" + location);
                                if (reqLocationComplete.get()) {
                                    return;
                                }
                                // A fix with either coordinate exactly 0 counts as not yet
                                // available, and the listener keeps waiting.
                                if (location.getLatitude() != 0 && location.getLongitude() != 0) {
                                    NJJLog.i(TAG, "requestLocation ok:" + location);
                                    reqLocationComplete.set(true);
                                    MLocationManager.getInstance(BaseApplication.getContext()).stopLocation(this);
                                    String locationValue = "" + location.getLongitude() + "," + location.getLatitude();
                                    SPUtils.getInstance().putString("user_location", locationValue);
                                    SPUtils.getInstance().putString("user_city", location.getCity());
                                    getWorship(type, locationValue);
                                }
                            }
                        });
                    }, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION
                            , Manifest.permission.ACCESS_FINE_LOCATION});
                } else {
                    getWorship(type, location);
                }
                break;
        }
    };

    private StockCallback.ICallBack stockCallback = () -> {
        // The watch's stock list is kept as JSON in device preferences. A null parse result or an
        // empty list leads to one sendStock call with zero count, zero index and empty strings.
        String userList = DeviceSPUtils.getInstance().getString("KEY_STOCK");
        Gson gson = new Gson();
        Type listType = new TypeToken<ArrayList<RespStockData>>() {
        }.getType();
        List<RespStockData> respStockDataBeans = gson.fromJson(userList, listType);
        if (respStockDataBeans == null || respStockDataBeans.isEmpty()) {
            ProtocolUtil.getInstance().sendStock(0, 0, "", "", "", "");
        } else {
            exGetStock(respStockDataBeans);
        }
    };

    private static void exGetStock(List<RespStockData> respStockDataBeans) {
        // Codes are joined with a trailing comma; for example, codes A and B give "A,B,".
        StringBuilder code = new StringBuilder();
        respStockDataBeans.forEach(item -> code.append(item.getCode()).append(","));
        StockModel.getInstance().getStock(null, code.toString(), dataBeans -> {
            if (dataBeans == null) {
                return;
            }
            // The fresh quotes replace the stored KEY_STOCK list, so the next request asks for the
            // same codes. Each quote is then sent with the list size and its position as found by
            // indexOf.
            Gson stockGson = new Gson();
            DeviceSPUtils.getInstance().putString("KEY_STOCK", stockGson.toJson(dataBeans));
            dataBeans.forEach((data) -> {
                int index = dataBeans.indexOf(data);
                ProtocolUtil.getInstance().sendStock(dataBeans.size(), index, data.code, data.companyName, data.currentPrice, data.changePercent);
            });
        }, throwable -> {
            throwable.printStackTrace();
            NJJLog.i(TAG, "getStock throwable:" + throwable.getMessage());
        });
    }

    private InformationCallback.ICallBack informationCallback = new InformationCallback.ICallBack() {
        @Override
        public void onReceiveData(int type, int index) {
            // A checked encoding failure is rethrown unchecked, so it reaches whatever invoked
            // this callback.
            try {
                exInformation(type, index);
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
        }
    };

    private void sendLocation(double latitude, double longitude) throws UnsupportedEncodingException {
        // The offset in effect right now is cut to whole hours by integer division. For example,
        // +5:30 gives 19800000 / 3600000 = 5, and -3:30 gives -3, so half-hour parts are dropped
        // before ProtocolUtil receives the value.
        int millisecondsOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis());
        int hoursOffset = millisecondsOffset / (60 * 60 * 1000);
        ProtocolUtil.getInstance().sendLocation(hoursOffset, latitude, longitude);
    }

    // index 为 0 时从服务器获取列表，否则发送第 index 条的完整标题
    private void exInformation(int code, int index) throws UnsupportedEncodingException {
        // Index 0 refreshes mDataList and sends the first chunk of every title. Any other index is
        // 1-based into the cached list, so index 3 sends position 2 in full. With no cached list,
        // or when index - 1 is past its end (index 6 with 5 items), nothing is sent.
        if (index == 0) {
            InformationModel.getInstance().getInformation(null, code, dataBeanList -> {
                if (dataBeanList == null) {
                    return;
                }
                this.mDataList = dataBeanList;
                dataBeanList.forEach((data) -> {
                    try {
                        sendInformation(code, dataBeanList, data);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        NJJLog.e(TAG, e.getMessage());
                    }
                });
            }, throwable -> {
                throwable.printStackTrace();
                NJJLog.i(TAG, "exInformation throwable:" + throwable.getMessage());
            });
        } else {
            if (this.mDataList != null) {
                if (this.mDataList.size() > index - 1) {
                    sendSubInformation(code, mDataList, index - 1);
                }
            }
        }
    }

    private void sendInformation(int code, List<RespInformationData> dataBeanList, RespInformationData data) throws UnsupportedEncodingException {
        int index = dataBeanList.indexOf(data);
        // Only the first 60-byte chunk of the title's UTF-8 form goes out, tagged with the list
        // size, the item's indexOf position and a trailing 0. For example, a 150-byte title sends
        // bytes 0 to 59. An empty title gives no chunks and sends nothing.
        byte[] bytes = data.title.getBytes(StandardCharsets.UTF_8);
        List<byte[]> list = splitByteArray(bytes, 60);
        if (list.size() > 0) {
            byte[] byteArray = list.get(0);
            ProtocolUtil.getInstance().sendInformation(dataBeanList.size(), index, code, byteArray, 0);
        }
    }

    private void sendSubInformation(int code, List<RespInformationData> dataBeanList, int index) throws UnsupportedEncodingException {
        // Splits by characters rather than bytes and sends every 60-character piece, each tagged
        // with the whole title's UTF-8 byte length. For example, a 130-character ASCII title goes
        // out as 60, 60 and 10 bytes, each marked 130. Pieces of non-ASCII text can be longer than
        // 60 bytes.
        RespInformationData data = dataBeanList.get(index);
        byte[] bytes = data.title.getBytes(StandardCharsets.UTF_8);
        List<String> list = splitStringArray(data.title, 60);
        for (int j = 0; j < list.size(); j++) {
            byte[] byteArray = list.get(j).getBytes(StandardCharsets.UTF_8);
            ProtocolUtil.getInstance().sendInformation(dataBeanList.size(), index, code, byteArray, bytes.length);
        }
    }

    /**
     * Returns consecutive substrings of chunkSize characters, with the last one possibly shorter.
     * For example, 130 characters with chunkSize 60 yield ranges 0-59, 60-119 and 120-129. An
     * empty string yields an empty list, and chunkSize must be positive for the loop to end on
     * non-empty input.
     */
    public List<String> splitStringArray(String originalString, int chunkSize) {
        List<String> resultList = new ArrayList<>();

        int originalLength = originalString.length();
        int index = 0;
        while (index * chunkSize < originalLength) {
            int endIndex = Math.min(index * chunkSize + chunkSize, originalLength);
            int length = endIndex - index * chunkSize;

            if (length < chunkSize) {
                resultList.add(originalString.substring(index * chunkSize));
            } else {
                resultList.add(originalString.substring(index * chunkSize, index * chunkSize + length));
            }
            index++;
        }
        return resultList;
    }

    /**
     * Byte counterpart of splitStringArray, where each chunk is a new array of up to chunkSize
     * bytes. For example, 150 bytes at chunkSize 60 give chunks of 60, 60 and 30. An empty array
     * gives an empty list.
     */
    public List<byte[]> splitByteArray(byte[] originalArray, int chunkSize) {
        List<byte[]> resultList = new ArrayList<>();
        int originalLength = originalArray.length;
        int index = 0;
        while (index * chunkSize < originalLength) {
            int endIndex = Math.min((index + 1) * chunkSize, originalLength);
            int length = endIndex - index * chunkSize;
            byte[] chunk = new byte[length];
            System.arraycopy(originalArray, index * chunkSize, chunk, 0, length);
            resultList.add(chunk);
            index++;
        }
        return resultList;
    }

    private void getWorship(int code, String location) {
        // A null response is ignored. Otherwise exWorshipProtocol sends the direction and the
        // prayer times, and request errors are only logged.
        WorshipModel.getInstance().getWorship(null, location, respChurchData -> {
            NJJLog.i(TAG, "getWorship ble start data:" + respChurchData);
            if (respChurchData == null) {
                return;
            }
            exWorshipProtocol(respChurchData);
            NJJLog.i(TAG, "getWorship ble end");
        }, throwable -> {
            NJJLog.e(TAG, "getWorship throwable:" + throwable.getMessage());
        });
    }

    private void exWorshipProtocol(RespChurchData respChurchData) {
        // A missing or unparsable direction is caught and falls back to 0, and that 0 is still
        // sent to the watch.
        double roundedNumber = 0;
        try {
            roundedNumber = Double.parseDouble(respChurchData.direction);
        } catch (Exception e) {
            e.printStackTrace();
            NJJLog.e(TAG, "roundedNumber:" + e.getMessage());
        }
        ProtocolUtil.getInstance().sendWorshipDirection((float) roundedNumber);
        ArrayList<WorshipData> worshipTimeList = new ArrayList<>();
        // Every time is placed on today's date, and empty times are skipped, so the list can hold
        // fewer than six entries. Ids run 0 to 3 and then 5 and 6; no entry uses 4.
        LocalDateTime today = LocalDateTime.now();
        addWorshipList(worshipTimeList, 0, today, respChurchData.fajr);
        addWorshipList(worshipTimeList, 1, today, respChurchData.sunrise);
        addWorshipList(worshipTimeList, 2, today, respChurchData.dhuhr);
        addWorshipList(worshipTimeList, 3, today, respChurchData.asr);
        addWorshipList(worshipTimeList, 5, today, respChurchData.maghrib);
        addWorshipList(worshipTimeList, 6, today, respChurchData.isha);
        // 祷告时间处理
        updateList(worshipTimeList);
        ProtocolUtil.getInstance().sendWorshipTime(worshipTimeList);
    }

    /**
     * Matches saved entries from KEY_WORSHIP_DIFF to the list by position, not by id, up to the
     * shorter length. Each match copies timeDiff and isChecked and adds timeDiff * 60 to the
     * timestamp, so timeDiff 5 moves it 300 seconds later. With no saved JSON, the list is left as
     * it was.
     */
    public void updateList(List<WorshipData> updatedList) {
        String worshipTimeDiff = DeviceSPUtils.getInstance().getString("KEY_WORSHIP_DIFF");
        Gson gson = new Gson();
        Type listType = new TypeToken<ArrayList<WorshipItem>>() {
        }.getType();
        List<WorshipItem> worshipItems = gson.fromJson(worshipTimeDiff, listType);
        if (worshipItems == null || updatedList == null) {
            return;
        }
        IntStream.range(0, Math.min(worshipItems.size(), updatedList.size()))
                .forEach(i -> {
                    WorshipItem worshipItem = worshipItems.get(i);
                    WorshipData worshipData = updatedList.get(i);
                    worshipData.timeDiff = worshipItem.timeDiff;
                    worshipData.isChecked = worshipItem.isChecked;
                    worshipData.timestamp += worshipItem.timeDiff * 60;
                });
    }

    private void addWorshipList(List<WorshipData> worshipTimeList, int index, LocalDateTime today, String time) {
        // 祷告时间处理
        if (!TextUtils.isEmpty(time)) {
            // Appending ":00" turns "HH:mm" into "HH:mm:ss" for LocalTime.parse. Text in any other
            // shape throws DateTimeParseException out of the server callback.
            LocalDateTime worshipTime = today.with(LocalTime.parse(time + ":00"));
            ZoneId zoneId = ZoneId.systemDefault();
            TimeZone timeZone = TimeZone.getDefault();
            // Adding the zone offset to the real epoch value encodes local wall-clock time as if
            // it were UTC. For example, at UTC+3, 05:30 local is 02:30Z, and adding 3 hours gives
            // seconds that read as 05:30. The int holds seconds, not milliseconds.
            int millisecondsOffset = timeZone.getOffset(GregorianCalendar.getInstance(timeZone).getTimeInMillis());
            int timestamp = (int) ((worshipTime.atZone(zoneId).toInstant().toEpochMilli() + millisecondsOffset) / 1000);
            worshipTimeList.add(new WorshipData(index, timestamp));
        }
    }

    private void uploadHeadImage() {
        // Nothing is sent without a logged-in user. The key for the user's head image is looked up
        // first and passed with the image to the watch upload.
        User user = BaseData.getUser();
        if (user == null) {
            return;
        }
        String headImage = user.getHeadImage();
        int imagekey = WatchHeadImageManage.getInstance().getHeadImageKey(headImage);
        WatchHeadImageManage.getInstance().uploadHeadImage(NJJApp.getContext(), imagekey, headImage);
    }

    private RequestLocationCallback.ICallBack requestLocationCallback = new RequestLocationCallback.ICallBack() {
        @Override
        public void onReceiveData() {
            NJJLog.i(TAG, "requestLocationCallback");
            if (NJJApp.getCurrentActivity() == null) {
                return;
            }
            PermissionsUtils.checkPermission(NJJApp.getCurrentActivity(), granted -> {
                MLocationManager.getInstance(BaseApplication.getContext()).requestLocation(new Consumer<MLocationInfo>() {
                    @Override
                    public void accept(MLocationInfo location) {
                        NJJLog.i(TAG, "requestLocationCallback location:" + location);
                        if (location.getLatitude() != 0 && location.getLongitude() != 0) {
                            MLocationManager.getInstance(BaseApplication.getContext()).stopLocation(this);
                            try {
                                sendLocationAddress(location.getAddress());
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION
                    , Manifest.permission.ACCESS_FINE_LOCATION});
        }
    };

    private void sendLocationAddress(String address) throws UnsupportedEncodingException {
        // Null or empty addresses are not sent, and longer ones are cut to their first 200 UTF-8
        // bytes; for example, a 250-byte address sends bytes 0 to 199.
        if (TextUtils.isEmpty(address)) {
            return;
        }
        byte[] bytes = address.getBytes("UTF-8"); // Convert your string to bytes using UTF-8 encoding
        int dataSize = Math.min(200, bytes.length); // at most 200 bytes
        byte[] data = new byte[dataSize];
        System.arraycopy(bytes, 0, data, 0, dataSize);
        ProtocolUtil.getInstance().sendLocationAddress(data);
    }

    /**
     * 挂断来电
     */
    private PhoneCallback.ICallBack mPhoneBack = () -> PhoneUtil.endCall(BaseApplication.getContext());


    /***
     *  蓝牙连接状态，用于处理通知状态栏
     *  断开：0、连接中：1、已连接：2
     */
    private int connectState = 0;

    /**
     * 每两分钟刷新一次通知栏连接状态
     */
    private Runnable connectRunnable = new Runnable() {
        @Override
        public void run() {
            // connectState is written only by mConnectCallBack. After a reconnect is reported
            // through mReConnectCallback, the next refresh can switch the text back to
            // connectState's value.
            LogUtil.e("AppService Notify Connect State!!");
            setNotify(connectState);
            // Re-posting from inside run keeps the loop going, and onDestroy's removeCallbacks is
            // the only place in this class that ends it.
            UiThreadHandler.postDelayed(connectRunnable, 1000 * 60 * 2);
        }
    };

    private ConnectStatuesCallBack.ICallBack mConnectCallBack = new ConnectStatuesCallBack.ICallBack() {
        @Override
        public void onConnected(String address) {
            NJJLog.i(TAG, "onConnected");
            // After broadcasting state 2 and updating the notification, the connection is
            // confirmed. The watch is then asked for its info and battery, given the phone's
            // language and synced to phone time. Watches for which isWatchForH is true also get
            // their notification config set up.
            EventBusUtil.post(new ConnectEventMessage(2));
            setNotify(2);
            connectState = 2;
            ProtocolUtil.getInstance().setIsSure();
            ProtocolUtil.getInstance().getDeviceInfo();
            ProtocolUtil.getInstance().setDeviceLanguage(Utils.getLanguageRuiyu());
            ProtocolUtil.getInstance().getBatteryLevel();
            ProtocolUtil.getInstance().syncTime();
            if (ProtocolUtil.getInstance().isWatchForH()) {
                NotifyUtil.initNotificationConfig();
            }
        }

        @Override
        public void onConnecting(String address) {
            // Connecting only updates connectState; the visible text changes on the next periodic
            // refresh.
            connectState = 1;
        }

        @Override
        public void onDisConnected(String address) {
            NJJLog.i(TAG, "onDisConnected");
            EventBusUtil.post(new ConnectEventMessage(0));
            setNotify(0);
            connectState = 0;
            // On every disconnect, recordLocation tries to save where the phone was at that
            // moment.
            recordLocation();
        }
    };

    private ReConnectCallBack.ICallBack mReConnectCallback = new ReConnectCallBack.ICallBack() {
        @Override
        public void onReConnectStart() {
            NJJLog.i(TAG, "onReConnectStart");
            isReconnecting = true;
            // Event 1 matches the connecting text that setNotify(1) shows.
            EventBusUtil.post(new ConnectEventMessage(1));
            setNotify(1);
        }

        @Override
        public void onReConnectSuccess() {
            NJJLog.i(TAG, "onReConnectSuccess");
            EventBusUtil.post(new ConnectEventMessage(2));
            setNotify(2);//重连成功
        }

        @Override
        public void onReConnectFail() {
            NJJLog.i(TAG, "onReConnectFail");
            EventBusUtil.post(new ConnectEventMessage(0));
            setNotify(0);//连接失败
        }
    };

    private void recordLocation() {
        // Saves the phone's position at disconnect under KEY_DEVICE_LOCATION. A fix is accepted
        // only with non-zero coordinates and a non-empty address, and the flag ignores any later
        // callbacks.
        PermissionsUtils.checkPermission(NJJApp.getCurrentActivity(), granted -> {
            AtomicBoolean reqLocationComplete = new AtomicBoolean(false);
            MLocationManager.getInstance(BaseApplication.getContext())
                    .requestLocation(new Consumer<MLocationInfo>() {
                        @Override
                        public void accept(MLocationInfo location) {
                            NJJLog.i(TAG, "requestLocationPermission location:" + location);
                            if (reqLocationComplete.get()) {
                                return;
                            }
                            if (location.getLatitude() != 0 && location.getLongitude() != 0 && !TextUtils.isEmpty(location.getAddress())) {
                                NJJLog.i(TAG, "requestLocation ok:" + location);
                                reqLocationComplete.set(true);
                                MLocationManager.getInstance(BaseApplication.getContext()).stopLocation(this);
                                // When ChannelBuildConstant.gaodeOrGoogle is true, the provider's
                                // own address is kept. Otherwise the address is looked up from the
                                // coordinates on an IO thread, and the result is handled on the
                                // main thread.
                                Observable.create(emitter -> {
                                            if (ChannelBuildConstant.gaodeOrGoogle) {
                                                emitter.onNext(location.getAddress());
                                            } else {
                                                emitter.onNext(MLocationManager.getInstance(BaseApplication.getContext())
                                                        .getAddressFromLocation(location.getLatitude(), location.getLongitude()));
                                            }
                                        }).subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(address -> {
                                            NJJLog.i(TAG, "requestLocation subscribe:" + address);
                                            location.setAddress((String) address);
                                            DeviceSPUtils.getInstance().putString("KEY_DEVICE_LOCATION", new Gson().toJson(location));
                                        }, throwable -> {
                                            throwable.printStackTrace();
                                            NJJLog.e(TAG, "recordLocation Exception:" + throwable.getMessage());
                                            // If the lookup fails, the location is still saved
                                            // with the address the provider gave.
                                            DeviceSPUtils.getInstance().putString("KEY_DEVICE_LOCATION", new Gson().toJson(location));
                                        });
                            }
                        }
                    });
        }, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION});
    }

    /**
     * Status 1 shows connecting, 2 connected, and 0 and -1 disconnected; any other value keeps the
     * previous text but still re-posts it. Status 2 also runs the watch-family setup, so the
     * two-minute refresh repeats that setup while connected.
     */
    private void setNotify(int status) {
        NJJLog.i(TAG, "setNotify statue:" + status);
        if (status == 1) {
            mockNotificationData.setContentText(getResources().getString(R.string.str_connecting));
        } else if (status == 2) {
            mockNotificationData.setContentText(getResources().getString(R.string.connected));
            if (ProtocolUtil.getInstance().isHuiDingWatch()) {
                HuiDingSDKManage.getInstance().setOrCancelSettingListener(true);
            } else if (ProtocolUtil.getInstance().isWatchForH()) {
                SPUtils.getInstance().putBoolean("AUTOREFRESH", false);
                HeTangSDKManage.getInstance().getWristbandMessage2(BaseApplication.getContext());
            }
        } else if (status == 0) {
            mockNotificationData.setContentText(getResources().getString(R.string.disconnected));
        } else if (status == -1) {
            mockNotificationData.setContentText(getResources().getString(R.string.disconnected));
        }

        builder.setContentText(mockNotificationData.getContentText());
        mNotificationManagerCompat.notify(NOTIFICATION_ID, builder.build());
    }

    private void toTakePhotoActivity() {
        List<String> permissions = new ArrayList<>();
        // The permissions asked for depend on API level. API 29 and below ask for
        // WRITE_EXTERNAL_STORAGE and READ_EXTERNAL_STORAGE, API 30 to 32 only
        // READ_EXTERNAL_STORAGE, and API 33 and up only READ_MEDIA_VIDEO.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.READ_MEDIA_VIDEO);
        } else {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        String[] mPermission = permissions.toArray(new String[0]);
        if (NJJApp.getCurrentActivity() != null) {
            PermissionsUtils.checkPermission(NJJApp.getCurrentActivity(), granted -> {
                // The simple-name check keeps a second camera page from opening over one already
                // in front. FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from
                // a service context.
                if (!NJJApp.getCurrentActivity().getClass().getSimpleName().equals("TakePhotoActivity")) {
                    Intent intent = new Intent(getApplicationContext(), TakePhotoActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }, null, refused -> {
                // On refusal, a dialog about the missing permissions is shown on the current
                // activity.
                PermissionsDialog.showDialog(NJJApp.getCurrentActivity());
            }, mPermission);
        }
    }

    /**
     * Merges a watch sport summary into the stored record with the same user and start time, or
     * into a new record marked not uploaded. An existing record keeps its upload flag. End time is
     * start plus duration, and the data source is set to 1.
     */
    BleSportCallback.ICallBack bleSportCallback = data -> {
        long userId = BaseData.getUser().getUid();
        SportDetailData sportDetailData = DbHelper.getInstance().getNewSportDataByTime(userId, data.getTimeMill());
        if (sportDetailData == null) {
            sportDetailData = new SportDetailData();
            sportDetailData.setIsUpload(false);
        }
        sportDetailData.setStartTime(data.getTimeMill());
        sportDetailData.setSportType(data.getModel());
        sportDetailData.setUserId(BaseData.getUser().getUid());
        sportDetailData.setDataSource(1);
        sportDetailData.setMac(BLESDKLocalData.getInstance().getMacAddress());
        sportDetailData.setEndTime(data.getTimeMill() + data.getDuration());
        sportDetailData.setDuration(data.getDuration());
        sportDetailData.setHeartRate(data.getHeartRate());
        sportDetailData.setCalories(Double.valueOf(data.getKcal()));
        sportDetailData.setStep(data.getStepNum());
        sportDetailData.setDistance(data.getDistance());
        sportDetailData.setHeartRateArr(data.getHeartRateArr());
        NJJLog.d("插入手表运动数据type=" + sportDetailData.toString());
        LogUtil.e("插入手表运动数据type= " + sportDetailData.toString());
        DbHelper.getInstance().addSportData(sportDetailData);
    };

    HistorySleepInfoCallBack.ICallBack sleepInfoCallBack = new HistorySleepInfoCallBack.ICallBack() {
        @Override
        public void onSleepInfoData(SleepInfo infoData) {
            // Each synced record is stamped with upload flag false, the connected watch's MAC and
            // the current user id before insertion, so it counts as not yet uploaded.
            infoData.setUpload(false);
            infoData.setMac(BLESDKLocalData.getInstance().getMacAddress());
            infoData.setUserId(BaseData.getUser().getUid());
            DbHelper.getInstance().addSleepData(infoData);
        }

        @Override
        public void onSleepDetailData(List<SleepDetail> listData) {
            // Detail rows are inserted one at a time, with the same stamping as the summary.
            for (SleepDetail sleepDetail : listData) {
                sleepDetail.setIsUpload(false);
                sleepDetail.setMac(BLESDKLocalData.getInstance().getMacAddress());
                sleepDetail.setUserId(BaseData.getUser().getUid());
                DbHelper.getInstance().addSleepDetail(sleepDetail);
            }

        }
    };

    HistoryStepCallBack.ICallBack stepCallBack = list -> {
        // Step, heart rate, blood pressure and oxygen history below all follow the same pattern:
        // stamp every record as not uploaded, with the watch MAC and user id, then insert it.
        for (StepData stepData : list) {
            stepData.setIsUpload(false);
            stepData.setMac(BLESDKLocalData.getInstance().getMacAddress());
            stepData.setUserId(BaseData.getUser().getUid());
            DbHelper.getInstance().addStepData(stepData);
        }
    };

    HistoryHeartRateCallBack.ICallBack heartRateCallBack = list -> {
        for (HeartData heartData : list) {
            heartData.setIsUpload(false);
            heartData.setMac(BLESDKLocalData.getInstance().getMacAddress());
            heartData.setUserId(BaseData.getUser().getUid());
            DbHelper.getInstance().addHeartRateData(heartData);
        }
    };

    HistoryBloodPressureCallBack.ICallBack bPCallBack = list -> {
        for (BloodPressure pressure : list) {
            pressure.setIsUpload(false);
            pressure.setMac(BLESDKLocalData.getInstance().getMacAddress());
            pressure.setUserId(BaseData.getUser().getUid());
            DbHelper.getInstance().addBloodPressure(pressure);
        }
    };

    HistoryOxyCallBack.ICallBack oxyCallBack = list -> {
        for (BloodOxyData oxyData : list) {
            oxyData.setIsUpload(false);
            oxyData.setMac(BLESDKLocalData.getInstance().getMacAddress());
            oxyData.setUserId(BaseData.getUser().getUid());
            DbHelper.getInstance().addBloodOxData(oxyData);
        }
    };

    private GPSBleCallBack.IReceiveCallBack iReceiveCallBack = new GPSBleCallBack.IReceiveCallBack() {
        @Override
        public void onReceive(int gpsType) {
            // Pushes the file cached by onCreate from the same path to the watch. A new helper is
            // created per request and destroyed once the push succeeds or fails.
            String urlPath = "http://starcourse.rx-networks.cn/IYnGF2eXw8/f1e1G3C3E3J3.pgl";
            String fileName = urlPath.substring(44);
            String filePath = DownloadUtil.getDiskCacheDir(BaseApplication.getContext()) + File.separatorChar + fileName;
            final PushRyDataHelper pushRyDataHelper = new PushRyDataHelper(0);
            pushRyDataHelper.startGPSBLE(filePath, new PushRyDataHelper.PushListener() {
                @Override
                public void onPushStart() {
                }

                @Override
                public void onPushProgress(int progress) {
                    LogUtil.e("progress=" + progress);
                }

                @Override
                public void onPushSuccess() {
                    pushRyDataHelper.destroyHelper();
                }

                @Override
                public void onPushError(int errorCode, String errorMsg) {
                    pushRyDataHelper.destroyHelper();
                }
            });
        }

        @Override
        public void onLocation() {
            // Handles the watch's request for coordinates and time zone. sendLocation answers with
            // the first fix that has non-zero coordinates, then updates stop.
            NJJLog.i(TAG, "requestonLocation");
            if (NJJApp.getCurrentActivity() == null) {
                return;
            }
            PermissionsUtils.checkPermission(NJJApp.getCurrentActivity(), granted -> {
                MLocationManager.getInstance(BaseApplication.getContext()).requestLocation(new Consumer<MLocationInfo>() {
                    @Override
                    public void accept(MLocationInfo location) {
                        NJJLog.i(TAG, "requestLocationCallback location:" + location);
                        if (location.getLatitude() != 0 && location.getLongitude() != 0) {
                            MLocationManager.getInstance(BaseApplication.getContext()).stopLocation(this);
                            try {
                                sendLocation(location.getLatitude(), location.getLongitude());
                            } catch (UnsupportedEncodingException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }
                });
            }, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION
                    , Manifest.permission.ACCESS_FINE_LOCATION});
        }


        @Override
        public void onPrepareData(int dataNumber, int gpsLength) {
            // Starts a new transfer by resetting the counters and allocating a buffer of gpsLength
            // bytes. A length of 0 or less leaves the buffer null, so every packet of that
            // transfer is dropped.
            AppService.this.dataNumber = dataNumber;
            currentOffset = -1;
            offectLength = 0;
            gpsData = gpsLength > 0 ? new byte[gpsLength] : null;
        }

        @Override
        public void onGPSData(int currentNumber, byte[] gpsData) {
            // Packets are accepted only in order, and the next accepted number is currentOffset +
            // 1. Any other number leaves the state unchanged and asks the watch to resend
            // currentOffset + 1; for example, packet 4 arriving after packet 2 triggers a request
            // for 3.
            if (AppService.this.currentOffset + 1 == currentNumber) {
                // A packet is dropped without a resend request when there is no buffer, when the
                // packet is empty, or when its bytes would run past the buffer. The long cast
                // keeps the sum from overflowing int.
                if (AppService.this.gpsData == null || gpsData == null || gpsData.length == 0
                        || (long) offectLength + gpsData.length - 1 > AppService.this.gpsData.length) {
                    return;
                }
                AppService.this.currentOffset = currentNumber;
                // Copies all but the last byte of the packet, while the write position advances by
                // the full packet length.
                System.arraycopy(gpsData, 0, AppService.this.gpsData, offectLength, gpsData.length - 1);
                offectLength = offectLength + gpsData.length;
                // The packet numbered dataNumber - 1 completes the transfer; with 3 packets, that
                // is packet 2. The counters are reset before parsing, so the next transfer starts
                // from -1.
                if (AppService.this.dataNumber == (currentNumber) + 1) {
                    AppService.this.offectLength = 0;
                    AppService.this.dataNumber = 0;
                    AppService.this.currentOffset = -1;
                    // The buffer is split into a 226-byte head passed as speedKeyPoints and the
                    // remainder passed as sportsData, and a buffer of 226 bytes or fewer is
                    // discarded. For example, 1000 bytes give 774 bytes of sportsData. Each copy
                    // leaves the last byte of its target at 0.
                    byte[] speedKeyPoints = new byte[226];
                    if (AppService.this.gpsData.length <= speedKeyPoints.length) {
                        AppService.this.gpsData = null;
                        return;
                    }
                    byte[] sportsData = new byte[AppService.this.gpsData.length - speedKeyPoints.length];
                    System.arraycopy(AppService.this.gpsData, 0, speedKeyPoints, 0, speedKeyPoints.length - 1);
                    System.arraycopy(AppService.this.gpsData, speedKeyPoints.length, sportsData, 0, sportsData.length - 1);

                    StepInfo stepInfo = GPSDataDeal.INSTANCE.handleGPSData(speedKeyPoints, sportsData);
                    long userId = BaseData.getUser().getUid();
                    // The parsed track is attached to the sport record with the same user and
                    // start time, or to a new record when none is stored.
                    SportDetailData curSportDetail = DbHelper.getInstance().getNewSportDataByTime(userId, stepInfo.getTime());
                    if (curSportDetail == null) {
                        curSportDetail = new SportDetailData();
                    }
                    curSportDetail.setCoordinateArr(stepInfo.getCoordinateArr());
                    curSportDetail.setStepArr(stepInfo.getCadenceArr());
                    int sum = 0;
                    // Cadence values are read from the comma-separated text of the cadence array,
                    // skipping empty entries. For example, "90,110,,100" gives a sum of 300 and a
                    // maxStep of 110.
                    String[] stepArr = stepInfo.getCadenceArr().toString().split(",");
                    if (stepArr.length > 0) {
                        int maxStep = 0;
                        if (!TextUtils.isEmpty(stepArr[0])) {
                            maxStep = Integer.parseInt(stepArr[0]);
                        }
                        for (String step : stepArr) {
                            if (TextUtils.isEmpty(step)) {
                                continue;
                            }
                            sum = sum + Integer.parseInt(step);
                            if (maxStep < Integer.parseInt(step)) {
                                maxStep = Integer.parseInt(step);
                            }
                        }
                        curSportDetail.setMaxStep(maxStep);
                    }
                    curSportDetail.setPaceArr(stepInfo.getPaceArr());
                    // The average is sum * 60 / duration in integer arithmetic; for example, a sum
                    // of 3000 over a duration of 1800 gives 100. A zero duration skips the
                    // average.
                    if (curSportDetail.getDuration() != 0) {
                        curSportDetail.setAvgStep(sum * 60 / curSportDetail.getDuration());
                    }
                    AppService.this.gpsData = null;
                    DbHelper.getInstance().addSportData(curSportDetail);
                    NJJLog.i(TAG, "onGPSData:" + stepInfo.toString());
                }
            } else {
                ProtocolUtil.getInstance().sendRepairGPSData(AppService.this.currentOffset + 1);
            }
        }
    };

    private void checkDatabaseData() {
        // When the user has no stored records of sport type 200 and uploads are enabled, the home
        // real-time data is pulled from the server.
        List<SportDetailData> sportDataByType = DbHelper.getInstance().getSportDataByType(200, BaseData.getUser().getUid());
        if ((sportDataByType == null || sportDataByType.size() == 0) && ChannelBuildConstant.sportUpload) {
            UploadSportDataManage.getInstance().startSyncServerHomeRealTimeData();
        }
    }

    @Override
    protected void notificationBluetoothStateChanged(boolean isOpen) {
        super.notificationBluetoothStateChanged(isOpen);
        // Turning Bluetooth off posts the disconnected event (0) for listeners but leaves the
        // notification text alone; turning it on is only logged.
        if (isOpen) {
            LogUtil.i("蓝牙打开");
        } else {
            NJJLog.i(TAG, "notificationBluetoothStateChanged");
            EventBusUtil.post(new ConnectEventMessage(0));
        }
    }

}
