/*
 * Routes Bluetooth notifications from a wristband or a watch to registered listeners, and reports
 * command timeouts to them. handleReceiveData first lets an optional BaseDataHandService claim the
 * bytes. If it declines, wristband bytes go to a lazily created WristbandDataHandImpl. Watch text
 * is first reassembled by joinWatchPackets and then parsed by a WatchDataHandImpl. Parsed results
 * fan out through notifyWristbandData or notifyWatchData to the two listener sets. The packet
 * buffer keeps state between calls and has no locking, so the fragments of one watch message must
 * arrive in order on one thread.
 */
package lib.tjd.tjd_sdk_lib.manager.core;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import lib.tjd.tjd_data_lib.ble.wristband.WristbandCommandContainer;
import lib.tjd.tjd_data_lib.data.BtData;
import lib.tjd.tjd_data_lib.data.watch.WatchData;
import lib.tjd.tjd_data_lib.data.wristband.WristbandData;
import lib.tjd.tjd_data_lib.data.wristband.measure.WristbandMeasureHistory;
import lib.tjd.tjd_data_lib.data.wristband.timeout.WristbandTimeout;
import lib.tjd.tjd_data_lib.dataProcessor.wristband.WristbandMeasureHistoryParser;
import lib.tjd.tjd_data_lib.dataProcessor.wristband.WristbandTimeoutDataParserUtils;
import lib.tjd.tjd_data_lib.enums.wristband.WristbandCommandEnum;
import lib.tjd.tjd_data_lib.uuid.BtServiceCharacteristicUUID;
import lib.tjd.tjd_sdk_lib.callback.WatchDataCallback;
import lib.tjd.tjd_sdk_lib.callback.WristbandDataCallback;
import lib.tjd.tjd_sdk_lib.enums.DeviceType;
import lib.tjd.tjd_sdk_lib.manager.core.wristband.BaseDataHandService;
import lib.tjd.tjd_sdk_lib.manager.core.wristband.WatchDataHandImpl;
import lib.tjd.tjd_sdk_lib.manager.core.wristband.WristbandDataHandImpl;
import lib.tjd.tjd_sdk_lib.manager.core.wristband.WristbandTimeOutHandUtils;
import lib.tjd.tjd_utils_lib.log.BtLogManager;
import lib.tjd.tjd_utils_lib.utils.BtUtil;

class DataDispatcher {
    /**
     * Holds watch text fragments between calls until a fragment ending in "#" completes a message.
     * It is cleared on each new "$" start, after a successful join, or when a fragment repeats.
     */
    private List<String> receivedPackets;
    /**
     * Optional override parser; while it is null, every packet takes the built-in parsing path.
     */
    private BaseDataHandService dataHandService;

    private WristbandDataHandImpl wristbandDataHand;
    private WatchDataHandImpl watchDataHand;

    /**
     * Sets, so a listener added twice is still called only once per result.
     */
    private HashSet<WristbandDataCallback> wristbandCallbacks;
    private HashSet<WatchDataCallback> watchCallbacks;


    public DataDispatcher() {
        this.receivedPackets = new ArrayList<>();
        this.wristbandCallbacks = new HashSet<>();
        this.watchCallbacks = new HashSet<>();
    }

    /**
     * Null is ignored, and adding a listener that is already present changes nothing; the remove
     * and watch variants below follow the same rule.
     */
    protected void addWristbandCallback(WristbandDataCallback callback) {
        if (callback != null && !wristbandCallbacks.contains(callback)) {
            this.wristbandCallbacks.add(callback);
        }
    }

    protected void removeWristbandCallback(WristbandDataCallback callback) {
        if (callback != null && wristbandCallbacks.contains(callback)) {
            this.wristbandCallbacks.remove(callback);
        }
    }

    protected void addWatchCallback(WatchDataCallback callback) {
        if (callback != null && !watchCallbacks.contains(callback)) {
            this.watchCallbacks.add(callback);
        }
    }

    protected void removeWatchCallback(WatchDataCallback callback) {
        if (callback != null && watchCallbacks.contains(callback)) {
            this.watchCallbacks.remove(callback);
        }
    }

    public void setDataHandService(BaseDataHandService dataHandService) {
        this.dataHandService = dataHandService;
    }

