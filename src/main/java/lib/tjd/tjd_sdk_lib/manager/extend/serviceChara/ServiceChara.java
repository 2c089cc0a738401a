/*
 * Holds a service UUID together with a write and a receive characteristic UUID, all of which can
 * be replaced through setters after construction.
 */
package lib.tjd.tjd_sdk_lib.manager.extend.serviceChara;

import java.util.UUID;

/**
 * Bluetooth characteristics bean
 */
public class ServiceChara {

    // Service UUID
    private UUID serviceUUid;

    //Transmit characteristic
    private UUID charaWriteUUid;

    //Receiving feature UUID
    private UUID charaReceiveUUid;

    /**
     * Takes separate characteristics for writing and for receiving.
     */
    public ServiceChara(UUID serviceUUid, UUID charaWriteUUid, UUID charaReceiveUUid) {
        this.serviceUUid = serviceUUid;
        this.charaWriteUUid = charaWriteUUid;
        this.charaReceiveUUid = charaReceiveUUid;
    }

    /**
     * For a single two-way characteristic: the receive UUID is set to the write UUID, so both
     * getters return the same value until a setter changes one of them.
     */
    public ServiceChara(UUID serviceUUid, UUID charaWriteUUid) {
        this.serviceUUid = serviceUUid;
        this.charaWriteUUid = charaWriteUUid;
        this.charaReceiveUUid = charaWriteUUid;
    }

    public UUID getCharaReceiveUUid() {
        return charaReceiveUUid;
    }

    public UUID getCharaWriteUUid() {
        return charaWriteUUid;
    }

    public UUID getServiceUUid() {
        return serviceUUid;
    }

    public void setCharaReceiveUUid(UUID charaReceiveUUid) {
        this.charaReceiveUUid = charaReceiveUUid;
    }

    public void setCharaWriteUUid(UUID charaWriteUUid) {
        this.charaWriteUUid = charaWriteUUid;
    }

    public void setServiceUUid(UUID serviceUUid) {
        this.serviceUUid = serviceUUid;
    }
}
