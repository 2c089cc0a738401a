/*
 * Passes phone call state to the band through ProtocolUtil, using one shared instance obtained
 * from getInstance.
 */
package com.syrenor.mactivepro.ble.message;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;

import java.util.concurrent.ExecutorService;

@SuppressWarnings("WeakerAccess")
public class MessageClient {

    private static MessageClient mInstance = null;
    private HandlerThread mHandlerThread;
    private Context mContext;
    private ExecutorService mSaveDataThreadPool;
    private ExecutorService mSynDataThreadPool;
    private Handler mAnalysisHandler;

    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;

    /**
     * BLE服务连接后写数据的通道
     */
    private BluetoothGatt mBluetoothGatt;

    /**
     * 向BLE发送手机状态数据的服务通道
     */
    private BluetoothGattCharacteristic mMessageCharacteristic = null;

    /**
     * BLE向手机发送数据的通道
     */
    private BluetoothGattCharacteristic mReadCharacteristic = null;


    private static final int RD_STATE_IDLE = 0x00;
    private static final int RD_STATE_REQ = 0x01;
    private static final int RD_STATE_PEND = 0x02;
    private static final int FINISH_SYNC_SPORT_DATA_FLAG = 16;
    private static final int ANALYSIS_HANDLER_FLAG = 1;
    private static final int SYNC_USER_INFO_SD = 17;
    private static final int SYNC_ALARM_CLOCK = 18;

    private int mReadState = RD_STATE_IDLE;

    /**
     * 1024 * 200 gives a fixed buffer of 204,800 bytes, allocated when the singleton is created.
     */
    private byte[] recvBuffer = new byte[1024 * 200];
    private int recvLength = 0;
    private int recvState = 0;
    private int mSportIndex = 0;
    private boolean isSyncSportIng = false;
    private boolean isSyncSport = false;

    private int pkg_type;
    private int pkg_dataLen;
    private int pkg_timeStamp;

    /**
     * Synchronized on the class so that concurrent first calls create only one instance; later
     * calls return the same object.
     */
    public synchronized static MessageClient getInstance() {
        if (null == mInstance) {
            mInstance = new MessageClient();
        }
        return mInstance;
    }

    /**
     * A null number drops the event without sending anything. The name and number go to
     * syncTelCallStatue in the reverse order of this method's parameters, nickname first.
     * CallReceiver passes isIncoming as true when the phone rings and false when it goes idle.
     */
    public void sendCallStateInfoToSD(String incomingNumber, String nickname,
                                      boolean isIncoming) {
        if (incomingNumber == null) {
            return;
        }

        ProtocolUtil.getInstance().syncTelCallStatue(nickname, incomingNumber, isIncoming);
        Log.d("TAG", "sendInCallInfo");
    }
}
