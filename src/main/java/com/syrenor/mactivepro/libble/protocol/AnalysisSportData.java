/*
 * Holds a sport-duration limit and a bounds-tolerant copy helper for parsing sport packets.
 */
package com.syrenor.mactivepro.libble.protocol;

public class AnalysisSportData {

    /**
     * 17 * 60 * 60 = 61200.
     */
    private static final long MAX_SPORT_TIME = 17 * 60 * 60;

    public static void analysisSportData(int packetIndex, int packetTotal, byte[] data) {

    }


    /**
     * Returns false instead of throwing when the source or destination range is out of bounds, and
     * prints the trace so callers can skip bad packets.
     */
    private static boolean checkArraycopy(byte[] data, int from, byte[] des, int pos, int length) {
        try {
            System.arraycopy(data, from, des, pos, length);
            return true;
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            return false;
        }
    }


}
