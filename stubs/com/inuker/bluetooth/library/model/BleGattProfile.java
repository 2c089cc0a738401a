/* Stand-in for BluetoothKit (com.inuker.bluetooth:library, not served here): only the members the app calls. */
package com.inuker.bluetooth.library.model;

/** The services of a connected device; the app reads none of it. */
public class BleGattProfile {
}
