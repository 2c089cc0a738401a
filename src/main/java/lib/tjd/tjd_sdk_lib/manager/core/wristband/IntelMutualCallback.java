/*
 * Callback contract through which the connection layer reports unsupported operations, received
 * bytes tagged by device type and characteristic, connection-state changes and the bytes of
 * timed-out commands.
 */
package lib.tjd.tjd_sdk_lib.manager.core.wristband;

import lib.tjd.tjd_bt_lib.enums.BtConnState;
import lib.tjd.tjd_data_lib.uuid.BtServiceCharacteristicUUID;
import lib.tjd.tjd_sdk_lib.enums.DeviceType;

public interface IntelMutualCallback {

    // 不支持的
    void notSupport();

    // 数据接收回调
    void onDataReceive(DeviceType deviceType, BtServiceCharacteristicUUID uuidEnum, byte[] bytes);

    // 连接状态回调
    void onConnectedStateChange(BtConnState btConnectedState);

    // 数据操作超时
    void onTimeOut(DeviceType deviceType, byte[] timeOutBytes);

}
