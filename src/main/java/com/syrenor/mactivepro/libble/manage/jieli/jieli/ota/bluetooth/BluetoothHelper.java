/*
 * Keeps a process-wide singleton that records which watch counts as connected for Jieli operations
 * and tells listeners about every connect or disconnect. connectDevice accepts a device only if
 * its address matches the stored bound MAC and ProtocolUtil reports a connection; otherwise it
 * clears the stored device. Each change is reported on the main looper to a copy of the listener
 * list. destroy resets everything so the next getInstance builds a fresh helper.
 */
package com.syrenor.mactivepro.libble.manage.jieli.jieli.ota.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The Jieli watch operations ride on the app's own connection: a device counts as connected here
 * when it is the bound watch and ProtocolUtil is connected to it.
 */
public class BluetoothHelper {
    private static BluetoothHelper instance;
    /**
     * Posting through a main-looper handler means onConnection always runs on the main thread,
     * whichever thread called connect or disconnect.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * The contains check keeps a listener from being added twice and so notified twice.
     */
    private final List<BluetoothEventListener> listeners = new ArrayList<>();
    private BluetoothDevice connected;

    public static synchronized BluetoothHelper getInstance() {
        if (instance == null) {
            instance = new BluetoothHelper();
        }
        return instance;
    }

    public void addBluetoothEventListener(BluetoothEventListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeBluetoothEventListener(BluetoothEventListener listener) {
        listeners.remove(listener);
    }

    public void connectDevice(BluetoothDevice device) {
        // equalsIgnoreCase lets addresses that differ only in letter case match, for example
        // "AA:bb" against "aa:BB". A null device counts as unbound and is reported with status 0.
        boolean bound = device != null && device.getAddress().equalsIgnoreCase(BLESDKLocalData.getInstance().getMacAddress());
        // A failed check also clears any device connected earlier, so isConnectedDevice turns
        // false.
        connected = bound && ProtocolUtil.getInstance().isConnected() ? device : null;
        report(device, connected != null ? 1 : 0);
    }

    public void disconnectDevice(BluetoothDevice device) {
        connected = null;
        report(device, 0);
    }

    public boolean isConnectedDevice() {
        return connected != null;
    }

    public BluetoothDevice getConnectedDevice() {
        return connected;
    }

    private void report(BluetoothDevice device, int status) {
        main.post(() -> {
            // Iterating a copy lets a listener add or remove listeners inside onConnection without
            // a ConcurrentModificationException.
            for (BluetoothEventListener listener : new ArrayList<>(listeners)) {
                listener.onConnection(device, status);
            }
        });
    }

    /** Forgets the connection and the listeners; the next getInstance starts afresh. */
    public void destroy() {
        connected = null;
        listeners.clear();
        // Locks the class monitor that the static synchronized getInstance also uses, so clearing
        // the instance cannot interleave with its creation.
        synchronized (BluetoothHelper.class) {
            instance = null;
        }
    }
}
