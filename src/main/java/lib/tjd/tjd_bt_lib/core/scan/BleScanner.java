/*
 * Wraps the platform LE scanner as one eager singleton that fans each result out to all registered
 * listeners. startScan and stopScan get the scanner fresh from the default adapter each time, and
 * the scanning flag keeps a second start from being issued while one is running. Listeners receive
 * a new BleDevice per result, or the platform error code if the scan fails.
 */
package lib.tjd.tjd_bt_lib.core.scan;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import java.util.ArrayList;
import java.util.List;

import lib.tjd.tjd_bt_lib.device.BleDevice;

/**
 * The platform's BLE scan, shared by the SDK: each device found goes to every listener registered.
 */
@SuppressLint("MissingPermission")
public class BleScanner {

    private static final BleScanner instance = new BleScanner();

    private final List<ScanListener> listeners = new ArrayList<>();
    private boolean scanning = false;

    /**
     * The same callback object is passed to startScan and stopScan, which is how the platform
     * matches the stop to the running scan.
     */
    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BleDevice device = new BleDevice(result.getDevice().getName(), result.getDevice().getAddress(), result.getRssi());
            // Iterates over a copy, so a listener may unregister itself inside onScan without a
            // ConcurrentModificationException.
            for (ScanListener listener : new ArrayList<>(listeners)) {
                listener.onScan(device);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            // A failed scan is no longer running, so the flag is cleared and a later startScan can
            // try again.
            scanning = false;
            for (ScanListener listener : new ArrayList<>(listeners)) {
                listener.onFailure(errorCode);
            }
        }
    };

    private BleScanner() {
    }

    public static BleScanner getInstance() {
        return instance;
    }

    public void registerScanListener(ScanListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterScanListener(ScanListener listener) {
        listeners.remove(listener);
    }

    private BluetoothLeScanner scanner() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Returns null when there is no adapter or Bluetooth is off, which makes both start and
        // stop quietly do nothing.
        return adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
    }

    public void startScan() {
        BluetoothLeScanner scanner = scanner();
        if (scanner == null || scanning) {
            return;
        }
        scanning = true;
        scanner.startScan(scanCallback);
    }

    public void stopScan() {
        BluetoothLeScanner scanner = scanner();
        if (scanner != null && scanning) {
            scanner.stopScan(scanCallback);
        }
        // Cleared even when Bluetooth is off and stop cannot be issued, so the next startScan is
        // not blocked by a stale flag.
        scanning = false;
    }
}
