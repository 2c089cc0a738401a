/* Stand-in for the Jieli OTA SDK (com.jieli.jl_bt_ota), written from the app's calls: the device is not rebuilt; an upgrade reads the firmware file it is given and reports start, progress over its bytes and completion, or an error for a missing or empty file. */
package com.jieli.jl_bt_ota.impl;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jieli.jl_bt_ota.interfaces.BtEventCallback;
import com.jieli.jl_bt_ota.interfaces.IActionCallback;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.BluetoothOTAConfigure;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.jieli.jl_bt_ota.model.response.TargetInfoResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The OTA manager an app subclasses with its connection: it hears of connections through
 * {@link #onBtDeviceConnection}, and an upgrade reads the configured firmware file and reports its
 * progress over the file's bytes on the main looper.
 */
public abstract class BluetoothOTAManager {
    private static final int CHUNK = 4096;
    protected final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final BluetoothOTAConfigure option = new BluetoothOTAConfigure();
    private final List<BtEventCallback> callbacks = new ArrayList<>();
    private final TargetInfoResponse deviceInfo = new TargetInfoResponse(0, "", "", 0, 0);
    private volatile boolean ota;
    private volatile boolean cancelled;

    public BluetoothOTAManager(Context context) {
        this.context = context;
    }

    /** The device the app is connected to, or null. */
    public abstract BluetoothDevice getConnectedDevice();

    public BluetoothOTAConfigure getBluetoothOption() {
        return option;
    }

    public void registerBluetoothCallback(BtEventCallback callback) {
        if (!callbacks.contains(callback)) callbacks.add(callback);
    }

    public void unregisterBluetoothCallback(BtEventCallback callback) {
        callbacks.remove(callback);
    }

    public void onBtDeviceConnection(BluetoothDevice device, int status) {
        for (BtEventCallback c : new ArrayList<>(callbacks)) c.onConnection(device, status);
    }

    public boolean isOTA() {
        return ota;
    }

    public TargetInfoResponse getDeviceInfo() {
        return deviceInfo;
    }

    /** The stand-in device never asks for a mandatory upgrade: the answer is the "no" error 0/0. */
    public void queryMandatoryUpdate(IActionCallback<TargetInfoResponse> callback) {
        BaseError error = getConnectedDevice() == null
                ? new BaseError(BaseError.ERROR_NO_DEVICE, "no connected device")
                : new BaseError(0, 0, "no mandatory upgrade");
        main.post(() -> callback.onError(error));
    }

    public void startOTA(IUpgradeCallback callback) {
        String path = option.getFirmwareFilePath();
        File file = path == null ? null : new File(path);
        BaseError error = null;
        if (ota) error = new BaseError(BaseError.ERROR_OTA_IN_PROGRESS, "an upgrade is running");
        else if (getConnectedDevice() == null) error = new BaseError(BaseError.ERROR_NO_DEVICE, "no connected device");
        else if (file == null || !file.isFile()) error = new BaseError(BaseError.ERROR_OTA_FILE, "no firmware file: " + path);
        else if (file.length() == 0) error = new BaseError(BaseError.ERROR_OTA_FILE, "the firmware file is empty: " + path);
        if (error != null) {
            BaseError e = error;
            main.post(() -> callback.onError(e));
            return;
        }
        ota = true;
        cancelled = false;
        main.post(() -> {
            callback.onStartOTA();
            long total = file.length(), sent = 0;
            try (InputStream in = new FileInputStream(file)) {
                byte[] buffer = new byte[CHUNK];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    if (cancelled) {
                        ota = false;
                        callback.onCancelOTA();
                        return;
                    }
                    sent += n;
                    callback.onProgress(0, 100f * sent / total);
                }
            } catch (IOException e) {
                ota = false;
                callback.onError(new BaseError(BaseError.ERROR_OTA_FILE, e.getMessage()));
                return;
            }
            ota = false;
            callback.onStopOTA();
        });
    }

    public void cancelOTA() {
        cancelled = true;
    }

    public void release() {
        cancelled = true;
        callbacks.clear();
    }
}
