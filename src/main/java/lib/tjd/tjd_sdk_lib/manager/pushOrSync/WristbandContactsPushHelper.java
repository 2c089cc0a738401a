/*
 * Sends the wristband's contact list as one encoded string, cut into 20-byte packets. startPush
 * builds the string bytes and computes the packet count. It then registers dataCallback and sends
 * the contact size command. An enabling reply makes dataCallback rewind packetIndex and send the
 * first packet through next(). Each following next() call sends one more packet until the call
 * after the last one reports success and unregisters. The singleton holds contactData,
 * packetIndex, packetCount and the pushing flag between calls, and startPush refuses to begin
 * while pushing is set.
 */
package lib.tjd.tjd_sdk_lib.manager.pushOrSync;

import java.util.List;

import lib.tjd.tjd_data_lib.data.wristband.WristbandData;
import lib.tjd.tjd_data_lib.data.wristband.contacts.WristbandContactsPushSizeResult;
import lib.tjd.tjd_data_lib.data.wristband.timeout.WristbandTimeout;
import lib.tjd.tjd_sdk_lib.callback.WristbandContactsPushCallback;
import lib.tjd.tjd_sdk_lib.callback.WristbandDataCallback;
import lib.tjd.tjd_sdk_lib.contacts.ContactBean;
import lib.tjd.tjd_sdk_lib.contacts.WristbandContactPushBean;
import lib.tjd.tjd_sdk_lib.manager.core.BaseConnService;
import lib.tjd.tjd_sdk_lib.manager.core.BtManager;
import lib.tjd.tjd_sdk_lib.manager.core.wristband.WristbandCommandManager;
import lib.tjd.tjd_utils_lib.log.BtLogManager;

public class WristbandContactsPushHelper {

    private static WristbandContactsPushHelper instance;

    private BaseConnService connService;
    private WristbandContactsPushHelper() {
    }

    public static WristbandContactsPushHelper getInstance() {
        return instance;
    }

    static {
        instance = new WristbandContactsPushHelper();
    }

    private WristbandContactsPushCallback callback;

    private int packetCount = 0; // 包数量
    private int packetIndex = 0; // 包的索引
    private byte[] contactData = null;    // 推送的文件数据

    private boolean pushing = false;

    public boolean isPushing() {
        return pushing;
    }

    /**
     * Each call sends the packet at packetIndex and advances it. Once packetIndex reaches
     * packetCount, the call ends the push instead of sending.
     */
    public void next() {
        if (contactData == null || contactData.length < 1) {
            BtLogManager.log("没有调用开始");
            return;
        }

        int index = packetIndex;

        BtLogManager.log("开始下一包联系人:" + index);

        // The completion path clears the pushing flag and drops the listener first. Only then does
        // it call onSuccess.
        if (index >= packetCount) {
            BtLogManager.log("传输完成:");
            setPushing(false);
            BtManager.getInstance().unRegisterWristbandCallback(dataCallback);
            contactData = null;
            packetIndex = 0;
            if (callback != null) {
                callback.onSuccess();
            }
            clearState();
            return;
        }
        int desIndex = 0;
        // The frame has header 0xab, command 0x30, the packet index as two big-endian bytes, and
        // 16 payload bytes. Unused payload bytes stay zero from the array allocation.
        byte[] datas = new byte[20];
        // 协议
        datas[0] = (byte) 0xab;
        // 命令
        datas[1] = 0x30;
        // 包序号，高字节，也就是二进制的高八位;
        datas[2] = (byte) ((index >> 8) & 0xff);
        // 包序号，低字节，也就是二进制的低八位;
        datas[3] = (byte) ((index) & 0xff);

        //需要填充的数据长度
        int dataLen = 16;
        //数据大小不能超过 @contactData
        int start = index * 16;
        // Tail packet example: 28 bytes of contact data give packets 0 and 1. Packet 1 starts at
        // 16 and carries dataLen 12, leaving 4 zero bytes.
        if (start + 16 > contactData.length) {
            dataLen = contactData.length - start;
        }

        // 理解:文件的数据索引start+填充到数组的索引， 就是数据填充了
        for (int i = 0; i < dataLen; i++) {
            datas[desIndex + 4 + i] = contactData[i + start];
        }
        BaseConnService baseConnService = BtManager.getInstance().getBaseConnService();
        baseConnService.sendByByte(datas);

        // With 2 packets, progress is 0.5 after the first and 1.0 after the second.
        packetIndex++;
        if (callback != null) {
            callback.onProgress(packetIndex / (packetCount * 1.0f));
        }
    }

