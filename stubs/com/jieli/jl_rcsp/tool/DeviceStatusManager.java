/* Stand-in for the Jieli RCSP SDK (com.jieli.jl_rcsp), written from the app's calls: the commands and answers of its device protocol as plain data. */
package com.jieli.jl_rcsp.tool;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.model.device.DeviceInfo;
import com.jieli.jl_rcsp.model.response.ADVInfoResponse;

import java.util.HashMap;
import java.util.Map;

/** What is known of each device, by address. */
public class DeviceStatusManager {
    private static final DeviceStatusManager INSTANCE = new DeviceStatusManager();
    private final Map<String, DeviceInfo> infos = new HashMap<>();
    private final Map<String, ADVInfoResponse> advInfos = new HashMap<>();

    public static DeviceStatusManager getInstance() {
        return INSTANCE;
    }

    public synchronized DeviceInfo getDeviceInfo(BluetoothDevice device) {
        DeviceInfo info = infos.get(device.getAddress());
        if (info == null) infos.put(device.getAddress(), info = new DeviceInfo());
        return info;
    }

    public synchronized void updateDeviceInfo(BluetoothDevice device, DeviceInfo info) {
        infos.put(device.getAddress(), info);
    }

    public synchronized ADVInfoResponse getAdvInfo(BluetoothDevice device) {
        return advInfos.get(device.getAddress());
    }

    public synchronized void updateDeviceAdvInfo(BluetoothDevice device, ADVInfoResponse info) {
        advInfos.put(device.getAddress(), info);
    }
}
