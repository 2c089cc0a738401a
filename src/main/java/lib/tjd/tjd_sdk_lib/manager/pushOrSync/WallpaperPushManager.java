/*
 * Streams a wallpaper image to the wristband as fixed 20-byte packets. startPush turns the image
 * file into a byte array and works out the packet count. It then registers dataCallback and sends
 * the size command. When the wristband answers with a push-size result that allows the push,
 * dataCallback rewinds packetIndex and calls next() for the first packet. Each later call to
 * next() sends the following packet. The call after the last packet unregisters the listener and
 * reports success. The singleton's fileData, packetIndex and packetCount carry the transfer state
 * between these calls.
 */
package lib.tjd.tjd_sdk_lib.manager.pushOrSync;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;

import lib.tjd.tjd_data_lib.data.wristband.WristbandData;
import lib.tjd.tjd_data_lib.data.wristband.dialOrWallpaper.WristbandWallpaperPushSizeResult;
import lib.tjd.tjd_data_lib.data.wristband.timeout.WristbandTimeout;
import lib.tjd.tjd_sdk_lib.callback.DialOrWallPushCallback;
import lib.tjd.tjd_sdk_lib.callback.WristbandDataCallback;
import lib.tjd.tjd_sdk_lib.dialOrWall.DialWallUtils;
import lib.tjd.tjd_sdk_lib.dialOrWall.WristbandDialWallpaperPushBean;
import lib.tjd.tjd_sdk_lib.log.BtSDKLog;
import lib.tjd.tjd_sdk_lib.manager.core.BaseConnService;
import lib.tjd.tjd_sdk_lib.manager.core.BtManager;
import lib.tjd.tjd_sdk_lib.manager.core.wristband.WristbandCommandManager;

public class WallpaperPushManager {

    private static WallpaperPushManager instance;

    private WallpaperPushManager() {
    }

    public static WallpaperPushManager getInstance() {
        return instance;
    }

    static {
        instance = new WallpaperPushManager();
    }

    /**
     * Listener supplied by startPush. It receives progress after every packet, success at
     * completion, and failure when the file cannot be loaded or the wristband refuses the push.
     */
    private DialOrWallPushCallback callback;

    private int packetSize = 20;

    /**
     * packetCount is ceil(fileData.length / 16), set in startPush. packetIndex is the next packet
     * to send and is reset to 0 when the push is accepted, completed or stopped.
     */
    private int packetCount = 0;
    private int packetIndex = 0;
    private byte[] fileData = null;

    public boolean isPushDialing() {
        return pushDialing;
    }

    private boolean pending = false;
    private boolean pushDialing = false;

    /**
     * Sends exactly one packet per call, or finishes the transfer once every packet has gone out.
     * It does nothing unless startPush has loaded data.
     */
    public void next() {
        byte[] data = fileData;
        if (data == null || data.length < 1) {
            BtSDKLog.log("没有调用开始");
            return;
        }

        int index = packetIndex;
        BtSDKLog.log("开始下一包壁纸:" + index);

        // This is reached on the call after the final packet. The listener is unregistered and
        // fileData is dropped before onSuccess, so a later next() only logs and returns.
        if (index >= packetCount) {
            BtSDKLog.log("传输完成:");
            setPushDialing(false);
            BtManager.getInstance().unRegisterWristbandCallback(dataCallback);
            fileData = null;
            packetIndex = 0;
            if (callback != null) {
                callback.onSuccess();
            }
            clearState();
            return;
        }
        int desIndex = 0;
        // Frame layout is header 0xab, command 0x2C, a two-byte big-endian packet index, then up
        // to 16 payload bytes. Only the low 16 bits of the index fit, so index 300 becomes 0x01,
        // 0x2C.
        byte[] datas = new byte[20];
        //协议
        datas[0] = (byte) 0xab;
        //命令
        datas[1] = (byte) 0x2C;
        //包序号，高字节，也就是二进制的高八位;
        datas[2] = (byte) ((index >> 8) & 0xff);
        //包序号，低字节，也就是二进制的低八位;
        datas[3] = (byte) ((index) & 0xff);

        //需要填充的数据长度
        int dataLen = 16;
        //数据大小不能超过@fileData
        int start = index * 16;
        // For a 100-byte file the last packet has index 6, start 96 and dataLen 4. Bytes 8..19 of
        // the new array keep their default zeros as padding.
        if (start + 16 > fileData.length) {
            dataLen = fileData.length - start;
        }

        // 理解:文件的数据索引start+填充到数组的索引， 就是数据填充了
        for (int i = 0; i < dataLen; i++) {
            datas[desIndex + 4 + i] = fileData[i + start];
        }
        BaseConnService baseConnService = BtManager.getInstance().getBaseConnService();
        baseConnService.sendByByte(datas);

        // Progress counts packets already sent. With 7 packets, the first call reports 1/7 ≈ 0.143
        // and the seventh reports 1.0.
        packetIndex++;
        if (callback != null) {
            callback.onProgress(packetIndex / (packetCount * 1.0f));
        }
    }

