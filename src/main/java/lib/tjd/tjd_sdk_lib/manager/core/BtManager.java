/*
 * Provides the single BtManager and wires a BleConnManagerImpl to it through an
 * IntelMutualCallback bridge. The bridge turns low-level events into manager actions: unsupported
 * devices are announced to every registered connection callback, and state changes go to
 * setConnState. Timeouts and received data go to callbackDispatcher when one is set, and received
 * data is handed to the debug callback first if one is registered.
 */
package lib.tjd.tjd_sdk_lib.manager.core;

import lib.tjd.tjd_bt_lib.enums.BtConnState;
import lib.tjd.tjd_data_lib.uuid.BtServiceCharacteristicUUID;
import lib.tjd.tjd_sdk_lib.callback.BtConnCallback;
import lib.tjd.tjd_sdk_lib.enums.DeviceType;
import lib.tjd.tjd_sdk_lib.manager.core.wristband.IntelMutualCallback;
import lib.tjd.tjd_utils_lib.debug.BtDataDebugHelper;
import lib.tjd.tjd_utils_lib.debug.BtDebugCallback;

public class BtManager extends BaseWristbandConnManager {
    // 单例
    private static BtManager instance = new BtManager();

    private BtManager() {

    }

    public static BtManager getInstance() {
        return instance;
    }

    /**
     * Each call builds a new bridge bound to this instance. The bridge reads connCallbacks and
     * callbackDispatcher when an event arrives, so later changes to them are seen.
     */
    IntelMutualCallback applyProductUuids() {
        return new IntelMutualCallback() {
            @Override
            public void notSupport() {
                for (BtConnCallback tempCallback : connCallbacks) {
                    tempCallback.notSupport();
                }
            }

            @Override
            public void onConnectedStateChange(BtConnState btConnState) {
                setConnState(btConnState);
            }

            @Override
            public void onTimeOut(DeviceType deviceType,byte[] data) {
                if (callbackDispatcher != null) {
                    callbackDispatcher.handleTimeOut(deviceType,data);
                }
            }

            @Override
            public void onDataReceive(DeviceType deviceType, BtServiceCharacteristicUUID btServiceCharacteristicUUID, byte[] data) {
                // 数据回调
                BtDebugCallback btDebugCallback = BtDataDebugHelper.getInstance().getBtDebugCallback();
                if (btDebugCallback != null) {
                    btDebugCallback.onReceive(data);
                }

                if (callbackDispatcher != null) {
                    callbackDispatcher.handleReceiveData(deviceType,btServiceCharacteristicUUID, data);
                }
            }

        };

    }

    /**
     * Each call creates a fresh BLE connection service with its own bridge.
     */
    @Override
    public BaseConnService initConnService() {
        return (new BleConnManagerImpl(applyProductUuids()));
    }

}
