/*
 * Runs a foreground service that keeps the AMap location client reporting fixes and stores the
 * last accepted coordinate in preferences under "location". onCreate posts the notification and
 * builds and starts the client, with this service as its listener. Each onStartCommand records the
 * optional msgId extra and takes a partial wake lock, so updates keep coming with the screen off.
 * onLocationChanged is where fixes are consumed, and onDestroy releases the lock and tears the
 * client down.
 */
package com.syrenor.mactivepro.mcwear.service.map;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.util.map.Utils;
import com.syrenor.mactivepro.util.ps.PreferencesHelper;

public class LocationService extends Service implements AMapLocationListener {
    /**
     * Holds the "msgId" extra of the latest start intent, or -1 when the intent was null or had no
     * such extra.
     */
    private int msgId = -1;
    private AMapLocationClient mLocationClient = null;
    private AMapLocation location = null;
    private int mInterval;
    private AMapLocationClientOption mLocationOption;

    private PowerManager.WakeLock wakeLock = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private static final String NOTIFICATION_CHANNEL_NAME = "BG_LOCTION";
    private NotificationManager notificationManager = null;
    /**
     * Set once the channel is registered, so a later buildNotification call on the same instance
     * does not create it again.
     */
    boolean isCreateChannel = false;
    @Override
    public void onCreate() {
        super.onCreate();
        Notification notification = buildNotification();
        // startForeground needs a nonzero id; the notification built above is what the system
        // shows while the service runs in the foreground.
        startForeground(12123, notification);
        // Must be set before initGaoDe reads it: 2 gives an interval of 2 * 1000 = 2000 ms, while
        // 0 would skip applying the option and starting the client.
        mInterval = 2;
        initGaoDe();
    }

    //初始化高德地图SDK
    private void initGaoDe() {
        try {
            //初始化定位
            mLocationClient = new AMapLocationClient(getApplicationContext());
            //设置定位回调监听
            mLocationClient.setLocationListener(this);
            //初始化AMapLocationClientOption对象
            mLocationOption = new AMapLocationClientOption();
            //设置定位场景
            mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Sport);
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置是否只定位一次
            mLocationOption.setOnceLocation(false);
            //设置定位间隔,单位毫秒
            mLocationOption.setInterval(mInterval * 1000);
            mLocationOption.setNeedAddress(true);    // ---> 需要地址
            mLocationOption.setMockEnable(true);     // --->允许模拟
            mLocationOption.setHttpTimeOut(50000);
            mLocationOption.setLocationCacheEnable(false);
            //给定位客户端对象设置定位参数
            if (null != mLocationClient && mInterval != 0) {
                mLocationClient.setLocationOption(mLocationOption);
                //启动定位
                mLocationClient.stopLocation();
                mLocationClient.startLocation();
            }
        } catch (Throwable e) {
            // Whatever the client constructor or setup raised is rethrown unchanged and unwrapped,
            // so onCreate fails with the original exception.
            throw sneakyThrow(e);
        }
    }

    // 原样抛出定位客户端的受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            msgId = intent.getIntExtra("msgId", -1);
        }
        setAppBackgroundPlayer();
        acquireWakeLock();
        // Location is restarted only when the client reports it is already started.
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.startLocation();
        }
        return START_NOT_STICKY;
    }


    private void setAppBackgroundPlayer() {
    }

    private MediaPlayer mediaPlayer;

    private void pausePlayer() {
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only fixes with error code 0 are handled; any other fix is dropped without logging.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            //解析定位结果
            LogUtil.d(Utils.getLocationStr(aMapLocation));
            // With nothing stored, the first good fix is saved as is; after that a fix replaces it
            // only if accuracy is 15 or less and speed is above zero, so a fix with speed 0, or
            // one with accuracy 20, leaves the stored point unchanged.
            LatLng mLastLatLng = PreferencesHelper.getData("location", LatLng.class);//最后一次坐标点
            if (mLastLatLng == null) {
                PreferencesHelper.saveData("location", new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
            } else {
                float accuracy = aMapLocation.getAccuracy();
                float speed = aMapLocation.getSpeed();//速度
                if (accuracy <= 15 && speed > 0) {
                    PreferencesHelper.saveData("location", new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is removed before the client is stopped and destroyed, so no further
        // callbacks reach the service as it goes away.
        releaseWakeLock();
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(this);
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        pausePlayer();
        LogUtil.d("停止定位,销毁定位客户端，同时销毁本地定位服务");
    }


    private void acquireWakeLock() {
        // A new lock is created only while the field is null, so repeated onStartCommand calls
        // hold at most one; releaseWakeLock clears the field so a later start can acquire again.
        if (null == wakeLock) {
            PowerManager powerManager = (PowerManager) this.getSystemService(POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, this.getClass().getCanonicalName());
            if (null != wakeLock) {
                LogUtil.d("call acquireWakeLock");
                wakeLock.acquire();
            }
        }
    }
    // 设置前台服务Notification
    private Notification buildNotification() {
        Notification.Builder builder = null;
        Notification notification = null;
        // From API 26 a notification must name a channel, so one is created with the package name
        // as its id; older versions use the builder without a channel.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            if (null == notificationManager) {
                notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
            }
            String channelId = getPackageName();
            if (!isCreateChannel) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId,
                        NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableLights(false);
                notificationChannel.setLightColor(Color.BLUE);
                notificationChannel.setShowBadge(true);
                notificationManager.createNotificationChannel(notificationChannel);
                isCreateChannel = true;
            }
            builder = new Notification.Builder(getApplicationContext(), channelId);
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.str_location_service))
                .setContentText("")
                .setWhen(System.currentTimeMillis());
        if (android.os.Build.VERSION.SDK_INT >= 16) {
            notification = builder.build();
        } else {
            return builder.getNotification();
        }
        return notification;
    }

    /**
     * 释放设备电源锁
     */
    private void releaseWakeLock() {
        // isHeld is checked first because releasing a lock that is not held throws.
        if (null != wakeLock && wakeLock.isHeld()) {
            LogUtil.d("call releaseWakeLock");
            wakeLock.release();
            wakeLock = null;
        }
    }

}
