/*
 * Loads a payload into the shared buffer field on an RxJava io thread, then on the main thread
 * registers the push callback and hands buffer to ProtocolUtil to start a transfer. The payload
 * can be a file, an asset, a music, book or lyric file, bitmap pixels, a contact table or a
 * composed dial image. When the device reports the start, a java.util.Timer calls startPushData to
 * build each packet through CmdMergeImpl and write it over BLE, with isAdd and mPkg choosing
 * between normal sending and resending. Device progress, error, success and disconnect callbacks
 * update the PushListener and either restart the timer or tear down through destroyHelper, which
 * unregisters the callbacks and resets the state. startGPSBLE instead answers device offset
 * requests through a separate GPS callback.
 */
package com.syrenor.mactivepro.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.syrenor.mactivepro.base.BleDataCache;
import com.syrenor.mactivepro.entity.NJJDialData;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.callback.CallBackManager;
import com.syrenor.mactivepro.libble.callback.ConnectStatuesCallBack;
import com.syrenor.mactivepro.libble.callback.GPSBleCallBack;
import com.syrenor.mactivepro.libble.callback.PushDialCallback;
import com.syrenor.mactivepro.libble.entity.BleDeviceFun;
import com.syrenor.mactivepro.libble.entity.GPSSportEntity;
import com.syrenor.mactivepro.libble.manage.BleManager;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libble.protocol.cmd.ruiyu.cmd.CmdMergeImpl;
import com.syrenor.mactivepro.libble.protocol.entity.EmergencyContact;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libnetwork.bean.response.DeviceAdapterBean;
import com.syrenor.mactivepro.mcwear.app.NJJApp;
import com.syrenor.mactivepro.mcwear.view.activity.device.DialCustomActivity;
import com.syrenor.mactivepro.util.BitmapUtil;
import com.syrenor.mactivepro.util.FileHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * One instance holds the state of one transfer at a time. buffer is written on an io thread and
 * read on the main thread. isAdd and mPkg are written by the device callbacks and read on the
 * timer thread in startPushData, so a new push on the same instance replaces the previous buffer.
 */
public class PushRyDataHelper {
    private static final String TAG ="PushRyDataHelper";
    /**
     * Initial delay in milliseconds before the first packet of the fast timer, passed to initTimer
     * by checkStartType and by the LARGE_FILE_PROTOCOL branch of onPushError.
     */
    private static final int spaceTime =30;
    /**
     * 资源包的全部数据
     */
    private byte[] buffer;
    /**
     * 推送进度监听接口
     */
    private PushListener pushListener;
    /**
     * Period in milliseconds between packets for the fast timer. The constructor lowers it to 5
     * when ProtocolUtil reports isJieLiWatchOTA.
     */
    private int delayTime = 8;
    /**
     * 0 从自己发；1从包头发
     */
    private int isAdd = 0;
    /**
     * 当前进度
     */
    private int mProgress = 0;
    /**
     * 当前包数
     */
    private int mPosition = 0;
    /**
     * 当前发送的包
     */
    private int mPkg;

    /**
     * When true, startPushData uses sendDialBigData and writeBigDailRuiYu instead of the normal
     * builder and writer. startFile (types 16 or 18) and startBigFile set it, and nothing in this
     * class sets it back to false, so it stays in effect for later pushes on the same instance.
     */
    private boolean isBig = false;
    //标记buffer是否初始化完成
    protected boolean isBufferChecked = false;
    //是否开始了推送
    private boolean isStartPush = false;
    /**
     * Error code from the device that onPushError treats as a request to go back to normal sending
     * (isAdd 0) at the fast timer rate, rather than as a failure.
     */
    public static final int LARGE_FILE_PROTOCOL = 0x06;
    /**
     * Registered only by startGPSBLE. It is unregistered either by itself on completion or by
     * gpsObserver when loading the file fails.
     */
    private GPSBleCallBack.ICallBack iCallBack = new GPSBleCallBack.ICallBack() {
        @Override
        public void onOffset(int offset, int max) {
            // Forwards each offset and max reported by the device straight to
            // ProtocolUtil.sendGPSBLE, so the device, not a timer, paces this transfer.
            ProtocolUtil.getInstance().sendGPSBLE(offset, max);
        }

        @Override
        public void onComplete(int max) {
            LogUtil.d("传送完成length=" + max);
            //判断是否传完
            if (max == buffer.length) {
                pushListener.onPushSuccess();
            } else {
                pushListener.onPushError(0, "传输失败");
            }
            // The end command is sent and the callback is removed in both outcomes, so a later
            // startGPSBLE registers a fresh callback.
            ProtocolUtil.getInstance().endGPSBLE(max);
            CallBackManager.getInstance().unregisterGPSBleCallBack(iCallBack);

        }
    };
    /**
     * 推送回调
     */
    private final PushDialCallback.ICallBack callBack = new PushDialCallback.ICallBack() {
        @Override
        public void onPushStart(int type) {
            // isStartPush makes checkStartType, and so the first timer start, run only once per
            // push, even if the device reports the start more than once. The listener is still
            // told on every report.
            if (!isStartPush) {
                isStartPush = true;
                checkStartType(type);
            }
            if (pushListener != null) {
                pushListener.onPushStart();
            }
        }


        @Override
        public void onPushProgress(int position) {


            // Only a position exactly one past the last accepted one is handled. With mPosition 4,
            // position 5 is taken, a repeated 5 gives a difference of 0 and a jump to 7 gives 3;
            // both are ignored without updating mPosition.
            if (position - mPosition == 1) {
                mPosition = position;

                // The packet count is buffer.length / 230 rounded up (a last, shorter packet counts),
                // so reaching it means the last packet was reported. With a 23000 byte buffer that
                // is position 100, with a 16 byte buffer position 1. Progress is
                // pinned to 100 and the timer is switched to resend from the previous packet every
                // 5 seconds until the device reports success or the helper is destroyed.
                if (position == (buffer.length + 229) / 230) {
                    LogUtil.e("最后一包");
                    pushListener.onPushProgress(100);
                    initTimer(5000, 5000);
                    isAdd = 1;
                    mPkg = position - 1;
                } else {
                    // The listener is told only when the truncated percentage grows. With 1000
                    // packets, position 370 reports 37, and positions 371 to 379 also give 37 and
                    // are skipped.
                    if (getCurrentProgress(position) > mProgress) {
                        mPosition = position;
                        mProgress = getCurrentProgress(position);
                        if (pushListener != null) {
                            pushListener.onPushProgress(mProgress);
                        }
                    }
                }

            }
        }

        @Override
        public void onPushSuccess() {
            if (pushListener != null) {
                pushListener.onPushSuccess();
            }

            // Success ends the push. destroyHelper unregisters both callbacks, stops the timer,
            // sends the end command and clears pushListener, so the listener must be notified
            // before this call.
            destroyHelper();
            LogUtil.e("ry 大文件写入成功");

        }

        @Override
        public void onPushError(int error, int pkg) {
            // Error 1 switches to resending from the packet the device named. isAdd 1 and mPkg pkg
            // make startPushData rebuild from there, starting at once and repeating every 5
            // seconds until the next progress report.
            if (error == 1) {//当前传输出错
                // Pending BLE writes are dropped first, so packets already queued from the fast
                // timer do not go out after the resend starts.
                BleManager.getInstance().getBluetoothClient().clearRequest(BLESDKLocalData.getInstance().getMacAddress(), 2);
                isAdd = 1;
                mPkg = pkg;
                initTimer(0, 5000);
            } else if (error == LARGE_FILE_PROTOCOL) {//请求当前
                // Back to normal sending. isAdd 0 lets CmdMergeImpl continue from its own
                // position, and the timer is recreated at the fast rate.
                isAdd = 0;
                initTimer(spaceTime, delayTime);
            } else {
                if (pushListener != null) {
                    pushListener.onPushError(error, "");
                }
                // Any other code is reported to the listener as is. The helper is torn down only
                // if a push was actually started, so an error before onPushStart leaves the
                // callbacks registered.
                if (isStartPush) {
                    destroyHelper();
                }
            }
        }
    };

