package com.velraro.ble.helper;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import lib.ble.core.gatt.GattInfo;

/**
 * A stand-in velraro watch for the tests. It sits behind Robolectric's BluetoothGatt, which already
 * answers connect, MTU, discovery, reads, writes and descriptor writes: the watch offers the GATT
 * layout of GattInfo, holds the values the app reads, keeps the settings and pushes the app writes,
 * and sends its records as notifications once the app turns on their characteristic's notification.
 */
final class VelraroWatch extends BluetoothGattCallback {

    private final BluetoothGatt gatt;
    private final BluetoothGattCallback app;
    private final Map<UUID, BluetoothGattCharacteristic> characteristics = new HashMap<>();
    /** Records sent when the app enables a characteristic's notification. */
    final Map<UUID, List<byte[]>> uploads = Collections.synchronizedMap(new HashMap<>());
    /** Setting commands written to the control characteristic, in order. */
    final List<byte[]> settings = Collections.synchronizedList(new ArrayList<>());
    /** Framed pushes (command, total, index, data) put together by command. */
    final Map<Integer, ByteArrayOutputStream> pushes = Collections.synchronizedMap(new HashMap<>());
    private final Map<Integer, Integer> lastIndex = new HashMap<>();

    private VelraroWatch(BluetoothGatt gatt) {
        this.gatt = gatt;
        this.app = shadowOf(gatt).getGattCallback();
        service(GattInfo.DEFAULT_SERVICE, GattInfo.DEFAULT_CHARACTERISTIC);
        service(GattInfo.INFO_SERVICE, GattInfo.DEVICE_NAME_CHAR, GattInfo.SOFTWARE_VERSION_CHAR, GattInfo.pollCharacteristic);
        service(GattInfo.NOTIFY_UPLOAD_SERVICE, GattInfo.SLEEP_INFO_CHAR, GattInfo.SEGMENT_STEPS_MEASUREMENT,
                GattInfo.TOTAL_STEPS_MEASUREMENT, GattInfo.NOTIFY_UPLOAD_CHARACTERISTIC, GattInfo.AUTO_HEART);
        service(GattInfo.SEDENTARY_SERVICE, GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC,
                GattInfo.TIME_SYNC_CHARACTERISTIC, GattInfo.ECG_MEASUREMENT_CHARACTERISTIC);
        service(GattInfo.dfuOtaService, GattInfo.DFU_OTA_CHARACTERISTIC);
        shadowOf(gatt).setGattCallback(this);
    }

    /** Stands behind the connection the helper has opened and reports it connected. */
    static VelraroWatch attach(BluetoothGatt gatt, String mac) {
        VelraroWatch watch = new VelraroWatch(gatt);
        shadowOf(gatt).notifyConnection(mac);
        return watch;
    }

    private void service(UUID uuid, UUID... chars) {
        BluetoothGattService service = new BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (UUID c : chars) {
            BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(c,
                    BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE
                            | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                    BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
            characteristic.addDescriptor(new BluetoothGattDescriptor(GattInfo.DEFAULT_NOTIFY_ENABLE_DESCRIPTOR,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(characteristic);
            characteristics.put(c, characteristic);
        }
        shadowOf(gatt).addDiscoverableService(service);
    }

    /** The value the app reads from a characteristic. */
    void setReadValue(UUID characteristic, byte[] value) {
        characteristics.get(characteristic).setValue(value);
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
        app.onConnectionStateChange(g, status, newState);
    }

    @Override
    public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
        app.onMtuChanged(g, mtu, status);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt g, int status) {
        app.onServicesDiscovered(g, status);
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
        app.onCharacteristicRead(g, c, status);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
        byte[] value = c.getValue();
        if (c.getUuid().equals(GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC)) {
            settings.add(value.clone());
        } else if (c.getUuid().equals(GattInfo.TIME_SYNC_CHARACTERISTIC) && value.length > 5) {
            int index = ((value[3] & 0xff) << 8) | (value[4] & 0xff);
            ByteArrayOutputStream frames = pushes.computeIfAbsent(value[0] & 0xff, k -> new ByteArrayOutputStream());
            // a frame the app sends again before its acknowledgement counts once
            synchronized (frames) {
                if (index == 1) frames.reset();
                if (index == 1 || lastIndex.getOrDefault(value[0] & 0xff, 0) == index - 1) {
                    frames.write(value, 5, value.length - 5);
                    lastIndex.put(value[0] & 0xff, index);
                }
            }
        }
        app.onCharacteristicWrite(g, c, status);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
        app.onDescriptorWrite(g, d, status);
        if (Arrays.equals(d.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
            notify(d.getCharacteristic().getUuid());
        }
    }

    /** Sends the records held for a characteristic as notifications. */
    void notify(UUID characteristic) {
        List<byte[]> packets = uploads.get(characteristic);
        if (packets == null) return;
        BluetoothGattCharacteristic c = characteristics.get(characteristic);
        for (byte[] packet : packets) {
            synchronized (c) {
                c.setValue(packet);
                app.onCharacteristicChanged(gatt, c);
            }
        }
    }

    static byte[] int32(long value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) out.write(part, 0, part.length);
        return out.toByteArray();
    }
}
