/* Stand-in for BluetoothKit (com.inuker.bluetooth:library, not served here): only the members the app calls. */
package com.inuker.bluetooth.library.model;

import android.bluetooth.BluetoothGatt;

/** The services of a connected device. The stand-in watch is reached without a platform GATT. */
public class BleGattProfile {

    /** The platform connection behind the profile: none for the stand-in watch. */
    public BluetoothGatt getGatt() {
        return null;
    }
}
