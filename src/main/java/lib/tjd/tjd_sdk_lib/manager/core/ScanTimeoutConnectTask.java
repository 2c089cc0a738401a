/*
 * Deferred step of ScanTimeoutTask: asks the manager's service to connect to the device whose scan
 * timed out.
 */
package lib.tjd.tjd_sdk_lib.manager.core;

//扫描超时后的连接任务
class ScanTimeoutConnectTask implements Runnable {
    final ScanTimeoutTask task;

    ScanTimeoutConnectTask(ScanTimeoutTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.manager.connService.connectDevice(task.device);
    }
}
