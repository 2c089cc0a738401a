/*
 * Pairs a service UUID with a characteristic UUID as an immutable value. equals and hashCode cover
 * both UUIDs, so a pair can serve as a map key or be compared to find where a packet came from.
 * toString joins the two with a slash.
 */
package lib.tjd.tjd_data_lib.uuid;

import java.util.Objects;
import java.util.UUID;

/**
 * A GATT service and one of its characteristics: where a packet was read or written.
 */
public class BtServiceCharacteristicUUID {

    private final UUID serviceUuid;
    private final UUID charaUuid;

    public BtServiceCharacteristicUUID(UUID serviceUuid, UUID charaUuid) {
        this.serviceUuid = serviceUuid;
        this.charaUuid = charaUuid;
    }

    public UUID getServiceUuid() {
        return serviceUuid;
    }

    public UUID getCharaUuid() {
        return charaUuid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also rejects null, so equals(null) returns false without a check of its own.
        if (!(o instanceof BtServiceCharacteristicUUID)) return false;
        BtServiceCharacteristicUUID that = (BtServiceCharacteristicUUID) o;
        // Objects.equals lets either UUID be null; two pairs with the same nulls in the same
        // places are equal.
        return Objects.equals(serviceUuid, that.serviceUuid) && Objects.equals(charaUuid, that.charaUuid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(serviceUuid, charaUuid);
    }

    @Override
    public String toString() {
        return serviceUuid + "/" + charaUuid;
    }
}
