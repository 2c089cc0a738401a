/*
 * Records a video with the android.hardware.Camera and MediaRecorder APIs, shows the live preview
 * on a SurfaceView, and passes the finished file on for trimming. The SurfaceHolder callbacks
 * control the camera: it is opened and previewed when the surface is created and released when the
 * surface is destroyed. A long press on the circular button drives recording through three
 * callbacks. One starts a recorder on the unlocked camera. One stops it and shows the confirm row.
 * One discards the file and returns to the capture row. Confirming registers the file with
 * MediaStore and opens TrimVideoActivity with its path.
 */
package com.syrenor.mactivepro.ui.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.libcommon.utils.ToastUtil;
import com.syrenor.mactivepro.mcwear.view.circleprogress.PercentCircleView;
import com.syrenor.mactivepro.ui.activity.video.TrimVideoActivity;
import com.syrenor.mactivepro.util.DownloadUtil;

import java.io.File;

public class DialVideoCameraActivity extends BaseActivity implements SurfaceHolder.Callback {

    /**
     * Non-null only while a recording is being prepared or running. initData returns early when it
     * is set, so two recordings cannot start.
     */
    private MediaRecorder mediaRecorder;
    /**
     * Also chooses the recording rotation hint and whether continuous-video focus is applied.
     * surfaceDestroyed resets it to 0.
     */
    private int cameraTo = 0; //0代表后置 1代表前置

    /*数据相关*/
    private String mVideoFile;

    /*控件相关*/
    private ImageView iv_back;
    private ImageView iv_change;
    private SurfaceView surfaceView;
    private ConstraintLayout ll_take_phone;
    private PercentCircleView btn_start;

    private LinearLayout ll_complete;
    private ImageView iv_rollback;
    private ImageView iv_complete;

    /**
     * Opened in surfaceCreated or by the switch button and released in closeCamera. It stays null
     * when opening fails.
     */
    private Camera camera;
    public SurfaceHolder mHolder;
    private int cameraCount;

