/*
 * Hands out the service, write and receive UUIDs for the two wristband lines. Each call builds a
 * new ServiceChara, so a caller changing one through its setters leaves the next call unaffected.
 */
package lib.tjd.tjd_sdk_lib.manager.core.wristband;

import java.util.UUID;

import lib.tjd.tjd_sdk_lib.manager.extend.serviceChara.ServiceChara;

/**
 * The GATT service, write and notify characteristics of the two wristband product lines.
 */
public class WristbandUuid {

    private WristbandUuid() {
    }

    public static ServiceChara getTfit() {
        // Arguments follow the constructor's order: service, then write, then receive
        // characteristic.
        return new ServiceChara(UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"),
                UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb"),
                UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"));
    }

    public static ServiceChara getLefun() {
        return new ServiceChara(UUID.fromString("000018d1-0000-1000-8000-00805f9b34fb"),
                UUID.fromString("00002d01-0000-1000-8000-00805f9b34fb"),
                UUID.fromString("00002d00-0000-1000-8000-00805f9b34fb"));
    }
}
