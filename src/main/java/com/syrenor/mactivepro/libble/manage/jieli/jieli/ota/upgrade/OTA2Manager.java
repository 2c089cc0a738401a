/*
 * Gives the Jieli OTA library the device to upgrade: the device for the stored bound MAC while
 * ProtocolUtil reports a connection, or null otherwise.
 */
package com.syrenor.mactivepro.libble.manage.jieli.jieli.ota.upgrade;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.inuker.bluetooth.library.utils.BluetoothUtils;
import com.jieli.jl_bt_ota.impl.BluetoothOTAManager;
import com.syrenor.mactivepro.libble.BLESDKLocalData;
import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;

/**
 * The Jieli OTA manager on the app's own connection: the watch bound and connected now.
 */
public class OTA2Manager extends BluetoothOTAManager {

    public OTA2Manager(Context context) {
        super(context);
    }

    @Override
    public BluetoothDevice getConnectedDevice() {
        String mac = BLESDKLocalData.getInstance().getMacAddress();
        // The isEmpty check returns null when no address is stored, even if ProtocolUtil reports a
        // connection.
        return ProtocolUtil.getInstance().isConnected() && !mac.isEmpty() ? BluetoothUtils.getRemoteDevice(mac) : null;
    }
}
