/* Stand-in for the Nordic Android BLE library 2.1 (no.nordicsemi.android.ble), written from the app's calls: requests run one at a time over the platform BluetoothGatt. */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.UUID;

import no.nordicsemi.android.ble.data.Data;

/**
 * Connects to a device and runs read, write and notification requests one at a time over the
 * platform BluetoothGatt, telling the callbacks of the connection's course on the main looper.
 */
public abstract class BleManager<E extends BleManagerCallbacks> {
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** Status of a request that failed before reaching the device. */
    public static final int REASON_DEVICE_DISCONNECTED = -1, REASON_REQUEST_FAILED = -2;

    protected final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final LinkedList<Request> queue = new LinkedList<>();
    private final Map<BluetoothGattCharacteristic, ValueChangedCallback> notifications = new HashMap<>();
    /**
     * Only the connection, service, readiness and link-loss callbacks are called here; the bonding
     * callbacks and onError never are, whereas the library calls them on bond state changes and on
     * GATT errors.
     */
    protected E mCallbacks;
    private BluetoothGatt gatt;
    private BluetoothDevice device;
    private boolean connected;
    private boolean userDisconnect;
    private Request running;
    private ConnectRequest connecting;

    /** The app's part of the connection: which services it needs, and its set-up once they are found. */
    protected abstract class BleManagerGattCallback {
        protected abstract boolean isRequiredServiceSupported(BluetoothGatt gatt);

        protected void initialize() {
        }

        protected abstract void onDeviceDisconnected();
    }

    public BleManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    protected abstract BleManagerGattCallback getGattCallback();

    public void setGattCallbacks(E callbacks) {
        mCallbacks = callbacks;
    }

    /**
     * Every message goes to Logcat under the tag BleManager, whereas the library's own default log
     * does nothing and leaves logging to an override.
     */
    public void log(int priority, String message) {
        Log.println(priority, "BleManager", message);
    }

    public boolean isConnected() {
        return connected;
    }

    protected ConnectRequest connect(BluetoothDevice device) {
        return new ConnectRequest(this, device);
    }

    protected Request disconnect() {
        return new Request(this, Request.Type.DISCONNECT, null, null);
    }

    protected ReadRequest readCharacteristic(BluetoothGattCharacteristic characteristic) {
        return new ReadRequest(this, Request.Type.READ, characteristic, null);
    }

