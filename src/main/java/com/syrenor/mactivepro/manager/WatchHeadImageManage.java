/*
 * Sends the user's picture and name to the connected watch. uploadHeadImage checks that a watch is
 * connected, that its functions allow a head logo and that its adapter bean is known. It lets
 * Glide decode the picture into a bitmap and hands it, with the adapter's width and height, to a
 * PushRyDataHelper. Only a finished push stores the picture's key.
 */
package com.syrenor.mactivepro.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syrenor.mactivepro.base.BleDataCache;
import com.syrenor.mactivepro.libble.entity.BleDeviceFun;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libnetwork.bean.response.DeviceAdapterBean;

/**
 * 手表头像: puts the user's picture (a local file or the server's address) and name on a watch
 * whose functions report supportUserHeadLogo. The picture goes as the watch's logo file; its key
 * is kept under KEY_HEAD_IMAGE_VALUE, where AppService keeps the key the watch reports.
 */
public class WatchHeadImageManage {

    private static WatchHeadImageManage instance;

    /**
     * A synchronized lazy singleton, so the process gets one instance however many threads ask.
     */
    public static synchronized WatchHeadImageManage getInstance() {
        if (instance == null) {
            instance = new WatchHeadImageManage();
        }
        return instance;
    }

    /** The key of a picture: the same path gives the same key, no picture gives 0. */
    public int getHeadImageKey(String path) {
        // String.hashCode can be negative and two paths can share a value, and a path whose hash
        // is 0 looks the same as no picture.
        return TextUtils.isEmpty(path) ? 0 : path.hashCode();
    }

    public void uploadHeadImage(Context context, int key, String path) {
        BleDeviceFun deviceFun = BleDataCache.getInstance().getDeviceFunction();
        DeviceAdapterBean adapterBean = BleDataCache.getInstance().getDeviceAdapterBean();
        // Any failed check returns with no callback and no log, so the picture is simply not sent.
        if (TextUtils.isEmpty(path) || !ProtocolUtil.getInstance().isConnected() || deviceFun == null
                || deviceFun.getSupportUserHeadLogo() == 0 || adapterBean == null) {
            return;
        }
        // The application context ties the load to the app rather than to a screen; CustomTarget
        // built without a size gets the bitmap at its original size.
        Glide.with(context.getApplicationContext()).asBitmap().load(path).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                // The width and height come from the adapter bean read before the load; a new
                // helper is made for each push.
                new PushRyDataHelper(0).startLog(adapterBean.getWidth(), adapterBean.getHeight(), 0, bitmap, new PushRyDataHelper.PushListener() {
                    @Override
                    public void onPushStart() {
                    }

                    @Override
                    public void onPushProgress(int progress) {
                    }

                    @Override
                    public void onPushSuccess() {
                        // The key is written only after success, so a failed push leaves the
                        // previously stored key in place.
                        SPUtils.getInstance().putInt("KEY_HEAD_IMAGE_VALUE", key);
                    }

                    @Override
                    public void onPushError(int error, String msg) {
                        // A failed push is logged only; nothing here retries it.
                        LogUtil.e("head image push failed: " + error + " " + msg);
                    }
                });
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    public void sendUserName(String name) {
        // Without a connection, or with an empty name, the name is dropped and not queued.
        if (ProtocolUtil.getInstance().isConnected() && !TextUtils.isEmpty(name)) {
            ProtocolUtil.getInstance().sendUserName(name);
        }
    }
}
