/*
 * Receives Bluetooth data or a request timeout, each tagged with the DeviceType it concerns.
 */
package lib.tjd.tjd_sdk_lib.callback;

import lib.tjd.tjd_data_lib.data.BtData;
import lib.tjd.tjd_sdk_lib.enums.DeviceType;

/**
 * <蓝牙数据接收回调>
 */
public interface BtDataCallback {
    
    void onGetData(DeviceType product, BtData data);
    
    void onTimeOut(DeviceType product, Object request);
}