    /**
     * Registers the connection callback right away, so a disconnect is reported even before a push
     * starts. The matching unregister in destroyHelper uses the same empty key.
     */
    public PushRyDataHelper(int type) {
        this.type = type;
        isBufferChecked = false;
        isStartPush = false;
        if (ProtocolUtil.getInstance().isJieLiWatchOTA()) {
            delayTime = 5;
        }
        CallBackManager.getInstance().registerConnectStatuesCallBack("", connectCallBack);
    }

    public byte[] getBuffer() {
        return buffer;
    }

    public boolean isStartPush() {
        return isStartPush;
    }

    /**
     * Reads filePath fully, then starts either a super big or a normal big-data send with the
     * given type. An IOException from reading reaches the listener as error 0 with its message.
     */
    public void startFile(final String filePath, final int type, PushListener pushListener) {
        this.type = type;
        // Types 16 and 18 switch this instance to the big packet builders; see isBig.
        if (type == 16 || type == 18) {
            isBig = true;
        }
        this.pushListener = pushListener;
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {

                try {
                    checkRes(filePath);
                    emitter.onNext(true);
                } catch (IOException e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> {
                    // The push callback is registered before the send starts, so the device's
                    // start and progress reports are not missed.
                    registerPushListener(callBack);
                    if (isBig) {//固定ota
                        ProtocolUtil.getInstance().startSendSuperBigData(buffer, type);
                    } else {
                        ProtocolUtil.getInstance().startSendBigData(type, buffer);
                    }
                }, e -> {
                    if (pushListener != null) {
                        pushListener.onPushError(0, e.getMessage());
                    }
                });
    }

    /**
     * Fixes type to 1 and then sends the loaded file through startPushDial(). An exception thrown
     * by checkRes inside the lambda is routed by RxJava to onError and reported as error 0.
     */
    public void startPushDial(final String filePath, PushListener pushListener) {
        this.type = 1;
        this.pushListener = pushListener;
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            checkRes(filePath);
            emitter.onNext(true);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean b) {
                        if (b) {
                            startPushDial();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (pushListener != null) {
                            pushListener.onPushError(0, e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as startPushDial but with type 10, ending in startPushJIieLiOTA.
     */
    public void startPushJieLiOTA(final String filePath, PushListener pushListener) {
        this.type = 10;
        this.pushListener = pushListener;
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            checkRes(filePath);
            emitter.onNext(true);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }


                    @Override
                    public void onNext(Boolean b) {
                        if (b) {
                            startPushJIieLiOTA();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (pushListener != null) {
                            pushListener.onPushError(0, e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The GPS callback is registered before loading, so gpsObserver's onError has to remove it
     * again if reading fails. On success the device then drives the transfer through
     * iCallBack.onOffset.
     */
    public void startGPSBLE(final String path, PushListener pushListener) {
        this.pushListener = pushListener;
        CallBackManager.getInstance().registerGPSBleCallBack(iCallBack);
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {

                try {
                    checkRes(path);
                    emitter.onNext(true);
                } catch (IOException e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(gpsObserver);
    }

    /**
     * Forces isBig without checking the type, then loads the file and lets bigObserver start the
     * super big send.
     */
    public void startBigFile(final String filePath, int type, PushListener pushListener) {
        this.type = type;
        isBig = true;
        this.pushListener = pushListener;
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {

                try {
                    checkRes(filePath);
                    emitter.onNext(true);
                } catch (IOException e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bigObserver);
    }

    /**
     * Loads the music bytes plus the UTF-16LE name through checkMusic, then starts the transfer
     * with startMusic. type is set to 10 here, which only matters to later calls that read the
     * field.
     */
    public void startPushMusic(String contentUri, String filePath, String musicName, PushListener pushListener) {
        this.type = 10;
        this.pushListener = pushListener;
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            checkMusic(contentUri, filePath, musicName);
            emitter.onNext(true);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("startPushMusic", "onSubscribe: ");
                    }


                    @Override
                    public void onNext(Boolean b) {
                        Log.i("startPushMusic", "onNext: ");
                        if (b) {
                            startMusic();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("startPushMusic", "onError: " + e.getMessage());
                        if (pushListener != null) {
                            pushListener.onPushError(0, e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.i("onError", "onComplete: ");

                    }
                });
    }

    /**
     * Scales the local image to the screen size rounded up to a multiple of 16, keeps its bytes in
     * buffer and assetsPath as the name, then sends it through startAlbum.
     */
    public void startAlbumBitmap(String localsource, int screenWidth, int screenHeight, String assetsPath, PushListener pushListener) {
        this.pushListener = pushListener;
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            checkAlbumBitmap(localsource, assetsPath, screenWidth, screenHeight,emitter);
            emitter.onNext(true);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("startAlbumBitmap", "onSubscribe: ");
                    }


                    @Override
                    public void onNext(Boolean b) {
                        Log.i("startAlbumBitmap", "onNext: ");
                        if (b) {
                            startAlbum();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        NJJLog.i("startAlbumBitmap", "onError: " + e.getMessage());

                        if (pushListener != null) {
                            pushListener.onPushError(0, e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.i("startAlbumBitmap", "onComplete: ");

                    }
                });
    }

    /**
     * The caller's byte array is used as the buffer directly, with no scaling or byte swapping,
     * and sent through startCameraPreview.
     */
    public void startPreviewBitmap(byte[] previewBitmap, String assetsPath, PushListener pushListener) {
        this.pushListener = pushListener;
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            checkPreviewBitmap(previewBitmap, assetsPath);
            emitter.onNext(true);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("startPreviewBitmap", "onSubscribe: ");
                    }


                    @Override
                    public void onNext(Boolean b) {
                        if (b) {
                            startCameraPreview();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        NJJLog.i("startPreviewBitmap", "onError: " + e.getMessage());

                        if (pushListener != null) {
                            pushListener.onPushError(0, e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.i("startPreviewBitmap", "onComplete: ");
                    }
                });
    }

    /**
     * Builds a navigation image, optionally with an icon drawn at the top left, and sends it
     * through startNav. Failures in preparation reach the listener as error 0.
     */
    public void startNavBitmap(Bitmap localBitmap, Bitmap iconBitmap, int screenWidth, int screenHeight, String assetsPath, PushListener pushListener) {
        this.pushListener = pushListener;
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            checkNavBitmap(localBitmap, iconBitmap, assetsPath, screenWidth, screenHeight,emitter);
            emitter.onNext(true);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("startAlbumBitmap", "onSubscribe: ");
                    }


                    @Override
                    public void onNext(Boolean b) {
                        Log.i("startAlbumBitmap", "onNext: ");
                        if (b) {
                            startNav();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        NJJLog.i("startAlbumBitmap", "onError: " + e.getMessage());

                        if (pushListener != null) {
                            pushListener.onPushError(0, e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.i("startAlbumBitmap", "onComplete: ");

                    }
                });
    }


    private void checkNavBitmap(Bitmap localBitmap, Bitmap iconBitmap, String assetsPath, int screenWidth, int screenHeight, ObservableEmitter<Boolean> emitter) {
        // Rounds each side up to a multiple of 16. For example, 240 stays 240 and 454 becomes (454
        // + 15) / 16 * 16 = 464.
        screenWidth = (screenWidth + (16 - 1)) / 16 * 16;
        screenHeight = (screenHeight + (16 - 1)) / 16 * 16;
        if (iconBitmap == null) {
            // Without an icon, the image is only resized. With one, the resized background and the
            // icon are merged first and then compressed.
            buffer = BitmapUtil.resizeImage(localBitmap, screenWidth, screenHeight);

        } else {
            Bitmap naviBitmap = BitmapUtil.resizeBitmap(localBitmap, screenWidth, screenHeight);
            // The icon is scaled to five twelfths of the rounded screen size, so for a 240 by 240
            // screen it becomes 100 by 100, drawn at the origin by mergeBitmap.
            buffer = BitmapUtil.compressImage(mergeBitmap(naviBitmap, scaledBitmap(iconBitmap, screenWidth * 5 / 12, screenHeight * 5 / 12)));
        }
        isBufferChecked = true;
        // The name is stored as UTF-16LE, two bytes per character for common characters, so "map"
        // becomes 6 bytes.
        fileNameBytes = assetsPath.getBytes(kotlin.text.Charsets.UTF_16LE);
    }

    private Bitmap scaledBitmap(Bitmap playIconBitmap, int i, int i1) {
        return Bitmap.createScaledBitmap(playIconBitmap, i, i1, true);
    }

    /**
     * Draws topBitmap over bottomBit at (0, 0) on a new ARGB_8888 bitmap the size of bottomBit.
     * Anything of the top image beyond that size is clipped, and a null input yields null.
     */
    private Bitmap mergeBitmap(Bitmap bottomBit, Bitmap topBitmap) {
        if (bottomBit == null || topBitmap == null)
            return null;
        //背景位图
        Bitmap bitmap = Bitmap.createBitmap(bottomBit.getWidth(),
                bottomBit.getHeight(),
                Bitmap.Config.ARGB_8888);
        //画布
        Canvas canvas = new Canvas(bitmap);
        //画背景位图
        canvas.drawBitmap(bottomBit, 0, 0, null);
        //画背前景
        canvas.drawBitmap(topBitmap, 0, 0, null);
        return bitmap;
    }

    /**
     * Takes the given bytes as the payload and marks the buffer ready; only the name is converted.
     */
    private void checkPreviewBitmap(byte[] previewBitmap, String assetsPath) {
        buffer = previewBitmap;
        isBufferChecked = true;
        fileNameBytes = assetsPath.getBytes(kotlin.text.Charsets.UTF_16LE);
    }

    /**
     * Same 16 pixel rounding as checkNavBitmap, but the image is loaded from the local path by
     * BitmapUtil.resizeImage.
     */
    private void checkAlbumBitmap(String localsource, String assetsPath, int screenWidth, int screenHeight, ObservableEmitter<Boolean> emitter) {
        LogUtil.e("-------------------开始相册:");
        screenWidth = (screenWidth + (16 - 1)) / 16 * 16;
        screenHeight = (screenHeight + (16 - 1)) / 16 * 16;
        buffer = BitmapUtil.resizeImage(localsource, screenWidth, screenHeight);
        isBufferChecked = true;
        LogUtil.e("-------------------相册初始化完毕:" + buffer.length);
        fileNameBytes = assetsPath.getBytes(kotlin.text.Charsets.UTF_16LE);
    }

    /**
     * UTF-16LE name of the resource, sent together with buffer by the music, book, lyric, album,
     * preview and navigation start methods. It is set by the matching check method on the io
     * thread before any of those run.
     */
    private byte[] fileNameBytes;

    /**
     * Books use the same reader as music, so the file path is tried first and the content URI
     * second, and the name is encoded as UTF-16LE.
     */
    public void startPushBook(String contentUri, String filePath, String bookName, PushListener pushListener) {
        this.pushListener = pushListener;

        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            checkMusic(contentUri, filePath, bookName);
            emitter.onNext(true);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }


                    @Override
                    public void onNext(Boolean b) {
                        if (b) {
                            startBook();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (pushListener != null) {
                            pushListener.onPushError(0, e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Lyrics are read the same way as music and books and sent through startLrc.
     */
    public void startPushLrc(String contentUri, String filePath, String lrcName, PushListener pushListener) {
        this.pushListener = pushListener;

        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            checkMusic(contentUri, filePath, lrcName);
            emitter.onNext(true);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean b) {
                        if (b) {
                            startLrc();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (pushListener != null) {
                            pushListener.onPushError(0, e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Each of these start methods registers the push callback before handing buffer and
     * fileNameBytes to ProtocolUtil, so the device's start report reaches onPushStart and starts
     * the packet timer.
     */
    private void startMusic() {
        //开始秒传
        registerPushListener(callBack);

        ProtocolUtil.getInstance().startMusic(buffer, fileNameBytes);
    }
    private void startAlbum() {
        registerPushListener(callBack);
        //开始秒传
        ProtocolUtil.getInstance().startAlbum(buffer, fileNameBytes);
    }

    private void startCameraPreview() {
        registerPushListener(callBack);
        //开始秒传
        ProtocolUtil.getInstance().startCameraPreview(buffer, fileNameBytes);
    }

    private void startNav() {
        registerPushListener(callBack);
        //开始秒传
        ProtocolUtil.getInstance().startNav(buffer, fileNameBytes);

    }

    private void startBook() {
        registerPushListener(callBack);
        //开始秒传
        ProtocolUtil.getInstance().startBook(buffer, fileNameBytes);
    }

    private void startLrc() {
        registerPushListener(callBack);
        //开始秒传
        ProtocolUtil.getInstance().startLrc(buffer, fileNameBytes);

    }


    /**
     * 读取音乐文件和书籍文件
     *
     * @param contentUri 音乐路径
     * @throws IOException
     */
    private void checkMusic(String contentUri, String filePath, String musicName) throws IOException {
        // The plain file path is tried first. If opening it throws anything, the content URI is
        // opened through the application ContentResolver instead.
        InputStream inputStream;
        try {
            inputStream = new FileInputStream(new File(filePath));
        } catch (Exception e) {
            e.printStackTrace();
            // A failure here is not caught and propagates to the observer's onError, so the
            // listener gets error 0 only when both sources fail.
            inputStream = NJJApp.getContext().getContentResolver().openInputStream(Uri.parse(contentUri));
        }
        BufferedInputStream in = new BufferedInputStream(inputStream);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[2048];
        int len;
        try {
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } finally {
            in.close();
        }
        out.flush();
        // The whole file is held in memory, in 2048 byte reads. The input stream is closed in
        // finally even if a read fails.
        buffer = out.toByteArray();
        isBufferChecked = true;
        LogUtil.e("--------------------音乐文件初始化完毕:" + buffer.length);
        fileNameBytes = musicName.getBytes(kotlin.text.Charsets.UTF_16LE);
    }

    /**
     * Resource type used by startFile and bigObserver when starting the send. Each start method
     * that sets it overwrites the value left by an earlier push.
     */
    private int type;
    /**
     * Reads a font package from the app assets rather than from the file system, then sends it
     * with type 9 through startCharacterDial.
     */
    public void startCharaPushDial(final String filePath, PushListener pushListener, Context context) {
        this.type = 9;
        this.pushListener = pushListener;
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            checkAssets(filePath, context);
            emitter.onNext(true);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean b) {
                        if (b) {
                            startCharacterDial();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (pushListener != null) {
                            pushListener.onPushError(0, e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Composes a header from width, height and borderColor followed by the icon's pixels (see
     * checkLog), then sends it through startLog.
     */
    public void startLog(int width, int height, int borderColor, Bitmap iconBitmap, PushListener pushListener) {
        this.pushListener = pushListener;
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            checkLog(width, height, borderColor, iconBitmap);
            emitter.onNext(true);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean b) {
                        if (b) {
                            startLog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (pushListener != null) {
                            pushListener.onPushError(0, e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Uses the screen size from the cached device functions. If they are not cached yet, the
     * emitter never fires and nothing is sent or reported. No listener is set here, so progress
     * goes to whichever listener an earlier call left.
     */
    public void startThemeBG(int type, String path) {

        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            BleDeviceFun deviceFun = BleDataCache.getInstance().getDeviceFunction();
            // Returning without onNext or onError leaves the subscription silent, so the caller
            // gets no feedback in this case.
            if (deviceFun == null) {
                return;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            checkThemeBG(deviceFun.getLcdWidth(), deviceFun.getLcdHeight(), bitmap);

            emitter.onNext(true);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean b) {
                        // The type passed to the public method is captured here and sent with the
                        // composed buffer.
                        startThemeBG(type);
                    }

                    // Preparation failures are dropped here without reaching any listener.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void startCharacterDial() {
        registerPushListener(callBack);
        ProtocolUtil.getInstance().startCharacter(buffer);

    }

    private void startLog() {

        registerPushListener(callBack);
        ProtocolUtil.getInstance().startLog(buffer);
    }

    private void startThemeBG(int type) {

        registerPushListener(callBack);
        ProtocolUtil.getInstance().startThemeBG(type, buffer);
    }

    /**
     * Sends buffer as a plain big-data transfer. The caller must have filled buffer first, as
     * startPushDial(String, PushListener) does.
     */
    public void startPushDial() {
        registerPushListener(callBack);
        ProtocolUtil.getInstance().startSendBigData(buffer);
    }

    public void startPushJIieLiOTA() {
        registerPushListener(callBack);
        ProtocolUtil.getInstance().startPushJieLiOTA(buffer);
    }


    /**
     * Shared by every push of this helper. It is registered in the constructor and removed only in
     * destroyHelper.
     */
    private final ConnectStatuesCallBack.ICallBack connectCallBack = new ConnectStatuesCallBack.ICallBack() {
        @Override
        public void onConnecting(String mac) {

        }

        @Override
        public void onConnected(String mac) {

        }

        @Override
        public void onDisConnected(String mac) {
            LogUtil.e("蓝牙断开连接");
            // Disconnect is reported as error 10 and the timer is stopped. destroyTimer also
            // clears pushListener and resets the progress state, but the device callbacks stay
            // registered until destroyHelper.
            if (pushListener != null) {
                pushListener.onPushError(10, "");
            }
            destroyTimer();
        }
    };

    private int position = 1;
    private int color = 0;
    private String colors;
    /**
     * Stores the style used by the custom dial builders. It must be called before checkCustomDial,
     * checkListVedioDial or checkListCustomDial, which pass position and colors into the header.
     * color indexes DialCustomActivity.mColorIds.
     */
    public void setCustomStyle(int position, int color) {
        this.color = color;
        this.position = position;
        int mResId = DialCustomActivity.mColorIds[color];
        colors = toHexEncoding(BaseApplication.getContext().getResources().getColor(mResId));
    }


    /**
     * Builds a six character lower case RGB hex string and drops alpha. For example, red 255,
     * green 8, blue 0 gives "ff", "8" padded to "08" and "0" padded to "00", so the result is
     * "ff0800".
     */
    public String toHexEncoding(int color) {
        String R, G, B;
        StringBuffer sb = new StringBuffer();
        R = Integer.toHexString(Color.red(color));
        G = Integer.toHexString(Color.green(color));
        B = Integer.toHexString(Color.blue(color));
        //判断获取到的R,G,B值的长度 如果长度等于1 给R,G,B值的前边添0
        R = R.length() == 1 ? "0" + R : R;
        G = G.length() == 1 ? "0" + G : G;
        B = B.length() == 1 ? "0" + B : B;
        sb.append(R);
        sb.append(G);
        sb.append(B);
        return sb.toString();
    }

    //每个联系人占40个字节：名字20个字节，号码20个字节，首字节为长度
    public void setContactBuffer(List<EmergencyContact> allEmergencyContacts) {
        // Space is reserved for every contact at 40 bytes each. Contacts skipped for an empty name
        // or number leave zeroed 40 byte slots at the end, because len counts only written
        // entries.
        buffer = new byte[allEmergencyContacts.size() * 20 * 2];
        int len = 0;
        for (int i = 0; i < allEmergencyContacts.size(); i++) {
            EmergencyContact emergencyContact = allEmergencyContacts.get(i);
            String contactName = emergencyContact.getContactName();//名字UTF 8
            String phoneNumber = emergencyContact.getPhoneNumber();//号码UTF 8
            if (!TextUtils.isEmpty(contactName) && !TextUtils.isEmpty(phoneNumber)) {
                try {
                    byte[] nameBytes = contactName.getBytes("UTF-8");
                    byte[] finalNameBytes = new byte[20];
                    //判断长度 超过返回的字节
                    if (nameBytes.length > 19) {
                        // Each field is a length byte followed by up to 19 UTF-8 bytes. "Alice"
                        // becomes 5 then the five letters then 14 zeros, and a longer value keeps
                        // only its first 19 bytes.
                        finalNameBytes[0] = 19;
                        System.arraycopy(nameBytes, 0, finalNameBytes, 1, 19);
                    } else {
                        finalNameBytes[0] = (byte) nameBytes.length;
                        System.arraycopy(nameBytes, 0, finalNameBytes, 1, nameBytes.length);
                    }
                    byte[] phoneBytes = phoneNumber.getBytes("UTF-8");
                    byte[] finalphoneBytes = new byte[20];
                    if (phoneBytes.length > 19) {
                        finalphoneBytes[0] = 19;
                        System.arraycopy(phoneBytes, 0, finalphoneBytes, 1, 19);
                    } else {
                        finalphoneBytes[0] = (byte) phoneBytes.length;
                        System.arraycopy(phoneBytes, 0, finalphoneBytes, 1, phoneBytes.length);
                    }

                    // Entries are packed by written count, not by list index. The third contact
                    // written goes to bytes 80 to 119, with the name at 80 and the number at 100.
                    System.arraycopy(finalNameBytes, 0, buffer, len * 40, 20);
                    System.arraycopy(finalphoneBytes, 0, buffer, len * 40 + 20, 20);
                    len++;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                //联系人或者电话号码为空
                NJJLog.i(TAG, "contactName:" + contactName + " phoneNumber:" + phoneNumber);
            }
        }
        // Unlike the file loaders, this runs on the caller's thread. startPushContactDial checks
        // this flag before sending.
        isBufferChecked = true;
        LogUtil.e(buffer.length + "");
    }

    //根据uri获取bitmap
    private Bitmap ImageSizeCompress(Context context, Uri uri) {
        // Any failure to load the image from the URI is logged and turns into null for the caller.
        try {
            return MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);//此方法过时
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Reads the whole file into buffer in 2048 byte reads. A missing file throws
     * FileNotFoundException, which the start methods report as error 0.
     */
    public void checkRes(final String filePath) throws IOException {
        FileInputStream fi = new FileInputStream(new File(filePath));
        BufferedInputStream in = new BufferedInputStream(fi);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[2048];
        int len;
        try {
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } finally {
            in.close();
        }
        out.flush();
        buffer = out.toByteArray();
        isBufferChecked = true;
        LogUtil.e("--------------------表盘数据初始化完毕:"+buffer.length);
    }

    /**
     * 读取字体包
     *
     * @param filePath 路径
     * @throws IOException
     */
    public void checkAssets(final String filePath, Context context) throws IOException {

        // filePath is relative to the app's assets folder, and the stream is closed in finally.
        InputStream inputStream = context.getAssets().open(filePath);
        BufferedInputStream in = new BufferedInputStream(inputStream);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[2048];
        int len;
        try {
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } finally {
            in.close();
        }
        out.flush();
        buffer = out.toByteArray();
        isBufferChecked = true;
        LogUtil.e("--------------------字体数据初始化完毕:" + buffer.length);
    }

    /**
     * 单张图片的自定义表盘buffer
     *
     * @param path 图片路径
     */
    public void checkCustomDial(String path) {
        // When the device is disconnected and a listener is set, error 10 is reported and no
        // buffer is built.
        if (!ProtocolUtil.getInstance().isConnected()) {
            if (pushListener != null) {
                pushListener.onPushError(10, "");
                return;
            }
        }

        DeviceAdapterBean adapterBean = BleDataCache.getInstance().getDeviceAdapterBean();
        //大图的宽高
        int width = adapterBean.getWidth();
        int height = adapterBean.getHeight();
        //小图的宽高
        int smallWidth = adapterBean.getSmallWidth();
        int smallHeight = adapterBean.getSmallHeight();

        // The same file is decoded twice, once scaled to the device's small size and once to its
        // full size, using sizes from the cached DeviceAdapterBean.
        Bitmap smallBitmap = FileHelper.getSmallBitmap(BitmapFactory.decodeFile(path), smallWidth, smallHeight);
        byte[] bigImage = getBufferByBitmap(FileHelper.getSmallBitmap(BitmapFactory.decodeFile(path), width, height));
        byte[] smallImage = getBufferByBitmap(smallBitmap);
        LogUtil.e("大图===" + bigImage.length + "===小图==" + smallImage.length);

        // Layout is header, full image, then small image. The space before the full image is fixed
        // at 17 bytes, and the header from getDefaultByte is copied into it.
        buffer = new byte[bigImage.length + 17 + smallImage.length];
        byte[] bytes = CmdMergeImpl.INSTANCE.getDefaultByte(position, colors, width, height, smallWidth, smallHeight);
        System.arraycopy(bytes, 0, buffer, 0, bytes.length);
        System.arraycopy(bigImage, 0, buffer, bytes.length, bigImage.length);
        System.arraycopy(smallImage, 0, buffer, bytes.length + bigImage.length, smallImage.length);
        isBufferChecked = true;
        LogUtil.d("初始化自定义表盘完毕");
    }

    /**
     * Layout is the CmdMergeImpl log header followed by the icon scaled to the given size as
     * byte-swapped pixel data.
     */
    private void checkLog(int screenWidth, int screenHeight, int borderColor, Bitmap iconBitmap) {
        byte[] logByte = CmdMergeImpl.INSTANCE.getLogByte(screenWidth, screenHeight, borderColor);
        byte[] bufferByBitmap = getBufferByBitmap(FileHelper.getSmallBitmap(iconBitmap, screenWidth, screenHeight));

        buffer = new byte[logByte.length + bufferByBitmap.length];
        System.arraycopy(logByte, 0, buffer, 0, logByte.length);
        System.arraycopy(bufferByBitmap, 0, buffer, logByte.length, bufferByBitmap.length);

        isBufferChecked = true;
        LogUtil.d("初始化log完毕");

    }

    /**
     * Same layout as checkLog: a header from getThemeBGByte, then the scaled, byte-swapped pixels.
     */
    private void checkThemeBG(int screenWidth, int screenHeight, Bitmap bitmap) {
        byte[] bytes = CmdMergeImpl.INSTANCE.getThemeBGByte(screenWidth, screenHeight);
        byte[] bufferByBitmap = getBufferByBitmap(FileHelper.getSmallBitmap(bitmap, screenWidth, screenHeight));

        buffer = new byte[bytes.length + bufferByBitmap.length];
        System.arraycopy(bytes, 0, buffer, 0, bytes.length);
        System.arraycopy(bufferByBitmap, 0, buffer, bytes.length, bufferByBitmap.length);

        isBufferChecked = true;
    }

    /**
     * 视频图片的处理
     *
     * @param assetsPath 图片路径列表，第一张同时用作缩略图
     */
    public void checkListVedioDial(List<String> assetsPath) {
        // Same connection guard as checkCustomDial: error 10 and no buffer when disconnected with
        // a listener set.
        if (!ProtocolUtil.getInstance().isConnected()) {
            if (pushListener != null) {
                pushListener.onPushError(10, "");
                return;
            }
        }

        DeviceAdapterBean adapterBean = BleDataCache.getInstance().getDeviceAdapterBean();
        //大图的宽高
        int width = adapterBean.getWidth();
        int height = adapterBean.getHeight();
        //小图的宽高
        int smallWidth = adapterBean.getSmallWidth();
        int smallHeight = adapterBean.getSmallHeight();

        List<byte[]> imageDatas = new ArrayList<>();
        for (int i = 0; i < assetsPath.size(); i++) {
            // Each path is decoded and scaled to the full size in list order, so the frame order
            // on the device follows the list.
            Bitmap bitmap = FileHelper.getSmallBitmap(BitmapFactory.decodeFile(assetsPath.get(i)), width, height);
            imageDatas.add(getBufferByBitmap(bitmap));
        }

        byte[] smallImage = getBufferByBitmap(FileHelper.getSmallBitmap(BitmapFactory.decodeFile(assetsPath.get(0)), smallWidth, smallHeight));

        int bigLength = 0;
        for (int j = 0; j < imageDatas.size(); j++) {
            bigLength += imageDatas.get(j).length;
        }
        // 17 bytes are reserved for the header returned by getVedioByte, which also receives the
        // frame count.
        buffer = new byte[bigLength + smallImage.length + 17];
        byte[] bytes = CmdMergeImpl.INSTANCE.getVedioByte(position, colors, width, height, smallWidth, smallHeight, assetsPath.size());
        System.arraycopy(bytes, 0, buffer, 0, bytes.length);
        for (int j = 0; j < imageDatas.size(); j++) {
            // Frame j is placed at header length plus j times its own length. With a 17 byte
            // header and two 1000 byte frames, they land at 17 and 1017, and the thumbnail follows
            // at 2017.
            System.arraycopy(imageDatas.get(j), 0, buffer, bytes.length + j * imageDatas.get(j).length, imageDatas.get(j).length);
        }
        // The thumbnail offset is derived from the frame count and the first frame's length, so it
        // follows the last frame when all frames share that length.
        System.arraycopy(smallImage, 0, buffer, bytes.length + imageDatas.size() * imageDatas.get(0).length, smallImage.length);
        isBufferChecked = true;
        LogUtil.d("初始化自定义表盘完毕");
    }
    /**
     * 自定义表盘的buffer
     *
     *
     * @param context 上下文
     * @param assetsPath 资源来源
     */
    public void checkListCustomDial(Context context, List<NJJDialData> assetsPath) {
        // Same connection guard as the other custom dial builders.
        if (!ProtocolUtil.getInstance().isConnected()) {
            if (pushListener != null) {
                pushListener.onPushError(10, "");
                return;
            }
        }

        DeviceAdapterBean adapterBean = BleDataCache.getInstance().getDeviceAdapterBean();
        //大图的宽高
        int height = adapterBean.getWidth();
        int width = adapterBean.getHeight();
        //小图的宽高
        int smallHeight = adapterBean.getSmallWidth();
        int smallWeith = adapterBean.getSmallHeight();

        // The two rake values from the adapter are passed to getSmallBitmap, the first for the
        // full images and the second for the thumbnail.
        float superelevation=adapterBean.getTopRake();
        float reduced=adapterBean.getReducedRake();
        List<byte[]> imageDatas = new ArrayList<>();
        for (int i = 0; i < assetsPath.size(); i++) {
            Bitmap bitmap = null;
            //bitmap根据uri获取
            bitmap = FileHelper.getSmallBitmap(ImageSizeCompress(context, assetsPath.get(i).getUri()), height, width, superelevation);
            imageDatas.add(getBufferByBitmap(bitmap));
        }

        // The first entry doubles as the thumbnail, so the list must not be empty.
        byte[] smallImage = getBufferByBitmap(FileHelper.getSmallBitmap(ImageSizeCompress(context, assetsPath.get(0).getUri()), smallHeight, smallWeith, reduced));

        int bigLength = 0;
        for (int j = 0; j < imageDatas.size(); j++) {
            bigLength += imageDatas.get(j).length;
        }
        buffer = new byte[bigLength + smallImage.length + 17];//17自定义协议包头长度
        byte[] bytes = CmdMergeImpl.INSTANCE.getPhotoByte(position, colors, height, width, smallHeight, smallWeith, assetsPath.size());
        System.arraycopy(bytes, 0, buffer, 0, bytes.length);
        for (int j = 0; j < imageDatas.size(); j++) {
            System.arraycopy(imageDatas.get(j), 0, buffer, bytes.length + j * imageDatas.get(j).length, imageDatas.get(j).length);
        }
        System.arraycopy(smallImage, 0, buffer, bytes.length + imageDatas.size() * imageDatas.get(0).length, smallImage.length);
        isBufferChecked = true;
        LogUtil.e("--------------------自定义表盘数据初始化完毕:"+buffer.length);
    }
    /**
     * Builds a GPS track payload from the cached screen size, the track entity, the line settings
     * and a background image filled to the screen.
     */
    private void checkGPSDATA(String path, List<Integer> lineColor, GPSSportEntity gpsSportEntity, int totalSpotNumber, int totalDistance, int totalTime, int pixelLength, int merdian, int paceLineWidth) {
        DeviceAdapterBean adapterBean = BleDataCache.getInstance().getDeviceAdapterBean();

        int height = adapterBean.getWidth();
        int width = adapterBean.getHeight();
        //填充满
        Bitmap bitmap = FileHelper.getSmallTBitmap(BitmapFactory.decodeFile(path), height, width);

        byte[] bodyByte = CmdMergeImpl.INSTANCE.getGPSData(gpsSportEntity);

        byte[] headerByte = CmdMergeImpl.INSTANCE.getOther(lineColor, totalSpotNumber, totalDistance, totalTime, pixelLength, merdian, paceLineWidth);
        byte[] imageDatas = getBufferByBitmap(bitmap);

        // Layout is GPS body, then the line and total header, then the image pixels.
        // isBufferChecked is not set here; startGPSOTA sends directly from onNext.
        buffer = new byte[bodyByte.length + headerByte.length + imageDatas.length];
        System.arraycopy(bodyByte, 0, buffer, 0, bodyByte.length);
        System.arraycopy(headerByte, 0, buffer, bodyByte.length, headerByte.length);
        System.arraycopy(imageDatas, 0, buffer, bodyByte.length + headerByte.length, imageDatas.length);

    }
    /**
     * Sends the table built by setContactBuffer. Without it, the call only logs and returns. When
     * disconnected with a listener set, it reports error 10 and stops.
     */
    public void startPushContactDial(int mode) {
        if (!isBufferChecked) {
            LogUtil.e("startPushContactDial 大文件的buffer还没有初始化完成.....");
            return;
        }
        if (!ProtocolUtil.getInstance().isConnected()) {
            if (pushListener != null) {
                pushListener.onPushError(10, "");
                return;
            }
        }

        registerPushListener(callBack);
        ProtocolUtil.getInstance().startSendContactData(mode,buffer);

        // Clearing the flag means a second call sends nothing until setContactBuffer prepares the
        // buffer again.
        isBufferChecked = false;
    }

    /**
     * Same guards and one-shot flag as startPushContactDial, for a buffer prepared by setNucleic.
     */
    public void startNucleic() {
        if (!isBufferChecked) {
            LogUtil.e("startPushContactDial 大文件的buffer还没有初始化完成.....");
            return;
        }
        if (!ProtocolUtil.getInstance().isConnected()) {
            if (pushListener != null) {
                pushListener.onPushError(10, "");
                return;
            }
        }

        registerPushListener(callBack);
        ProtocolUtil.getInstance().startNucleic(buffer);

        isBufferChecked = false;
    }

    /**
     * Builds the GPS payload on an io thread and starts the send on the main thread. Errors from
     * building reach the listener as error 0.
     */
    public void startGPSOTA(String path, GPSSportEntity gpsSportEntity, List<Integer> lineColor, int totalDistance, int totalTime, int pixelLength, int merdian, int paceLineWidth, PushListener pushListener) {
        this.pushListener = pushListener;
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            NJJLog.i(TAG, "startGPSOTA create");
            // The number of line colors is passed as the total spot count.
            checkGPSDATA(path, lineColor, gpsSportEntity, lineColor.size(), totalDistance, totalTime, pixelLength, merdian, paceLineWidth);
            emitter.onNext(true);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }


                    @Override
                    public void onNext(Boolean b) {
                        NJJLog.i(TAG, "startGPSOTA onNext " + (buffer == null ? null : buffer.length));
                        registerPushListener(callBack);
                        ProtocolUtil.getInstance().startGPSData(buffer);
                        // The flag is cleared after the send starts, the same as the other
                        // one-shot senders.
                        isBufferChecked = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        NJJLog.e(TAG, "Throwable " + e);
                        if (pushListener != null) {
                            pushListener.onPushError(0, e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Registration goes through the CallBackManager singleton. destroyHelper removes the same
     * callBack instance.
     */
    public void registerPushListener(PushDialCallback.ICallBack callBack) {
        CallBackManager.getInstance().registerPushDialCallBack(callBack);
    }

    public void unregisterPushListener(PushDialCallback.ICallBack callBack) {
        CallBackManager.getInstance().unregisterPushDialCallBack(callBack);
    }

    /**
     * rui yu push resources
     */
    public interface PushListener {
        /**
         * 推送开始
         */
        void onPushStart();

        /**
         * 当前进度
         */
        void onPushProgress(int progress);

        /**
         * 推送完成
         */
        void onPushSuccess();

        /**
         * 推送失败
         *
         * @param error 错误码
         * @param msg     错误信息
         */
        void onPushError(int error, String msg);
    }

    /**
     * 开始推送
     *
     * @param type 资源类型
     */
    private synchronized void checkStartType(int type) {
        // type is the value the device reported in onPushStart, not the type field. Every case
        // only logs.
        switch (type) {
            case 0:
            case 1://表盘推送
                LogUtil.d("-------ry 表盘推送表盘");
                break;
            case 2://联系人推送
                LogUtil.e("-------ry 联系人开始推送");
                break;
            case 4:
                LogUtil.e("-------游戏推送开始推送");
                break;
            case 5:
                LogUtil.e("-------核酸码开始推送");
                break;
            case 6:
                LogUtil.e("-------GPS图开始推送");
                break;
            case 9:
                LogUtil.e("-------字体固件");
                break;
            case 10:
                LogUtil.e("-------杰里OTA");
                break;
        }
        // Starts the fast packet timer for every type, including ones without a case.
        initTimer(spaceTime, delayTime);
    }

    /**
     * 根据包数获取当前进度
     *
     * @param position 当前包数
     * @return 进度
     */
    public int getCurrentProgress(int position) {
        // A null buffer gives 0, so no progress is reported before loading.
        if (buffer == null) {
            LogUtil.e("getCurrentProgress 大文件的buffer还没有初始化完成.....");
            return 0;
        }
        // Progress is the position as a percentage of the packet count (buffer.length / 230 rounded
        // up), truncated. For example, a 23000 byte buffer gives 100 packets, so position 37
        // returns 37 and position 99 returns 99.
        return (int) ((double) position / ((buffer.length + 229) / 230) * 100);
    }

    /**
     * The timer and its task are replaced together by initTimer and cleared together by
     * destroyTimer, so at most one packet task runs per helper.
     */
    private Timer timer;
    private TimerTask task;

    /**
     * Cancels any running task and timer before creating new ones, so switching between fast
     * sending and slow resending never leaves two timers writing packets.
     */
    public void initTimer(int spaceTime, int delayTime) {
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        task = new TimerTask() {
            @Override
            public void run() {
                startPushData();
            }
        };

        timer = new Timer();

        // Fixed-delay repetition: the first run after spaceTime milliseconds, then every delayTime
        // milliseconds until cancelled. For example, (30, 8) sends after 30 ms and then about
        // every 8 ms, and (0, 5000) resends at once and then every 5 seconds.
        timer.schedule(task, spaceTime, delayTime);
    }

    /**
     * 传送大文件数据
     */
    private void startPushData() {
        // Runs on the timer thread. isAdd and mPkg are read at each run, so a callback changing
        // them affects the next packet without restarting the timer.
        byte[] contents;
        if (isBig) {
            contents = CmdMergeImpl.INSTANCE.sendDialBigData(isAdd, mPkg);
        } else {
            contents = CmdMergeImpl.INSTANCE.sendDialData(isAdd, mPkg);
        }
        // A null result from the builder skips the write for this run, and the timer keeps
        // running.
        if (contents != null) {
            if (isBig) {
                BleManager.getInstance().writeBigDailRuiYu(BLESDKLocalData.getInstance().getMacAddress(), contents);

            } else {
                BleManager.getInstance().writeDailRuiYu(BLESDKLocalData.getInstance().getMacAddress(), contents);
            }
        }
    }

    /**
     * Cancels the timer and task. If a push had started, it drops queued writes and sends the end
     * command built by endSendDialData. The flags, progress counters and pushListener are then
     * reset.
     */
    private void destroyTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }

        // The end command is sent only after onPushStart, so tearing down an unstarted helper
        // writes nothing to the device.
        if (isStartPush) {
            BleManager.getInstance().getBluetoothClient().clearRequest(BLESDKLocalData.getInstance().getMacAddress(), 2);
            byte[] bytes = CmdMergeImpl.INSTANCE.endSendDialData(1);
            BleManager.getInstance().writeDialEndRuiYu(BLESDKLocalData.getInstance().getMacAddress(), bytes);
        }
        isStartPush = false;
        isAdd = 0;
        mProgress = 0;
        mPosition = 0;
        isBufferChecked = false;
        // From here on, listener calls in the push callbacks are skipped by their null checks
        // until a start method or setPushListener sets a listener again.
        pushListener = null;
    }


    /**
     * 销毁所有资源
     */
    public void destroyHelper() {
        // Order matters: the callbacks are removed first, so no device report arrives while
        // destroyTimer resets the state and sends the end command.
        unregisterPushListener(callBack);
        CallBackManager.getInstance().unregisterConnectStatuesCallBack("", connectCallBack);
        destroyTimer();
    }

    /**
     * Receives the result of loading the file in startGPSBLE and hands the buffer to
     * ProtocolUtil.startGPSBle. From then on, the offset callback paces the transfer.
     */
    Observer<Boolean> gpsObserver = new Observer<Boolean>() {
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(Boolean b) {
            if (b) {
                ProtocolUtil.getInstance().startGPSBle(buffer);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Removes the GPS callback registered before loading, since no transfer will follow.
            CallBackManager.getInstance().unregisterGPSBleCallBack(iCallBack);
            if (pushListener != null) {
                pushListener.onPushError(0, e.getMessage());
            }
        }

        @Override
        public void onComplete() {
        }
    };


    /**
     * 大文件传递的监听
     */
    Observer<Boolean> bigObserver = new Observer<Boolean>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(Boolean b) {
            if (b) {

                // Starts the super big send with the current type, and then registers the push
                // callback.
                ProtocolUtil.getInstance().startSendSuperBigData(buffer, type);

                registerPushListener(callBack);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (pushListener != null) {
                pushListener.onPushError(0, e.getMessage());
            }
        }

        @Override
        public void onComplete() {

        }
    };

    /**
     * 游戏资源传递的监听
     */
    Observer<Boolean> observer = new Observer<Boolean>() {
        // Used by startGame: registers the push callback and sends the loaded game resource
        // through ProtocolUtil.startGame.
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(Boolean b) {
            if (b) {
                //初始化回调
                registerPushListener(callBack);
                ProtocolUtil.getInstance().startGame(buffer);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (pushListener != null) {
                pushListener.onPushError(0, e.getMessage());
            }
        }

        @Override
        public void onComplete() {

        }
    };

    /**
     * Runs on the caller's thread. It scales the image from the URI to the cached full size,
     * stores the byte-swapped pixels and marks the buffer ready for startNucleic.
     */
    public void setNucleic(Activity activity, Uri uri) {
        //bitmap根据uri获取
        Bitmap bitmap = ImageSizeCompress(activity, uri);
        DeviceAdapterBean adapterBean = BleDataCache.getInstance().getDeviceAdapterBean();

        buffer = getBufferByBitmap(FileHelper.getSmallBitmap(bitmap, adapterBean.getWidth(), adapterBean.getHeight()));
        isBufferChecked=true;
    }




    /**
     * 选择一个资源游戏地址
     *
     * @param filePath
     */
    public void startGame(String filePath) {
        // No listener is set here, so progress and errors go to whichever listener an earlier call
        // or setPushListener left.
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            checkRes(filePath);
            emitter.onNext(true);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Bitmap获取buffer
     */
    private byte[] getBufferByBitmap(Bitmap bitmap) {
        // Copies the raw pixels, getByteCount bytes in the bitmap's own config, and then swaps
        // each byte pair. A 240 by 240 bitmap at 2 bytes per pixel gives 115200 bytes.
        ByteBuffer byteBuffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(byteBuffer);
        byte[] data = byteBuffer.array();
        return changeArrayIndex(data);
    }


    /**
     * 更改数据高低位
     */
    private byte[] changeArrayIndex(byte[] data) {
        // Swaps each byte pair in place and returns the same array, so [0x12, 0x34, 0x56, 0x78]
        // becomes [0x34, 0x12, 0x78, 0x56]. The length must be even, since every pass reads data[i
        // + 1].
        for (int i = 0; i < data.length; i += 2) {
            byte data1 = data[i];
            byte data2 = data[i + 1];
            data[i] = data2;
            data[i + 1] = data1;
        }
        return data;
    }


    /**
     * 设置监听
     *
     * @param listener
     */
    public void setPushListener(PushListener listener) {
        // Replaces the listener without touching any transfer state. It can re-attach a listener
        // after destroyTimer cleared it.
        pushListener = listener;

    }
}
