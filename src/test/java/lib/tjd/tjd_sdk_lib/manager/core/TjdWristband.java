package lib.tjd.tjd_sdk_lib.manager.core;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lib.tjd.tjd_data_lib.utils.wristband.WristbandCRCUtil;
import lib.tjd.tjd_sdk_lib.manager.core.wristband.WristbandUuid;
import lib.tjd.tjd_sdk_lib.manager.extend.serviceChara.ServiceChara;

/**
 * A stand-in TJD wristband (TFIT product) for the tests, behind Robolectric's BluetoothGatt: it
 * offers the product's service, keeps the frames the app writes, and answers the requests it
 * holds records for in the frames the SDK's parsers read (0x5A, length, command, ..., check byte).
 */
final class TjdWristband extends BluetoothGattCallback {

    private final BluetoothGatt gatt;
    private final BluetoothGattCallback app;
    private final BluetoothGattCharacteristic notify;
    /** Every frame the app wrote, in order. */
    final List<byte[]> written = Collections.synchronizedList(new ArrayList<>());
    int battery = 87;
    /** The day's totals: steps, distance (m), calories. */
    int[] stepTotal = {0, 0, 0};
    /** The heart rates it measured on the day (24-05-17), each as {hour, minute, rate}. */
    int[][] heartHistory = {};

    private TjdWristband(BluetoothGatt gatt) {
        this.gatt = gatt;
        this.app = shadowOf(gatt).getGattCallback();
        ServiceChara tfit = WristbandUuid.getTfit();
        BluetoothGattService service = new BluetoothGattService(tfit.getServiceUUid(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(tfit.getCharaWriteUUid(),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        notify = new BluetoothGattCharacteristic(tfit.getCharaReceiveUUid(),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_READ,
                BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(java.util.UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE | BluetoothGattDescriptor.PERMISSION_READ));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).setGattCallback(this);
    }

    static TjdWristband attach(BluetoothGatt gatt, String mac) {
        TjdWristband wristband = new TjdWristband(gatt);
        shadowOf(gatt).notifyConnection(mac);
        return wristband;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
        app.onConnectionStateChange(g, status, newState);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt g, int status) {
        app.onServicesDiscovered(g, status);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
        app.onDescriptorWrite(g, d, status);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
        byte[] frame = c.getValue().clone();
        written.add(frame);
        app.onCharacteristicWrite(g, c, status);
        answer(frame);
    }

    private void answer(byte[] frame) {
        if (frame.length < 4 || (frame[0] & 0xFF) != 0xAB) return;
        switch (frame[2]) {
            case 3: // battery
                send(3, (byte) battery);
                break;
            case 18: // the totals of a day: the day asked for, the date, steps, distance, calories
                send(18, concat(new byte[]{frame[3], 24, 5, 17}, int32(stepTotal[0]), int32(stepTotal[1]), int32(stepTotal[2])));
                break;
            case 17: // the measure history of a type, one frame a record: type, count, index (from 1), the time, the value
                if (frame[3] != 1) break;
                for (int i = 0; i < heartHistory.length; i++) {
                    send(17, (byte) 1, (byte) heartHistory.length, (byte) (i + 1), (byte) 24, (byte) 5, (byte) 17,
                            (byte) heartHistory[i][0], (byte) heartHistory[i][1], (byte) 0, (byte) heartHistory[i][2]);
                }
                break;
            default:
                break;
        }
    }

    private void send(int command, byte... body) {
        byte[] packet = new byte[body.length + 4];
        packet[0] = 0x5A;
        packet[1] = (byte) packet.length;
        packet[2] = (byte) command;
        System.arraycopy(body, 0, packet, 3, body.length);
        packet[packet.length - 1] = WristbandCRCUtil.getCrc8(packet);
        synchronized (notify) {
            notify.setValue(packet);
            app.onCharacteristicChanged(gatt, notify);
        }
    }

    private static byte[] int32(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    private static byte[] concat(byte[]... parts) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (byte[] part : parts) out.write(part, 0, part.length);
        return out.toByteArray();
    }
}
