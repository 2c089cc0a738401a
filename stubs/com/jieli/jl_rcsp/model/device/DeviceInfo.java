/* Stand-in for the Jieli RCSP SDK (com.jieli.jl_rcsp), written from the app's calls: the commands and answers of its device protocol as plain data. */
package com.jieli.jl_rcsp.model.device;

public class DeviceInfo {
    private int vid, pid, uid;

    public int getVid() { return vid; }

    public void setVid(int vid) { this.vid = vid; }

    public int getPid() { return pid; }

    public void setPid(int pid) { this.pid = pid; }

    public int getUid() { return uid; }

    public void setUid(int uid) { this.uid = uid; }
}
