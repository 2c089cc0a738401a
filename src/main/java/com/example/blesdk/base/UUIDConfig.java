/*
 * Holds the Bluetooth LE service, characteristic and descriptor UUIDs the SDK addresses, grouped
 * by device feature. Each is parsed once when the class loads and never changes. Most are 16-bit
 * numbers placed on the Bluetooth base UUID 0000xxxx-0000-1000-8000-00805f9b34fb. The WK group
 * uses its own 128-bit base and differs only in the first group, which ends in 01, 02 and 03.
 */
package com.example.blesdk.base;

import java.util.UUID;

public class UUIDConfig {

    public static final UUID SERVICE_UUID = UUID.fromString("000018e0-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_UUID = UUID.fromString("00002ae0-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_UUID = UUID.fromString("00002ae1-0000-1000-8000-00805f9b34fb");

    public static final UUID READ_DATA_UUID = UUID.fromString("00002ae2-0000-1000-8000-00805f9b34fb");


    // 寻找设备
    public static final UUID SERVICE_FIND_ME_UUID = UUID.fromString("00001802-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_FIND_ME_UUID = UUID.fromString("00002a06-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_FIND_ME_UUID = UUID.fromString("00002abc-0000-1000-8000-00805f9b34fb");

    // 电量
    public static final UUID SERVICE_BATTERY_UUID = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");
    /**
     * 0x2A19 is the standard Battery Level characteristic of the 0x180F Battery Service, a single
     * byte from 0 to 100.
     */
    public static final UUID WRITE_BATTERY_UUID = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");

    /**
     * 0x2902 is the standard Client Characteristic Configuration descriptor; a client writes it on
     * a characteristic to switch notifications or indications on or off.
     */
    public static final UUID CLIENT_CHARACTERISTIC_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * 拍照控制
     */
    public static final UUID SERVICE_CAMERA_UUID = UUID.fromString("00001802-0000-1000-8000-00805f9b34fb");
    /**
     * The camera group holds exactly the same three values as the find-me group, so a UUID alone
     * cannot tell the two features apart.
     */
    public static final UUID WRITE_CAMERA_UUID = UUID.fromString("00002a06-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_CAMERA_UUID = UUID.fromString("00002abc-0000-1000-8000-00805f9b34fb");

    //通知
    public static final UUID SERVICE_NOTIFICATION_UUID = UUID.fromString("000018a0-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_NOTIFICATION_UUID = UUID.fromString("00002aa0-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_NOTIFICATION_UUID = UUID.fromString("00002aa1-0000-1000-8000-00805f9b34fb");

    //设备信息 硬件版本和固件版本
    public static final UUID DEVICE_INFO_UUID = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    /**
     * These are standard Device Information characteristics: 0x2A27 is the hardware revision
     * string and 0x2A26 the firmware revision string.
     */
    public static final UUID HARDWARE_UUID = UUID.fromString("00002a27-0000-1000-8000-00805f9b34fb");
    public static final UUID FIRMWARE_UUID = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");

    public static final UUID SERVICE_UUID_WK = UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E");
    public static final UUID WRITE_CHARACTERISTIC_UUID_WK = UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E");
    public static final UUID NOTIFY_CHARACTERISTIC_UUID_WK = UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E");


    //测试用
    public static final UUID SERVICE_UUID_test = UUID.fromString("000018E1-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_UUID_test = UUID.fromString("00002ae1-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_UUID_test = UUID.fromString("00002ae0-0000-1000-8000-00805f9b34fb");

    public static final UUID SERVICE_UUID_NEW = UUID.fromString("000018e1-0000-1000-8000-00805f9b34fb");
    /**
     * This is the same value as WRITE_UUID and WRITE_UUID_test, 0x2AE0.
     */
    public static final UUID READ_DATA_UUID_NEW = UUID.fromString("00002ae0-0000-1000-8000-00805f9b34fb");


}
