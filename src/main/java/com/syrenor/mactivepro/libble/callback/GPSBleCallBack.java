/*
 * Fans GPS-related device events out to registered listeners, each static method scheduling a loop
 * through CallBackManager.runOnUIThread. There are two listener sets: ICallBack, fetched with
 * getGPSBleCallBack, gets offset and completion reports, and IReceiveCallBack, fetched with
 * getGPSBleIReceiveCallBack, gets heart rate, location, packet-count and packet-data events. The
 * listener list is fetched inside the scheduled task, so it is read when the task runs, not when
 * the static method is called.
 */
package com.syrenor.mactivepro.libble.callback;

public class GPSBleCallBack {

    public interface ICallBack {
        void onOffset(int status, int value);

        void onComplete(int value);
    }
    public static void onOffset(final int status, final int value) {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (GPSBleCallBack.ICallBack callBack : CallBackManager.getInstance().getGPSBleCallBack()) {
                callBack.onOffset(status, value);
            }
        });
    }
    /**
     * The argument named type is what each listener receives as its value parameter.
     */
    public static void onComplete(final int type) {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (GPSBleCallBack.ICallBack callBack : CallBackManager.getInstance().getGPSBleCallBack()) {
                callBack.onComplete(type);
            }
        });
    }



    public interface IReceiveCallBack {

        void onReceive(int heartRate);


        //准备接受定位
        void onLocation();
        //准备接受 要发送的gps 的包数量
        void onPrepareData(int offset, int position);

        //接受gps包   index 哪一包
        void onGPSData(int index, byte[] data);
    }


    public static void onReceive(final int heartRate) {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (GPSBleCallBack.IReceiveCallBack callBack : CallBackManager.getInstance().getGPSBleIReceiveCallBack()) {
                callBack.onReceive( heartRate);
            }
        });
    }

    public static void onLocation() {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (GPSBleCallBack.IReceiveCallBack callBack : CallBackManager.getInstance().getGPSBleIReceiveCallBack()) {
                callBack.onLocation();
            }
        });
    }
    public static void onPrepareData(final int offset, final int position) {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (GPSBleCallBack.IReceiveCallBack callBack : CallBackManager.getInstance().getGPSBleIReceiveCallBack()) {
                callBack.onPrepareData(offset, position);
            }
        });
    }
    /**
     * The first argument lands in the listener's index parameter. The same data array reference
     * goes to every listener, so a change one listener makes is seen by the next.
     */
    public static void onGPSData(final int offset, final byte[] data) {
        CallBackManager.getInstance().runOnUIThread(() -> {
            for (GPSBleCallBack.IReceiveCallBack callBack : CallBackManager.getInstance().getGPSBleIReceiveCallBack()) {
                callBack.onGPSData(offset, data);
            }
        });
    }
}
