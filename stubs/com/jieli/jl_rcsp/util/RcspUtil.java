/* Stand-in for the Jieli RCSP SDK (com.jieli.jl_rcsp), written from the app's calls: the commands and answers of its device protocol as plain data. */
package com.jieli.jl_rcsp.util;

public class RcspUtil {
    /** Length (of type and value), type, value. */
    public static byte[] packLTVPacket(int type, byte[] value) {
        byte[] packet = new byte[value.length + 2];
        packet[0] = (byte) (value.length + 1);
        packet[1] = (byte) type;
        System.arraycopy(value, 0, packet, 2, value.length);
        return packet;
    }
}
