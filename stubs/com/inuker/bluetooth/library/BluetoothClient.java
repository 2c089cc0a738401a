/*
 * Stand-in for BluetoothKit's BluetoothClient (com.inuker.bluetooth:library, not served here): only the
 * members the app calls. There is no radio here: it scans, connects to, reads, writes and is notified by
 * the stand-in watches of standin.watch.StandInWatch (and finds the HeTang wristbands in range, which the
 * HeTang SDK stand-in connects), answering on the main thread as the real client does.
 */
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleMtuResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleReadResponse;
import com.inuker.bluetooth.library.connect.response.BleReadRssiResponse;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.receiver.listener.BluetoothBondListener;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.inuker.bluetooth.library.utils.BluetoothUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import standin.watch.HeTangWristband;
import standin.watch.StandInWatch;

import static com.inuker.bluetooth.library.Constants.REQUEST_FAILED;
import static com.inuker.bluetooth.library.Constants.REQUEST_SUCCESS;

public class BluetoothClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    /** Notification subscribers by device, then by characteristic. */
    private final Map<String, Map<UUID, BleNotifyResponse>> subscribers = new HashMap<>();
    private final Map<String, List<BleConnectStatusListener>> statusListeners = new HashMap<>();
    private final List<BluetoothBondListener> bondListeners = new ArrayList<>();
    private SearchResponse search;

    public BluetoothClient(Context context) {
    }

    public void connect(String mac, BleConnectOptions options, BleConnectResponse response) {
        main.post(() -> {
            StandInWatch watch = StandInWatch.inRange(mac);
            if (!isBluetoothOpened()) {
                response.onResponse(REQUEST_FAILED, null);
                return;
            }
            if (watch == null) {                     // no answer: each try waits out its time
                main.postDelayed(() -> response.onResponse(REQUEST_FAILED, null), (options.connectRetry + 1L) * options.connectTimeout);
                return;
            }
            watch.connect(new StandInWatch.Link() {
                @Override
                public void notify(UUID service, UUID characteristic, byte[] value) {
                    main.post(() -> {
                        Map<UUID, BleNotifyResponse> map = subscribers.get(mac);
                        BleNotifyResponse subscriber = map == null ? null : map.get(characteristic);
                        if (subscriber != null) subscriber.onNotify(service, characteristic, value);
                    });
                }

                @Override
                public void disconnected() {
                    main.post(() -> connectionChanged(mac, Constants.STATUS_DISCONNECTED));
                }
            });
            // The profile handed back is empty in this stub, where the library gives the services
            // it discovered on the device.
            response.onResponse(REQUEST_SUCCESS, new BleGattProfile());
            connectionChanged(mac, Constants.STATUS_CONNECTED);
        });
    }

    public void disconnect(String mac) {
        StandInWatch watch = StandInWatch.inRange(mac);
        if (watch != null && watch.isConnected()) watch.disconnect();
    }

    private void connectionChanged(String mac, int status) {
        if (status == Constants.STATUS_DISCONNECTED) subscribers.remove(mac);
        List<BleConnectStatusListener> listeners = statusListeners.get(mac);
        if (listeners == null) return;
        for (BleConnectStatusListener listener : new ArrayList<>(listeners)) {
            listener.onConnectStatusChanged(mac, status);
        }
    }

    /** One of BluetoothProfile's connection states. */
    public int getConnectStatus(String mac) {
        StandInWatch watch = StandInWatch.inRange(mac);
        return watch != null && watch.isConnected() ? BluetoothProfile.STATE_CONNECTED : BluetoothProfile.STATE_DISCONNECTED;
    }

    private StandInWatch connected(String mac) {
        StandInWatch watch = StandInWatch.inRange(mac);
        return watch != null && watch.isConnected() ? watch : null;
    }

    public void notify(String mac, UUID service, UUID characteristic, BleNotifyResponse response) {
        main.post(() -> {
            if (connected(mac) == null) {
                response.onResponse(REQUEST_FAILED);
                return;
            }
            Map<UUID, BleNotifyResponse> map = subscribers.get(mac);
            if (map == null) subscribers.put(mac, map = new HashMap<>());
            map.put(characteristic, response);
            response.onResponse(REQUEST_SUCCESS);
        });
    }

    public void unnotify(String mac, UUID service, UUID characteristic, BleUnnotifyResponse response) {
        main.post(() -> {
            Map<UUID, BleNotifyResponse> map = subscribers.get(mac);
            if (map != null) map.remove(characteristic);
            response.onResponse(REQUEST_SUCCESS);
        });
    }

    public void read(String mac, UUID service, UUID characteristic, BleReadResponse response) {
        main.post(() -> {
            StandInWatch watch = connected(mac);
            byte[] value = watch == null ? null : watch.read(service, characteristic);
            response.onResponse(value == null ? REQUEST_FAILED : REQUEST_SUCCESS, value);
        });
    }

    public void write(String mac, UUID service, UUID characteristic, byte[] value, BleWriteResponse response) {
        main.post(() -> {
            StandInWatch watch = connected(mac);
            response.onResponse(watch != null && watch.write(service, characteristic, value) ? REQUEST_SUCCESS : REQUEST_FAILED);
        });
    }

    /**
     * Does an ordinary write that waits for a response here, while the library writes without
     * asking the device for one.
     */
    public void writeNoRsp(String mac, UUID service, UUID characteristic, byte[] value, BleWriteResponse response) {
        write(mac, service, characteristic, value, response);
    }

    public void readRssi(String mac, BleReadRssiResponse response) {
        main.post(() -> {
            StandInWatch watch = connected(mac);
            response.onResponse(watch == null ? REQUEST_FAILED : REQUEST_SUCCESS, watch == null ? null : watch.rssi);
        });
    }

    public void requestMtu(String mac, int mtu, BleMtuResponse response) {
        main.post(() -> {
            StandInWatch watch = connected(mac);
            response.onResponse(watch == null ? REQUEST_FAILED : REQUEST_SUCCESS, watch == null ? null : Math.min(mtu, watch.mtu));
        });
    }

    /** Reports every watch in range that is not connected, and the HeTang wristbands in range, then stops when the request's time is up. */
    public void search(SearchRequest request, SearchResponse response) {
        stopSearch();
        search = response;
        main.post(() -> {
            if (search != response) return;
            response.onSearchStarted();
            for (StandInWatch watch : StandInWatch.inRange()) {
                if (!watch.isConnected()) {
                    response.onDeviceFounded(new SearchResult(BluetoothUtils.getRemoteDevice(watch.mac), watch.rssi, watch.advertisement()));
                }
            }
            for (HeTangWristband wristband : HeTangWristband.inRange()) {
                response.onDeviceFounded(new SearchResult(BluetoothUtils.getRemoteDevice(wristband.mac), -60, wristband.advertisement()));
            }
        });
        main.postDelayed(() -> {
            if (search != response) return;
            search = null;
            response.onSearchStopped();
        }, request.duration);
    }

    public void stopSearch() {
        if (search == null) return;
        SearchResponse response = search;
        search = null;
        main.post(response::onSearchCanceled);
    }

    /** Requests are answered as they are made, so none is left to clear. */
    public void clearRequest(String mac, int type) {
    }

    /**
     * Does nothing in this stub; the library refreshes the device's cached GATT services.
     */
    public void refreshCache(String mac) {
    }

    /**
     * Always true in this stub, where the library checks whether the phone supports Bluetooth LE.
     */
    public boolean isBleSupported() {
        return true;
    }

    public boolean isBluetoothOpened() {
        return BluetoothUtils.isBluetoothEnabled();
    }

    public boolean openBluetooth() {
        return BluetoothAdapter.getDefaultAdapter().enable();
    }

    public boolean closeBluetooth() {
        return BluetoothAdapter.getDefaultAdapter().disable();
    }

    public void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        List<BleConnectStatusListener> listeners = statusListeners.get(mac);
        if (listeners == null) statusListeners.put(mac, listeners = new ArrayList<>());
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unregisterConnectStatusListener(String mac, BleConnectStatusListener listener) {
        List<BleConnectStatusListener> listeners = statusListeners.get(mac);
        if (listeners != null) listeners.remove(listener);
    }

    /** Bond changes come from the phone's own adapter; the stand-in watches need no bond. */
    public void registerBluetoothBondListener(BluetoothBondListener listener) {
        // Listeners are kept but never called in this stub, unlike the library, which tells them
        // of bond state changes.
        bondListeners.add(listener);
    }

    public void unregisterBluetoothBondListener(BluetoothBondListener listener) {
        bondListeners.remove(listener);
    }
}
