/* Stand-in for the Realtek DFU SDK (com.realsil.sdk), written from the app's calls: the device is not rebuilt; it reads the firmware file it is given and reports start, progress over its bytes and completion, or an error for a missing or empty file. */
package com.realsil.sdk.dfu.model;

public class DfuConfig {
    private String address;
    private String filePath;
    private int channelType, otaWorkMode, protocolType;
    private boolean versionCheckEnabled = true;

    public void setAddress(String address) { this.address = address; }

    public String getAddress() { return address; }

    public void setFilePath(String filePath) { this.filePath = filePath; }

    public String getFilePath() { return filePath; }

    public void setChannelType(int type) { channelType = type; }

    public void setOtaWorkMode(int mode) { otaWorkMode = mode; }

    public void setProtocolType(int type) { protocolType = type; }

    public void setVersionCheckEnabled(boolean enabled) { versionCheckEnabled = enabled; }
}
