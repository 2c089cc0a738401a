/*
 * Reports the stages of a Bluetooth device scan to every listener in CallBackManager's scan list:
 * the open-Bluetooth event, scan start, each found device, scan stop and cancel. Every method
 * posts its loop through runOnUIThread. Some use an anonymous Runnable and others a lambda, and
 * the two behave the same here.
 */
package com.syrenor.mactivepro.libble.callback;

import com.syrenor.mactivepro.libble.entity.BLEDevice;
import com.syrenor.mactivepro.libcommon.utils.LogUtil;

public class ScanCallBack {

    public interface ICallBack {
        void onOpenBluetooth();

        void onScanStart();

        void onDeviceFound(BLEDevice device);

        void onScanStop();

        void onSearchCanceled();
    }

    public static void onOpenBluetooth() {
        CallBackManager.getInstance().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getScanCallBackList()) {
                    callBack.onOpenBluetooth();
                }
            }
        });
    }

    public static void onScanStart() {
        // The debug line is logged on the calling thread before the notification is posted, so it
        // appears even when no listener is registered.
        LogUtil.d("扫描开始......");
        CallBackManager.getInstance().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getScanCallBackList()) {
                    callBack.onScanStart();
                }
            }
        });
    }

    /**
     * This is called once per found device. Every listener receives the same BLEDevice reference,
     * so a listener that changes it changes it for the listeners after it.
     */
    public static void onDeviceFound(BLEDevice device) {
        CallBackManager.getInstance().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getScanCallBackList()) {
                    callBack.onDeviceFound(device);
                }
            }
        });
    }

    public static void onScanStop() {
        CallBackManager.getInstance().runOnUIThread(()->{
            for (ICallBack callBack : CallBackManager.getInstance().getScanCallBackList()) {
                callBack.onScanStop();
            }
        });
    }

    public static void onSearchCanceled() {
        CallBackManager.getInstance().runOnUIThread(()->{
            for (ICallBack callBack : CallBackManager.getInstance().getScanCallBackList()) {
                callBack.onSearchCanceled();
            }
        });
    }
}
