package com.syrenor.mactivepro.libcommon.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.media.ImageReader;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.permissions.PermissionsDialog;
import com.syrenor.mactivepro.libcommon.utils.permissions.PermissionsUtils;
import com.syrenor.mactivepro.libcommon.widget.AutoFitTextureView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * The remote camera's viewfinder: previews the back camera on an AutoFitTextureView, and
 * takePhoto() saves one JPEG to the app's Pictures folder (the watch's shutter calls it).
 */
public class Camera2BasicFragment extends Fragment {
    private static final int WIDTH = 1280, HEIGHT = 960;

    private AutoFitTextureView textureView;
    private HandlerThread thread;
    private Handler handler;
    private CameraDevice camera;
    private CameraCaptureSession session;
    private ImageReader reader;

    public static Camera2BasicFragment newInstance() {
        return new Camera2BasicFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        textureView = new AutoFitTextureView(inflater.getContext());
        textureView.setAspectRatio(HEIGHT, WIDTH);
        return textureView;
    }

    @Override
    public void onResume() {
        super.onResume();
        thread = new HandlerThread("camera");
        thread.start();
        handler = new Handler(thread.getLooper());
        if (textureView.isAvailable()) {
            openCamera();
        } else {
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                public void onSurfaceTextureAvailable(@NonNull SurfaceTexture s, int w, int h) {
                    openCamera();
                }

                public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture s, int w, int h) {
                }

                public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture s) {
                    return true;
                }

                public void onSurfaceTextureUpdated(@NonNull SurfaceTexture s) {
                }
            });
        }
    }

    @Override
    public void onPause() {
        closeCamera();
        thread.quitSafely();
        thread = null;
        handler = null;
        super.onPause();
    }

    private void openCamera() {
        Context context = getContext();
        if (context == null) return;
        // asked here; once allowed, a resumed viewfinder opens the camera (a paused one opens it as it resumes)
        PermissionsUtils.checkPermission(this, granted -> {
            if (isResumed()) openCamera(context);
        }, null, denied -> PermissionsDialog.showDialog(context), Manifest.permission.CAMERA);
    }

    @SuppressLint("MissingPermission")
    private void openCamera(Context context) {
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            String back = null;
            for (String id : manager.getCameraIdList()) {
                Integer facing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                if (back == null || (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK)) back = id;
            }
            if (back == null) return;
            reader = ImageReader.newInstance(WIDTH, HEIGHT, ImageFormat.JPEG, 2);
            reader.setOnImageAvailableListener(r -> save(r.acquireNextImage()), handler);
            ImageReader opening = reader;
            manager.openCamera(back, new CameraDevice.StateCallback() {
                public void onOpened(@NonNull CameraDevice device) {
                    if (reader != opening) {
                        device.close();
                        return;
                    }
                    camera = device;
                    startPreview();
                }

                public void onDisconnected(@NonNull CameraDevice device) {
                    device.close();
                    camera = null;
                }

                public void onError(@NonNull CameraDevice device, int error) {
                    device.close();
                    camera = null;
                }
            }, handler);
        } catch (CameraAccessException | RuntimeException e) {
            LogUtil.e("camera: " + e);
        }
    }

    private void startPreview() {
        try {
            SurfaceTexture texture = textureView.getSurfaceTexture();
            texture.setDefaultBufferSize(WIDTH, HEIGHT);
            Surface preview = new Surface(texture);
            CaptureRequest.Builder request = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            request.addTarget(preview);
            camera.createCaptureSession(Arrays.asList(preview, reader.getSurface()), new CameraCaptureSession.StateCallback() {
                public void onConfigured(@NonNull CameraCaptureSession s) {
                    session = s;
                    try {
                        s.setRepeatingRequest(request.build(), null, handler);
                    } catch (CameraAccessException | RuntimeException e) {
                        LogUtil.e("camera: " + e);
                    }
                }

                public void onConfigureFailed(@NonNull CameraCaptureSession s) {
                    LogUtil.e("camera: preview not configured");
                }
            }, handler);
        } catch (CameraAccessException | RuntimeException e) {
            LogUtil.e("camera: " + e);
        }
    }

    /** Takes one picture; nothing happens while the camera is not open. */
    public void takePhoto() {
        if (camera == null || session == null) return;
        try {
            CaptureRequest.Builder request = camera.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            request.addTarget(reader.getSurface());
            session.capture(request.build(), null, handler);
        } catch (CameraAccessException | RuntimeException e) {
            LogUtil.e("camera: " + e);
        }
    }

    private void save(Image image) {
        Context context = getContext();
        try {
            if (context == null) return;
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
        } catch (IOException e) {
            LogUtil.e("camera: " + e);
        } finally {
            image.close();
        }
    }

    private void closeCamera() {
        if (session != null) {
            session.close();
            session = null;
        }
        if (camera != null) {
            camera.close();
            camera = null;
        }
        if (reader != null) {
            reader.close();
            reader = null;
        }
    }
}
