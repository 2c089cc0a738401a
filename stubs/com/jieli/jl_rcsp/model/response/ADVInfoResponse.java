/* Stand-in for the Jieli RCSP SDK (com.jieli.jl_rcsp), written from the app's calls: the commands and answers of its device protocol as plain data. */
package com.jieli.jl_rcsp.model.response;

public class ADVInfoResponse {
    public static class KeySettings {
        private final int key, action, function;

        public KeySettings(int key, int action, int function) {
            this.key = key;
            this.action = action;
            this.function = function;
        }

        public byte[] toData() {
            return new byte[]{(byte) key, (byte) action, (byte) function};
        }
    }

    public static class LedSettings {
        private final int scene, effect;

        public LedSettings(int scene, int effect) {
            this.scene = scene;
            this.effect = effect;
        }

        public byte[] toData() {
            return new byte[]{(byte) scene, (byte) effect};
        }
    }

    private final int vid, uid, pid;
    private final int leftDeviceQuantity, rightDeviceQuantity;

    public ADVInfoResponse(int vid, int uid, int pid, int leftDeviceQuantity, int rightDeviceQuantity) {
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
