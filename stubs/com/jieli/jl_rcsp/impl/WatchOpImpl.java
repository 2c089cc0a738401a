/* Stand-in for the Jieli RCSP SDK (com.jieli.jl_rcsp), written from the app's calls: the device is not rebuilt; a file sent to the watch is read and its progress reported over its bytes, or an error for a missing or empty file. */
package com.jieli.jl_rcsp.impl;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener;
import com.jieli.jl_fatfs.model.FatFile;
import com.jieli.jl_fatfs.utils.FatUtil;
import com.jieli.jl_rcsp.interfaces.watch.OnUpdateResourceCallback;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchCallback;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback;
import com.jieli.jl_rcsp.model.base.BaseError;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The watch operations an app subclasses with its connection. Files sent to the watch are read and
 * their progress reported over their bytes on the main looper; the watch's files are kept by path,
 * so that they can be set current, used as background or deleted.
 */
public abstract class WatchOpImpl {
    private static final int CHUNK = 4096;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<OnWatchCallback> callbacks = new ArrayList<>();
    protected final Map<String, FatFile> watchFiles = new LinkedHashMap<>();

    /** The device the app is connected to, or null. */
    public abstract BluetoothDevice getConnectedDevice();

    /** The watch's file system is ready as soon as someone listens while a device is connected. */
    public void registerOnWatchCallback(OnWatchCallback callback) {
        if (!callbacks.contains(callback)) callbacks.add(callback);
        int result = getConnectedDevice() != null ? 0 : BaseError.ERROR_NO_DEVICE;
        main.post(() -> callback.onWatchSystemInit(result));
    }

    public void unregisterOnWatchCallback(OnWatchCallback callback) {
        callbacks.remove(callback);
    }

    public void createWatchFile(String localPath, boolean noNeedCheck, OnFatFileProgressListener listener) {
        File file = new File(localPath);
        String watchPath = FatUtil.getFatFilePath(localPath);
        main.post(() -> {
            listener.onStart(watchPath);
            int error = send(file, listener::onProgress);
            if (error == FatUtil.FR_OK) watchFiles.put(watchPath, new FatFile(watchPath, file.length()));
            listener.onStop(error);
        });
    }

    public void deleteWatchFile(String watchPath, OnFatFileProgressListener listener) {
        main.post(() -> {
            listener.onStart(watchPath);
            boolean had = watchFiles.remove(watchPath) != null;
            if (had) listener.onProgress(100);
            listener.onStop(had ? FatUtil.FR_OK : FatUtil.FR_NO_FILE);
        });
    }

    public void setCurrentWatchInfo(String watchPath, OnWatchOpCallback<FatFile> callback) {
        main.post(() -> {
            FatFile file = watchFiles.get(watchPath);
            if (file == null) {
                callback.onFailed(new BaseError(BaseError.ERROR_NO_FILE, "no such watch face: " + watchPath));
            } else {
                callback.onSuccess(file);
            }
        });
    }

    public void enableCustomWatchBg(String watchPath, OnWatchOpCallback<FatFile> callback) {
        setCurrentWatchInfo(watchPath, callback);
    }

    /** Sends a resource package; it carries no firmware, so the update stops with none. */
    public void updateWatchResource(String localPath, OnUpdateResourceCallback callback) {
        File file = new File(localPath);
        main.post(() -> {
            callback.onStart(localPath, 1);
            int error = send(file, progress -> callback.onProgress(0, localPath, progress));
            if (error == FatUtil.FR_OK) callback.onStop(null);
            else callback.onError(BaseError.ERROR_BAD_FILE, FatUtil.getFatFsErrorCodeMsg(error) + ": " + localPath);
        });
    }

    private interface Progress {
        void at(float percent);
    }

    private int send(File file, Progress progress) {
        if (getConnectedDevice() == null || !file.isFile()) return FatUtil.FR_NO_FILE;
        long total = file.length(), sent = 0;
        if (total == 0) return FatUtil.FR_INVALID_PARAMETER;
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[CHUNK];
            for (int n; (n = in.read(buffer)) > 0; ) {
                sent += n;
                progress.at(100f * sent / total);
            }
        } catch (IOException e) {
            return FatUtil.FR_DENIED;
        }
        return FatUtil.FR_OK;
    }

    public void release() {
        callbacks.clear();
        main.removeCallbacksAndMessages(null);
    }
}
