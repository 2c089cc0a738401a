/*
 * Sends a wallpaper image to the wristband as pixel data cut into 20-byte packets. startPush
 * decodes the image file, scales it to the band's screen size and converts it with DialWallUtils,
 * then counts 16-byte chunks, registers dataCallback and sends the packet count. When the band's
 * push-size reply allows it, packet 0 goes out, and each sendNextPacket call sends the next packet
 * and reports progress. The call after the last packet unregisters the callback and reports
 * success. The singleton keeps data, index and pushCallback between these calls.
 */
package lib.tjd.tjd_sdk_lib.manager.core.wristband;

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
import lib.tjd.tjd_sdk_lib.manager.core.BleConnManagerImpl;
import lib.tjd.tjd_sdk_lib.manager.core.BtManager;

class WallpaperPushManager {
    private BleConnManagerImpl connManager;
    private int packetSize;         //单个数据包大小
    private int totalPackets;       //数据包的个数
    private int packetIndex;
    private byte[] data;
    private boolean pushEnabled;
    private boolean pushing;

    private DialOrWallPushCallback pushCallback;
    private static WallpaperPushManager instance = new WallpaperPushManager();

    private WallpaperPushManager() {
        packetSize = 20;
        totalPackets = 0;
        packetIndex = 0;
        data = null;
        pushEnabled = false;
        pushing = false;
    }

    public static WallpaperPushManager getInstance() {
        return instance;
    }


    /**
     * Uses the connection service from BtManager rather than the connManager field; the cast
     * throws ClassCastException if it is not a BleConnManagerImpl.
     */
    private void releaseConnLock() {
        BleConnManagerImpl connManager = (BleConnManagerImpl) BtManager.getInstance().getBaseConnService();
        if (connManager != null) {
            connManager.writing = false;
        }
    }

    /**
     * Registered by startPush and unregistered after the last packet; only
     * WristbandWallpaperPushSizeResult is handled, and timeouts do nothing.
     */
    WristbandDataCallback dataCallback = new WristbandDataCallback() {


        @Override
        public void onTimeOut(WristbandTimeout wristbandTimeout) {

        }

        @Override
        public void onGetData(WristbandData wristbandData) {
            if (wristbandData instanceof WristbandWallpaperPushSizeResult) {
                //数据包数量回调
                boolean enable = ((WristbandWallpaperPushSizeResult) wristbandData).isEnablePush();
                if (enable) {
                    BtSDKLog.log("可以推送壁纸了:");
                    setPushing(true);
                    packetIndex = 0;
                    sendNextPacket();
                } else {
                    BtSDKLog.log("暂时不能推送壁纸");
                    // On refusal only onFailure and the writing-flag release happen; data, index
                    // and the registration are left as they are.
                    if (pushCallback != null) {
                        pushCallback.onFailure();
                    }
                    releaseConnLock();
                }
            }
        }
    };

    /**
     * 发送数据包
     */
    public void sendNextPacket() {
        if (data == null || data.length < 1) {
            BtSDKLog.log("没有调用开始");
            return;
        }
        BtSDKLog.log("开始下一包壁纸:" + packetIndex);
        //所有包已发送
        if (packetIndex >= totalPackets) {
            BtSDKLog.log("传输完成:");
            setPushing(false);
            BtManager.getInstance().unRegisterWristbandCallback(dataCallback);
            data = null;
            packetIndex = 0;
            if (pushCallback != null) {
                pushCallback.onSuccess();
            }
            releaseConnLock();
        } else {
            // Layout: two fixed header bytes, the low 16 bits of the index big-endian in bytes 2
            // and 3, then up to 16 data bytes; unused bytes stay 0.
            int packetSize = 20;
            byte[] curPacket = new byte[packetSize];
            curPacket[0] = (byte) 0xab;
            curPacket[1] = (byte) 0x2C;
            int curPacketIndex = packetIndex;
            curPacket[2] = (byte) ((curPacketIndex >> 8) & 0xFF);
            curPacket[3] = (byte) (curPacketIndex & 0xFF);
            // 计算当前包的实际数据大小
            int dataSize = 16;
            // With 40 bytes of data, packet 2 would end at 48 > 40, so dataSize = 40 - 32 = 8 and
            // bytes 12 to 19 stay 0.
            if (curPacketIndex * dataSize + dataSize > data.length) {
                dataSize = data.length - curPacketIndex * 16;
            }

            for (int i = 0; i < dataSize; i++) {
                curPacket[i + 4] = data[curPacketIndex * 16 + i];
            }
            BtManager.getInstance().getBaseConnService().sendByByte(curPacket);
            packetIndex++;

            if (pushCallback != null) {
                pushCallback.onProgress((packetIndex * 1.0f) / (totalPackets * 1.0f));
            }
        }
    }

