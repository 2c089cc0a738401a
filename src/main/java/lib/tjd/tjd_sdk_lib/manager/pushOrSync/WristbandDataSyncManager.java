/*
 * Drives an ordered list of wristband command tasks, reporting to a DataSyncCallback. startSync
 * marks syncing, registers dataCallback and sends the first task through syncNext. From then on
 * each matching acknowledgement, other non-null reply, or timeout triggers syncNext, which sends
 * the following task or ends the sync with onSuccess. The task list, index and flag live in the
 * singleton, so queue edits through with() and add() are rejected while a sync runs.
 */
package lib.tjd.tjd_sdk_lib.manager.pushOrSync;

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
import lib.tjd.tjd_sdk_lib.manager.core.wristband.CommandInterpreter;
import lib.tjd.tjd_sdk_lib.task.wristband.WristbandTaskInfo;

public class WristbandDataSyncManager {
    private static WristbandDataSyncManager instance;
    public static WristbandDataSyncManager getInstance() {
        return instance;
    }

    static {
        instance = new WristbandDataSyncManager();
    }

    /**
     * Tasks in send order, consumed by index rather than removed one by one.
     */
    private List<WristbandTaskInfo> taskList = new ArrayList<>();

    private DataSyncCallback callback;         // 回调

    /**
     * currentTask is the last task sent, used to match acknowledgements. syncIndex is the position
     * of the next task to send.
     */
    private WristbandTaskInfo currentTask = null;       // 当前正在同步的
    private boolean syncing = false;                    // 是否正在同步
    private int syncIndex = 0;                          // 同步的下标

    private WristbandDataSyncManager() {
    }

    /**
     * Advances the queue on replies. A WristbandSetResult must carry the same command enum as
     * currentTask. Other non-null data is taken as the answer to the current task.
     */
    WristbandDataCallback dataCallback = new WristbandDataCallback() {
        @Override
        public void onGetData(WristbandData wristbandData) {

            if (wristbandData != null) {
                BtSDKLog.log("同步数据过程中的数据:" + wristbandData.toString());
            } else {
                BtSDKLog.log("同步数据过程中的数据: null ");
            }
            if (wristbandData instanceof WristbandSetResult) {
                WristbandSetResult wristbandSetResult = (WristbandSetResult) wristbandData;
                WristbandCommandEnum wristbandCommandEnum = wristbandSetResult.getWristbandCommandEnum();
                if (currentTask != null) {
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
            // The timeout is logged with its command, and the queue continues anyway.
            BtSDKLog.log("超时指令:" + wristbandTimeout.getWristbandCommandEnum());
            syncNext();
        }
    };

    /**
     * Appends a non-null task and returns the singleton for chaining. It is ignored while syncing.
     */
    public WristbandDataSyncManager add(WristbandTaskInfo wristbandTaskInfo) {
        if (syncing) {
            BtSDKLog.log("当前正在同步数据，不响应添加任务，return");
            return instance;
        }
        if (wristbandTaskInfo != null) {
            taskList.add(wristbandTaskInfo);
        }
        return instance;
    }

    /**
     * Resets the queue, unregisters the listener and clears the callback. Call startSync again
     * with a new callback before reuse.
     */
    public void free() {
        stopSync();
        BtManager.getInstance().unRegisterWristbandCallback(dataCallback);
        this.callback = null;
    }

    /**
     * Registers the listener before sending, so a fast reply to the first task is not missed.
     */
    public void startSync(DataSyncCallback callback) {
        if (syncing) {
            BtSDKLog.log("当前正在同步数据，return");
            return;
        }
        syncing = true;
        this.callback = callback;
        BtManager.getInstance().registerWristbandCallback(dataCallback);

        syncNext();
    }

    /**
     * Clears state without notifying the callback and without unregistering, so late replies reach
     * syncNext and are dropped there.
     */
    public void stopSync() {
        syncing = false;
        taskList.clear();
        syncIndex = 0;
    }

    /**
     * Clears the old tasks before copying the new list in.
     */
    public WristbandDataSyncManager with(List<WristbandTaskInfo> wristbandTaskInfo) {
        if (syncing) {
            BtSDKLog.log("当前正在同步数据，不响应添加任务，return");
            return instance;
        }
        taskList.clear();
        if (wristbandTaskInfo != null) {
            taskList.addAll(wristbandTaskInfo);
        }
        return instance;
    }

    /**
     * Returns at once when not syncing. Otherwise it sends one task and waits for dataCallback to
     * call it again.
     */
    protected void syncNext() {
        if (!syncing) {
            return;
        }
        int size = taskList.size();
        int index = syncIndex;
        BtSDKLog.log("syncIndex = " + syncIndex + ", size = " + size + ", index = " + index);
        // Completion resets the index and clears the list. This leaves nothing queued for the next
        // startSync unless with() or add() is called first.
        if (index >= size) {
            syncIndex = 0;
            syncing = false;
            BtSDKLog.log("数据同步完成，结束");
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

            // Example: with 3 tasks, onProgress reports 0.333, 0.667 and then 1.0 as each task is
            // sent.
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
