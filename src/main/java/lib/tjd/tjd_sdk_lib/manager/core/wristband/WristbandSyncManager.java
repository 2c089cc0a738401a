/*
 * Runs a queue of wristband command tasks one at a time, and moves on only when the device answers
 * or times out. Callers fill the list with replaceTasks or addTask, then call startSync. startSync
 * registers dataCallback with BtManager and calls syncNext, which sends the task at syncIndex
 * through CommandInterpreter and reports progress. Each reply or timeout that reaches dataCallback
 * calls syncNext again, until the index passes the end of the list and onSuccess fires. The
 * syncing flag, syncIndex and currentTask are shared by these paths, and while syncing is true the
 * task list is not changed.
 */
package lib.tjd.tjd_sdk_lib.manager.core.wristband;

import java.util.ArrayList;
import java.util.List;

import lib.tjd.tjd_data_lib.data.wristband.WristbandData;
import lib.tjd.tjd_data_lib.data.wristband.WristbandSetResult;
import lib.tjd.tjd_data_lib.data.wristband.timeout.WristbandTimeout;
import lib.tjd.tjd_data_lib.enums.wristband.WristbandCommandEnum;
import lib.tjd.tjd_sdk_lib.callback.DataSyncCallback;
import lib.tjd.tjd_sdk_lib.callback.WristbandDataCallback;
import lib.tjd.tjd_sdk_lib.log.BtSDKLog;
import lib.tjd.tjd_sdk_lib.manager.core.BtManager;
import lib.tjd.tjd_sdk_lib.task.wristband.WristbandTaskInfo;

/**
 * Runs a list of wristband tasks one after another.
 */
class WristbandSyncManager {

    /**
     * Created eagerly; replaceTasks and addTask return this same object, so their calls can be
     * chained.
     */
    private static WristbandSyncManager INSTANCE = new WristbandSyncManager();
    private DataSyncCallback syncCallback;
    /**
     * Tasks in the order they are sent; syncIndex points into this list, which is only modified
     * while syncing is false.
     */
    private List<WristbandTaskInfo> taskList = new ArrayList<>();
    /**
     * The task sent last; dataCallback compares a set result's command against it to decide
     * whether that result answers the current step.
     */
    private WristbandTaskInfo currentTask = null;
    private boolean syncing = false;
    /**
     * Index of the next task to send; after task i is sent it becomes i+1, which is also the
     * progress numerator.
     */
    private int syncIndex = 0;

    private WristbandSyncManager() {
    }

    /**
     * @return the shared WristbandSyncManager
     */
    public static WristbandSyncManager getInstance() {
        return INSTANCE;
    }

    /**
     * Clears the syncing flag.
     */
    public void stopSyncing() {
        // Later replies still reach syncNext, which returns at once because syncing is now false,
        // so the run stops after the task already in flight.
        syncing = false;
        syncIndex = 0;
    }

    /**
     * Replaces the task list unless a sync is running.
     *
     * @param tasks tasks
     * @return the shared instance
     */
    public WristbandSyncManager replaceTasks(List<WristbandTaskInfo> tasks) {
        // Changing the list mid-run would shift the entries under syncIndex, so the call is
        // ignored and only logged.
        if (syncing) {
            BtSDKLog.log("当前正在同步数据，不响应添加任务，return");
            return INSTANCE;
        }
        // With a null argument the list ends up empty, and a later startSync reports success at
        // once, because syncNext sees index 0 >= size 0.
        taskList.clear();
        if (tasks != null) {
            taskList.addAll(tasks);
        }
        return INSTANCE;
    }

    /**
     * Adds one task unless a sync is running.
     *
     * @param task One WristbandTaskInfo
     * @return the shared instance
     */
    public WristbandSyncManager addTask(WristbandTaskInfo task) {
        if (syncing) {
            BtSDKLog.log("当前正在同步数据，不响应添加任务，return");
            return INSTANCE;
        }
        if (task != null) {
            taskList.add(task);
        }
        return INSTANCE;
    }

    /**
     * Starts running the tasks.
     * @param syncCallback
     */
    public void startSync(DataSyncCallback syncCallback) {
        // A second call while a run is active is ignored, and the first caller's callback stays in
        // use.
        if (syncing) {
            BtSDKLog.log("当前正在同步数据，return");
            return;
        }
        syncing = true;
        this.syncCallback = syncCallback;
        // Registered before the first send so the reply to task 0 cannot arrive unobserved.
        BtManager.getInstance().registerWristbandCallback(dataCallback);
        syncNext();
    }

    /**
     * the next synchronization task
     */
    protected void syncNext() {
        // Protects against replies or timeouts that arrive after stopSyncing or after completion.
        if (!syncing) {
            return;
        }
        BtSDKLog.log("即将开始下一个任务");
        final int size = taskList.size();
        final int index = syncIndex;
        BtSDKLog.log("syncIndex = " + syncIndex + ", size = " + size + ", index = " + index);
        // Example: with 3 tasks, the fourth call sees index 3 >= 3, resets the state and reports
        // onSuccess.
        if (index >= size) {
            syncIndex = 0;
            syncing = false;
            BtSDKLog.log("数据同步完成，结束");
            if (syncCallback != null) syncCallback.onSuccess();
            return;
        } else {
            currentTask = taskList.get(index);
        }

        try {
            // syncIndex advances only after the send returns, so progress after the first of 3
            // tasks is 1 / 3.0 ≈ 0.33.
            CommandInterpreter.explainTranslation(currentTask);
            syncIndex++;
            int progress = syncIndex;
            if (syncCallback != null) syncCallback.onProgress(progress / (size * 1.0f));
        } catch (Exception e) {
            e.printStackTrace();
            syncIndex++;
            syncNext();
        }

    }
    /**
     * Advances the queue on any non-null data, except set results, which advance only when they
     * match currentTask's command; a null payload never advances.
     */
    WristbandDataCallback dataCallback = new WristbandDataCallback() {
        @Override
        public void onGetData(WristbandData data) {
            if (data != null) {
                BtSDKLog.log("同步数据过程中的数据:" + data.toString());
            } else {
                BtSDKLog.log("同步数据过程中的数据: null ");
            }

            if (data instanceof WristbandSetResult) {
                WristbandCommandEnum cmdEnum = ((WristbandSetResult) data).getWristbandCommandEnum();
                // A set result only moves on when it answers the current task's command
                if (currentTask != null && cmdEnum == currentTask.getWristbandCommandEnum()) {
                    syncNext();
                }
            } else if (data != null) {
                syncNext();
            }
        }

        @Override
        public void onTimeOut(WristbandTimeout timeout) {
            BtSDKLog.log("超时指令:" + timeout.getWristbandCommandEnum());
            // A timed-out task is skipped rather than retried, so one silent command does not
            // stall the remaining tasks.
            WristbandSyncManager.this.syncNext();
        }
    };
}
