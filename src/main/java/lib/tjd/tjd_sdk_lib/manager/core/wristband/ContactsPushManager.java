/*
 * Pushes a contact list to the wristband as a short text record cut into 20-byte packets.
 * startPush serializes the contacts, counts 16-byte payload chunks, registers dataCallback and
 * sends the packet count to the band. When the band's push-size reply allows the push,
 * dataCallback resets the index and sends packet 0. Each later sendNextPacket call sends one more
 * packet, and the call after the last one unregisters the callback and reports success. The single
 * shared instance keeps the data, index and callback between these calls, so a second startPush
 * replaces those of the first.
 */
package lib.tjd.tjd_sdk_lib.manager.core.wristband;

import java.util.List;

import lib.tjd.tjd_data_lib.data.wristband.WristbandData;
import lib.tjd.tjd_data_lib.data.wristband.contacts.WristbandContactsPushSizeResult;
import lib.tjd.tjd_data_lib.data.wristband.timeout.WristbandTimeout;
import lib.tjd.tjd_sdk_lib.callback.ContactsSyncCallback;
import lib.tjd.tjd_sdk_lib.callback.WristbandDataCallback;
import lib.tjd.tjd_sdk_lib.contacts.ContactBean;
import lib.tjd.tjd_sdk_lib.contacts.WristbandContactPushBean;
import lib.tjd.tjd_sdk_lib.log.BtSDKLog;
import lib.tjd.tjd_sdk_lib.manager.core.BleConnManagerImpl;
import lib.tjd.tjd_sdk_lib.manager.core.BtManager;

class ContactsPushManager {
    private BleConnManagerImpl connManager;
    private int packetSize;         //单个数据包大小
    private int totalPackets;       //数据包的个数
    private int packetIndex;
    private byte[] contactData;
    private boolean pushEnabled;
    private boolean pushing;

    private ContactsSyncCallback syncCallback;
    private static ContactsPushManager instance = new ContactsPushManager();

    private ContactsPushManager() {
        packetSize = 20;
        totalPackets = 0;
        packetIndex = 0;
        contactData = null;
        pushEnabled = false;
        pushing = false;
    }

    public static ContactsPushManager getInstance() {
        return instance;
    }

    /**
     * Clears the writing flag on the connection service looked up through BtManager, not on the
     * connManager field; the cast throws ClassCastException if that service is not a
     * BleConnManagerImpl.
     */
    private void releaseConnLock() {
        BleConnManagerImpl connManager = (BleConnManagerImpl) BtManager.getInstance().baseConnService;
        if (connManager != null) {
            connManager.writing = false;
        }
    }

    /**
     * Registered by startPush and unregistered once the last packet is done; only
     * WristbandContactsPushSizeResult is handled, and timeouts do nothing.
     */
    WristbandDataCallback dataCallback = new WristbandDataCallback() {


        @Override
        public void onTimeOut(WristbandTimeout wristbandTimeout) {

        }

        @Override
        public void onGetData(WristbandData wristbandData) {
            if (wristbandData instanceof WristbandContactsPushSizeResult) {
                //数据包数量回调
                boolean enable = ((WristbandContactsPushSizeResult) wristbandData).isEnablePush();
                if (enable) {
                    BtSDKLog.log("可以推送联系人了:");
                    setPushing(true);
                    packetIndex = 0;
                    sendNextPacket();
                } else {
                    BtSDKLog.log("暂时不能推送联系人");
                    // Refusal drops the built data, so a later sendNextPacket returns at its first
                    // check; the callback stays registered here.
                    contactData = null;
                    packetIndex = 0;
                    releaseConnLock();
                    if (syncCallback != null) {
                        syncCallback.onFailure();
                    }
                }
            }
        }
    };

