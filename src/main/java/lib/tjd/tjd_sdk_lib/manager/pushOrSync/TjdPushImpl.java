/*
 * DialPushService implementation that sends a dial file in 16-byte chunks. startPush reads the
 * file, registers dataCallback and sends the chunk count with setDialPushSize. Sending starts only
 * when dataCallback receives a WristbandDialPushSizeResult that allows the push. next() then sends
 * one 20-byte packet per call and reports progress; the call after the last chunk unregisters the
 * callback, clears the data and reports onSuccess. The pushing flag is kept in the
 * WristbandDialPushHelper singleton, not in this object.
 */
package lib.tjd.tjd_sdk_lib.manager.pushOrSync;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import lib.tjd.tjd_data_lib.data.wristband.WristbandData;
import lib.tjd.tjd_data_lib.data.wristband.dialOrWallpaper.WristbandDialPushSizeResult;
import lib.tjd.tjd_data_lib.data.wristband.timeout.WristbandTimeout;
import lib.tjd.tjd_sdk_lib.callback.WristbandDataCallback;
import lib.tjd.tjd_sdk_lib.callback.WristbandDialOrWallPushCallback;
import lib.tjd.tjd_sdk_lib.manager.core.BtManager;
import lib.tjd.tjd_sdk_lib.manager.core.wristband.WristbandCommandManager;
import lib.tjd.tjd_sdk_lib.manager.pushOrSync.dialOrWall.DialPushService;
import lib.tjd.tjd_utils_lib.log.BtLogManager;

public class TjdPushImpl extends DialPushService {


    // 总包数
    private int totalPackets = 0;
    private int packIndex = 0;// 当前发了第几包
    /**
     * The whole file is held in memory; null means no push is loaded or the last one has finished.
     */
    private byte[] fileData = null;

    private WristbandDialOrWallPushCallback pushCallback = null;

    @Override
    public void startPush(String filePath, String macAddress, WristbandDialOrWallPushCallback callback) {

        // Stored first so a failed read still reports to this caller.
        this.pushCallback = callback;

        // 读取数据
        this.fileData = readFileBytes(filePath);

        if (this.fileData == null) {
            BtLogManager.log("表盘文件为空，推送失败");
            if (callback != null) callback.onFailure();
            reset();
            return;
        }

        this.totalPackets = fileData.length / 16;
        if (fileData.length % 16 != 0) {
            this.totalPackets++;
        }

        BtLogManager.log("表盘的文件大小:" + fileData.length + ",包数:" + totalPackets);
        // Registered before the size command so the device's answer is caught.
        BtManager.getInstance().registerWristbandCallback(dataCallback);
        BtLogManager.log("表盘推送大小的结果是:" + WristbandCommandManager.setDialPushSize(totalPackets));
    }

    @Override
    public void next() {
        // Ignores calls made before a file is loaded or after completion or stopPush.
        if (this.fileData == null || this.fileData.length < 1) {
            BtLogManager.log("没有调用开始");
            return;
        }
        int index = packIndex;
        BtLogManager.log("开始下一包表盘:" + index);
        // The call after the last chunk clears the state and reports success instead of sending.
        if (index >= this.totalPackets) {
            BtLogManager.log("传输完成:");
            WristbandDialPushHelper.getInstance().setPushing(false);
            BtManager.getInstance().unRegisterWristbandCallback(dataCallback);
            this.fileData = null;
            this.packIndex = 0;
            if (this.pushCallback != null) this.pushCallback.onSuccess();
            reset();
            return;
        }
        // Header bytes 0–1 are fixed and bytes 2–3 hold the chunk index big-endian; index 513
        // gives bytes 2 and 1.
        byte[] sendData = new byte[20];
        sendData[0] = -85;
        sendData[1] = 41;
        sendData[2] = (byte) ((index >> 8) & 255);
        sendData[3] = (byte) (index & 255);
        // Example: for a 33-byte file, chunk 2 starts at s = 32, length 48 > 33 gives j = 1, so
        // only packet byte 4 carries data.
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

        this.packIndex++;
        // Example: after chunk 0 of 3 the progress is 1 / 3.0 ≈ 0.33.
        if (this.pushCallback != null) this.pushCallback.onProgress((this.packIndex / (this.totalPackets * 1.0f)));

    }

    /**
     * Clears data, unregisters the data callback and clears the pushing flag, so later next() calls return at the guard.
     */
    public void stopPush() {
        WristbandDialPushHelper.getInstance().setPushing(false);
        BtManager.getInstance().unRegisterWristbandCallback(dataCallback);
        this.fileData = null;
        this.packIndex = 0;
    }

    /**
     * Returns null for an empty path, a missing or empty file, or an IOException; otherwise it
     * fills an array sized by available() with one read.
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
     * 手环确认推送大小后开始发送第一包
     */
    WristbandDataCallback dataCallback = new WristbandDataCallback() {
        // Only size results are handled. Acceptance resets packIndex and sends chunk 0; refusal
        // clears the shared flag and calls onFailure.
        @Override
        public void onGetData(WristbandData data) {
            if (data instanceof WristbandDialPushSizeResult) {
                if (((WristbandDialPushSizeResult) data).isEnablePush()) {
                    BtLogManager.log("可以推送表盘了:");
                    WristbandDialPushHelper.getInstance().setPushing(true);
                    packIndex = 0;
                    next();
                } else {// 不可以推送就中断下面的所有工作
                    BtLogManager.log("暂时不能推送表盘");
                    WristbandDialPushHelper.getInstance().setPushing(false);

                    if (pushCallback != null) pushCallback.onFailure();
                }
            }
        }

        // Timeouts are not acted on here.
        @Override
        public void onTimeOut(WristbandTimeout timeout) {

        }
    };
}
