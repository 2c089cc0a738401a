/*
 * Pushes a dial file to the wristband by one of two routes chosen from the device's platform. For
 * WristbandPlatformEnum.Realtek, startPush waits 2 s and passes the file path and MAC address to
 * the GattDfuAdapter procedure, whose dfuCallback reports failure, success and progress. Otherwise
 * it reads the whole file, splits it into 16-byte chunks, sends the chunk count with
 * setDialPushSize and waits. When dataCallback receives a size result that allows the push, it
 * sends chunk 0 through next(). Each further next() call sends one more chunk, and the call after
 * the last chunk unregisters the callback, clears the data and reports onSuccess.
 */
package lib.tjd.tjd_sdk_lib.manager.pushOrSync;

import android.os.Handler;
import android.text.TextUtils;

import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.Throughput;
import com.realsil.sdk.dfu.utils.BaseDfuAdapter;
import com.realsil.sdk.dfu.utils.GattDfuAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import lib.tjd.tjd_data_lib.data.wristband.WristbandData;
import lib.tjd.tjd_data_lib.data.wristband.device.WristbandInfo;
import lib.tjd.tjd_data_lib.data.wristband.dialOrWallpaper.WristbandDialPushSizeResult;
import lib.tjd.tjd_data_lib.data.wristband.timeout.WristbandTimeout;
import lib.tjd.tjd_data_lib.enums.wristband.WristbandPlatformEnum;
import lib.tjd.tjd_sdk_lib.callback.DialOrWallPushCallback;
import lib.tjd.tjd_sdk_lib.callback.WristbandDataCallback;
import lib.tjd.tjd_sdk_lib.dialOrWall.WristbandDialWallpaperPushBean;
import lib.tjd.tjd_sdk_lib.log.BtSDKLog;
import lib.tjd.tjd_sdk_lib.manager.BtSDK;
import lib.tjd.tjd_sdk_lib.manager.core.BtManager;
import lib.tjd.tjd_sdk_lib.manager.core.wristband.WristbandCommandManager;

public class DialPushManager {

    /**
     * Built when the class is initialized, so the constructor reads BtSDK.getContext() and sets up
     * the DFU adapter at that moment.
     */
    private static DialPushManager INSTANCE = new DialPushManager();

    private DialOrWallPushCallback pushCallback;// 推送回调

    /**
     * Number of 16-byte chunks, rounded up, so a final partial chunk still counts.
     */
    private int totalPackets = 0;
    /**
     * Index of the next chunk; it is also written into bytes 2–3 of each packet.
     */
    private int packIndex = 0;// 当前发了第几包
    private byte[] fileData = null;

    private boolean pushStarted = false;
    /**
     * Bound to the looper of the thread that initializes this class; the delayed OTA start and its
     * retry run there.
     */
    private Handler handler = new Handler();

    /* ota 升级 */
    private GattDfuAdapter dfuAdapter;


    /**
     * Set true only after the device accepts the size, and cleared on completion, refusal or
     * stopPush.
     */
    private boolean pushDialing = false;// 是否正在推送中

    private DialPushManager() {
        // dfuCallback is a field initializer, which Java runs before this constructor body, so it
        // is already non-null when it is passed in here.
        dfuAdapter = GattDfuAdapter.getInstance(BtSDK.getContext());
        dfuAdapter.initialize(dfuCallback);
    }

    public static DialPushManager getInstance() {
        return INSTANCE;
    }

    /**
     * 判断是否正在推送中
     */
    public boolean isPushDialing() {
        return pushDialing;
    }

