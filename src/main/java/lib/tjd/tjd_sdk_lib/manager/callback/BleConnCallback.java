/*
 * Callback through which connection state changes are reported as BtConnState values.
 */
package lib.tjd.tjd_sdk_lib.manager.callback;

import lib.tjd.tjd_bt_lib.enums.BtConnState;

public interface BleConnCallback {

  /**
   * @param state 蓝牙状态
   */
  void onConnState(BtConnState state);

}