    /**
     * For either device, the override service sees the bytes first. If its onReceiveData returns
     * true, the result of onHandReceiveData goes to wristband or watch listeners according to its
     * runtime type, and a result of neither type, null included, reaches nobody. A deviceType that
     * is neither WRISTBAND nor WATCH does nothing.
     */
    public void handleReceiveData(DeviceType deviceType, BtServiceCharacteristicUUID uuidEnum, byte[] receiveBytes) {

        if (deviceType == DeviceType.WRISTBAND) {
            // 手环的数据，由手环自己解析

            if (dataHandService != null && dataHandService.onReceiveData(deviceType, uuidEnum, receiveBytes)) {
                // 1. 有其他数据解析器
                BtLogManager.log("有其他数据解析器!!!" + dataHandService);
                BtData btData = dataHandService.onHandReceiveData(uuidEnum, receiveBytes);
                if (btData instanceof WristbandData) {
                    notifyWristbandData((WristbandData) btData);
                } else if (btData instanceof WatchData) {
                    notifyWatchData((WatchData) btData);
                }
            } else {
                // 2. 没有其他数据解析器，正常解析
                handleWristbandBytes(receiveBytes, uuidEnum);
            }

        } else if (deviceType == DeviceType.WATCH) {
            BtLogManager.log("手表数据，需要拼接数据");
            // Returns null until a full "$...#" message is assembled, so most fragments stop here.
            String watchReceiveStr = joinWatchPackets(receiveBytes);
            if (!TextUtils.isEmpty(watchReceiveStr)) {

                // The override sees the joined message re-encoded with the platform default
                // charset, not the raw fragment bytes.
                byte[] watchReceiveBytes = watchReceiveStr.getBytes();
                if (dataHandService != null && dataHandService.onReceiveData(deviceType, uuidEnum, watchReceiveBytes)) {
                    // 1. 有其他数据解析器
                    BtData btData = dataHandService.onHandReceiveData(uuidEnum, watchReceiveBytes);
                    if (btData instanceof WristbandData) {
                        notifyWristbandData((WristbandData) btData);
                    } else if (btData instanceof WatchData) {
                        notifyWatchData((WatchData) btData);
                    }
                } else {
                    // 2. 没有其他数据解析器，正常解析
                    handleWatchString(watchReceiveStr);
                }

            }
        }
    }

    /**
     * Both branches parse with the same handler and differ only in bookkeeping. A packet whose hex
     * starts with either fixed prefix arms WristbandMeasureHistoryParser's incomplete-data
     * callback, and its parsed result is not passed to listeners in this method. Every other
     * packet is recorded in the timeout trace before listeners are called.
     */
    private void handleWristbandBytes(byte[] receiveBytes, BtServiceCharacteristicUUID uuidEnum) {
        if (wristbandDataHand == null) {
            this.wristbandDataHand = new WristbandDataHandImpl();
        }

        BtLogManager.logBle("handWristbandData = " + BtUtil.byte2HexStr(receiveBytes));

        // The cast requires the current connection service to be a BleConnManagerImpl; any other
        // type throws ClassCastException.
        BleConnManagerImpl connService = ((BleConnManagerImpl) BtManager.getInstance().getBaseConnService());

        WristbandData wristbandData;
        if (BtUtil.byte2HexStr(receiveBytes).startsWith("5A0F1102")
                || BtUtil.byte2HexStr(receiveBytes).startsWith("5A0E11")) {

            WristbandMeasureHistoryParser parser = WristbandMeasureHistoryParser.getInstance();
            // The callback is set on the shared parser for each matching packet. On incomplete
            // data, it forces packet-loss handling on the timeout helper and then tags the partial
            // history as SYNC_MEASURE_DATA, so listeners receive it as an ordinary sync result.
            parser.setOnMaybeNotFullDataCallback(new WristbandMeasureHistoryParser.OnMaybeNotFullDataCallback() {
                @Override
                public void onGetNotFullData(WristbandMeasureHistory data) {
                    //此种情况为数据不完整丢失数据的超时，需要通知上层超时
                    BtLogManager.logBle("超时丢包数据:" + data.toString());

                    WristbandTimeOutHandUtils.getInstance(connService).forceHandPackLoss();

                    data.setWristbandCommandEnum(WristbandCommandEnum.SYNC_MEASURE_DATA);
                    notifyWristbandData(data);
                }
            });

            wristbandData = wristbandDataHand.onHandReceiveData(receiveBytes);

        } else {
            wristbandData = wristbandDataHand.onHandReceiveData(receiveBytes);

            // 需要记录当前的指令
            WristbandTimeOutHandUtils.getInstance(connService).recordReceiveTrace(uuidEnum, receiveBytes);

            notifyWristbandData(wristbandData);

        }
    }


