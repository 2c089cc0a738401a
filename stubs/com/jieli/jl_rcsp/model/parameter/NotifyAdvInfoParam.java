/* Stand-in for the Jieli RCSP SDK (com.jieli.jl_rcsp), written from the app's calls: the commands and answers of its device protocol as plain data. */
package com.jieli.jl_rcsp.model.parameter;

/** What the device announces of itself and its earbuds. */
public class NotifyAdvInfoParam {
    private final int vid, uid, pid;
    private final int leftDeviceQuantity, rightDeviceQuantity;

    public NotifyAdvInfoParam(int vid, int uid, int pid, int leftDeviceQuantity, int rightDeviceQuantity) {
        this.vid = vid;
        this.uid = uid;
        this.pid = pid;
        this.leftDeviceQuantity = leftDeviceQuantity;
        this.rightDeviceQuantity = rightDeviceQuantity;
    }

    public int getVid() { return vid; }

    public int getUid() { return uid; }

    public int getPid() { return pid; }

    public int getLeftDeviceQuantity() { return leftDeviceQuantity; }

    public int getRightDeviceQuantity() { return rightDeviceQuantity; }
}
