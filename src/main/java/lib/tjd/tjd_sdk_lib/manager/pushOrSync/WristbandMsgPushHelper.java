/*
 * Sends one message as a count frame followed by its content frames, which the singleton keeps in
 * a list with a cursor. pushMsg packs the content, resets the cursor and sets pushing before the
 * count frame goes out. Each later call to next writes one frame, and the call after the last
 * clears the list and the flag.
 */
package lib.tjd.tjd_sdk_lib.manager.pushOrSync;

import java.util.ArrayList;
import java.util.List;

import lib.tjd.tjd_data_lib.data.wristband.notifyMsg.WristbandMessage;
import lib.tjd.tjd_data_lib.dataProcessor.wristband.WristbandDataPackerUtils;
import lib.tjd.tjd_sdk_lib.manager.core.BtManager;
import lib.tjd.tjd_sdk_lib.manager.core.wristband.WristbandCommandManager;
import lib.tjd.tjd_utils_lib.log.BtLogManager;

/**
 * Pushes a message to the wristband: the frame announcing it, then its content frames, one each
 * time the last write is finished.
 */
public class WristbandMsgPushHelper {

    private static final WristbandMsgPushHelper instance = new WristbandMsgPushHelper();

    private final List<byte[]> frames = new ArrayList<>();
    private int index = 0;
    private boolean pushing = false;

    private WristbandMsgPushHelper() {
    }

    public static WristbandMsgPushHelper getInstance() {
        return instance;
    }

    public boolean isPushing() {
        return pushing;
    }

    public void setPushing(boolean pushing) {
        this.pushing = pushing;
    }

    public void pushMsg(WristbandMessage message) {
        // If any of the three is missing, the previous frames, cursor and flag are left untouched.
        if (message == null || message.getMessageContent() == null || message.getWristbandMessageType() == null) {
            BtLogManager.log("消息为空，不推送");
            return;
        }
        frames.clear();
        frames.addAll(WristbandDataPackerUtils.packMsgContent(message));
        index = 0;
        setPushing(true);
        BtLogManager.log("通知消息条数的是:" + WristbandCommandManager.syncNotifyMsgCount(message));
    }

    public void next() {
        // With three frames, calls one to three write indexes 0 to 2 and the fourth ends the push.
        if (index >= frames.size()) {
            setPushing(false);
            frames.clear();
            return;
        }
        BtManager.getInstance().getBaseConnService().sendByByte(frames.get(index++));
    }
}
