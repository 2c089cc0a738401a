/*
 * Reports Bluetooth connection state changes, or that Bluetooth is unsupported or unavailable.
 */
package lib.tjd.tjd_sdk_lib.callback;

import lib.tjd.tjd_bt_lib.enums.BtConnState;

/**
 * <连接情况回调>
 */
public interface BtConnCallback {
    
    /**
     * 不支持蓝牙/蓝牙不可用
     */
    void notSupport();
    
    void onConnState(BtConnState state);
}
