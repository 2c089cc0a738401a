/*
 * Runs as a foreground service that takes one screen capture through a MediaProjection and joins
 * its top strip onto an image from the disk cache. onStartCommand posts the foreground
 * notification and reads the consent result and sizes from the start intent. It then mirrors the
 * screen into an ImageReader through a virtual display and, one second later, takes the latest
 * frame. The frame's top topHeight rows are saved to the cache and stacked above a cached
 * allView.jpg. The joined image is saved to the cache and MediaStore, and its cache path is
 * broadcast. The finally block of the delayed task releases the reader, virtual display and
 * projection, so each start handles one capture.
 */
package com.syrenor.mactivepro.mcwear.view.activity.services;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libcommon.utils.permissions.PermissionsUtils;
import com.syrenor.mactivepro.mcwear.app.NJJApp;
import com.syrenor.mactivepro.util.BitmapUtil;
import com.syrenor.mactivepro.util.DownloadUtil;
import com.syrenor.mactivepro.libcommon.utils.FileUtil;
import com.syrenor.mactivepro.util.ToastUtil;

import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class ScreenLongCutService extends Service {
    private static final String TAG = "ScreenLongCutService";

    public ScreenLongCutService() {
    }

    //宽，高
    private int DISPLAY_WIDTH = 720;
    /**
     * Both defaults are overwritten from the start intent's extras before any capture, and become
     * 0 when those extras are absent.
     */
    private int DISPLAY_HEIGHT = 1600;

    /**
     * Result code and data from the user's screen-capture consent, passed together to
     * getMediaProjection.
     */
    private int mResultCode;
    private Intent mResultData;
    private MediaProjection mMediaProjection;
    private MediaProjectionManager mProjectionManager;
    /**
     * Density handed to the virtual display; -1 when the extra is missing.
     */
    private int mResultScreenDensity;
    /**
     * Held in a field so the finally block can close the frame even when processing throws.
     */
    private Image image;
    /**
     * Number of rows kept from the top of the captured frame.
     */
    private int topHeight;
    /**
     * Height requested when decoding the cached allView.jpg that goes under the top strip.
     */
    private int allViewHeight;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {

        // Bound clients get the service instance through
        // ScreenRecordBinder.getScreenRecordService.
        return new ScreenRecordBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        List<String> permissionList = new ArrayList<>();
        // On Android 13+ the notification permission is asked when a current activity exists. The
        // foreground start happens on every path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionList.add(Manifest.permission.POST_NOTIFICATIONS);
            String permission[] = permissionList.toArray(new String[0]);
            NJJLog.i(TAG, "POST_NOTIFICATIONS " + NJJApp.getCurrentActivity());
            if (NJJApp.getCurrentActivity() != null) {
                // When the permission is granted, the callback calls createNotificationChannel
                // again, which repeats startForeground with the same id 998.
                PermissionsUtils.checkPermission(NJJApp.getCurrentActivity(), granted -> createNotificationChannel(),
                        null, denied -> {
                        }, permission);
            }
        }
        // The service enters the foreground before it asks for the projection, which recent
        // Android versions require of a media projection service.
        createNotificationChannel();

        // Width, height and topHeight default to 0; ImageReader.newInstance throws on a zero size,
        // and so does the crop on a zero topHeight, so callers must always send them.
        mResultCode = intent.getIntExtra("code", -1);
        mResultScreenDensity = intent.getIntExtra("density", -1);
        mResultData = intent.getParcelableExtra("data");
        DISPLAY_WIDTH = intent.getIntExtra("width", 0);
        DISPLAY_HEIGHT = intent.getIntExtra("height", 0);
        topHeight = intent.getIntExtra("topHeight", 0);
        allViewHeight = intent.getIntExtra("allViewHeight", 0);

        mProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);


        mMediaProjection = mProjectionManager.getMediaProjection(mResultCode, mResultData);//屏幕录制对象
        // Copied into a final local so the delayed Runnable stops the projection from this start,
        // even if a later start replaces the field.
        final MediaProjection projection = mMediaProjection;
        // The reader's buffers match the virtual display, so the whole screen is captured unscaled
        // and its top topHeight rows are cropped below. maxImages is 2 because acquireLatestImage
        // needs room to drop an older frame.
        @SuppressLint("WrongConstant") ImageReader mImageReader = ImageReader.newInstance(
                DISPLAY_WIDTH, DISPLAY_HEIGHT, PixelFormat.RGBA_8888, 2);//读取屏幕输出流对象
        // AUTO_MIRROR makes the virtual display show the default display's content, and its frames
        // land on the reader's surface.
        VirtualDisplay virtualDisplay = mMediaProjection.createVirtualDisplay("screen",
                DISPLAY_WIDTH, DISPLAY_HEIGHT, mResultScreenDensity, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mImageReader.getSurface(), null, null);
        //延时1秒后截屏
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Returns null if no frame has arrived within the second; then nothing is
                    // saved, but the finally block still releases everything.
                    image = mImageReader.acquireLatestImage();//截取屏幕
                    if (image != null) {
                        //图片处理
                        Image.Plane[] planes = image.getPlanes();
                        ByteBuffer buffer = planes[0].getBuffer();
                        int width = image.getWidth();
                        int height = image.getHeight();
                        Log.e("ts0929", "image width=" + width + ", height=" + height);
                        int pixelStride = planes[0].getPixelStride();
                        int rowStride = planes[0].getRowStride();
                        // Rows can be wider than width * pixelStride. For example, width 720,
                        // pixelStride 4 and rowStride 2944 give 64 padding bytes.
                        int rowPadding = rowStride - pixelStride * width;
                        // Continuing the example, 64 / 4 adds 16 columns, so the bitmap is 736
                        // wide and copyPixelsFromBuffer reads the buffer row for row.
                        Bitmap bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
                        bitmap.copyPixelsFromBuffer(buffer);
                        // Cropping to the image width drops the padding columns, and to topHeight
                        // keeps the top part of the screen.
                        Bitmap slt = Bitmap.createBitmap(bitmap, 0, 0, width, topHeight);

                        //截屏成功
                        if (slt != null) {
                            // Saved as top.jpg at quality 30, so each capture overwrites the
                            // previous strip.
                            BitmapUtil.saveBitmap(DownloadUtil.getDiskCacheDir(getApplicationContext()) + "top.jpg", slt, 30);
                            // allView.jpg must already be in the cache directory; it is requested
                            // at DISPLAY_WIDTH by allViewHeight.
                            Bitmap smallbitmap = FileUtil.getSmallBitmap(DownloadUtil.getDiskCacheDir(getApplicationContext()) + "allView.jpg", DISPLAY_WIDTH, allViewHeight);
                            // The strip goes on top. The result is as wide as the wider input and
                            // as tall as both heights added together.
                            Bitmap maxBmp = mosaicBitmapVertical(slt, smallbitmap);
                            // The millisecond timestamp keeps successive captures from overwriting
                            // one another in the cache.
                            String fileName = System.currentTimeMillis() + ".jpg";
                            String filePath = DownloadUtil.getDiskCacheDir(getApplicationContext()) + fileName;
                            BitmapUtil.saveBitmap(filePath, maxBmp, 30);
                            // saveImage29 takes its own timestamp, so the gallery name can differ
                            // from the cache file name.
                            saveImage29(maxBmp);

                            // Receivers get the cache file path, not the MediaStore URI.
                            sendSportData(filePath);
                            Log.e("ts0929", "屏幕截图成功!");
                            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                            // 998 is the id used by startForeground in createNotificationChannel.
                            manager.cancel(998);
                            stopForeground(true);
                            smallbitmap.recycle();
                            maxBmp.recycle();
                        }
                        slt.recycle();
                    }
                } catch (Exception ex) {
                    // On failure the notification is still removed, so the service does not stay
                    // in the foreground.
                    Log.e("ts0929", "截图出现异常：" + ex.toString());
                    stopForeground(true);
                } finally {

                    // The cleanup runs after success, failure or an empty frame.
                    if (image != null) {
                        image.close();
                    }
                    if (mImageReader != null) {
                        mImageReader.close();
                    }
                    if (virtualDisplay != null) {
                        virtualDisplay.release();
                    }
                    mImageReader.setOnImageAvailableListener(null, null);
                    // Stopping the projection ends screen capture; a new capture needs a new
                    // consent result in a fresh start intent.
                    projection.stop();

                }
            }
        }, 1000);

        // The service is not restarted with a null intent after being killed, because
        // onStartCommand needs the intent's extras.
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
     * Builds a notification that opens the app's launch activity, creates the low-importance
     * channel on Android O and later, and puts the service in the foreground under id 998.
     */
    private void createNotificationChannel() {

        Notification.Builder builder = new Notification.Builder(this.getApplicationContext());
        Intent nfIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // Android 12 and later require a mutability flag on every PendingIntent, so FLAG_MUTABLE
        // is passed there and 0 on older versions.
        builder.setContentIntent(PendingIntent.getActivity(this, 0, nfIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0))
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher)).setContentTitle("Starting Service")
                .setSmallIcon(R.mipmap.ic_launcher).setContentText("Starting monitoring service").setWhen(System.currentTimeMillis());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("notification_id");
        }
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel("notification_id", "notification_name", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
            notification = builder.build();
        } else {

            notification = builder.build();
        }
        notification.defaults = Notification.DEFAULT_SOUND;

        startForeground(998, notification);//id不为0即可，若id为0，则不会弹出通知

    }

    /**
     * The row is named by the current time and typed as JPEG. JPEG quality 30 matches the cache
     * copy.
     */
    public void saveImage29(Bitmap bitmap) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Inserting into the shared images collection returns the URI of the new row, which is
        // then opened for writing.
        Uri uri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream outputStream = this.getContentResolver().openOutputStream(uri, "rw")) {

            // The toast reports whether JPEG compression into the stream succeeded.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 30, outputStream)) {
                ToastUtil.showToast(R.string.save_success, Toast.LENGTH_LONG);
            } else {
                ToastUtil.showToast(R.string.save_failed, Toast.LENGTH_LONG);
            }
        } catch (Exception e) {
            // Failures to insert or write are only printed, and no toast is shown.
            e.printStackTrace();
        }
    }

    /**
     * Sends an implicit broadcast with action "action_sport" that carries the given string as
     * "action_sport_content".
     */
    public void sendSportData(String data) {
        Intent intent = new Intent();
        intent.setAction("action_sport");
        intent.putExtra("action_sport_content", data);
        sendBroadcast(intent);
    }

    /**
     * Stacks bitmaps top to bottom, each at x 0. For example, 720x300 and 720x1200 give 720x1500
     * with the second drawn at y 300. Narrower inputs leave their right side transparent.
     */
    public static Bitmap mosaicBitmapVertical(Bitmap... bmps) {
        int originBmpTotalheight = 0;
        for (int i = 0; i < bmps.length; i++) {
            originBmpTotalheight += bmps[i].getHeight();
        }
        int maxWidth = 0;
        for (int i = 0; i < bmps.length; i++) {
            if (maxWidth < bmps[i].getWidth()) {
                maxWidth = bmps[i].getWidth();
            }
        }
        Bitmap newBitmap = Bitmap.createBitmap(maxWidth, originBmpTotalheight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        int height = 0;
        for (int i = 0; i < bmps.length; i++) {
            canvas.drawBitmap(bmps[i], 0, height, null);
            height += bmps[i].getHeight();
        }
        return newBitmap;
    }

    /**
     * Returns the outer service instance so a bound caller can call its public methods.
     */
    public class ScreenRecordBinder extends Binder {
        public ScreenLongCutService getScreenRecordService() {
            return ScreenLongCutService.this;
        }
    }
}