    /**
     * The views must be looked up before initClick attaches listeners to them, so this order is
     * required.
     */
    @Override
    protected void initDatas() {
        initView();
        initClick();
        setVisiable(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // SurfaceView的初始化
        mHolder = surfaceView.getHolder();
        mHolder.addCallback(this);
        //mHolder 自己不会维护缓冲,等待camera维护缓存
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // With fewer than two cameras the switch button is hidden, so index 1 is never opened on
        // such devices.
        cameraCount = Camera.getNumberOfCameras();
        iv_change.setVisibility(cameraCount < 2 ? View.GONE : View.VISIBLE);
    }

    /*设置相关事件*/
    private void initClick() {
        //监听关闭事件
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //监听关闭事件
        iv_rollback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //监听关闭事件 /跳转页面
        iv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mVideoFile was set by initData when recording began; the confirm row holding
                // this button appears only after a recording stops.
                File file = new File(mVideoFile);
                saveVideo(getApplicationContext(), file);
                // finish only marks this activity as finishing, so the trim screen started right
                // after still opens.
                finish();
                Intent intent2=new Intent(DialVideoCameraActivity.this,TrimVideoActivity.class);
                intent2.putExtra("videoPath",mVideoFile);
                intent2.putExtra("cameraTo","fromCamera");
                startActivity(intent2);
            }
        });
        //监听相机切换事件
        iv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cameraTo == 0) {
                    cameraTo = 1;
                } else {
                    cameraTo = 0;
                }
                // 如果camera不为null，释放摄像头
                if (camera != null) {
                    camera.stopPreview();
                    camera.release();
                }
                //切换
                camera = Camera.open(cameraTo);
                try {
                    // Must follow the open because it reads the new cameraTo and sets the
                    // orientation on the new camera.
                    setDisplayOrientation(DialVideoCameraActivity.this);
                    camera.setPreviewDisplay(mHolder);
                    //连续对焦
                    if (cameraTo == 0) {
                        Camera.Parameters parameters = camera.getParameters();
                        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                        camera.setParameters(parameters);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //预览实现
                camera.startPreview();
            }
        });

        btn_start.setOnCircleLongClickListener(5.0f, new PercentCircleView.OnCircleLongClickListener() {
            @Override
            public void onCircleCloseListener() {
                // No recorder means recording never started or failed in prepare or start. Only
                // the switch button is re-enabled, and the confirm row is not shown.
                if (mediaRecorder == null) {
                    iv_change.setEnabled(true);
                    return;
                }
                iv_change.setEnabled(false);
                // endRecord releases both the recorder and the camera, so no preview runs while
                // the confirm row is visible.
                endRecord();
                setVisiable(1);
            }

            @Override
            public void onCircleStartListener() {
                iv_change.setEnabled(true);
                if (mediaRecorder != null) {
                    try {
                        // stop throws RuntimeException when no valid data was recorded yet. The
                        // catch lets release and the camera lock still run.
                        mediaRecorder.stop();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    mediaRecorder.release();
                    mediaRecorder = null;
                    if (camera != null) {
                        // Takes the camera back from MediaRecorder after initData unlocked it.
                        camera.lock();
                    }
                }
                // The partial recording is removed, and the capture row returns.
                deleteFile(new File(mVideoFile));
                setVisiable(0);
                ToastUtil.show(getActivity(),getResources().getString(R.string.long_press_quit));
            }

            @Override
            public void onStartInitListener() {
                initData();
            }
        });
    }

    //删除文件夹和文件夹里面的文件
    public static void deleteFile(File pPath) {  //pPath=删除的文件夹,含文件路径
        // Recurses depth first so a directory is empty before its own delete. Results of delete
        // are not checked.
        if (pPath.isDirectory()) {
            File[] files = pPath.listFiles();
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
        }
        pPath.delete();
    }

    /*设置控件隐藏显示*/
    private void setVisiable(int i) {
        // 0 shows the capture row; any other value shows the confirm row.
        if (i == 0) {
            ll_take_phone.setVisibility(View.VISIBLE);
            ll_complete.setVisibility(View.GONE);
        } else {
            ll_take_phone.setVisibility(View.GONE);
            ll_complete.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        if (mediaRecorder != null) {
            return;
        }
        mediaRecorder = new MediaRecorder();
        //相机
        camera.unlock();
        mediaRecorder.setCamera(camera);
        //录制音频
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // 设置录制视频源为Camera(相机)
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        //设置文件输出格式为mp4
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        //设置视频旋转正确
        mediaRecorder.setOrientationHint(cameraTo == 0 ? 90 : 270);/*坑*/
        //视频文件路径
        String fileName = "Video" + System.currentTimeMillis() + ".mp4";
        // The path is the cache directory string followed directly by "Video<millis>.mp4"; no
        // separator is added here.
        mVideoFile = DownloadUtil.getDiskCacheDir(getApplicationContext())+ fileName;
        mediaRecorder.setOutputFile(mVideoFile);
        //视频尺寸和码率
        CamcorderProfile profile = CamcorderProfile.get(cameraTo, CamcorderProfile.QUALITY_HIGH);
        mediaRecorder.setVideoSize(profile.videoFrameWidth, profile.videoFrameHeight);
        // Bit rate equals the frame's pixel count: a 1920x1080 profile gives 2,073,600 bits per
        // second.
        int bitRate = profile.videoFrameWidth * profile.videoFrameHeight;
        mediaRecorder.setVideoEncodingBitRate(bitRate);//压缩码率
        //设置录制视频每秒的帧数
        mediaRecorder.setVideoFrameRate(30);
        mediaRecorder.setPreviewDisplay(surfaceView.getHolder().getSurface());
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            mediaRecorder.release();
            mediaRecorder = null;
            camera.lock();
        }
    }
    public static void saveVideo(Context context, File videoFile) {
        ContentResolver resolver = context.getContentResolver();
        long dateTaken = System.currentTimeMillis();
        ContentValues values = getVideoContentValues(context, videoFile, dateTaken);
        // The row records the file's current length, so this runs after recording has stopped. The
        // scan broadcast carries the URI returned by the insert.
        Uri insert = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", insert));
    }

    /**
     * One timestamp fills the taken, modified and added dates. DATA holds the absolute path.
     */
    public static ContentValues getVideoContentValues(Context context, File videoFile, long time) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, videoFile.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, videoFile.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DATE_TAKEN, time);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, time);
        values.put(MediaStore.Video.Media.DATE_ADDED, time);
        values.put(MediaStore.Video.Media.DATA, videoFile.getAbsolutePath());
        values.put(MediaStore.Video.Media.SIZE, videoFile.length());
        return values;
    }

    private void initView() {
        iv_back = findViewById(R.id.iv_back);
        iv_change = findViewById(R.id.iv_change);
        surfaceView = findViewById(R.id.surface);
        ll_take_phone = findViewById(R.id.ll_take_phone);
        btn_start = findViewById(R.id.btn_start);

        ll_complete = findViewById(R.id.ll_complete);
        iv_rollback = findViewById(R.id.iv_rollback);
        iv_complete = findViewById(R.id.iv_complete);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        //默认调用后置
        Log.e("tangshang-===","surfaceCreated--");
        try {
            // cameraTo is reset to 0 in surfaceDestroyed, so a recreated surface starts on the
            // rear camera with a fixed 90-degree preview.
            camera = Camera.open(cameraTo);
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            Log.e("tangshang===", e.toString());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.e("tangshang0==",""+format);
        // Any surface change returns the screen to the capture row.
        setVisiable(0);
        if (camera == null) {
            return;
        }
        //再次开启自动对焦
        camera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                if (success) {
                    try {
                        //自动连续聚焦
                        if (cameraTo == 0) {
                            Camera.Parameters parameters = camera.getParameters();
                            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                            camera.setParameters(parameters);
                        }
                        camera.startPreview();
                        camera.cancelAutoFocus();
                    } catch (Exception e) {
                        Log.e("tangshang-==", e.toString());
                    }
                }
            }
        });
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.e("tangshang-===","surfaceDestroyed--");
        // Recorder and camera are released as soon as the surface goes away. Resetting the switch
        // state makes the next surfaceCreated open the rear camera.
        closeCamera();
        iv_change.setEnabled(true);
        cameraTo=0;//默认摄像头
    }

    public void closeCamera(){
        if (mediaRecorder != null) {
            mediaRecorder.stop();
            mediaRecorder.release();
            mediaRecorder = null;
        }
        // 如果camera不为null ，释放摄像头
        if (camera != null) {
            //停止预览
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void endRecord() {
        closeCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If surfaceDestroyed already ran, both fields are null and this does nothing.
        closeCamera();
    }

    /**
     * 设置camera显示取向
     */
    public void setDisplayOrientation(Activity activity) {
        if (activity != null && camera != null) {

            // Screen rotation is turned into degrees: ROTATION_90 gives 90, and so on.
            int degrees = 0;
            int result = 0;
            Display display = activity.getWindowManager().getDefaultDisplay();

            int rotation = display.getRotation();
            switch (rotation) {
                case Surface.ROTATION_0:
                    degrees = 0;
                    break;
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
            }

            // cameraTo is compared with CAMERA_FACING_FRONT as an index. For the front camera at
            // rotation 0, (360 - 270) % 360 = 90; at rotation 90, (360 - 0) % 360 = 0. For the
            // rear camera, rotation 0 gives 90 and rotation 90 gives 0.
            if (cameraTo == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // 前置摄像头需镜像补偿
                result = (360 - (270 + degrees) % 360) % 360;
            } else {
                result = (90 - degrees + 360) % 360;
            }

            try {
                // A failure to apply the orientation is ignored, and the preview keeps its
                // previous orientation.
                camera.setDisplayOrientation(result);
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_dial_video_camera;
    }
}
