package lib.tjd.tjd_utils_lib.debug;

/**
 * Sees every packet the device sends, for debugging.
 */
public interface BtDebugCallback {
    void onReceive(byte[] data);
}
