/*
 * Base for a connection service. It keeps the device type found after connecting, the primary
 * service and write/receive characteristic UUIDs, and fallback lists of service/characteristic
 * sets for wristband and watch devices. cfgUUID fills the wristband list, and refreshUuids copies
 * its first entry into the primary UUIDs, which subclasses read when they identify a device.
 * Subclasses supply connecting, sending and state handling. Received data and state go out through
 * the IntelMutualCallback given at construction.
 */
package lib.tjd.tjd_sdk_lib.manager.core;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import lib.tjd.tjd_bt_lib.enums.BtConnState;
import lib.tjd.tjd_sdk_lib.enums.DeviceType;
import lib.tjd.tjd_sdk_lib.manager.core.wristband.IntelMutualCallback;
import lib.tjd.tjd_sdk_lib.manager.extend.serviceChara.ServiceChara;
import lib.tjd.tjd_utils_lib.log.BtLogManager;

public abstract class BaseConnService {
  protected DeviceType deviceType = DeviceType.UNKNOWN;

  protected UUID serviceUuid = null;
  protected UUID charaWriteUuid = null;
  protected UUID charaReceiveUuid = null;

  protected List<ServiceChara> serviceCharaList = new ArrayList<>();
  protected UUID watchServiceUuid = UUID.fromString("000018D0-0000-1000-8000-00805f9b34fb");
  protected UUID watchCharaUuid = UUID.fromString("00002b01-0000-1000-8000-00805f9b34fb");
  protected List<ServiceChara> watchServiceCharaList = new ArrayList<>();

  protected IntelMutualCallback mutualCallback;

  public BaseConnService(IntelMutualCallback mutualCallback) {
    this.mutualCallback = mutualCallback;
  }

  /**
   * The primary UUIDs always come from the first list entry. With an empty list they keep their
   * previous values.
   */
  private void refreshUuids() {
    BtLogManager.log("serviceCharacteristicsList.size = " + serviceCharaList);
    if (serviceCharaList.size() > 0) {
      ServiceChara serviceChara = serviceCharaList.get(0);
      serviceUuid = serviceChara.getServiceUUid();
      charaWriteUuid = serviceChara.getCharaWriteUUid();
      charaReceiveUuid = serviceChara.getCharaReceiveUUid();
    }
  }

  /**
   * isClear false replaces the list with this single entry. isClear true appends the entry, which
   * changes the primary UUIDs only if the list was empty before.
   */
  public void cfgUUID(ServiceChara serviceChara, boolean isClear) {
    if (!isClear) {
      serviceCharaList.clear();
    }
    serviceCharaList.add(serviceChara);

    refreshUuids();
  }

  /**
   * Resolves the address through the default adapter, then hands the device to the subclass's
   * connectDevice.
   */
  public void connectDevice(String address) {
    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
    connectDevice(device);
  }

  public DeviceType getDeviceType() {
    return deviceType;
  }

  public IntelMutualCallback getIntelMutualCallback() {
    return mutualCallback;
  }

  public abstract void connectDevice(BluetoothDevice device);

  public abstract void disConnectDevice();

  public abstract boolean isConnected();

  public abstract void onConnectState(BtConnState state);

  public abstract void sendByByte(byte[] data);

  public abstract void sendByString(String data);

  public abstract void sendByByte(UUID serviceUuid, UUID charaUuid, byte[] data);

  public abstract void sendByString(UUID serviceUuid, UUID charaUuid, String data);

}
