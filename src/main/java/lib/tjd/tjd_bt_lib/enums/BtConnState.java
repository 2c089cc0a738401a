package lib.tjd.tjd_bt_lib.enums;

/**
 * The state of Bluetooth and of the link to the device.
 */
public enum BtConnState {
    STATE_OFF,
    STATE_ON,
    CONNECTING,
    CONNECTED,
    CONNEXCEPTION
}
