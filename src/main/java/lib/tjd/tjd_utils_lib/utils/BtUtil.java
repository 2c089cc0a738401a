package lib.tjd.tjd_utils_lib.utils;

import android.bluetooth.BluetoothAdapter;

/**
 * Byte and Bluetooth helpers of the TJD stack. The watch sends numbers most significant byte
 * first, each byte unsigned.
 */
public class BtUtil {

    private BtUtil() {
    }

    /**
     * Reads the bytes, left (most significant) to right, as one unsigned number.
     */
    public static int byte2IntLR(byte... bytes) {
        int value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    /**
     * "0A1B..." for the bytes, two upper-case hex digits each.
     */
    public static String byte2HexStr(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * The bytes of a hex string, two digits a byte.
     */
    public static byte[] hexStr2Byte(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    public static boolean isBLeEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public static boolean isRightBleMacAddress(String mac) {
        return mac != null && BluetoothAdapter.checkBluetoothAddress(mac);
    }
}