    public void next() {
        // Before startPush has loaded a file, or after completion or stopPush has cleared it, a
        // call does nothing.
        if (this.fileData == null || this.fileData.length < 1) {
            BtSDKLog.log("没有调用开始");
            return;
        }
        int index = packIndex;
        BtSDKLog.log("开始下一包表盘:" + index);
        // Example: with totalPackets = 3, the fourth call (index 3) finishes the push instead of
        // sending.
        if (index >= this.totalPackets) {
            BtSDKLog.log("传输完成:");
            setPushDialing(false);
            BtManager.getInstance().unRegisterWristbandCallback(dataCallback);
            this.fileData = null;
            this.packIndex = 0;
            if (this.pushCallback != null) this.pushCallback.onSuccess();
            reset();
            return;
        }
        // 20-byte packet: two fixed header bytes, the chunk index big-endian in bytes 2–3, then up
        // to 16 data bytes; index 300 gives bytes 1 and 44.
        byte[] sendData = new byte[20];
        sendData[0] = -85;
        sendData[1] = 41;
        sendData[2] = (byte) ((index >> 8) & 255);
        sendData[3] = (byte) (index & 255);
        // Example: a 40-byte file has 3 chunks; chunk 2 starts at s = 32, length 48 > 40 gives j =
        // 8, and packet bytes 12–19 stay 0.
        int s = 16 * index;
        int length = s + 16;
        int j = 0;
        if (length > this.fileData.length) {
            j = this.fileData.length - s;
        } else {
            j = 16;
        }


        for (int i2 = 0; i2 < j; i2++) {
            sendData[i2 + 4] = this.fileData[s + i2];
        }
        BtManager.getInstance().getBaseConnService().sendByByte(sendData);

        // Progress counts chunks sent: after chunk 0 of 3 it is 1 / 3.0 ≈ 0.33.
        this.packIndex++;
        if (this.pushCallback != null)
            this.pushCallback.onProgress((this.packIndex / (this.totalPackets * 1.0f)));

    }

    public void setPushDialing(boolean pushing) {
        pushDialing = pushing;
    }

