/* Stand-in for the Jieli RCSP SDK (com.jieli.jl_rcsp), written from the app's calls: the commands and answers of its device protocol as plain data. */
package com.jieli.jl_rcsp.impl;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.interfaces.rcsp.OnRcspCallback;
import com.jieli.jl_rcsp.model.base.CommandBase;

import java.util.ArrayList;
import java.util.List;

/** Hands the commands a device sends to the registered callbacks. */
public class RcspOpImpl {
    private final List<OnRcspCallback> callbacks = new ArrayList<>();

    public void registerOnRcspCallback(OnRcspCallback callback) {
        if (!callbacks.contains(callback)) callbacks.add(callback);
    }

    public void unregisterOnRcspCallback(OnRcspCallback callback) {
        callbacks.remove(callback);
    }

    public void onDeviceCommand(BluetoothDevice device, CommandBase command) {
        for (OnRcspCallback c : new ArrayList<>(callbacks)) c.onRcspCommand(device, command);
    }
}