    /**
     * Waits for the wristband's reply to the size command and ignores every other data type. Only
     * an enabling reply starts the packet stream. A refusal only reports failure, and the listener
     * stays registered.
     */
    WristbandDataCallback dataCallback = new WristbandDataCallback() {
        @Override
        public void onGetData(WristbandData wristbandData) {
            if (wristbandData instanceof WristbandWallpaperPushSizeResult) {
                WristbandWallpaperPushSizeResult wristbandWallpaperPushSizeResult = (WristbandWallpaperPushSizeResult) wristbandData;

                if (wristbandWallpaperPushSizeResult.isEnablePush()) {
                    BtSDKLog.log("可以推送壁纸了:");
                    setPushDialing(true);
                    packetIndex = 0;
                    next();
                } else {
                    BtSDKLog.log("暂时不能推送壁纸");
                    if (callback != null) {
                        callback.onFailure();
                    }
                }

            }

        }

        @Override
        public void onTimeOut(WristbandTimeout wristbandTimeout) {

        }
    };

    public void setPushDialing(boolean pushDialing) {
        this.pushDialing = pushDialing;
    }

    /**
     * Order matters here. fileData and packetCount must be ready before the size command goes out,
     * because the reply can trigger next() at once.
     */
    public void startPush(WristbandDialWallpaperPushBean dialPushBean, DialOrWallPushCallback callback) {
        this.callback = callback;
        this.fileData = loadWallpaperData(dialPushBean);
        if (this.fileData == null) {
            BtSDKLog.log("壁纸文件为空，推送失败");
            if (callback != null) {
                callback.onFailure();
            }
            clearState();
            return;
        }
        // Rounds up so a partial tail still gets a packet. For example, 100 bytes gives 100/16 =
        // 6, remainder 4, so 7 packets.
        this.packetCount = this.fileData.length / 16;
        int remainder = this.fileData.length % 16;
        if (remainder != 0)
            this.packetCount++;

        BtSDKLog.log("壁纸的文件大小:" + this.fileData.length + ",包数:" + this.packetCount);
        // 开始这个壁纸推送
        BtManager.getInstance().registerWristbandCallback(dataCallback);
        BtSDKLog.log("壁纸推送大小的结果是:" + WristbandCommandManager.setWallpaperPushSize(this.packetCount));
    }


    /**
     * Returns null for an empty path, a missing or zero-length file, or any exception while
     * decoding. Otherwise the bitmap is scaled to the screen size and converted by
     * DialWallUtils.bitmap2RGB565.
     */
    private byte[] loadWallpaperData(WristbandDialWallpaperPushBean dialBean) {
        String filePath = dialBean.getFilePath();
        try {
            // 文件不存在,数据为空
            if (TextUtils.isEmpty(filePath)) {
                return null;
            }
            File file = new File(filePath);
            if (!file.exists() || file.length() < 1) {
                return null;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            // 240×240 is used for any screen dimension that is zero or negative. Each dimension is
            // overridden on its own.
            int width = 240;
            int height = 240;
            if (dialBean.getWristbandScreenPara().getScreenWidth() > 0) {
                width = dialBean.getWristbandScreenPara().getScreenWidth();
            }
            if (dialBean.getWristbandScreenPara().getScreenHeight() > 0) {
                height = dialBean.getWristbandScreenPara().getScreenHeight();
            }
            Bitmap bitmap1 = DialWallUtils.resizeBitmap(bitmap, width, height);
            byte[] bytes = DialWallUtils.bitmap2RGB565(bitmap1, width, height);
            return bytes;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void clearState() {

    }

    public void resetAndClear() {

    }

    /**
     * Aborts the transfer without notifying the callback. A reply or next() that arrives
     * afterwards finds no data and only logs.
     */
    public void stopPush() {
        setPushDialing(false);
        BtManager.getInstance().unRegisterWristbandCallback(dataCallback);
        fileData = null;
        packetIndex = 0;
        clearState();
    }
}
