/*
 * Relays each event of a phone-assisted GPS sport to the GPS listener list in CallBackManager: a
 * permission request, a countdown, start, data sync, pause, resume, end and a busy state. Every
 * method posts one task through runOnUIThread. That task calls the matching interface method on
 * each listener with the captured argument, reading the list only when it runs.
 */
package com.syrenor.mactivepro.libble.callback;

import com.syrenor.mactivepro.libble.entity.GPSSportEntity;

public class GPSCallback {

    public interface ICallBack {
        void onGPSPermission();
        void onGPSCountdown(int second);
        void onGPSStart(int sportType);
        void onGPSSync(GPSSportEntity entity);
        void onGPSPause(int sportType);
        void onGPSContinue(int sportType);
        void onGPSEnd(int sportType);
        void onBusy(int state);
    }

    /**
     * Carries no data; it only signals the permission event to each listener.
     */
    public static void onGPSPermission() {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getGPSCallback()) {
                callBack.onGPSPermission();
            }
        });
    }

    /**
     * second is passed on as received; counting it down is left to the caller sending successive
     * events.
     */
    public static void onGPSCountdown(final int second) {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getGPSCallback()) {
                callBack.onGPSCountdown(second);
            }
        });
    }

    public static void onGPSStart(final int sportType) {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getGPSCallback()) {
                callBack.onGPSStart(sportType);
            }
        });
    }

    /**
     * Every listener receives the same GPSSportEntity object, so it should be treated as shared
     * and not modified.
     */
    public static void onGPSSync(final GPSSportEntity entity) {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getGPSCallback()) {
                callBack.onGPSSync(entity);
            }
        });
    }

    /**
     * Pause, continue and end each carry only the sport type, so listeners match it against the
     * sport they track.
     */
    public static void onGPSPause(final int sportType) {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getGPSCallback()) {
                callBack.onGPSPause(sportType);
            }
        });
    }

    public static void onGPSContinue(final int sportType) {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getGPSCallback()) {
                callBack.onGPSContinue(sportType);
            }
        });
    }

    public static void onGPSEnd(final int sportType) {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getGPSCallback()) {
                callBack.onGPSEnd(sportType);
            }
        });
    }

    /**
     * state is forwarded unchanged; nothing here defines its values.
     */
    public static void onBusy(final int state) {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (ICallBack callBack : CallBackManager.getInstance().getGPSCallback()) {
                callBack.onBusy(state);
            }
        });
    }
}
