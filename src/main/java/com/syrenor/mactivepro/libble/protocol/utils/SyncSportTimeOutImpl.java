/*
 * Runs a Runnable once after a delay on a java.util.Timer background thread; the single timer
 * field also marks whether a task is scheduled.
 */
package com.syrenor.mactivepro.libble.protocol.utils;

import java.util.Timer;
import java.util.TimerTask;

public class SyncSportTimeOutImpl implements ISyncSportTimeOut {

    private Timer mSyncDataTimeOutTimer;

    @Override
    public void startSyncSportTimeOutTask(final Runnable runnable, long delay) {
        // Any existing timer blocks a new start, even one whose task already ran, so
        // stopSyncSportTimeOutTask must clear it first.
        if (this.mSyncDataTimeOutTimer != null) {
            return;
        }

        this.mSyncDataTimeOutTimer = new Timer();

        this.mSyncDataTimeOutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runnable.run();
            }
        }, delay);
    }

    @Override
    public void stopSyncSportTimeOutTask() {
        if (this.mSyncDataTimeOutTimer != null) {
            // Cancelling drops the pending task and ends the timer thread; nulling the field lets
            // the next start schedule again.
            this.mSyncDataTimeOutTimer.cancel();
            this.mSyncDataTimeOutTimer = null;
        }
    }

}
