/*
 * Keeps one shared watch-operations object, built on first request and dropped on release, that
 * reaches the watch over the Bluetooth connection BluetoothHelper holds. It lists the watch's
 * files by name. Call release only when done, since a later getInstance builds a new object.
 */
package com.syrenor.mactivepro.libble.manage.jieli.jieli.ota.upgrade;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.impl.WatchOpImpl;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback;
import com.syrenor.mactivepro.libble.manage.jieli.jieli.ota.bluetooth.BluetoothHelper;
import com.syrenor.mactivepro.libble.manage.jieli.jieli.ota.data.WatchInfo;

import java.util.ArrayList;

/**
 * The Jieli watch's faces and files, on the connection BluetoothHelper holds.
 */
public class WatchManager extends WatchOpImpl {
    private static WatchManager instance;

    public static synchronized WatchManager getInstance() {
        if (instance == null) {
            instance = new WatchManager();
        }
        return instance;
    }

    @Override
    public BluetoothDevice getConnectedDevice() {
        return BluetoothHelper.getInstance().getConnectedDevice();
    }

    /** The faces on the watch, by their file names. */
    public void listWatchFileList(OnWatchOpCallback<ArrayList<WatchInfo>> callback) {
        ArrayList<WatchInfo> list = new ArrayList<>();
        for (String path : watchFiles.keySet()) {
            // Keeps the text after the last '/', so "/a/b" gives "b"; a path with no '/' stays
            // whole, since lastIndexOf returns -1.
            list.add(new WatchInfo(path.substring(path.lastIndexOf('/') + 1)));
        }
        // Answers at once on the calling thread, with no failure path; an empty key set gives an
        // empty list.
        callback.onSuccess(list);
    }

    @Override
    public void release() {
        super.release();
        // Locks the same class object as the static synchronized getInstance, so a release cannot
        // interleave with a new instance being created.
        synchronized (WatchManager.class) {
            instance = null;
        }
    }
}
