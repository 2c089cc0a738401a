package lib.tjd.tjd_sdk_lib.manager.core.wristband;

import lib.tjd.tjd_data_lib.data.BtData;
import lib.tjd.tjd_data_lib.uuid.BtServiceCharacteristicUUID;
import lib.tjd.tjd_sdk_lib.enums.DeviceType;

/**
 * A parser an app can put in front of the SDK's own: it says which packets it takes, and reads
 * them.
 */
public abstract class BaseDataHandService {

    /**
     * True when this parser reads the packet instead of the SDK.
     */
    public abstract boolean onReceiveData(DeviceType deviceType, BtServiceCharacteristicUUID uuid, byte[] data);

    public abstract BtData onHandReceiveData(BtServiceCharacteristicUUID uuid, byte[] data);
}
