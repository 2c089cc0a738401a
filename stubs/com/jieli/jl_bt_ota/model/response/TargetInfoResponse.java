/* Stand-in for the Jieli OTA SDK (com.jieli.jl_bt_ota), written from the app's calls: the device is not rebuilt; an upgrade reads the firmware file it is given and reports start, progress over its bytes and completion, or an error for a missing or empty file. */
package com.jieli.jl_bt_ota.model.response;

/** What the device tells of itself. */
public class TargetInfoResponse {
    private final int versionCode;
    private final String versionName;
    private final String projectCode;
    private final int uid;
    private final int pid;

    public TargetInfoResponse(int versionCode, String versionName, String projectCode, int uid, int pid) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.projectCode = projectCode;
        this.uid = uid;
        this.pid = pid;
    }

    public int getVersionCode() { return versionCode; }

    public String getVersionName() { return versionName; }

    public String getProjectCode() { return projectCode; }

    public int getUid() { return uid; }

    public int getPid() { return pid; }
}
