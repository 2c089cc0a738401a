/*
 * Delivers data received from the wristband, or a WristbandTimeout describing the operation that
 * got no reply in time.
 */
package lib.tjd.tjd_sdk_lib.callback;

import lib.tjd.tjd_data_lib.data.wristband.WristbandData;
import lib.tjd.tjd_data_lib.data.wristband.timeout.WristbandTimeout;

/**
 * <蓝牙接收数据回调>
 */
public interface WristbandDataCallback {


    /**
     * 得到硬件传回的数据
     *
     * @param watchData
     */
    void onGetData(WristbandData watchData);

    void onTimeOut(WristbandTimeout op);
}