    /**
     * Reacts only to contact push-size results. An enabling reply sets pushing and starts the
     * stream. A refusal reports error code 2 without unregistering or clearing contactData.
     */
    WristbandDataCallback dataCallback = new WristbandDataCallback() {
        @Override
        public void onGetData(WristbandData wristbandData) {
            if (wristbandData instanceof WristbandContactsPushSizeResult) {
                WristbandContactsPushSizeResult contactsPushSizeResult = (WristbandContactsPushSizeResult) wristbandData;

                if (contactsPushSizeResult.isEnablePush()) {
                    BtLogManager.log("可以推送联系人了:");
                    setPushing(true);
                    packetIndex = 0;
                    next();
                } else {
                    BtLogManager.log("暂时不能推送联系人");
                    if (callback != null) {
                        callback.onFailure(2, "Cannot push contacts");
                    }
                }
            }
        }

        @Override
        public void onTimeOut(WristbandTimeout wristbandTimeout) {

        }
    };

    public void setPushing(boolean pushDialing) {
        this.pushing = pushDialing;
    }

    /**
     * A call made while a push is running is ignored silently, and its callback is never notified.
     */
    public void startPush(WristbandContactPushBean contactPushBean, WristbandContactsPushCallback callback) {
        if (isPushing()) {
            return;
        }

        // A null bean with a null callback is not caught here. It falls through to
        // buildContactData, which returns null, and the failure branch below then skips the
        // callback.
        if (contactPushBean == null && callback != null) {
            callback.onFailure(1, "data null");
            return;
        }
        contactData = buildContactData(contactPushBean);

        if (contactData == null) {
            BtLogManager.log("联系人文件为空，推送失败");
            if (callback != null) {
                callback.onFailure(1, "data null");
            }
            clearState();
            return;
        }

        // The stored callback is replaced only after the data has built, so a failed start leaves
        // the previous listener in place.
        this.callback = callback;
        connService = BtManager.getInstance().getBaseConnService();

        // Ceiling division, so 28 bytes give 1 full packet plus 1 for the 12-byte remainder, 2 in
        // total.
        packetCount = contactData.length / 16;
        if (contactData.length % 16 != 0)
            packetCount++;

        BtLogManager.log("联系人的文件大小:" + contactData.length + ",包数:" + packetCount);
        // 开始这个联系人推送
        BtManager.getInstance().registerWristbandCallback(dataCallback);
        BtLogManager.log("联系人推送大小的结果是:" + WristbandCommandManager.setContactPushSize(packetCount));
    }

    /**
     * Cancels without calling the callback and resets pushing, so startPush can be used again.
     */
    public void stopPush() {
        setPushing(false);
        BtManager.getInstance().unRegisterWristbandCallback(dataCallback);
        contactData = null;
        packetIndex = 0;
        clearState();
    }

    private void clearState() {

    }

    public void resetAndClear() {

    }

    /**
     * Returns null for a null bean, a null list or an empty list. Otherwise it returns the bytes
     * of one framed string.
     */
    private byte[] buildContactData(WristbandContactPushBean contactPushBean) {
        if (contactPushBean == null) {
            return null;
        }
        List<ContactBean> contactBeanList = contactPushBean.getContactBeanList();
        if (contactBeanList == null) {
            return null;
        }
        if (contactBeanList.size() < 1) {
            return null;
        }

        int size = contactBeanList.size();
        // Each contact is written as "[@", its list index, its name, "%&" and its number, between
        // the "{*$#" and "#$*}" markers. Contacts ("Ann","123") and ("Bo","45") give
        // {*$#[@0Ann%&123[@1Bo%&45#$*}, which is 28 bytes. A null name or number is appended as
        // the text "null".
        StringBuilder displayName = new StringBuilder();
        displayName.append("{*$#");
        for (int index = 0; index < size; index++) {
            displayName.append("[@");
            displayName.append(index);
            ContactBean contactBean = contactBeanList.get(index);
            String name = contactBean.getName();

            /** 添加名字和号码**/
            displayName.append(name);   //添加名字
            displayName.append("%&");         //添加名和号码分隔符
            displayName.append(contactBean.getNumber());    //添加号码
        }
        displayName.append("#$*}");

        String contactStr = displayName.toString();
        // Uses the platform default charset, so non-ASCII names take more than one byte per
        // character.
        byte[] byteArray = contactStr.getBytes();
        return byteArray;
    }
}
