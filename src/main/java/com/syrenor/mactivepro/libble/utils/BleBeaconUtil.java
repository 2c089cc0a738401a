package com.syrenor.mactivepro.libble.utils;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads a BLE advertisement, a run of [length][type][data] structures: the local name (types 0x08
 * and 0x09) as "localName", and the manufacturer data (type 0xFF) in hex as "ID", and with its type
 * byte in front as "company" (so "FF0101..." for manufacturer data that starts 01 01).
 */
public class BleBeaconUtil {

    public static Map<String, Object> parseData(byte[] scanRecord) {
        Map<String, Object> result = new HashMap<>();
        int i = 0;
        while (i < scanRecord.length) {
            int length = scanRecord[i] & 0xFF;
            if (length == 0 || i + length >= scanRecord.length) {
                break;
            }
            int type = scanRecord[i + 1] & 0xFF;
            byte[] data = new byte[length - 1];
            System.arraycopy(scanRecord, i + 2, data, 0, data.length);
            if (type == 0x08 || type == 0x09) {
                result.put("localName", new String(data, StandardCharsets.UTF_8));
            } else if (type == 0xFF) {
                String id = ByteAndStringUtil.bytesToHexString(data);
                result.put("ID", id);
                result.put("company", "FF" + id);
            }
            i += length + 1;
        }
        return result;
    }
}
