/*
 * Groups the GATT service UUID, the write and notify characteristic UUIDs, and the first frame
 * byte that a custom product uses, each with a getter and setter. The UUIDs are null until set.
 */
package lib.tjd.tjd_sdk_lib.cfg.custom;

import java.util.UUID;

/**
 * A custom product's own GATT service and characteristics and the first byte of its frames.
 */
public class CustomProductDifferencesCfg {

    private UUID uuid_Service;
    private UUID uuid_CharaWrite;
    private UUID uuid_CharaNotify;
    /**
     * Starts at 0xAB; it is the same kind of byte that WristbandDataPackerUtils.setRequestHead
     * takes for the frames the app sends.
     */
    private byte requestHead = (byte) 0xAB;

    public UUID getUuid_Service() {
        return uuid_Service;
    }

    public void setUuid_Service(UUID uuid_Service) {
        this.uuid_Service = uuid_Service;
    }

    public UUID getUuid_CharaWrite() {
        return uuid_CharaWrite;
    }

    public void setUuid_CharaWrite(UUID uuid_CharaWrite) {
        this.uuid_CharaWrite = uuid_CharaWrite;
    }

    public UUID getUuid_CharaNotify() {
        return uuid_CharaNotify;
    }

    public void setUuid_CharaNotify(UUID uuid_CharaNotify) {
        this.uuid_CharaNotify = uuid_CharaNotify;
    }

    public byte getRequestHead() {
        return requestHead;
    }

    public void setRequestHead(byte requestHead) {
        this.requestHead = requestHead;
    }
}
