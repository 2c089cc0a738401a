/*
 * Reports data sync progress, the task currently running, and the final success or failure.
 */
package lib.tjd.tjd_sdk_lib.callback;

import lib.tjd.tjd_sdk_lib.task.wristband.WristbandTaskInfo;

/**
 * <数据同步接收回调>
 */
public interface DataSyncCallback {
    
    void onProgress(float progress);
    
    void onCurrentTask(WristbandTaskInfo task);
    
    void onSuccess();
    
    void onFailure();
}
