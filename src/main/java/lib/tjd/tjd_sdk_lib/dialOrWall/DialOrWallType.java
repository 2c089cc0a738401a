/*
 * Chooses raw bin-file reading or image decoding with RGB565 conversion.
 */
package lib.tjd.tjd_sdk_lib.dialOrWall;

public enum DialOrWallType {
    TYPE_BIN,
    TYPE_IMAGE
}
