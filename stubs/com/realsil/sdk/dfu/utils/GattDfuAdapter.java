/* Stand-in for the Realtek DFU SDK (com.realsil.sdk), written from the app's calls: the device is not rebuilt; it reads the firmware file it is given and reports start, progress over its bytes and completion, or an error for a missing or empty file. */
package com.realsil.sdk.dfu.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.OtaModeInfo;
import com.realsil.sdk.dfu.model.Throughput;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class GattDfuAdapter extends DfuAdapter {
    private static final int CHUNK = 4096;
    private static GattDfuAdapter instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private DfuHelperCallback callback = new DfuHelperCallback();
    private final OtaDeviceInfo deviceInfo = new OtaDeviceInfo();

    public static synchronized GattDfuAdapter getInstance(Context context) {
        if (instance == null) instance = new GattDfuAdapter();
        return instance;
    }

    public boolean initialize(DfuHelperCallback callback) {
        this.callback = callback != null ? callback : new DfuHelperCallback();
        return true;
    }

    public OtaModeInfo getPriorityWorkMode(int mode) {
        return new OtaModeInfo(mode);
    }

    public OtaDeviceInfo getOtaDeviceInfo() {
        return deviceInfo;
    }

    public boolean startOtaProcedure(DfuConfig config) {
        return startOtaProcedure(deviceInfo, config);
    }

    /** Reads the config's file and reports the procedure on the main looper; a missing or empty file is an error. */
    public boolean startOtaProcedure(OtaDeviceInfo info, DfuConfig config) {
        String path = config.getFilePath();
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            main.post(() -> callback.onError(ERROR_TYPE_FILE, ERROR_FILE_NOT_FOUND));
            return false;
        }
        if (file.length() == 0) {
            main.post(() -> callback.onError(ERROR_TYPE_FILE, ERROR_FILE_EMPTY));
            return false;
        }
        long started = SystemClock.elapsedRealtime();
        main.post(() -> {
            callback.onProcessStateChanged(PROGRESS_STARTED, null);
            long total = file.length(), sent = 0;
            try (InputStream in = new FileInputStream(file)) {
                byte[] buffer = new byte[CHUNK];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    sent += n;
                    callback.onProgressChanged(new DfuProgressInfo(sent, total));
                }
            } catch (IOException e) {
                callback.onError(ERROR_TYPE_FILE, ERROR_FILE_NOT_FOUND);
                return;
            }
            callback.onProcessStateChanged(PROGRESS_IMAGE_ACTIVE_SUCCESS,
                    new Throughput(sent, SystemClock.elapsedRealtime() - started));
        });
        return true;
    }
}