    protected WriteRequest writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] value) {
        return new WriteRequest(this, Request.Type.WRITE, characteristic, value);
    }

    protected WriteRequest enableNotifications(BluetoothGattCharacteristic characteristic) {
        return new WriteRequest(this, Request.Type.ENABLE_NOTIFICATIONS, characteristic,
                BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
    }

    protected ValueChangedCallback setNotificationCallback(BluetoothGattCharacteristic characteristic) {
        ValueChangedCallback callback = new ValueChangedCallback();
        notifications.put(characteristic, callback);
        return callback;
    }

    synchronized void enqueue(Request request) {
        queue.add(request);
        if (running == null) main.post(this::next);
    }

    private synchronized void next() {
        if (running != null || queue.isEmpty()) return;
        running = queue.poll();
        Request r = running;
        if (r.before != null) r.before.onRequestStarted(device);
        boolean started;
        switch (r.type) {
            case CONNECT:
                started = startConnect((ConnectRequest) r);
                break;
            case DISCONNECT:
                started = gatt != null;
                if (started) {
                    userDisconnect = true;
                    if (mCallbacks != null) mCallbacks.onDeviceDisconnecting(device);
                    gatt.disconnect();
                }
                break;
            case READ:
                started = gatt != null && connected && gatt.readCharacteristic(r.characteristic);
                break;
            case WRITE:
                started = gatt != null && connected && r.characteristic.setValue(r.value) && gatt.writeCharacteristic(r.characteristic);
                break;
            default:
                started = gatt != null && connected && gatt.setCharacteristicNotification(r.characteristic, true);
                if (started) {
                    BluetoothGattDescriptor cccd = r.characteristic.getDescriptor(CCCD);
                    // A characteristic without this descriptor counts here as enabled, and the
                    // request succeeds; the library fails such a request instead.
                    if (cccd == null) {
                        finish(true, BluetoothGatt.GATT_SUCCESS, r.value);
                        return;
                    }
                    started = cccd.setValue(r.value) && gatt.writeDescriptor(cccd);
                }
        }
        if (!started) finish(false, connected ? REASON_REQUEST_FAILED : REASON_DEVICE_DISCONNECTED, null);
    }

    private boolean startConnect(ConnectRequest r) {
        if (r.device == null) return false;
        connecting = r;
        device = r.device;
        userDisconnect = false;
        if (mCallbacks != null) mCallbacks.onDeviceConnecting(device);
        gatt = device.connectGatt(context, r.autoConnect, gattCallback);
        return gatt != null;
    }

    /** Ends the running request and starts the next one. */
    private void finish(boolean ok, int status, byte[] value) {
        Request r;
        synchronized (this) {
            r = running;
            running = null;
        }
        if (r != null) {
            if (ok) {
                if (r.sent != null) r.sent.onDataSent(device, new Data(value));
                if (r.received != null) r.received.onDataReceived(device, new Data(value));
                if (r.done != null) r.done.onRequestCompleted(device);
            } else if (r.fail != null) {
                r.fail.onRequestFailed(device, status);
            }
        }
        next();
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            main.post(() -> {
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    connected = true;
                    if (mCallbacks != null) mCallbacks.onDeviceConnected(device);
                    g.discoverServices();
                    return;
                }
                boolean wasConnected = connected;
                connected = false;
                g.close();
                if (gatt == g) gatt = null;
                ConnectRequest c = connecting;
                if (!wasConnected && c != null && c.retries > 0 && !userDisconnect) {
                    c.retries--;
                    main.postDelayed(() -> startConnect(c), c.retryDelay);
                    return;
                }
                connecting = null;
                if (wasConnected) getGattCallback().onDeviceDisconnected();
                if (mCallbacks != null) {
                    if (wasConnected && !userDisconnect) mCallbacks.onLinkLossOccurred(device);
                    mCallbacks.onDeviceDisconnected(device);
                }
                boolean requested = running != null && running.type == Request.Type.DISCONNECT;
                if (running != null) finish(requested || running.type == Request.Type.DISCONNECT, status, null);
                synchronized (BleManager.this) {
                    for (Request r : queue) if (r.fail != null) r.fail.onRequestFailed(device, REASON_DEVICE_DISCONNECTED);
                    queue.clear();
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            main.post(() -> {
                if (status == BluetoothGatt.GATT_SUCCESS && getGattCallback().isRequiredServiceSupported(g)) {
                    if (mCallbacks != null) mCallbacks.onServicesDiscovered(device, false);
                    getGattCallback().initialize();
                    connecting = null;
                    if (mCallbacks != null) mCallbacks.onDeviceReady(device);
                    finish(true, status, null);
                } else {
                    if (mCallbacks != null) mCallbacks.onDeviceNotSupported(device);
                    finish(false, status, null);
                    userDisconnect = true;
                    g.disconnect();
                }
            });
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] value = c.getValue();
            main.post(() -> finish(status == BluetoothGatt.GATT_SUCCESS, status, value));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] value = c.getValue();
            main.post(() -> finish(status == BluetoothGatt.GATT_SUCCESS, status, value));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            byte[] value = d.getValue();
            main.post(() -> finish(status == BluetoothGatt.GATT_SUCCESS, status, value));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            byte[] value = c.getValue();
            main.post(() -> {
                ValueChangedCallback callback = notifications.get(c);
                if (callback != null && callback.callback != null) callback.callback.onDataReceived(device, new Data(value));
            });
        }
    };
}
