/*
 * Product lines a wristband may belong to, with CUSTOM for others.
 */
package lib.tjd.tjd_sdk_lib.enums;

public enum WristbandProduct {
    LEFUN,
    TFIT,
    LEFUN_TFIT,
    CUSTOM
}
