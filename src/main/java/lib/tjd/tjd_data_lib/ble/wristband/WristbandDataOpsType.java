package lib.tjd.tjd_data_lib.ble.wristband;

/**
 * Whether a packet reads a value from the wristband or writes one to it (byte 3 of the frame).
 */
public enum WristbandDataOpsType {
    READ(0),
    WRITE(1);

    private final int type;

    WristbandDataOpsType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * The operation of a frame's type byte, or null for another value.
     */
    public static WristbandDataOpsType mapping(int type) {
        for (WristbandDataOpsType ops : values()) {
            if (ops.type == type) {
                return ops;
            }
        }
        return null;
    }
}
