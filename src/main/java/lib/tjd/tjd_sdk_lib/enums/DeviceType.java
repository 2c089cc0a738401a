/*
 * Kind of connected device, with UNKNOWN for one not recognized.
 */
package lib.tjd.tjd_sdk_lib.enums;

public enum DeviceType {
    WRISTBAND,
    WATCH,
    UNKNOWN
}
