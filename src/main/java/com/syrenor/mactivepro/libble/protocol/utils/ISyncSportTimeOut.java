/*
 * Contract for scheduling one delayed timeout callback during sport-data sync, and for cancelling
 * it.
 */
package com.syrenor.mactivepro.libble.protocol.utils;

@SuppressWarnings("JavaDoc")
public interface ISyncSportTimeOut {

    /**
     * @param runnable
     * @param delay    millisecond
     */
    void startSyncSportTimeOutTask(Runnable runnable, long delay);

    void stopSyncSportTimeOutTask();

}