    /**
     * 发送数据包
     */
    public void sendNextPacket() {
        if (contactData == null || contactData.length < 1) {
            BtSDKLog.log("没有调用开始");
            return;
        }
        BtSDKLog.log("开始下一包联系人:" + packetIndex);
        //所有包已发送
        if (packetIndex >= totalPackets) {
            BtSDKLog.log("传输完成:");
            setPushing(false);
            BtManager.getInstance().unRegisterWristbandCallback(dataCallback);
            contactData = null;
            packetIndex = 0;
            if (syncCallback != null) {
                syncCallback.onSuccess();
            }
            releaseConnLock();
        } else {
            // Layout: two fixed header bytes, the packet index big-endian in bytes 2 and 3 (its
            // low 16 bits only), then up to 16 payload bytes; bytes left over stay 0 because new
            // arrays are zero-filled.
            int packetSize = 20;
            byte[] curPacket = new byte[packetSize];
            curPacket[0] = (byte) 0xab;
            curPacket[1] = (byte) 0x30;
            int curPacketIndex = packetIndex;
            curPacket[2] = (byte) ((curPacketIndex >> 8) & 0xFF);
            curPacket[3] = (byte) (curPacketIndex & 0xFF);
            // 计算当前包的实际数据大小
            int dataSize = 16;
            // Shortens the last chunk: with 22 bytes of data, packet 1 would end at 32 > 22, so
            // dataSize = 22 - 16 = 6 and bytes 10 to 19 stay 0.
            if (curPacketIndex * dataSize + dataSize > contactData.length) {
                dataSize = contactData.length - curPacketIndex * 16;
            }

            for (int i = 0; i < dataSize; i++) {
                curPacket[i + 4] = contactData[curPacketIndex * 16 + i];
            }
            BtManager.getInstance().getBaseConnService().sendByByte(curPacket);
            packetIndex++;

            if (syncCallback != null) {
                syncCallback.onProgress((packetIndex * 1.0f) / (totalPackets * 1.0f));
            }
        }
    }

    public void stopPush() {
        setPushing(false);
        contactData = null;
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

    public void startPush(WristbandContactPushBean contactPushBean, BleConnManagerImpl connManager, ContactsSyncCallback syncCallback) {
        this.syncCallback = syncCallback;
        this.connManager = connManager;
        //首先构建联系人文件
        contactData = buildContactData(contactPushBean);
        if (contactData == null) {
            BtSDKLog.log("联系人文件为空，推送失败");
            if (syncCallback != null) {
                syncCallback.onFailure();
            }
            releaseConnLock();
            return;
        }
        // Ceiling division: 22 bytes give 22 / 16 = 1 remainder 6, so 2 packets, and progress
        // reads 0.5 after the first; data is non-empty here, so totalPackets is at least 1.
        totalPackets = contactData.length / 16;
        if (contactData.length % 16 != 0) {
            totalPackets += 1;
        }
        BtSDKLog.log("联系人的文件大小:" + contactData.length + ",包数:" + totalPackets);
        // Registering before the size command means the callback is in place when the reply
        // arrives; the boolean from setContactPushSize is only logged.
        BtManager.getInstance().registerWristbandCallback(dataCallback);
        boolean b = WristbandCommandManager.setContactPushSize(totalPackets);
        BtSDKLog.log("联系人推送大小的结果是:" + b);
    }

    private byte[] buildContactData(WristbandContactPushBean contactPushBean) {
        if (contactPushBean == null) {
            return null;
        }
        if (contactPushBean.getContactBeanList() == null) {
            return null;
        }
        List<ContactBean> contactBeanList = contactPushBean.getContactBeanList();
        if (contactBeanList.size() < 1) {
            return null;
        }
        int size = contactBeanList.size();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{*$#");
        for (int i = 0; i < size; i++) {
            stringBuilder.append("[@").append(i);
            ContactBean contactBean = contactBeanList.get(i);
            String name = contactBean.getName();
            String number = contactBean.getNumber();
            stringBuilder.append(name);
            stringBuilder.append("%&").append(number);
        }
        stringBuilder.append("#$*}");
        return stringBuilder.toString().getBytes();
    }
}
