/*
 * Holds the Bluetooth LE service, characteristic and descriptor UUIDs the module uses, grouped per
 * device family into service, write and notify entries. Most are in the Bluetooth base form
 * 0000xxxx-0000-1000-8000-00805f9b34fb carrying a 16-bit value; the WK group and the NJY service
 * are full 128-bit values. Each is parsed once when the class is initialised, and a malformed
 * string would make UUID.fromString throw and fail that initialisation.
 */
package com.syrenor.mactivepro.libble.base;

import java.util.UUID;

/**
 * 类名称： UUID 配置
 * <p>
 * 功能描述：蓝牙uuid服务配置
 */

public class UUIDConfig {

    public static final UUID SERVICE_UUID = UUID.fromString("000018e0-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_UUID = UUID.fromString("00002ae0-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_UUID = UUID.fromString("00002ae1-0000-1000-8000-00805f9b34fb");
    public static final UUID READ_DATA_UUID = UUID.fromString("00002ae2-0000-1000-8000-00805f9b34fb");

    public static final UUID SERVICE_FIND_ME_UUID = UUID.fromString("00001802-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_FIND_ME_UUID = UUID.fromString("00002a06-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_FIND_ME_UUID = UUID.fromString("00002abc-0000-1000-8000-00805f9b34fb");

    /**
     * 0x180F and 0x2A19 are the standard Battery Service and its Battery Level characteristic.
     */
    public static final UUID SERVICE_BATTERY_UUID = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_BATTERY_UUID = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");

    /**
     * 0x2902 is the standard Client Characteristic Configuration descriptor, which is written to
     * switch on notifications for a characteristic.
     */
    public static final UUID CLIENT_CHARACTERISTIC_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Holds the same three values as the FIND_ME group, so the two sets of names compare equal and
     * refer to one service.
     */
    public static final UUID SERVICE_CAMERA_UUID = UUID.fromString("00001802-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_CAMERA_UUID = UUID.fromString("00002a06-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_CAMERA_UUID = UUID.fromString("00002abc-0000-1000-8000-00805f9b34fb");

    public static final UUID SERVICE_NOTIFICATION_UUID = UUID.fromString("000018a0-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_NOTIFICATION_UUID = UUID.fromString("00002aa0-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_NOTIFICATION_UUID = UUID.fromString("00002aa1-0000-1000-8000-00805f9b34fb");

    /**
     * 0x180A is the standard Device Information service; 0x2A27 and 0x2A26 are its hardware and
     * firmware revision string characteristics.
     */
    public static final UUID DEVICE_INFO_UUID = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    public static final UUID HARDWARE_UUID = UUID.fromString("00002a27-0000-1000-8000-00805f9b34fb");
    public static final UUID FIRMWARE_UUID = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");

    /**
     * WK 设备 UUID
     */
    public static final UUID SERVICE_UUID_WK =
            UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E");
    public static final UUID WRITE_CHARACTERISTIC_UUID_WK =
            UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E");
    public static final UUID NOTIFY_CHARACTERISTIC_UUID_WK =
            UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E");

    /**
     * The same 0x18E1 service as SERVICE_UUID_NEW, since fromString ignores hex case, with write
     * and notify swapped against the main group: write is 0x2AE1 and notify is 0x2AE0.
     */
    public static final UUID SERVICE_UUID_test =
            UUID.fromString("000018E1-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_UUID_test = UUID.fromString("00002ae1-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_UUID_test = UUID.fromString("00002ae0-0000-1000-8000-00805f9b34fb");




    public static final UUID SERVICE_UUID_NEW =
            UUID.fromString("000018e1-0000-1000-8000-00805f9b34fb");
    /**
     * Equal to both WRITE_UUID and NOTIFY_UUID_test.
     */
    public static final UUID READ_DATA_UUID_NEW = UUID.fromString("00002ae0-0000-1000-8000-00805f9b34fb");



    //NJY
    public static final UUID SERVICE_UUID_NJY =
            UUID.fromString("000001ff-3c17-d293-8e48-14fe2e4da212");
    /**
     * The service is a custom 128-bit value, while its write and notify characteristics use the
     * base form.
     */
    public static final UUID WRITE_UUID_NJY = UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_UUID_NJY = UUID.fromString("0000ff03-0000-1000-8000-00805f9b34fb");

    /**
     * 杰理系列服务UUID
     */
    public static final UUID SERVICE_UUID_JIELI =
            UUID.fromString("0000ae00-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_UUID_JIELI = UUID.fromString("0000ae01-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_UUID_JIELI = UUID.fromString("0000ae02-0000-1000-8000-00805f9b34fb");
}
