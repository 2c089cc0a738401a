/* Stand-in for the Realtek DFU SDK (com.realsil.sdk), written from the app's calls: the device is not rebuilt; it reads the firmware file it is given and reports start, progress over its bytes and completion, or an error for a missing or empty file. */
package com.realsil.sdk.dfu.model;

public class DfuProgressInfo {
    /** The part of the image sent, from 0 to 1. */
    public final float g;

    public DfuProgressInfo(long sent, long total) {
        g = total == 0 ? 0 : (float) sent / total;
    }

    /** In percent, of the image being sent. */
    public int getProgress() { return Math.round(g * 100); }

    /** In percent, of the whole procedure: one image here. */
    public int getTotalProgress() { return getProgress(); }
}
