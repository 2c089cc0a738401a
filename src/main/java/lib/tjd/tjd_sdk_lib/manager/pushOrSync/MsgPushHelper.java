/*
 * Splits a notification message into byte packets with WristbandNotifyMsgPacker and sends one
 * packet per next() call. startPush packs the message, stores the packet count and sends the
 * message-count command through WristbandCommandManager. Each next() sends the packet at sentIndex
 * and advances it; the call after the last packet clears the list and resets the index. The pace
 * of sending is set by whoever calls next().
 */
package lib.tjd.tjd_sdk_lib.manager.pushOrSync;

import java.util.ArrayList;
import java.util.List;

import lib.tjd.tjd_data_lib.data.wristband.notifyMsg.WristbandMessage;
import lib.tjd.tjd_data_lib.dataProcessor.wristband.WristbandNotifyMsgPacker;
import lib.tjd.tjd_sdk_lib.log.BtSDKLog;
import lib.tjd.tjd_sdk_lib.manager.core.BtManager;
import lib.tjd.tjd_sdk_lib.manager.core.wristband.WristbandCommandManager;

/**
 * notification
 */
public class MsgPushHelper {
    /**
     * Public, and the same object that getInstance returns.
     */
    public static MsgPushHelper INSTANCE = new MsgPushHelper();

    private boolean pushing = false;// push status
    private int packetCount = 0;// package count
    private int sentIndex = 0;// sent index
    private List<byte[]> packets = new ArrayList<>();

    private MsgPushHelper() {
    }

    /**
     * get an instance
     *
     * @return the shared MsgPushHelper
     */
    public static MsgPushHelper getInstance() {
        return INSTANCE;
    }


    /**
     * @return Whether it is transmitting or not
     */
    public boolean isPushing() {
        return pushing;
    }

    public void next() {
        // With an empty list, whether before startPush or after a finished push, a call only logs.
        if (this.packets == null || this.packets.size() < 1) {
            BtSDKLog.log("没有调用开始");
            return;
        }
        int i = this.sentIndex;
        BtSDKLog.log("开始下一包壁纸:" + i);
        // Example: with 2 packets, calls one and two send packets 0 and 1, and the third clears
        // the list.
        if (i >= this.packetCount) {
            BtSDKLog.log("传输完成:");
            setPushing(false);
            this.packets.clear();
            this.sentIndex = 0;
            return;
        }
        byte[] sendData = this.packets.get(i);
        BtManager.getInstance().getBaseConnService().sendByByte(sendData);

        this.sentIndex++;
    }

    public void setPushing(boolean pushing) {
        this.pushing = pushing;
    }

    public void startPush(WristbandMessage message) {
        // Cleared first so a new message replaces any packets left from an earlier one.
        this.packets.clear();
        this.packets.addAll(WristbandNotifyMsgPacker.getInstance().packMsgContent(message));
        this.packetCount = this.packets.size();

        BtSDKLog.log("通知消息条数的是:" + WristbandCommandManager.syncNotifyMsgCount(message));
    }
}