    /**
     * Used by the built-in wristband path, the override path and the watch path, because
     * handleWatchString also yields WristbandData. A listener that adds or removes a listener
     * while this loop runs makes the HashSet iterator throw ConcurrentModificationException.
     */
    protected void notifyWristbandData(WristbandData wristbandData) {
        BtLogManager.logBle("回调数据：" + wristbandData);
        if (wristbandCallbacks != null) {
            for (WristbandDataCallback callback : wristbandCallbacks) {
                callback.onGetData(wristbandData);
            }
        }
    }


    /**
     * Watch messages are parsed into WristbandData and so reach the wristband listeners; watch
     * listeners hear only from the override service.
     */
    protected void handleWatchString(String watchReceiveStr) {
        if (watchDataHand == null) {
            this.watchDataHand = new WatchDataHandImpl();
        }
        WristbandData wristbandData = watchDataHand.onHandReceiveData(watchReceiveStr);
        notifyWristbandData(wristbandData);
    }

    private void notifyWatchData(WatchData watchData) {
        if (watchCallbacks != null) {
            for (WatchDataCallback callback : watchCallbacks) {
                callback.onGetData(watchData);
            }
        }
    }

    /**
     * The command number comes from the byte at index 2, so timeOutBytes needs at least three
     * bytes or an ArrayIndexOutOfBoundsException is thrown. For a wristband, the number is looked
     * up in WristbandCommandContainer, and WristbandTimeoutDataParserUtils builds the extra
     * payload before each listener's onTimeOut runs.
     */
    public void handleTimeOut(DeviceType deviceType, byte[] timeOutBytes) {
        if (deviceType == DeviceType.WRISTBAND) {

            int commandInt = BtUtil.byte2IntLR(timeOutBytes[2]);
            WristbandCommandEnum wristbandCommandEnum = WristbandCommandContainer.getInstance().get(commandInt);
            WristbandTimeout data = new WristbandTimeout();

            Object extra = WristbandTimeoutDataParserUtils.codeTimeoutExtra(wristbandCommandEnum, timeOutBytes);

            data.setWristbandCommandEnum(wristbandCommandEnum);
            data.setExtra(extra);

            if (wristbandCallbacks != null) {
                for (WristbandDataCallback callback : wristbandCallbacks) {
                    callback.onTimeOut(data);
                }
            }

        } else if (deviceType == DeviceType.WATCH) {
            int commandInt = BtUtil.byte2IntLR(timeOutBytes[2]);
            BtLogManager.log("手表数据超时");
            // 手表超时不通知回调

        }
    }


    /**
     * Reassembles watch messages framed by "$" and "#". A fragment carrying both marks is returned
     * at once. A "$" fragment restarts the buffer, middle fragments are appended, and a "#"
     * fragment is appended and the buffer joined if it starts with "$". Example: "$AB", then "CD",
     * then "EF#" buffers ["$AB","CD","EF#"], returns "$ABCDEF#" and empties the buffer.
     */
    private String joinWatchPackets(byte[] receiveBytes) {

        String currentString = new String(receiveBytes);
        if (currentString.startsWith("$")) {
            receivedPackets.clear();
            if (currentString.endsWith("#")) {
                BtLogManager.log("这里是一包完整的数据:" + currentString);
                return currentString;
            }
            receivedPackets.add(currentString);
        } else if (currentString.endsWith("#")) {
            receivedPackets.add(currentString);
            // A lone "#" fragment with no earlier pieces returns null and stays buffered until the
            // next "$" clears it.
            if (receivedPackets.size() <= 1) {
                return null;
            }
            // A buffer that does not begin with a start fragment, for example after a duplicate
            // cleared it mid-message, returns null without clearing, so those pieces stay until
            // the next "$".
            if (!(receivedPackets.get(0).startsWith("$") && receivedPackets.get(receivedPackets.size() - 1).endsWith("#"))) {
                BtLogManager.log("数据不完整");
                return null;
            }

            StringBuilder allPacketSb = new StringBuilder();
            for (String packet : receivedPackets) {
                allPacketSb.append(packet);
            }
            BtLogManager.log("这里是一包完整的数据:" + allPacketSb.toString());
            String allPacketStr = allPacketSb.toString();
            receivedPackets.clear();
            return allPacketStr;
        } else {
            // A repeated middle fragment discards the whole partial message, not only the
            // duplicate. For example, "$AB", "CD", "CD" leaves an empty buffer, so a later "EF#"
            // cannot complete it.
            if (this.receivedPackets.contains(currentString)) {
                this.receivedPackets.clear();
                BtLogManager.log("有重复的数据");
            } else {
                this.receivedPackets.add(currentString);
            }
        }
        return null;
    }
}