    public void startPush(WristbandDialWallpaperPushBean bean, DialOrWallPushCallback callback) {
        // Stored before any check, so early failures and the OTA callbacks report to this caller.
        this.pushCallback = callback;
        WristbandInfo deviceInfo = bean.getWristbandInfo();

        // Missing device info or platform fails at once.
        if (deviceInfo == null || deviceInfo.getWristbandPlatformEnum() == null) {
            if (callback != null) callback.onFailure();
            return;
        }

        // Determine the platform operation instruction according to the platform
        if (deviceInfo.getWristbandPlatformEnum() == WristbandPlatformEnum.Realtek) {
            // Passing null removes every pending post on this handler, so an OTA start or retry
            // from an earlier call that has not run yet is dropped and only this one runs.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startOtaPush(bean.getFilePath(), bean.getMacAddress());
                }
            }, 2000);
            return;
        }
        this.fileData = readFileBytes(bean.getFilePath());

        if (this.fileData == null) {
            BtSDKLog.log("表盘文件为空，推送失败");
            if (callback != null) callback.onFailure();
            reset();
            return;
        }

        // Example: 1000 bytes gives 62 full chunks with remainder 8, so totalPackets becomes 63.
        this.totalPackets = fileData.length / 16;
        if (fileData.length % 16 != 0) {
            this.totalPackets++;
        }

        BtSDKLog.log("表盘的文件大小:" + fileData.length + ",包数:" + totalPackets);
        // Registered before the size command is sent so the device's answer is not missed.
        BtManager.getInstance().registerWristbandCallback(dataCallback);
        BtSDKLog.log("表盘推送大小的结果是:" + WristbandCommandManager.setDialPushSize(totalPackets));
    }

    /**
     * 手环确认推送大小后开始发送第一包
     */
    WristbandDataCallback dataCallback = new WristbandDataCallback() {
        // Only size results are handled. On acceptance packIndex is reset and chunk 0 is sent; on
        // refusal only the flag is cleared and onFailure is called.
        @Override
        public void onGetData(WristbandData data) {
            if (data instanceof WristbandDialPushSizeResult) {
                if (((WristbandDialPushSizeResult) data).isEnablePush()) {
                    BtSDKLog.log("可以推送表盘了:");
                    setPushDialing(true);
                    packIndex = 0;
                    next();
                } else {// 不可以推送就中断下面的所有工作
                    BtSDKLog.log("暂时不能推送表盘");
                    setPushDialing(false);

                    if (pushCallback != null) pushCallback.onFailure();
                }
            }
        }

        // Timeouts are not acted on here.
        @Override
        public void onTimeOut(WristbandTimeout timeout) {

        }
    };

    /**
     * Clearing fileData makes any later next() return at its guard; the OTA route is not affected.
     */
    public void stopPush() {
        setPushDialing(false);
        BtManager.getInstance().unRegisterWristbandCallback(dataCallback);
        this.fileData = null;
        this.packIndex = 0;
        reset();
    }

    /**
     * Returns null for an empty path, a missing or empty file, or an IOException; otherwise it
     * sizes the array by available() and fills it with a single read.
     */
    private byte[] readFileBytes(String path) {

        try {
            if (TextUtils.isEmpty(path)) return null;
            File file = new File(path);
            if (!file.exists() || file.length() < 1) return null;

            InputStream is = new FileInputStream(file);
            int size = is.available();
            // 读取表盘文件
            byte[] fileData = new byte[size];
            is.read(fileData);
            is.close();
            return fileData;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

    }

    private void reset() {
    }

    public void resetAndClear() {
    }

    /**
     *  开始推送瑞昱的表盘
     */
    private void startOtaPush(String filePath, String macAddress) {
        BtSDKLog.log("开始推送 瑞昱的表盘：" + macAddress);

        // Work mode and protocol type are fixed numeric settings passed to the DFU library
        // unchanged.
        final DfuConfig config = new DfuConfig();
        config.setAddress(macAddress);
        config.setFilePath(filePath);
        config.setOtaWorkMode(16);
        config.setProtocolType(0);

        BtSDKLog.log("表盘文件路径  " + filePath);
        // On refusal it retries once after 1.2 s and reports onFailure only if that retry also
        // returns false; a later startPush removes a pending retry, because both use the same
        // handler.
        if (!dfuAdapter.startOtaProcedure(config)) {
            BtSDKLog.log("------  操作失败");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!dfuAdapter.startOtaProcedure(config)) {
                        BtSDKLog.log("------  操作失败");
                        if (pushCallback != null) pushCallback.onFailure();
                    }
                }
            }, 1200);
        }
    }

    // Agreement operation action callback
    BaseDfuAdapter.DfuHelperCallback dfuCallback = new BaseDfuAdapter.DfuHelperCallback() {

        // Error prompt
        @Override
        public void onError(int arg, int detailArg) {
            super.onError(arg, detailArg);
            BtSDKLog.log("onError," + arg + "  " + detailArg);
            // Every adapter error is forwarded as a failure, with both codes logged.
            if (pushCallback != null) pushCallback.onFailure();
        }

        // Change status
        @Override
        public void onProcessStateChanged(int state, Throughput throughput) {
            super.onProcessStateChanged(state, throughput);
            BtSDKLog.log("onProcessStateChanged:" + state);


            // Only state 258 reports success to the caller; 514 and all other states are only
            // logged.
            if (state == 514) {
                BtSDKLog.log("------  开始表盘推送");
            } else if (state == 258) {

                if (pushCallback != null) pushCallback.onSuccess();

            }

        }

        // Callback progress
        @Override
        public void onProgressChanged(DfuProgressInfo progressInfo) {
            super.onProgressChanged(progressInfo);
            // The value read from progressInfo is passed to onProgress unscaled.
            if (pushCallback != null) pushCallback.onProgress((progressInfo.g));
        }

        // connection status
        @Override
        public void onStateChanged(int state) {
            super.onStateChanged(state);
            BtSDKLog.log("onStateChanged：" + state);
            // State 1024 makes the adapter ask the device for its OTA info; 2049 and 2050 are only
            // logged.
            if (state == 1024) {
                dfuAdapter.getOtaDeviceInfo();
            } else if (state == 2049) {
                BtSDKLog.log("------  断开连接");
            } else if (state == 2050) {
                BtSDKLog.log("------  断开连接");
            }
        }

        @Override
        public void onTargetInfoChanged(OtaDeviceInfo deviceInfo) {
            super.onTargetInfoChanged(deviceInfo);

        }
    };

}
