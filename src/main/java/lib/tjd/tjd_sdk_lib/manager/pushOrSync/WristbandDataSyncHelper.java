/*
 * Runs a queue of wristband commands one at a time, advancing when the wristband answers or the
 * command times out. Callers fill the queue with with() or add(), then call startSync. startSync
 * sets the syncing flag, registers dataCallback and sends the first task through syncNext. Each
 * reply or timeout routed to dataCallback calls syncNext again, which sends the next task or
 * finishes with onSuccess once the index passes the end. Changes to the queue are refused while
 * syncing, and free() unregisters the listener and drops the callback.
 */
package lib.tjd.tjd_sdk_lib.manager.pushOrSync;

import java.util.ArrayList;
import java.util.List;

import lib.tjd.tjd_data_lib.data.wristband.WristbandData;
import lib.tjd.tjd_data_lib.data.wristband.WristbandSetResult;
import lib.tjd.tjd_data_lib.data.wristband.timeout.WristbandTimeout;
import lib.tjd.tjd_data_lib.enums.wristband.WristbandCommandEnum;
import lib.tjd.tjd_sdk_lib.callback.WristbandDataCallback;
import lib.tjd.tjd_sdk_lib.callback.WristbandDataSyncCallback;
import lib.tjd.tjd_sdk_lib.manager.core.BtManager;
import lib.tjd.tjd_sdk_lib.manager.core.wristband.CommandInterpreter;
import lib.tjd.tjd_sdk_lib.task.wristband.WristbandTaskInfo;
import lib.tjd.tjd_utils_lib.log.BtLogManager;

public class WristbandDataSyncHelper {
    private static WristbandDataSyncHelper instance;
    private WristbandDataSyncHelper() {
    }

    public static WristbandDataSyncHelper getInstance() {
        return instance;
    }

    static {
        instance = new WristbandDataSyncHelper();
    }

    /**
     * Ordered tasks for the current or next sync. The list is cleared after completion and by
     * stopSync.
     */
    private List<WristbandTaskInfo> taskList = new ArrayList<>();

    private WristbandDataSyncCallback callback;         // 回调

    private WristbandTaskInfo currentTask = null;       // 当前正在同步的
    private boolean syncing = false;                    // 是否正在同步
    private int syncIndex = 0;                          // 同步的下标

    /**
     * Decides whether a reply completes the current task. A set result only advances if its
     * command matches currentTask's. Any other non-null data advances at once, whatever it belongs
     * to.
     */
    WristbandDataCallback dataCallback = new WristbandDataCallback() {
        @Override
        public void onGetData(WristbandData wristbandData) {

            if (wristbandData != null) {
                BtLogManager.log("同步数据过程中的数据:" + wristbandData.toString());
            } else {
                BtLogManager.log("同步数据过程中的数据: null ");
            }
            if (wristbandData instanceof WristbandSetResult) {
                WristbandSetResult wristbandSetResult = (WristbandSetResult) wristbandData;
                WristbandCommandEnum wristbandCommandEnum = wristbandSetResult.getWristbandCommandEnum();
                if (currentTask != null) {
                    // An acknowledgement for some other command is ignored, so the queue waits for
                    // its own result or a timeout.
                    if (wristbandCommandEnum != currentTask.getWristbandCommandEnum()) {
                        return;
                    }
                    syncNext();
                }
            } else {
                if (wristbandData != null) {
                    syncNext();
                }
            }
        }

        @Override
        public void onTimeOut(WristbandTimeout wristbandTimeout) {
            BtLogManager.log("超时指令:" + wristbandTimeout.getWristbandCommandEnum());
            syncNext();
        }
    };

    /**
     * Returns the singleton, so calls can be chained, as in with(list).add(task).startSync(cb).
     * Null tasks are skipped.
     */
    public WristbandDataSyncHelper add(WristbandTaskInfo wristbandTaskInfo) {
        if (isSyncing()) {
            BtLogManager.log("当前正在同步数据，不响应添加任务，return");
            return instance;
        }
        if (wristbandTaskInfo != null) {
            taskList.add(wristbandTaskInfo);
        }
        return instance;
    }

    /**
     * Stops the sync and detaches from the connection. After this, replies no longer reach
     * syncNext.
     */
    public void free() {
        stopSync();
        BtManager.getInstance().unRegisterWristbandCallback(dataCallback);
        this.callback = null;
    }

    public boolean isSyncing() {
        return syncing;
    }

    public void setSyncing(boolean syncing) {
        this.syncing = syncing;
    }

    /**
     * Starts at the current syncIndex, which is 0 after completion or stopSync. A second call
     * during a sync only logs.
     */
    public void startSync(WristbandDataSyncCallback callback) {
        if (isSyncing()) {
            BtLogManager.log("当前正在同步数据，return");
            return;
        }
        setSyncing(true);
        this.callback = callback;
        BtManager.getInstance().registerWristbandCallback(dataCallback);

        syncNext();
    }

    /**
     * Abandons the queue without notifying the callback. The listener stays registered, but
     * syncNext now returns at once because syncing is false.
     */
    public void stopSync() {
        setSyncing(false);
        taskList.clear();
        syncIndex = 0;
    }

    /**
     * Replaces the whole queue, unlike add, which appends. A null list leaves it empty.
     */
    public WristbandDataSyncHelper with(List<WristbandTaskInfo> wristbandTaskInfo) {
        if (isSyncing()) {
            BtLogManager.log("当前正在同步数据，不响应添加任务，return");
            return instance;
        }
        taskList.clear();
        if (wristbandTaskInfo != null) {
            taskList.addAll(wristbandTaskInfo);
        }
        return instance;
    }

    /**
     * Sends the task at syncIndex through CommandInterpreter.explainTranslation and returns. The
     * next call comes from dataCallback when that task is answered.
     */
    protected void syncNext() {
        if (!isSyncing()) {
            return;
        }
        int size = taskList.size();
        int index = this.syncIndex;
        BtLogManager.log("syncIndex = " + syncIndex + ", size = " + size + ", index = " + index);
        // The end is detected one call after the last task is sent, that is, on its reply or
        // timeout.
        if (index >= size) {
            syncIndex = 0;
            setSyncing(false);
            BtLogManager.log("数据同步完成，结束");
            if (callback != null) {
                callback.onSuccess();
            }
            taskList.clear();
            return;
        }

        currentTask = taskList.get(index);
        try {
            CommandInterpreter.explainTranslation(currentTask);
            if (callback != null) {
                callback.onCurrentTask(currentTask);
            }

            // Progress counts tasks already sent. With 4 tasks it reports 0.25 after the first and
            // 1.0 after the fourth, before onSuccess.
            syncIndex++;
            float rate = syncIndex / (size * 1.0f);
            if (callback != null) {
                callback.onProgress(rate);
            }
        } catch (Exception e) {
            e.printStackTrace();
            syncIndex++;
            syncNext();
        }

    }
}
