/*
 * Records the screen to an MP4 in the public Pictures directory, driven by two start commands. A
 * start with type 0 prepares a MediaRecorder, obtains the projection from the consent result and
 * mirrors the screen into the recorder's surface. A later start with type 1 waits one second and
 * removes the foreground notification. It then stops the recorder, releases the virtual display
 * and projection, broadcasts the file path and posts a ShareVideoFile event. The recorder,
 * display, projection and path are kept in fields, so the stop command relies on the same service
 * instance that handled the start. Any other type is only logged.
 */
package com.syrenor.mactivepro.mcwear.view.activity.services;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libcommon.utils.permissions.PermissionsUtils;
import com.syrenor.mactivepro.mcwear.app.NJJApp;
import com.syrenor.mactivepro.mcwear.view.activity.sport.event.ShareVideoFile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ScreenRecordService extends Service {
    private static final String TAG = "ScreenRecordService";

    public ScreenRecordService() {
    }

    //宽，高
    private int DISPLAY_WIDTH = 720;
    /**
     * These sizes are never read from the intent here, so recordings are always 720x1600.
     */
    private int DISPLAY_HEIGHT = 1600;
    private MediaProjection mMediaProjection;
    private MediaRecorder mMediaRecorder;
    private VirtualDisplay mVirtualDisplay;
    /**
     * 0 starts recording, 1 stops it, and -1 means the extra was missing.
     */
    private int mResultType;
    private int mResultCode;
    private int mResultScreenDensity;
    /**
     * Set by initRecorder and read again by the stop command to publish the same file.
     */
    private String mVideoFile;
    private Intent mResultData;
    private MediaProjectionManager mProjectionManager;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {

        return new ScreenRecordBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        List<String> permissionList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionList.add(Manifest.permission.POST_NOTIFICATIONS);
            String permission[] = permissionList.toArray(new String[0]);
            NJJLog.i(TAG, "POST_NOTIFICATIONS " + NJJApp.getCurrentActivity());
            if (NJJApp.getCurrentActivity() != null) {
                PermissionsUtils.checkPermission(NJJApp.getCurrentActivity(), granted -> createNotificationChannel(),
                        null, denied -> {
                        }, permission);
            }
        }
        createNotificationChannel();

        // A stop intent also runs these reads, but only type is used on that path.
        mResultType = intent.getIntExtra("type", -1);
        mResultCode = intent.getIntExtra("code", -1);
        mResultScreenDensity = intent.getIntExtra("density", -1);
        mResultData = intent.getParcelableExtra("data");
        if (mResultType == 0) {
            // The recorder must be prepared before recordScreen, since its surface feeds the
            // virtual display. One that failed to prepare records nothing.
            initRecorder();
            if (mMediaRecorder == null) return START_NOT_STICKY;
            mProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            mMediaProjection = mProjectionManager.getMediaProjection(mResultCode, mResultData);//得到建立的屏幕录制对象
            recordScreen();//屏幕录制
        } else if (mResultType == 1) {
            // The one-second delay comes before the recorder is stopped and the file published.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    // 888 matches the id given to startForeground in createNotificationChannel.
                    manager.cancel(888);
                    stopForeground(true);
                    // With no recorder prepared, nothing was recorded and no file is published.
                    if (mMediaRecorder == null) return;
                    stopRecord();
                    // Receivers of "action_sport" get the MP4 path, and EventBus subscribers get
                    // it wrapped in ShareVideoFile.
                    sendSportData(mVideoFile);
                    EventBus.getDefault().post(new ShareVideoFile(mVideoFile));
                }
            }, 1000);
        } else {
            // Unknown or missing types leave the service in the foreground with nothing recorded.
            LogUtil.e("no data  -1");
        }


        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * Same notification as the capture service, but started under id 888, which the stop command
     * cancels.
     */
    private void createNotificationChannel() {

        Notification.Builder builder = new Notification.Builder(this.getApplicationContext());
        Intent nfIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        builder.setContentIntent(PendingIntent.getActivity(this, 0, nfIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0))
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher)).setContentTitle("Starting Service")
                .setSmallIcon(R.mipmap.ic_launcher).setContentText("Starting monitoring service").setWhen(System.currentTimeMillis());

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("notification_id");
        }
        Notification notification;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel("notification_id", "notification_name", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
            notification = builder.build();
        } else {

            notification = builder.build();
        }
        notification.defaults = Notification.DEFAULT_SOUND;
        startForeground(888, notification);//id不为0即可，若id为0，则不会弹出通知

    }

    /**
     * The virtual display is created before start so the recorder's surface already has a frame
     * source.
     */
    private void recordScreen() {
        mVirtualDisplay = createVirtualDisplay();
        mMediaRecorder.start();
    }

    //创建虚拟显示 和mMediaProjection 组成输出
    private VirtualDisplay createVirtualDisplay() {
        // The display matches the recorder's video size, so frames are encoded without scaling.
        return mMediaProjection.createVirtualDisplay("ScreenRecorder",
                DISPLAY_WIDTH, DISPLAY_HEIGHT, mResultScreenDensity,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                mMediaRecorder.getSurface(), null, null);
    }

    //初始化Recorder
    @SuppressLint("InlinedApi")
    private void initRecorder() {


        try {
            // MediaRecorder requires this order: source, then output format, then file, size and
            // encoder settings, and prepare last.
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);//从屏幕录制
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);//format mp4
            // A millisecond timestamp in the name keeps each recording in its own file.
            mVideoFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "Video" + System.currentTimeMillis() + ".mp4";
            mMediaRecorder.setOutputFile(mVideoFile);//视频保存路径
            mMediaRecorder.setVideoSize(DISPLAY_WIDTH, DISPLAY_HEIGHT);
            mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);//h264 编码
            mMediaRecorder.setVideoFrameRate(16);//帧率
            // 5 * 1024 * 1024 is 5,242,880 bits per second.
            mMediaRecorder.setVideoEncodingBitRate(5 * 1024 * 1024);//码率
            mMediaRecorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            // A recorder that failed to prepare is released and nulled, which onStartCommand and
            // the stop task check.
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    private void stopRecord() {
        mMediaRecorder.stop();
        // reset returns the recorder to its idle state after stop has finalized the MP4 file.
        mMediaRecorder.reset();
        stopRecordScreen();
    }

    private void stopRecordScreen() {
        // With no display created, the method returns early and leaves the projection untouched.
        if (mVirtualDisplay == null) {
            return;
        }
        mVirtualDisplay.release();
        destroyMediaProjection();
    }

    private void destroyMediaProjection() {
        if (mMediaProjection != null) {
            mMediaProjection.stop();
            // Clearing the field stops a second teardown from calling stop on the same projection.
            mMediaProjection = null;
        }
    }

    /**
     * Broadcasts the given string under action "action_sport" with the extra
     * "action_sport_content".
     */
    public void sendSportData(String data) {
        Intent intent = new Intent();
        intent.setAction("action_sport");
        intent.putExtra("action_sport_content", data);
        sendBroadcast(intent);
    }

    /**
     * Gives bound clients direct access to the service instance.
     */
    public class ScreenRecordBinder extends Binder {
        public ScreenRecordService getScreenRecordService() {
            return ScreenRecordService.this;
        }
    }
}
