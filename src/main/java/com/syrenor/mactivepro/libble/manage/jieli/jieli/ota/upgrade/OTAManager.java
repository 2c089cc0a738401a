package com.syrenor.mactivepro.libble.manage.jieli.jieli.ota.upgrade;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.jieli.jl_bt_ota.impl.BluetoothOTAManager;
import com.syrenor.mactivepro.libble.manage.jieli.jieli.ota.bluetooth.BluetoothHelper;

/**
 * The Jieli firmware upgrade of the firmware screen, on the connection BluetoothHelper holds.
 */
public class OTAManager extends BluetoothOTAManager {

    public OTAManager(Context context) {
        super(context);
    }

    @Override
    public BluetoothDevice getConnectedDevice() {
        return BluetoothHelper.getInstance().getConnectedDevice();
    }
}
