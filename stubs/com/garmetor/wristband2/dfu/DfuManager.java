/* Stand-in for the HeTang wristband SDK (com.garmetor.wristband2; not served): the wristband is a device, not rebuilt. Only the members the app calls. */
package com.garmetor.wristband2.dfu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garmetor.wristband2.WristbandApplication;

/** Firmware and dial upgrades: with no wristband connected each one reports an error. */
public class DfuManager {
    /** The error code of an upgrade with no wristband connected. */
    public static final int ERROR_NOT_CONNECTED = 1;
    private final Handler main = new Handler(Looper.getMainLooper());
    private DfuCallback callback;

    public DfuManager(Context context) {
    }

    public void setDfuCallback(DfuCallback callback) {
        this.callback = callback;
    }

    public void init() {
    }

    public void upgradeFirmware(String path, boolean encrypted) {
        upgrade();
    }

    public void upgradeDial(String path, byte binFlag) {
        upgrade();
    }

    private void upgrade() {
        DfuCallback c = callback;
        if (c != null && !WristbandApplication.getWristbandManager().isConnected()) {
            main.post(() -> c.onError(ERROR_NOT_CONNECTED, 0));
        }
    }

    public void cancel() {
    }

    public void release() {
        callback = null;
    }
}
