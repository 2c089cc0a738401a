/*
 * Wristband-only sync listener: progress, the current WristbandTaskInfo, then success or failure.
 */
package lib.tjd.tjd_sdk_lib.callback;

import lib.tjd.tjd_sdk_lib.task.wristband.WristbandTaskInfo;

/**
 * <数据同步接收回调(只限手环)>
 */
public interface WristbandDataSyncCallback {


    void onProgress(float progress);

    void onCurrentTask(WristbandTaskInfo task);

    void onSuccess();

    void onFailure();
}
