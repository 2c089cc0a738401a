/* Stand-in for the Realtek DFU SDK (com.realsil.sdk), written from the app's calls: the device is not rebuilt; it reads the firmware file it is given and reports start, progress over its bytes and completion, or an error for a missing or empty file. */
package com.realsil.sdk.dfu.model;

public class OtaModeInfo {
    private final int workmode;

    public OtaModeInfo(int workmode) {
        this.workmode = workmode;
    }

    public int getWorkmode() { return workmode; }
}
