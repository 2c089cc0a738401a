/*
 * Pushes a watch-face file to the wristband by one of two routes, chosen from the platform value
 * in the bean's WristbandInfo. One route passes the file path and address to the realsil
 * GattDfuAdapter and follows dfuCallback for progress, errors and success. The other reads the
 * whole file and sends it in 20-byte packets: startPush registers dataCallback and sends the
 * packet count, the band's push-size reply starts packet 0, and each sendNextPacket call sends the
 * next packet until the call after the last one reports success. Both routes share the singleton's
 * pushCallback and pushing flag, and their success and error paths clear the connection's writing
 * flag.
 */
package lib.tjd.tjd_sdk_lib.manager.core.wristband;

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
import lib.tjd.tjd_sdk_lib.manager.core.BleConnManagerImpl;
import lib.tjd.tjd_sdk_lib.manager.core.BtManager;

class DialPushManager {

    private int totalPackets;       //数据包的个数
    private int packetIndex;
    private byte[] data;
    private boolean pushEnabled;
    private boolean pushing;

    private DialOrWallPushCallback pushCallback;
    private static DialPushManager instance = new DialPushManager();
    /**
     * new Handler() binds to the Looper of the thread that first loads this class, because the
     * instance is built in a static initializer; that thread needs a Looper or construction
     * throws, and the retry in startOta runs on it.
     */
    private Handler handler = new Handler();
    /**
     * Set only when startPush takes the DFU route; dfuCallback and startOta read it, so they rely
     * on that route having been taken.
     */
    private GattDfuAdapter dfuAdapter;

    private DialPushManager() {
        totalPackets = 0;
        packetIndex = 0;
        data = null;
        pushEnabled = false;
        pushing = false;
    }

    public static DialPushManager getInstance() {
        return instance;
    }


    /**
     * Looks the connection service up through BtManager on each call; the cast throws
     * ClassCastException if it is not a BleConnManagerImpl.
     */
    private void releaseConnLock() {
        BleConnManagerImpl connManager = (BleConnManagerImpl) BtManager.getInstance().baseConnService;
        if (connManager != null) {
            connManager.writing = false;
        }
    }

