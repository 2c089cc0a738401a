package com.garmetor.wristband2.dfu;

/**
 * Follows a firmware or dial upgrade: its state, progress in percent, success or error.
 */
public interface DfuCallback {
    void onError(int error, int code);

    void onStateChanged(int state, boolean enableNotification);

    void onProgressChanged(int percent);

    void onSuccess();
}