    /**
     * 停止推送
     */
    public void stopPush() {
        // Resets packet state and the writing flag without calling pushCallback or unregistering
        // dataCallback.
        setPushing(false);
        data = null;
        packetIndex = 0;
        releaseConnLock();
    }

    public void release() {

    }

    public boolean isPushing() {
        return pushing;
    }

    public void setPushing(boolean pushing) {
        this.pushing = pushing;
    }

    public void startPush(WristbandDialWallpaperPushBean wallpaperPushBean, BleConnManagerImpl connManager, DialOrWallPushCallback pushCallback) {
        this.pushCallback = pushCallback;
        this.connManager = connManager;
        //首先构建壁纸文件
        data = buildWallpaperData(wallpaperPushBean);
        if (data == null) {
            BtSDKLog.log("壁纸文件为空，推送失败");
            if (pushCallback != null) {
                pushCallback.onFailure();
            }
            releaseConnLock();
            return;
        }
        // Ceiling division: 40 bytes give 40 / 16 = 2 remainder 8, so 3 packets and progress 1/3
        // after the first.
        totalPackets = data.length / 16;
        if (data.length % 16 != 0) {
            totalPackets += 1;
        }
        BtSDKLog.log("壁纸的文件大小:" + data.length + ",包数:" + totalPackets);
        // The callback is registered before the size command goes out; the boolean from
        // setWallpaperPushSize is only logged.
        BtManager.getInstance().registerWristbandCallback(dataCallback);
        boolean b = WristbandCommandManager.setWallpaperPushSize(totalPackets);
        BtSDKLog.log("壁纸推送大小的结果是:" + b);
    }

    /**
     * A null bean throws before the try. Inside it, any exception, such as a null screen parameter
     * object, is printed and gives null, which startPush turns into onFailure; an empty path or a
     * missing or empty file also gives null.
     */
    private byte[] buildWallpaperData(WristbandDialWallpaperPushBean wallpaperPushBean) {
        String filePath = wallpaperPushBean.getFilePath();
        try {
            if (TextUtils.isEmpty(filePath)) {
                return null;
            }
            File file = new File(filePath);
            if (!file.exists() || file.length() < 1) {
                return null;
            }
            Bitmap source = BitmapFactory.decodeFile(filePath);
            // 240 is used for each dimension the screen parameters leave at 0 or below, so width 0
            // with height 280 gives 240 by 280.
            int screenWidth = 240, screenHeight = 240;
            if (wallpaperPushBean.getWristbandScreenPara().getScreenWidth() > 0) {
                screenWidth = wallpaperPushBean.getWristbandScreenPara().getScreenWidth();
            }
            if (wallpaperPushBean.getWristbandScreenPara().getScreenHeight() > 0) {
                screenHeight = wallpaperPushBean.getWristbandScreenPara().getScreenHeight();
            }
            //缩放到屏幕尺寸
            Bitmap bitmap = DialWallUtils.resizeBitmap(source, screenWidth, screenHeight);
            //转成RGB565数据
            return DialWallUtils.bitmap2RGB565(bitmap, screenWidth, screenHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
