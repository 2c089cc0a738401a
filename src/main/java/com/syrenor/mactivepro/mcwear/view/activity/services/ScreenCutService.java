/*
 * Takes a single screenshot through MediaProjection and hands the saved file on to the rest of the
 * app. onStartCommand puts the service in the foreground and builds the projection from the result
 * code and data passed in the Intent. It then mirrors the screen into an ImageReader through a
 * virtual display and reads one frame a second later. That frame becomes a Bitmap that is written
 * to the app's disk cache, inserted into the shared Images collection and announced by an
 * "action_sport" broadcast carrying the cache path. The finally block then closes the image,
 * reader and virtual display and stops the projection, so each start yields at most one capture.
 */
package com.syrenor.mactivepro.mcwear.view.activity.services;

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
import android.graphics.Matrix;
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
import com.syrenor.mactivepro.util.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class ScreenCutService extends Service {

    /**
     * These defaults are overwritten on each start by the Intent's width and height extras; a
     * missing extra gives 0, which ImageReader.newInstance rejects.
     */
    private int DISPLAY_WIDTH = 720;
    private int DISPLAY_HEIGHT = 1600;
    private MediaProjection mMediaProjection; // 截屏的核心类。

    private MediaProjectionManager mProjectionManager; // 是管理类。
    private int mResultCode;
    private Intent mResultData;
    /**
     * Kept as a field so the finally block of the delayed capture can close it.
     */
    private Image image;
    private int mResultScreenDensity;

    /**
     * 生命周期相关方法。
     */
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder whose only method returns this service instance.
        return new ScreenRecordBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Android 13 及以上需要通知权限才能显示前台通知
        List<String> permissions = new ArrayList<>();
        // On Android 13 and later, the notification permission is requested when a current
        // activity exists. The foreground start happens on every path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(android.Manifest.permission.POST_NOTIFICATIONS);
            String[] arr = permissions.toArray(new String[0]);
            NJJLog.i("ScreenCutService", "POST_NOTIFICATIONS " + NJJApp.getCurrentActivity());
            if (NJJApp.getCurrentActivity() != null) {
                // Of the two callbacks given to checkPermission, one builds the notification again
                // and the other does nothing.
                PermissionsUtils.checkPermission(NJJApp.getCurrentActivity(), integer -> {
                    createNotificationChannel();
                }, null, integer -> {

                }, arr);
            }
        }
        // On recent Android releases a projection can only be obtained while the service runs in
        // the foreground, so this call comes before getMediaProjection.
        createNotificationChannel();


        // 获取截屏，宽、高、密度等信息
        mResultCode = intent.getIntExtra("code", -1);
        // A value of -1 here means the extra was absent.
        mResultScreenDensity = intent.getIntExtra("density", -1);
        mResultData = intent.getParcelableExtra("data");
        DISPLAY_WIDTH = intent.getIntExtra("width", 0);
        DISPLAY_HEIGHT = intent.getIntExtra("height", 0);
        // 获取MediaProjectionManager实例
        mProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // The code and data must be the result of the user's screen-capture consent; otherwise
        // getMediaProjection returns null and createVirtualDisplay below throws outside the try
        // block.
        mMediaProjection = mProjectionManager.getMediaProjection(mResultCode, mResultData);
        final MediaProjection projection = mMediaProjection;
        // RGBA_8888 frames with room for two images; the lint suppression is there because
        // newInstance expects an ImageFormat constant.
        @SuppressLint("WrongConstant") final ImageReader mImageReader = ImageReader.newInstance(DISPLAY_WIDTH, DISPLAY_HEIGHT, PixelFormat.RGBA_8888, 2);

        // The virtual display matches the reader's size and density, and AUTO_MIRROR makes it copy
        // the default display into the reader's surface.
        final VirtualDisplay virtualDisplay = mMediaProjection.createVirtualDisplay("screen-mirror", DISPLAY_WIDTH, DISPLAY_HEIGHT, mResultScreenDensity, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mImageReader.getSurface(), null, null);

        // Bound to the thread running onStartCommand, which is the main thread for a Service, so
        // the capture runs there too.
        Handler handler = new Handler();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    //获取图片,需要先delay,否则mImageReader拿到空的image
                    image = mImageReader.acquireLatestImage();
                    if (image != null) {

                        final Image.Plane[] planes = image.getPlanes();
                        final ByteBuffer buffer = planes[0].getBuffer();

                        int width = image.getWidth();
                        int height = image.getHeight();

                        Log.e("ScreenCutService", "image width=" + width + ", height=" + height);

                        int pixelStride = planes[0].getPixelStride();
                        int rowStride = planes[0].getRowStride();
                        // Rows can be wider than the visible width: with width 720, pixelStride 4
                        // and rowStride 2944, rowPadding is 2944 − 2880 = 64 bytes, so the first
                        // bitmap is 720 + 16 = 736 pixels wide.
                        int rowPadding = rowStride - pixelStride * width;
                        Bitmap mBitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
                        // The bitmap has to be as large as the buffer's row layout, which is why
                        // the padded width is used above.
                        mBitmap.copyPixelsFromBuffer(buffer);
                        // Cropping to the image width drops the padding columns.
                        mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, width, height);

                        if (mBitmap != null) {//此处拿到bitmap之后可以按各自需求处理
                            Log.e("ScreenCutService", "屏幕截图成功!");
                            // A millisecond timestamp is the name, and the cache directory string
                            // is prefixed with no separator added here.
                            String fileName = System.currentTimeMillis() + ".jpg";
                            fileName = DownloadUtil.getDiskCacheDir(getApplicationContext()) + fileName;
                            // The cache copy uses JPEG quality 30, and saveImage29 encodes its own
                            // JPEG at the same quality.
                            BitmapUtil.saveBitmap(fileName, mBitmap, 30);
                            saveImage29(mBitmap);
                            // Receivers get the cache file path, not the gallery Uri.
                            sendSportData(fileName);
                            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                            // Removes the notification that startForeground posted with the same
                            // id 999, then leaves the foreground state.
                            mNotificationManager.cancel(999);
                            stopForeground(true);
                        }
                        mBitmap.recycle();
                    }
                } catch (Exception r) {

                    Log.e("ScreenCutService", "截图出现异常：" + r.toString());
                    // On failure the service also leaves the foreground, and the finally block
                    // still releases the capture resources.
                    stopForeground(true);
                } finally {
                    if (image != null) {
                        image.close();
                    }
                    if (mImageReader != null) {
                        mImageReader.close();//关闭资源
                    }
                    if (virtualDisplay != null) {
                        virtualDisplay.release();
                    }
                    mImageReader.setOnImageAvailableListener(null, null);
                    // Stopping ends this capture session, so a later screenshot needs a new start.
                    projection.stop();//停止projection
                }
            }
        }, 1000);

        // With NOT_STICKY the system does not restart the service with a null Intent, which
        // onStartCommand could not handle.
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
     * service中创建notification。
     */
    private void createNotificationChannel() {
        final Notification.Builder builder = new Notification.Builder(this.getApplicationContext());
        // The app's launch Intent, so tapping the notification opens the app.
        Intent nfIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());

        // From Android 12 (S) on, a mutability flag must be given, so FLAG_MUTABLE is used there
        // and 0 before.
        builder.setContentIntent(PendingIntent.getActivity(this, 0, nfIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0)) // 设置PendingIntent
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher)) // 设置下拉列表中的图标(大图标)
                .setContentTitle("Starting Service") // 设置下拉列表里的标题
                .setSmallIcon(R.mipmap.ic_launcher) // 设置状态栏内的小图标
                .setContentText("Starting monitoring service") // 设置上下文内容
                .setWhen(System.currentTimeMillis()); // 设置该通知发生的时间

        /*以下是对Android 8.0的适配*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("notification_id");
        }

        /*以下是对Android 8.0的适配*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            // The same "notification_id" links the builder to this channel; creating a channel
            // whose id exists does not add a second one.
            NotificationChannel channel = new NotificationChannel("notification_id", "notification_name", NotificationManager.IMPORTANCE_LOW);

            notificationManager.createNotificationChannel(channel);
        }

        Notification notification = builder.build(); // 获取构建好的Notification
        // Sets the default sound on the notification, though from Android 8 on the low-importance
        // channel governs sound.
        notification.defaults = Notification.DEFAULT_SOUND; //设置为默认的声音

        // Id 999 is the same one cancelled after a successful capture.
        this.startForeground(999, notification);
    }

    /**
     * Lets a bound client reach this service instance directly.
     */
    public class ScreenRecordBinder extends Binder {
        public ScreenCutService getScreenRecordService() {
            return ScreenCutService.this;
        }
    }


    //保存图片到相册
    public void saveImage29(Bitmap mBitmap) {
        // <1> 创建ContentValues对象
        ContentValues contentValues = new ContentValues();
        // The display name gets its own timestamp, so it can differ from the cache file name.
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + ".jpg");
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // <2> 插入图片信息
        Uri insert = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        // <3> 保存图片
        try (OutputStream os = getContentResolver().openOutputStream(insert, "rw")) {

            // The toast reports only this gallery write, not the earlier cache write.
            if (mBitmap.compress(Bitmap.CompressFormat.JPEG, 30, os)) {
                ToastUtil.showToast(R.string.save_success, Toast.LENGTH_LONG);
            } else {
                ToastUtil.showToast(R.string.save_failed, Toast.LENGTH_LONG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendSportData(String filePath) {
        Intent sportIntent = new Intent();
        // The Intent names no package, so every receiver registered for "action_sport" gets the
        // path under "action_sport_content".
        sportIntent.setAction("action_sport");
        sportIntent.putExtra("action_sport_content", filePath);
        sendBroadcast(sportIntent);
    }

    /**
     * 采样放缩图片
     *
     * @param bitmap
     * @return
     */
    private Bitmap imageZoom(Bitmap bitmap) {
//		 图片允许最大空间   单位：KB
        double maxSize = 128.00;
        //将bitmap放至数组中，意在bitmap的大小（与实际读取的原文件要大）
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 gives a size near the largest JPEG for this bitmap, which is then compared
        // with the 128 KB limit.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();
//		将字节换成KB
        double mid = b.length / 1024.0;
//		判断bitmap占用空间是否大于允许最大空间  如果大于则压缩 小于则不压缩
        if (mid > maxSize) {
            //获取bitmap大小 是允许最大大小的多少倍
            double i = mid / maxSize;
            //开始压缩  此处用到平方根 将宽带和高度压缩掉对应的平方根倍
            bitmap = zoomImage(bitmap, bitmap.getWidth() / Math.sqrt(i), bitmap.getHeight() / Math.sqrt(i));
            // For example, a 512 KB encoding gives a ratio of 4 and a square root of 2, so
            // 720×1600 becomes 360×800, a quarter of the pixels. At or below 128 KB the bitmap is
            // returned unchanged.
            return bitmap;
        } else {
            return bitmap;
        }
    }

    /***
     * 图片的缩放方法
     *
     * @param bg     ：要缩放的图片
     * @param newWidth ：缩放后宽度
     * @param newHeight ：缩放后高度
     * @return
     */
    private Bitmap zoomImage(Bitmap bg, double newWidth, double newHeight) {
        // 获取这个图片的宽和高
        float width = bg.getWidth();
        float height = bg.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleWidth = (float) (newWidth / width);
        // Each factor is target over source, for example 360 / 720 = 0.5.
        float scaleHeight = (float) (newHeight / height);
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        // The whole source rectangle drawn through the scale matrix yields the resized copy, and
        // true turns on filtering while scaling.
        return Bitmap.createBitmap(bg, 0, 0, (int) width, (int) height, matrix, true);
    }
}
