package lib.tjd.tjd_data_lib.utils.wristband;

/**
 * The check byte that ends every wristband frame: CRC-8 (polynomial x^8 + x^2 + x + 1, start 0)
 * over all the frame's bytes but the last, which is the check byte's own place.
 */
public class WristbandCRCUtil {

    private WristbandCRCUtil() {
    }

    public static byte getCrc8(byte[] frame) {
        int crc = 0;
        for (int i = 0; i < frame.length - 1; i++) {
            crc ^= frame[i] & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x80) != 0 ? ((crc << 1) ^ 0x07) & 0xFF : (crc << 1) & 0xFF;
            }
        }
        return (byte) crc;
    }
}
