/*
 * Delivers data returned from the watch, or the request object that got no reply in time.
 */
package lib.tjd.tjd_sdk_lib.callback;

import lib.tjd.tjd_data_lib.data.watch.WatchData;

/**
 * <手表接收数据回调>
 */
public interface WatchDataCallback {
    
    /**
     * 得到硬件传回的数据
     *
     * @param watchData
     */
    void onGetData(WatchData watchData);
    
    void onTimeOut(Object request);
}