    /**
     * Used only by the packet route: registered just before the size command and unregistered when
     * the last packet is done; other WristbandData types are ignored and timeouts do nothing.
     */
    WristbandDataCallback dataCallback = new WristbandDataCallback() {
        @Override
        public void onTimeOut(WristbandTimeout wristbandTimeout) {

        }

        @Override
        public void onGetData(WristbandData wristbandData) {
            // On refusal, pushing is reset, the connection lock is released and onFailure is
            // called. dataCallback stays registered.
            if (wristbandData instanceof WristbandDialPushSizeResult) {
                boolean enable = ((WristbandDialPushSizeResult) wristbandData).isEnablePush();
                if (enable) {
                    BtSDKLog.log("可以推送表盘了:");
                    setPushing(true);
                    packetIndex = 0;
                    sendNextPacket();
                } else {
                    BtSDKLog.log("暂时不能推送表盘");
                    setPushing(false);
                    releaseConnLock();
                    if (pushCallback != null) {
                        pushCallback.onFailure();
                    }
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
        BtSDKLog.log("开始下一包表盘:" + packetIndex);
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
            // Same layout as the other push managers but a different second header byte: bytes 2
            // and 3 carry the low 16 bits of the index big-endian, bytes 4 to 19 carry up to 16
            // data bytes, and unused bytes stay 0.
            int packetSize = 20;
            byte[] curPacket = new byte[packetSize];
            curPacket[0] = (byte) 0xab;
            curPacket[1] = (byte) 0x29;
            int curPacketIndex = packetIndex;
            curPacket[2] = (byte) ((curPacketIndex >> 8) & 0xFF);
            curPacket[3] = (byte) (curPacketIndex & 0xFF);
            // 计算当前包的实际数据大小
            int dataSize = 16;
            // For a 100-byte file, packet 6 would end at 112 > 100, so dataSize = 100 - 96 = 4 and
            // only bytes 4 to 7 are filled.
            if (curPacketIndex * dataSize + dataSize > data.length) {
                dataSize = data.length - curPacketIndex * 16;
            }

            for (int i = 0; i < dataSize; i++) {
                curPacket[i + 4] = data[curPacketIndex * 16 + i];
            }
            BtManager.getInstance().getBaseConnService().sendByByte(curPacket);
            // The index advances right after the send, so progress counts packets already sent,
            // e.g. 1 / 7 after the first of seven.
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
        // Resets the packet state and the writing flag without calling pushCallback; dataCallback
        // registration and dfuAdapter are left untouched.
        setPushing(false);
        data = null;
        packetIndex = 0;
        releaseConnLock();
    }

    public boolean isPushing() {
        return pushing;
    }

    public void setPushing(boolean pushing) {
        this.pushing = pushing;
    }

    /**
     * A null dialWallpaperPushBean throws here. A missing WristbandInfo or platform calls
     * onFailure and releases the connection lock.
     */
    public void startPush(WristbandDialWallpaperPushBean dialWallpaperPushBean, DialOrWallPushCallback pushCallback) {
        this.pushCallback = pushCallback;
        WristbandInfo wristbandInfo = dialWallpaperPushBean.getWristbandInfo();
        if (wristbandInfo == null || wristbandInfo.getWristbandPlatformEnum() == null) {
            if (pushCallback != null) {
                pushCallback.onFailure();
            }
            releaseConnLock();
            return;
        }
        WristbandPlatformEnum wristbandPlatformEnum = wristbandInfo.getWristbandPlatformEnum();
        // One platform value selects the DFU route; every other value, including ones added later
        // to the enum, takes the packet route.
        if (wristbandPlatformEnum == WristbandPlatformEnum.Realtek) {//瑞昱的流程
            // The adapter is created with the SDK context from BtSDK and initialized with
            // dfuCallback before startOta, so the callback is attached before the procedure is
            // asked to start.
            dfuAdapter = GattDfuAdapter.getInstance(BtSDK.getContext());
            dfuAdapter.initialize(dfuCallback);
            startOta(dialWallpaperPushBean.getFilePath(), dialWallpaperPushBean.getMacAddress());
        } else {
            //首先构建表盘文件
            data = readFileBytes(dialWallpaperPushBean.getFilePath());
            if (data == null) {
                BtSDKLog.log("表盘文件为空，推送失败");
                if (pushCallback != null) {
                    pushCallback.onFailure();
                }
                releaseConnLock();
                return;
            }
            // Ceiling division: 100 bytes give 100 / 16 = 6 remainder 4, so 7 packets; data is
            // non-empty here, so the progress divisor is at least 1.
            totalPackets = data.length / 16;
            if (data.length % 16 != 0) {
                totalPackets += 1;
            }
            BtSDKLog.log("表盘的文件大小:" + data.length + ",包数:" + totalPackets);
            // The callback goes in before the size command so it is ready for the reply; the
            // boolean from setDialPushSize is only logged.
            BtManager.getInstance().registerWristbandCallback(dataCallback);
            boolean b = WristbandCommandManager.setDialPushSize(totalPackets);
            BtSDKLog.log("表盘推送大小的结果是:" + b);
        }
    }

    /**
     * Sizes the buffer from available() and fills it with a single read; an IOException is printed
     * and turns into null.
     */
    private byte[] readFileBytes(String filePath) {
        try {
            if (TextUtils.isEmpty(filePath)) {
                return null;
            }
            // 使用FileInputStream读取文件
            File file = new File(filePath);
            if (!file.exists() || file.length() < 1) {
                return null;
            }
            InputStream inputStream = new FileInputStream(file);

            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);

            // 关闭输入流
            inputStream.close();

            // 返回文件内容的字节数组
            return buffer;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Every override calls super first. States 2049 and 2050 are only logged, and state 1024 asks
     * the adapter for the device info, which arrives in onTargetInfoChanged and is not used
     * further.
     */
    BaseDfuAdapter.DfuHelperCallback dfuCallback = new BaseDfuAdapter.DfuHelperCallback() {
        @Override
        public void onStateChanged(int state) {
            super.onStateChanged(state);
            BtSDKLog.log("onStateChanged：" + state);
            switch (state) {
                case 2049:
                case 2050:
                    BtSDKLog.log("------  断开连接");
                    break;
                case 1024:
                    dfuAdapter.getOtaDeviceInfo();
                    break;
            }
        }

        @Override
        public void onTargetInfoChanged(OtaDeviceInfo otaDeviceInfo) {
            super.onTargetInfoChanged(otaDeviceInfo);
        }

        @Override
        public void onProgressChanged(DfuProgressInfo dfuProgressInfo) {
            super.onProgressChanged(dfuProgressInfo);
            if (pushCallback != null) {
                // Passes dfuProgressInfo.g to onProgress unchanged.
                pushCallback.onProgress(dfuProgressInfo.g);
            }
        }

        @Override
        public void onError(int code, int subCode) {
            // Any code and subCode take the same path: pushing and the writing flag are cleared
            // before onFailure.
            super.onError(code, subCode);
            BtSDKLog.log("onError," + code + "  " + subCode);
            setPushing(false);
            releaseConnLock();
            if (pushCallback != null) {
                pushCallback.onFailure();
            }
        }

        @Override
        public void onProcessStateChanged(int state, Throughput throughput) {
            super.onProcessStateChanged(state, throughput);
            BtSDKLog.log("onProcessStateChanged:" + state);
            // 258 reports success and 514 is only logged. Success here clears pushing and
            // releases the connection lock.
            switch (state) {
                case 514:
                    BtSDKLog.log("------  开始表盘推送");

                    break;
                case 258:
                    setPushing(false);
                    releaseConnLock();
                    if (pushCallback != null) {
                        pushCallback.onSuccess();
                    }
                    break;
            }
        }
    };


    private void startOta(String filePath, String macAddress) {
        BtSDKLog.log("开始推送 瑞昱的表盘");
        // 文件升级
        DfuConfig dfuConfig = new DfuConfig();
        dfuConfig.setAddress(macAddress);
        dfuConfig.setFilePath(filePath);
        dfuConfig.setOtaWorkMode(16);
        dfuConfig.setProtocolType(0);
        BtSDKLog.log("表盘文件路径  " + filePath);
        // If the procedure does not start, it is retried once after 1200 ms on handler's thread; a
        // second refusal only calls onFailure, with no further retry.
        if (!dfuAdapter.startOtaProcedure(dfuConfig)) {
            BtSDKLog.log("------  操作失败");
            //失败后延迟重试一次
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!dfuAdapter.startOtaProcedure(dfuConfig)) {
                        BtSDKLog.log("------  操作失败");
                        if (pushCallback != null) {
                            pushCallback.onFailure();
                        }
                    }
                }
            }, 1200);

        }
    }


    public void release() {

    }
}
